/*
 * Turns a runtime-permission request into an Observable of one Boolean. If every permission is
 * already granted, it emits true at once. Otherwise a view-less fragment, found or added under
 * TAG, calls requestPermissions and later turns the grant results into a single value through a
 * PublishSubject.
 */
package lib.permission.request;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Asks for runtime permissions and emits once whether all of them are granted. Permissions that
 * are already granted are not asked for again.
 */
public class PermissionRequester {
    private static final String TAG = "PermissionRequester";

    private final FragmentActivity activity;

    public PermissionRequester(FragmentActivity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(String... permissions) {
        // The check is deferred, so it runs again on each subscription instead of once, when
        // request is called.
        return Observable.defer(() -> {
            // An empty array passes this check, so it emits true without asking anything.
            if (allGranted(permissions)) {
                return Observable.just(true);
            }
            // When one permission is missing, the whole array is passed on, granted ones included.
            return requestFragment().request(permissions);
        });
    }

    private boolean allGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private RequestFragment requestFragment() {
        FragmentManager manager = activity.getSupportFragmentManager();
        RequestFragment fragment = (RequestFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            // commitNow attaches the fragment before this method returns; requestPermissions needs
            // an attached fragment.
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    /** A fragment without a view that receives the permission results. */
    public static class RequestFragment extends Fragment {
        private static final int REQUEST_CODE = 42;
        private PublishSubject<Boolean> result;

        Observable<Boolean> request(String[] permissions) {
            // Each call replaces the subject, so the result reaches only the latest call's
            // subscriber.
            result = PublishSubject.create();
            requestPermissions(permissions, REQUEST_CODE);
            return result;
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // Results with other request codes are ignored.
            if (requestCode != REQUEST_CODE || result == null) {
                return;
            }
            // An empty result array counts as denied. Example: [GRANTED, DENIED] gives false;
            // [GRANTED, GRANTED] gives true.
            boolean granted = grantResults.length > 0;
            for (int grantResult : grantResults) {
                granted &= grantResult == PackageManager.PERMISSION_GRANTED;
            }
            result.onNext(granted);
            result.onComplete();
        }
    }
}
