/*
 * Checks for a newer app build. checkVersion fetches a version file from the update host, then on
 * the UI thread it offers a download dialog, shows an up-to-date toast if asked, or does nothing.
 * The loading indicator is hidden in every outcome.
 */
package com.jaltador.microscopetwo.ui.model;

import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.ViewModel;

import net.rentarex.BaseRequest;
import net.rentarex.RequestCallback;

import com.jaltador.microscopetwo.R;
import com.jaltador.microscopetwo.base.request.Hosts;
import com.jaltador.microscopetwo.bean.VersionBean;
import com.jaltador.microscopetwo.ui.MicDeviceM2Activity;
import com.jaltador.microscopetwo.ui.dialog.DelDlg;
import com.jaltador.microscopetwo.ui.dialog.SimpleListener;
import com.jaltador.microscopetwo.util.SystemUtil;

import kotlin.jvm.internal.Intrinsics;

public final class UpgradeModel extends ViewModel {
    
    private final void requestVersion(
            final MicDeviceM2Activity activity, 
            final boolean showLatestVersionToast) {
        // Shown before the request and hidden in both callbacks, so each path must reach
        // loadingDissmiss.
        activity.loadingShow();
        
        BaseRequest<VersionBean> request = new BaseRequest<VersionBean>(Hosts.updates + "/apk-version.json") {
            @Override
            public Class<VersionBean> getTypeClass() {
                return VersionBean.class;
            }

            @Override
            public void actionBeforeExecute() { }
        };
        
        request.tag("VersionBean");
        
        request.execute(new RequestCallback<VersionBean>() {
            @Override
            public void onSuccess(VersionBean data) {
                Intrinsics.checkNotNullParameter(data, "data");
                activity.runOnUiThread(() -> {
                    long versionCode = data.getVersioncode();
                    
                    // An update is offered only when the server's version code is strictly higher
                    // than the installed one; equal codes count as current.
                    if (SystemUtil.INSTANCE.getVersionCode(activity) < versionCode) {
                        String message = activity.getString(R.string.check_app_version2);
                        SimpleListener<Void> listener = v -> {
                            // The download path is built from the version string, so version "1.2"
                            // gives Hosts.updates + "/apk/Alpha_v1.2_release.apk", opened with
                            // ACTION_VIEW by whichever app handles the link.
                            Uri uri = Uri.parse(Hosts.updates + "/apk/Alpha_v" + data.getVersion() + "_release.apk");
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                        };
                        new DelDlg(activity, message, listener).show();
                    } else if (showLatestVersionToast) {
                        activity.showToast(activity.getString(R.string.check_app_version1));
                    } 

                    activity.loadingDissmiss();
                });
            }

            @Override
            public void onError(String errMsg) {
                // Errors show nothing to the user: the message is dropped and only the loading
                // indicator is hidden.
                activity.runOnUiThread(() -> {
                    activity.loadingDissmiss();
                });
                
            }
        });
    }
   
    public final void checkVersion(
            MicDeviceM2Activity activity,
            boolean showLatestVersionToast) {
        Intrinsics.checkNotNullParameter(activity, "activity");

        requestVersion(activity, showLatestVersionToast);
    }
    
}
