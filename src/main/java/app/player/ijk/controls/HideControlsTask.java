package app.player.ijk.controls;

import android.view.View;

import com.jaltador.microscopetwo.util.jiaozi.JzvdStd2;

public final class HideControlsTask implements Runnable {
    public final JzvdStd2 player;

    public HideControlsTask(JzvdStd2 player) { this.player = player; }

    @Override public final void run() {
        JzvdStd2 p = player;
        p.bottomContainer.setVisibility(View.INVISIBLE);
        p.topContainer.setVisibility(View.INVISIBLE);
        p.startButton.setVisibility(View.INVISIBLE);
        // The bottom progress bar is shown in place of the hidden controls, except when screen is
        // 2.
        if (p.screen != 2) {
            p.bottomProgressBar.setVisibility(View.VISIBLE);
        }
    }
}
