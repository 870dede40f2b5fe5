/*
 * Asks for confirmation when leaving during a download, using a fixed message from resources.
 * Confirm calls the listener with null and then dismisses the dialog; Cancel runs no callback.
 */
package com.jaltador.microscopetwo.ui.dialog

import android.content.Context
import app.dialog.center.MessageDialog
import com.jaltador.microscopetwo.R

/**
 * 下载时返回提示弹窗
 */
class DownloadBackDlg : MessageDialog {
    constructor(context: Context, listener: SimpleListener<Void>) : super(context) {
        setTitleInfo(context.getString(R.string.tip_title))
        setMessage(context.getString(R.string.tip_downloadfile_back))
            .setCancelAction(context.getString(R.string.cancel)) { _ ->
            }
            .setConfirmAction(context.getString(R.string.confirm)) { _ ->
                listener.onResult(null)
                dismiss()
            }
    }
}
