/*
 * Navigation drawer listener tied to the activity that handles no item itself: it returns false
 * for every selection, so no item is marked as selected.
 */
package app.menu;

import android.view.MenuItem;

import com.jaltador.microscopetwo.ui.MicDeviceM2Activity;
import com.google.android.material.navigation.NavigationView;

public final class NavigationItemListener implements NavigationView.OnNavigationItemSelectedListener {
    public final MicDeviceM2Activity activity;

    public NavigationItemListener(MicDeviceM2Activity activity) {this.activity = activity; }

    @Override public boolean onNavigationItemSelected(MenuItem item) {
        return false;
    }
}
