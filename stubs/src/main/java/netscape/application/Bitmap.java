/*
 * Stand-in for the netscape.application UI kit's Bitmap: an image file
 * decoded with javax.imageio.
 */
package netscape.application;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import javax.imageio.ImageIO;

public class Bitmap extends Image {
    BufferedImage awtImage;

    Bitmap(BufferedImage awtImage) {
        this.awtImage = awtImage;
    }

    /**
     * Loads images/name from the hosting applet's code base, else from the
     * class path (as images/name, then as name). Null when it is found nowhere.
     */
    public static Bitmap bitmapNamed(String name) {
        InputStream in = open(AWTCompatibility.awtApplet().getCodeBase(), "images/" + name);
        if (in == null) {
            in = Bitmap.class.getClassLoader().getResourceAsStream("images/" + name);
        }
        if (in == null) {
            in = Bitmap.class.getClassLoader().getResourceAsStream(name);
        }
        if (in == null) {
            return null;
        }
        try (InputStream image = in) {
            BufferedImage decoded = ImageIO.read(image);
            return decoded == null ? null : new Bitmap(decoded);
        } catch (IOException e) {
            return null;
        }
    }

    /** The file at name under base, opened; null when there is none. */
    private static InputStream open(URL base, String name) {
        try {
            return new URL(base, name).openStream();
        } catch (IOException e) {
            return null;
        }
    }

    public int width() {
        return awtImage.getWidth();
    }

    public int height() {
        return awtImage.getHeight();
    }
}
