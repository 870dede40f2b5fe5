/*
 * Shows a titled confirmation dialog with a message chosen by the caller. Cancel runs no callback
 * of its own, and Confirm calls the listener's onResult with null.
 */
package com.jaltador.microscopetwo.ui.dialog

import android.content.Context
import app.dialog.center.MessageDialog
import com.jaltador.microscopetwo.R

class DelDlg : MessageDialog {
    constructor(context: Context, message: String, listener: SimpleListener<Void>) : super(context) {
        setTitleInfo(context.getString(R.string.tip_title))
        setMessage(message)
            .setCancelAction(context.getString(R.string.cancel)) { _ ->
            }
            .setConfirmAction(context.getString(R.string.confirm)) { _ ->
                listener.onResult(null)
            }
    }
}
