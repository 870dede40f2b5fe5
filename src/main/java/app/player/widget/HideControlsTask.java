package app.player.widget;

import android.view.View;

import cn.jzvd.Jzvd;

import com.jaltador.microscopetwo.widget.MyJzvdStd;

public final class HideControlsTask implements Runnable {
    public final MyJzvdStd player;

    public HideControlsTask(MyJzvdStd player) { this.player = player; }

    @Override public final void run() {
        MyJzvdStd p = player;
        p.bottomContainer.setVisibility(View.INVISIBLE);
        p.topContainer.setVisibility(View.INVISIBLE);
        p.startButton.setVisibility(View.INVISIBLE);
        // The bottom progress bar is shown in place of the hidden controls, except in the tiny window.
        if (p.screen != Jzvd.SCREEN_TINY) {
            p.bottomProgressBar.setVisibility(View.VISIBLE);
        }
    }
}
