package standin.backend;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Backend stand-in helper: photos of made-up resident ID cards (PNG, 856x540 as a card at
 * 10 px/mm), drawn with java.awt in a Chinese font (WenQuanYi Micro Hei, Debian's
 * fonts-wqy-microhei), for the card photos a user would take or pick from the gallery.
 */
public final class IdCardPhotos {
    private static final String FONT = "WenQuanYi Micro Hei";

    private IdCardPhotos() {
    }

    /** The portrait side; sex and birth date are read from the number. */
    public static byte[] front(String name, String nation, String address, String idNumber) {
        BufferedImage image = card();
        Graphics2D g = (Graphics2D) image.getGraphics();
        g.setColor(new Color(0xdde6f0));
        g.fillRoundRect(600, 120, 200, 250, 10, 10);
        String[][] rows = {{"姓名", name}, {"性别", (idNumber.charAt(16) - '0') % 2 == 1 ? "男" : "女"},
                {"出生", idNumber.substring(6, 10) + "年" + Integer.parseInt(idNumber.substring(10, 12)) + "月"
                        + Integer.parseInt(idNumber.substring(12, 14)) + "日"}, {"住址", address}};
        for (int i = 0; i < rows.length; i++) {
            label(g, rows[i][0], 60, 90 + 70 * i);
            value(g, rows[i][1], 150, 92 + 70 * i, 32);
        }
        label(g, "民族", 240, 160);
        value(g, nation, 330, 162, 32);
        label(g, "公民身份号码", 60, 470);
        value(g, idNumber, 280, 472, 36);
        return png(image);
    }

    /** The national emblem side; validity as "yyyy.MM.dd-yyyy.MM.dd". */
    public static byte[] back(String issue, String validity) {
        BufferedImage image = card();
        Graphics2D g = (Graphics2D) image.getGraphics();
        g.setColor(Color.BLACK);
        g.setFont(new Font(FONT, Font.BOLD, 48));
        g.drawString("中华人民共和国", 260, 150);
        g.drawString("居民身份证", 300, 230);
        label(g, "签发机关", 150, 400);
        value(g, issue, 290, 402, 32);
        label(g, "有效期限", 150, 460);
        value(g, validity, 290, 462, 32);
        return png(image);
    }

    private static BufferedImage card() {
        BufferedImage image = new BufferedImage(856, 540, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = (Graphics2D) image.getGraphics();
        g.setColor(new Color(0xf4f1e8));
        g.fillRect(0, 0, 856, 540);
        return image;
    }

    private static void label(Graphics2D g, String text, int x, int y) {
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(new Color(0x2060a0));
        g.setFont(new Font(FONT, Font.PLAIN, 26));
        g.drawString(text, x, y);
    }

    private static void value(Graphics2D g, String text, int x, int y, int size) {
        g.setColor(Color.BLACK);
        g.setFont(new Font(FONT, Font.PLAIN, size));
        g.drawString(text, x, y);
    }

    /** The image as a PNG file. */
    public static byte[] png(BufferedImage image) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
