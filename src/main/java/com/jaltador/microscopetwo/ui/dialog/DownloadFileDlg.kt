/*
 * Asks the user to confirm downloading a file, using a fixed message from resources. Confirm
 * passes null to the listener's onResult, and Cancel runs no callback of its own.
 */
package com.jaltador.microscopetwo.ui.dialog

import android.content.Context
import app.dialog.center.MessageDialog
import com.jaltador.microscopetwo.R

/**
 * 下载文件提示弹窗
 */
class DownloadFileDlg : MessageDialog {
    constructor(context: Context, listener: SimpleListener<Void>) : super(context) {
        setTitleInfo(context.getString(R.string.tip_title))
        setMessage(context.getString(R.string.tip_download))
            .setCancelAction(context.getString(R.string.cancel)) { _ ->
            }
            .setConfirmAction(context.getString(R.string.confirm)) { _ ->
                listener.onResult(null)
            }
    }
}
