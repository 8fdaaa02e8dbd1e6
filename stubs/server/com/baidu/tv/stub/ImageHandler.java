// Stand-in for the image hosts (img.example): posters, icons, logos, splash and weather pictures,
// drawn as small placeholder PNGs when asked for.
package com.baidu.tv.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Any path under /img.example/ is an image: w and h (default 200, at most 1920x1080) give its size,
 * the path its colour, so each picture looks the same every time and differs from the others.
 */
public class ImageHandler implements HttpHandler {

    public static final String[] PATHS = {"/img.example/"};

    private final Map<String, byte[]> cache = new HashMap<String, byte[]>();

    @Override
    public void handle(HttpExchange ex) throws IOException {
        Map<String, String> p = StubServer.params(ex);
        int w = Math.min(1920, Math.max(1, StubServer.intParam(p, "w", 200)));
        int h = Math.min(1080, Math.max(1, StubServer.intParam(p, "h", 200)));
        String path = ex.getRequestURI().getPath();
        byte[] png;
        synchronized (cache) {
            String key = path + "?" + w + "x" + h;
            png = cache.get(key);
            if (png == null) {
                png = draw(path, w, h);
                cache.put(key, png);
            }
        }
        StubServer.send(ex, 200, "image/png", png);
    }

    static byte[] draw(String name, int w, int h) throws IOException {
        System.setProperty("java.awt.headless", "true");
        int rgb = name.hashCode() & 0xffffff;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(rgb));
        g.fillRect(0, 0, w, h);
        g.setColor(new Color(rgb).brighter());
        g.fillRect(w / 8, h / 8, w * 3 / 4, h * 3 / 4);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
