/*
 * Maps a call to a value of type R through a single apply method.
 */
package app.network.request;

public interface ResultMapper<T, R> {

    R apply(Call<T> call);
}
