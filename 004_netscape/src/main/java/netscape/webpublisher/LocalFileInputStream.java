/*
 * A FileInputStream subclass that only passes a File to the superclass constructor.
 */
package netscape.webpublisher;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class LocalFileInputStream extends FileInputStream {
    public LocalFileInputStream(File f) throws FileNotFoundException
    {
        super(f);
    }
} // eofc
