package com.jaltador.microscopetwo;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.shadows.ShadowToast;

/**
 * The text of the latest toast, whether it is a system toast or one with the app's toast view.
 */
public final class ToastText {
    private ToastText() {
    }

    public static String latest() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        View view = toast.getView();
        if (view != null) {
            for (int id : new int[]{R.id.tv_message, R.id.msg}) {
                TextView text = view.findViewById(id);
                if (text != null) {
                    return text.getText().toString();
                }
            }
        }
        return ShadowToast.getTextOfLatestToast();
    }
}
