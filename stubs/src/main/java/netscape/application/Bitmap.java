/*
 * Stand-in for the netscape.application UI kit's Bitmap: an image file
 * decoded with javax.imageio.
 */
package netscape.application;

import java.applet.Applet;
import java.awt.image.BufferedImage;
import java.io.IOException;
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
        Applet applet = AWTCompatibility.awtApplet();
        URL url = null;
        if (applet != null && applet.getCodeBase() != null) {
            url = exists(resolve(applet.getCodeBase(), "images/" + name));
        }
        if (url == null) {
            url = Bitmap.class.getClassLoader().getResource("images/" + name);
        }
        if (url == null) {
            url = Bitmap.class.getClassLoader().getResource(name);
        }
        if (url == null) {
            return null;
        }
        try {
            BufferedImage image = ImageIO.read(url);
            return image == null ? null : new Bitmap(image);
        } catch (IOException e) {
            return null;
        }
    }

    private static URL resolve(URL base, String name) {
        try {
            return new URL(base, name);
        } catch (IOException e) {
            return null;
        }
    }

    private static URL exists(URL url) {
        if (url == null) {
            return null;
        }
        try {
            url.openStream().close();
            return url;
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
