/*
 * Listener type with no members; AbstractCallback implements it for String.
 */
package app.network.request;

public interface Listener<T> {
}
