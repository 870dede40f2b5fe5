/*
 * Customises the cn.jzvd standard player in three places: the clarity button opens a popup list
 * built from the data source's URL entries, the mobile-data warning is an AlertDialog, and hiding
 * the controls is posted as a task. The clarity items and the dialog buttons are handled by
 * listeners that are handed this player. The popup is kept in the inherited clarityPopWindow field
 * so that dissmissControlView can close it later.
 */
package com.jaltador.microscopetwo.util.jiaozi;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.player.ijk.controls.ClarityItemClickListener;
import app.player.ijk.controls.ExitDialogListener;
import app.player.ijk.controls.HideControlsTask;
import app.player.ijk.controls.WifiTipConfirmListener;

import cn.jzvd.JzvdStd;
import cn.jzvd.R;

/**
 * The base of the live view's player. The clarity list, the mobile-data warning and
 * the hiding of the controls go through the listeners of app.player.ijk.controls.
 */
public class JzvdStd2 extends JzvdStd {
    public JzvdStd2(Context context) {
        super(context);
    }

    public JzvdStd2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void clickClarity() {
        // The popup is built afresh on every click, so it always reflects the data source's
        // current entries and current index.
        onCLickUiToggleToClear();
        LinearLayout layout = (LinearLayout) inflate(getContext(), R.layout.jz_layout_clarity, null);
        // One listener serves every item; each item's tag holds its index in the data source,
        // which is how a click can be traced back to its entry.
        ClarityItemClickListener listener = new ClarityItemClickListener(this, layout);
        for (int j = 0; j < jzDataSource.urlsMap.size(); j++) {
            TextView item = (TextView) inflate(getContext(), R.layout.jz_layout_clarity_item, null);
            item.setText(jzDataSource.getKeyFromDataSource(j));
            item.setTag(j);
            item.setOnClickListener(listener);
            // The entry that is playing now is drawn in the highlight colour, so that the user can
            // see the current choice.
            if (j == jzDataSource.currentUrlIndex) {
                item.setTextColor(Color.parseColor("#fff85959"));
            }
            layout.addView(item, j);
        }
        // The last argument makes the popup focusable, and the popup is shown just below the
        // clarity button.
        clarityPopWindow = new PopupWindow(layout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        clarityPopWindow.showAsDropDown(clarity);
    }

    @Override
    public void showWifiDialog() {
        new AlertDialog.Builder(getContext())
                .setMessage(R.string.tips_not_wifi)
                .setPositiveButton(R.string.tips_not_wifi_confirm, new WifiTipConfirmListener(this))
                .setNegativeButton(R.string.tips_not_wifi_cancel, new ExitDialogListener(this))
                .show();
    }

    @Override
    public void dissmissControlView() {
        // In the normal, error and auto-complete states nothing happens, so the controls and any
        // open clarity popup stay as they are.
        if (state != STATE_NORMAL && state != STATE_ERROR && state != STATE_AUTO_COMPLETE) {
            // The hiding is posted to the view's message queue, so it runs later on the UI thread
            // rather than inside this call.
            post(new HideControlsTask(this));
            if (clarityPopWindow != null) {
                clarityPopWindow.dismiss();
            }
        }
    }
}
