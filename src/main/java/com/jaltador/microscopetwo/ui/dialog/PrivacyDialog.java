/*
 * A plain dialog showing the privacy layout that cannot be closed by the back key or by touching
 * outside it.
 */
package com.jaltador.microscopetwo.ui.dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

import com.jaltador.microscopetwo.R;

public class PrivacyDialog extends Dialog {

    public PrivacyDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_privacy);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

}
