package app.image.target;

/** @noinspection rawtypes, unchecked, UnusedReturnValue*/
public abstract class GenericTarget<T> {
}
