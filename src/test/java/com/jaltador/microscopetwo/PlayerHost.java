package com.jaltador.microscopetwo;

import android.graphics.SurfaceTexture;

import cn.jzvd.Jzvd;

/**
 * The host's part in video playback: the phone's renderer gives the player's TextureView a
 * surface, which Robolectric does not do by itself.
 */
public final class PlayerHost {
    private PlayerHost() {
    }

    public static void giveSurface(Jzvd player) {
        SurfaceTexture surface = new SurfaceTexture(0);
        player.textureView.setSurfaceTexture(surface);
        player.mediaInterface.onSurfaceTextureAvailable(surface, 320, 240);
    }
}
