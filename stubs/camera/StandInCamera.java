// Stand-in for the Wi-Fi microscope camera, a device that is not rebuilt here: a small HTTP server
// on 127.0.0.1 that answers the commands the app sends, from a folder with PHOTO and MOVIE
// subfolders that it changes as the commands say. It also serves the update check's JSON
// (apk-version.json in the folder). The live RTSP stream is not served.
//
//     java -cp target/classes camera.StandInCamera <port> <folder>
package camera;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public final class StandInCamera {
    /** The query of each command received, in order. */
    public final List<String> commands = Collections.synchronizedList(new ArrayList<>());
    private final File folder;
    private final HttpServer server;
    private boolean recording;
    private int photoCount;

    public StandInCamera(int port, File folder) throws IOException {
        this.folder = folder;
        new File(folder, "PHOTO").mkdirs();
        new File(folder, "MOVIE").mkdirs();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        StandInCamera camera = new StandInCamera(Integer.parseInt(args[0]), new File(args[1]));
        camera.addSamples();
        camera.start();
        System.out.println("stand-in camera on 127.0.0.1:" + camera.getPort() + " serving " + args[1]);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** A few small sample files, and the update check's answer, where the folder has none. */
    public void addSamples() throws IOException {
        File photos = new File(folder, "PHOTO");
        File movies = new File(folder, "MOVIE");
        if (photos.list().length == 0) {
            writePhoto(new File(photos, "2024_0101_120000_001.JPG"), Color.BLUE);
            writePhoto(new File(photos, "2024_0102_090000_002.JPG"), Color.GREEN);
        }
        if (movies.list().length == 0) {
            writeMovie(new File(movies, "2024_0101_120500_001.MP4"), 64 * 1024);
            writeMovie(new File(movies, "2024_0102_091000_002.MP4"), 96 * 1024);
        }
        File version = new File(folder, "apk-version.json");
        if (!version.exists()) {
            Files.write(version.toPath(), "{\"version\":\"1.0\",\"versioncode\":1}".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A JPG of one colour that decodes. */
    public static void writePhoto(File file, Color color) throws IOException {
        Files.write(file.toPath(), jpg(color));
    }

    /** An MP4 file: an ftyp box, then a media data box of the given size. */
    public static void writeMovie(File file, int dataSize) throws IOException {
        byte[] bytes = new byte[24 + 8 + dataSize];
        byte[] header = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
        System.arraycopy(header, 0, bytes, 0, header.length);
        int mdat = 8 + dataSize;
        byte[] box = {(byte) (mdat >>> 24), (byte) (mdat >>> 16), (byte) (mdat >>> 8), (byte) mdat, 'm', 'd', 'a', 't'};
        System.arraycopy(box, 0, bytes, 24, box.length);
        for (int i = 32; i < bytes.length; i++) {
            bytes[i] = (byte) (i * 31);
        }
        Files.write(file.toPath(), bytes);
    }

    private static byte[] jpg(Color color) throws IOException {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, 64, 48);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            if (path.startsWith("/CARDV/")) {
                String[] parts = path.split("/");
                File file = parts.length == 4 ? new File(new File(folder, parts[2]), parts[3]) : null;
                if (file == null || !file.isFile()) {
                    send(exchange, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
                } else if ("4001".equals(query.get("cmd"))) {
                    send(exchange, 200, "image/jpeg", jpg(Color.GRAY));
                } else {
                    sendFile(exchange, file);
                }
            } else if ("/".equals(path) && query.containsKey("cmd")) {
                command(exchange, query);
            } else {
                File file = new File(folder, path.substring(1));
                if (path.endsWith(".json") && file.isFile()) {
                    send(exchange, 200, "application/json", Files.readAllBytes(file.toPath()));
                } else {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                }
            }
        } finally {
            exchange.close();
        }
    }

    private void command(HttpExchange exchange, Map<String, String> query) throws IOException {
        commands.add(exchange.getRequestURI().getQuery());
        String cmd = query.get("cmd");
        String par = query.get("par");
        int status = 0;
        switch (cmd) {
            case "3015":
                send(exchange, 200, "text/xml", fileList().getBytes(StandardCharsets.UTF_8));
                return;
            case "2001":
                // Recording starts with par 1 and stops with par 0; starting twice is refused.
                if ("1".equals(par)) {
                    status = recording ? -1 : 0;
                    recording = true;
                } else {
                    recording = false;
                }
                break;
            case "2017":
                String name = new SimpleDateFormat("yyyy_MMdd_HHmmss").format(new Date())
                        + String.format("_%03d.JPG", 100 + ++photoCount);
                writePhoto(new File(new File(folder, "PHOTO"), name), Color.ORANGE);
                break;
            case "4003":
                // str is A:\CARDV\<Photo|Movie>\<name>
                String[] parts = query.getOrDefault("str", "").split("\\\\");
                File file = parts.length == 4 ? new File(new File(folder, parts[2].toUpperCase()), parts[3]) : null;
                status = file != null && file.delete() ? 0 : -1;
                break;
            default:
                break;
        }
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Function>\n<Cmd>" + cmd + "</Cmd>\n<Status>" + status
                + "</Status>\n</Function>\n";
        send(exchange, 200, "text/xml", xml.getBytes(StandardCharsets.UTF_8));
    }

    private String fileList() {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<LIST>\n");
        SimpleDateFormat time = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        for (String dir : new String[]{"MOVIE", "PHOTO"}) {
            File[] files = new File(folder, dir).listFiles();
            Arrays.sort(files);
            for (File file : files) {
                xml.append("<ALLFile><File>\n<NAME>").append(file.getName()).append("</NAME>\n<FPATH>A:\\CARDV\\")
                        .append(dir).append('\\').append(file.getName()).append("</FPATH>\n<SIZE>").append(file.length())
                        .append("</SIZE>\n<TIMECODE>0</TIMECODE>\n<TIME>").append(time.format(new Date(file.lastModified())))
                        .append("</TIME>\n<ATTR>32</ATTR>\n</File>\n</ALLFile>\n");
            }
        }
        return xml.append("</LIST>\n").toString();
    }

    private static void sendFile(HttpExchange exchange, File file) throws IOException {
        long length = file.length();
        long start = 0;
        long end = length - 1;
        String range = exchange.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=")) {
            String[] bounds = range.substring(6).split("-", -1);
            start = Long.parseLong(bounds[0]);
            if (bounds.length > 1 && !bounds[1].isEmpty()) {
                end = Math.min(end, Long.parseLong(bounds[1]));
            }
            if (start >= length) {
                exchange.getResponseHeaders().set("Content-Range", "bytes */" + length);
                exchange.sendResponseHeaders(416, -1);
                return;
            }
            exchange.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + length);
        }
        exchange.getResponseHeaders().set("Content-Type", file.getName().endsWith(".JPG") ? "image/jpeg" : "video/mp4");
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        exchange.sendResponseHeaders(range != null ? 206 : 200, end - start + 1);
        try (RandomAccessFile in = new RandomAccessFile(file, "r"); OutputStream out = exchange.getResponseBody()) {
            in.seek(start);
            byte[] buffer = new byte[8192];
            long left = end - start + 1;
            int read;
            while (left > 0 && (read = in.read(buffer, 0, (int) Math.min(buffer.length, left))) != -1) {
                out.write(buffer, 0, read);
                left -= read;
            }
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }
}
