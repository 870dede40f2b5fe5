/*
 * Marker interface typed by a result type; it declares no methods.
 */
package app.network.parser;

public interface Converter<T> {
}
