/*
 * A FileOutputStream subclass that only passes a File to the superclass constructor.
 */
package netscape.webpublisher;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class LocalFileOutputStream extends FileOutputStream {
    public LocalFileOutputStream(File f) throws IOException
    {
        super(f);
    }
} // eofc
