// Stands in for the platform server's pictures: captcha images and plain placeholder images (headless java.awt).
package server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Random;

import javax.imageio.ImageIO;

final class Images {

    private Images() {
    }

    /** Segments a..g lit per digit (seven-segment), so no font is needed. */
    private static final int[] SEGMENTS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};

    /** A 120x44 PNG showing the digits of code. */
    static byte[] captcha(String code) {
        BufferedImage img = new BufferedImage(120, 44, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xF2F2F2));
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        Random random = new Random(code.hashCode());
        g.setColor(new Color(0xBBBBBB));
        for (int k = 0; k < 6; k++) {
            g.drawLine(random.nextInt(120), random.nextInt(44), random.nextInt(120), random.nextInt(44));
        }
        g.setColor(new Color(0x1F4E99));
        for (int k = 0; k < code.length(); k++) {
            char ch = code.charAt(k);
            if (ch >= '0' && ch <= '9') {
                digit(g, 10 + k * 27, 8 + random.nextInt(5), SEGMENTS[ch - '0']);
            }
        }
        g.dispose();
        return png(img);
    }

    private static void digit(Graphics2D g, int x, int y, int mask) {
        int w = 16;
        int h = 12;
        int t = 3;
        if ((mask & 0x01) != 0) g.fillRect(x, y, w, t);               // a
        if ((mask & 0x02) != 0) g.fillRect(x + w - t, y, t, h);       // b
        if ((mask & 0x04) != 0) g.fillRect(x + w - t, y + h, t, h);   // c
        if ((mask & 0x08) != 0) g.fillRect(x, y + 2 * h - t, w, t);   // d
        if ((mask & 0x10) != 0) g.fillRect(x, y + h, t, h);           // e
        if ((mask & 0x20) != 0) g.fillRect(x, y, t, h);               // f
        if ((mask & 0x40) != 0) g.fillRect(x, y + h - 1, w, t);       // g
    }

    /** A solid square whose colour follows the name, so different pictures look different. */
    static byte[] placeholder(String name) {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        int hash = name.hashCode();
        float hue = ((hash & 0x7fffffff) % 360) / 360f;
        g.setColor(Color.getHSBColor(hue, 0.45f, 0.85f));
        g.fillRect(0, 0, 96, 96);
        g.dispose();
        return png(img);
    }

    private static byte[] png(BufferedImage img) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
