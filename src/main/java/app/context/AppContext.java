/*
 * Holds one process-wide Context in a public static field that other code sets and reads.
 */
package app.context;

import android.content.Context;

public final class AppContext {
    public static Context mAppContext;
}
