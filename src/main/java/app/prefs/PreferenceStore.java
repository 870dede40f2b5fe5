/*
 * Opens the named SharedPreferences file in private mode, readable only by this app, and exposes
 * it directly.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceStore {
    public final SharedPreferences preferences;

    public PreferenceStore(Context context, String sharedName) {
        this.preferences = context.getSharedPreferences(sharedName, Context.MODE_PRIVATE);
    }
}
