/*
 * Models an outcome as either Success carrying a non-null value or Error carrying a non-null
 * exception, each with value-based equality, hashing and a readable toString.
 */
package data.result;

import kotlin.jvm.internal.Intrinsics;

/**
 * A result is either Success or Error.
 */
public abstract class Result<T> {

    /**
     * Private, so only classes nested inside Result can extend it.
     */
    private Result() {
    }

    public static final class Success<T> extends Result<T> {

        public final T data;

        public Success(T data) {
            super();
            // Kotlin's runtime check throws at once on null, which lets hashCode call
            // data.hashCode() without a null test.
            Intrinsics.checkNotNullParameter(data, "data");
            this.data = data;
        }

        public String toString() {
            return "Success(data=" + data + ')';
        }

        public int hashCode() {
            return data.hashCode();
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // The raw instanceof test ignores the type argument, so a Success of "a" typed as
            // String equals a Success of "a" typed as Object.
            if (!(other instanceof Success)) {
                return false;
            }
            if (!Intrinsics.areEqual(data, ((Success) other).data)) {
                return false;
            }
            return true;
        }
    }

    public static final class Error extends Result {

        public final Exception exception;

        public Error(Exception exception) {
            super();
            Intrinsics.checkNotNullParameter(exception, "exception");
            this.exception = exception;
        }

        public String toString() {
            return "Error(exception=" + exception + ')';
        }

        public int hashCode() {
            // Matches equals: Exception does not override equals, so two Errors are equal and hash
            // alike only when they hold the same exception object.
            return exception.hashCode();
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Error)) {
                return false;
            }
            if (!Intrinsics.areEqual(exception, ((Error) other).exception)) {
                return false;
            }
            return true;
        }
    }

}
