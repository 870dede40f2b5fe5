/*
 * Generic call type with no declared members; HttpCall implements it.
 */
package app.network.request;

public interface Call<T> {
}
