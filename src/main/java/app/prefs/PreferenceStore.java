package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Wraps a single named SharedPreferences file, opened once in the constructor.
 */
public final class PreferenceStore {
    public final SharedPreferences preferences;

    public PreferenceStore(Context context, String sharedName) {
        SharedPreferences preferences = context.getSharedPreferences(sharedName, 0);
        this.preferences = preferences;
    }
}
