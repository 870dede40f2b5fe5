package app.player.ijk.controls;

import android.view.View;

import cn.jzvd.Jzvd;

import com.jaltador.microscopetwo.util.jiaozi.JzvdStd2;

public final class HideControlsTask implements Runnable {
    public final JzvdStd2 player;

    public HideControlsTask(JzvdStd2 player) { this.player = player; }

    @Override public final void run() {
        JzvdStd2 p = player;
        p.bottomContainer.setVisibility(View.INVISIBLE);
        p.topContainer.setVisibility(View.INVISIBLE);
        p.startButton.setVisibility(View.INVISIBLE);
        // The bottom progress bar is shown in place of the hidden controls, except in the tiny window.
        if (p.screen != Jzvd.SCREEN_TINY) {
            p.bottomProgressBar.setVisibility(View.VISIBLE);
        }
    }
}
