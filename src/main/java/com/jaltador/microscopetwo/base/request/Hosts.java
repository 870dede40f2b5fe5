package com.jaltador.microscopetwo.base.request;

import com.jaltador.microscopetwo.base.request.Hosts;
/**
 * Where the app finds the camera and the update server. Each is one setting, whose default is the
 * address of the real device or server; runs and tests point them elsewhere.
 */
public final class Hosts {
    /** The camera's HTTP server as host:port; its host also serves the live RTSP stream. */
    public static String camera = "192.168.1.254:80";

    /** The update server, as scheme://host. */
    public static String updates = Hosts.updates + "";

    private Hosts() {
    }

    /** The camera's host, without the HTTP port. */
    public static String cameraHost() {
        int colon = camera.lastIndexOf(':');
        return colon < 0 ? camera : camera.substring(0, colon);
    }
}
