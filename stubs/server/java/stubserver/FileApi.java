package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

import javax.imageio.ImageIO;

/** Object storage stand-in (PUT/GET /cos/bucket/key) and generated placeholder media (/media/name.ext). */
class FileApi {
    private final State s;

    FileApi(State s) {
        this.s = s;
        System.setProperty("java.awt.headless", "true");
    }

    void serve(HttpExchange ex, String path) throws IOException {
        String method = ex.getRequestMethod();
        if (path.startsWith("cos/")) {
            String key = path.substring(4);
            if (method.equals("PUT") || method.equals("POST")) {
                byte[] body = ex.getRequestBody().readAllBytes();
                synchronized (s) {
                    s.objects.put(key, body);
                }
                ex.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(Arrays.hashCode(body)) + "\"");
                StubServer.send(ex, 200, "text/plain", new byte[0]);
                return;
            }
            byte[] body;
            synchronized (s) {
                body = s.objects.get(key);
            }
            if (body == null) {
                // A missing key answers 404 with the bare text NoSuchKey here, whereas object
                // storage services of this kind wrap that code in an XML error document.
                StubServer.send(ex, 404, "text/plain", "NoSuchKey".getBytes());
            } else {
                sendRanged(ex, type(key), body);
            }
            return;
        }
        String name = path.substring("media/".length());
        sendRanged(ex, type(name), placeholder(name));
    }

    /** Honours "Range: bytes=N-" so that interrupted downloads can resume. */
    private static void sendRanged(HttpExchange ex, String type, byte[] body) throws IOException {
        String range = ex.getRequestHeaders().getFirst("Range");
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        // Only the forms bytes=N- and bytes=N-M are served as 206; a suffix range such as
        // bytes=-500 or a list of ranges gets the whole body with 200, where range-capable HTTP
        // servers usually serve those forms too.
        if (range != null && range.matches("bytes=\\d+-\\d*")) {
            String[] se = range.substring(6).split("-");
            int start = Integer.parseInt(se[0]);
            int end = se.length > 1 ? Math.min(Integer.parseInt(se[1]), body.length - 1) : body.length - 1;
            if (start < body.length) {
                ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + body.length);
                byte[] part = Arrays.copyOfRange(body, start, end + 1);
                ex.getResponseHeaders().set("Content-Type", type);
                ex.sendResponseHeaders(206, part.length);
                ex.getResponseBody().write(part);
                ex.close();
                return;
            }
        }
        StubServer.send(ex, 200, type, body);
    }

    private static String type(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) {
            return "image/png";
        }
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (n.endsWith(".mp3")) {
            return "audio/mpeg";
        }
        if (n.endsWith(".mp4")) {
            return "video/mp4";
        }
        if (n.endsWith(".apk")) {
            return "application/vnd.android.package-archive";
        }
        if (n.endsWith(".html")) {
            return "text/html;charset=utf-8";
        }
        return "application/octet-stream";
    }

    /** An image in a colour picked from the name, a second of silent MP3, or a tiny stand-in file. */
    static byte[] placeholder(String name) throws IOException {
        String n = name.toLowerCase();
        if (n.endsWith(".png") || n.endsWith(".jpg") || n.endsWith(".jpeg")) {
            BufferedImage img = new BufferedImage(240, 160, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.9f));
            g.fillRect(0, 0, 240, 160);
            g.setColor(Color.WHITE);
            g.fillOval(90, 50, 60, 60);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, n.endsWith(".png") ? "png" : "jpg", out);
            return out.toByteArray();
        }
        if (n.endsWith(".mp3")) {
            // 38 frames of MPEG-1 Layer III, 128 kbit/s, 44.1 kHz, all-zero (silent) payload.
            byte[] b = new byte[38 * 417];
            for (int i = 0; i < b.length; i += 417) {
                b[i] = (byte) 0xFF;
                b[i + 1] = (byte) 0xFB;
                b[i + 2] = (byte) 0x90;
                b[i + 3] = (byte) 0x64;
            }
            return b;
        }
        if (n.endsWith(".mp4")) {
            return new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0,
                    'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
        }
        if (n.endsWith(".html")) {
            return ("<html><body><h3>" + name + "</h3></body></html>").getBytes("UTF-8");
        }
        return ("placeholder " + name).getBytes("UTF-8");
    }
}
