/*
 * Click handler that forwards a click to the title bar's listener as onBackClick. The listener is
 * read at each click, and nothing happens when it is null.
 */
package app.player.widget;

import android.view.View;

import com.jaltador.microscopetwo.widget.TitleBar;

public final class TitleBarBackListener implements View.OnClickListener {
    public final TitleBar titleBar;
    public TitleBarBackListener(TitleBar titleBar) { this.titleBar = titleBar; }

    @Override public final void onClick(View v) {
        TitleBar.TitleBarClickListener listener = this.titleBar.listener;
        if (listener != null) listener.onBackClick();
    }
}
