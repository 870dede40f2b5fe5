/*
 * Immutable pair of non-null user id and display name with value equality over both fields.
 */
package data.user;

import kotlin.jvm.internal.Intrinsics;

public final class LoggedInUser {
    public final String userId;
    public final String displayName;

    public LoggedInUser(String userId, String displayName) {
        super();
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(displayName, "displayName");
        this.userId = userId;
        this.displayName = displayName;
    }

    public String toString() {
        return "LoggedInUser(userId=" + userId + ", displayName=" + displayName + ')';
    }

    public int hashCode() {
        // Standard 31-multiplier hash: userId "a" (97) and displayName "b" (98) give 97 * 31 + 98
        // = 3105; overflow wraps silently.
        return ((userId.hashCode() * 0x1F) + displayName.hashCode());
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LoggedInUser)) {
            return false;
        }
        // Both fields must match; equal ids alone do not make two users equal.
        if (!Intrinsics.areEqual(userId, (((LoggedInUser) other).userId))) {
            return false;
        }
        if (!Intrinsics.areEqual(displayName, (((LoggedInUser) other).displayName))) {
            return false;
        }
        return true;
    }
}
