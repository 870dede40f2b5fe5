/*
 * Click handler for one clarity list entry. It switches the player to the chosen URL, relabels the
 * clarity control, recolours the list and closes the popup.
 */
package app.player.widget;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltador.microscopetwo.widget.MyJzvdStd;

public final class ClarityItemClickListener implements View.OnClickListener {
    public final MyJzvdStd player;
    public final LinearLayout container;

    public ClarityItemClickListener(MyJzvdStd player, LinearLayout container) {
        this.player = player;
        this.container = container;
    }

    @Override public final void onClick(View v) {
        MyJzvdStd p = player;
        LinearLayout layout = container;

        // The clicked view's Integer tag is stored as the index before changeUrl, so the switch
        // resumes at the current position on the new entry and the label shows that entry too.
        p.jzDataSource.currentUrlIndex = (Integer) v.getTag();
        p.changeUrl(p.jzDataSource, p.getCurrentPositionWhenPlaying());
        p.clarity.setText(p.jzDataSource.getCurrentKey().toString());

        for (int j = 0; j < layout.getChildCount(); j++) {
            // Child position is compared with the URL index, so with index 2 the third child is
            // highlighted and every other child turns white.
            if (j == p.jzDataSource.currentUrlIndex) {
                ((TextView) layout.getChildAt(j)).setTextColor(Color.parseColor("#fff85959"));
            } else {
                ((TextView) layout.getChildAt(j)).setTextColor(Color.parseColor("#ffffff"));
            }
        }

        if (p.clarityPopWindow != null) {
            p.clarityPopWindow.dismiss();
        }
    }
}
