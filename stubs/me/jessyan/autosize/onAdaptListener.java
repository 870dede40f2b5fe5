// Stand-in for AndroidAutoSize's listener (see AutoSize.java beside it), told before and after
// each adaptation.
package me.jessyan.autosize;

import android.app.Activity;

public interface onAdaptListener {
    void onAdaptBefore(Object target, Activity activity);

    void onAdaptAfter(Object target, Activity activity);
}
