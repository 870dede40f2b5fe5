/*
 * Empty final class with no fields or methods; Repository keeps one instance.
 */
package data.result;

public final class DataSource {
}
