package netscape.webpub;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;

/**

 * An output stream that writes bytes to a file.
 */
public
class WebPubFileOutputStream extends OutputStream {

    private	short	fd;		/* file descriptor */

    /**

     * Creates a new output file stream to write to a file with the
     * specified name.
     *
     * @param   name   the system-dependent file name.
     */
    public WebPubFileOutputStream(String name) throws IOException {
	// A fresh WebPubFile per stream, so every stream opened by name asks for write access again.
	this(new WebPubFile(name));
    }

    /**

     * Creates a new output file stream to write to the specified
     * file.
     *
     * @param   file   the file to be opened for writing.
     */
    public WebPubFileOutputStream(WebPubFile file) throws IOException {
	if (file == null) {
	    throw new NullPointerException();
	}
	String name = file.getPath();

	// asks the user for write access
	if (!file.canWrite()) {
	    throw new FileNotFoundException(name);
	}

	// Printed to standard output on every successful permission check.
	System.out.println("creating ostm: " + name);
        try {
            // The cause is printed to standard output only. The caller sees just the path.
            open(name);
        } catch (IOException e) {
	    System.out.println(e);
            throw new FileNotFoundException(name);
        }
    }

    private native void open(String name) throws IOException;

    /**
     * Write the specified byte to this output stream. The general
     * contract for <code>write</code> is that one byte is written
     * to the output stream. The byte to be written is the eight
     * low-order bits of the argument <code>b</code>. The 24
     * high-order bits of <code>b</code> are ignored.
     *
     * @param      b   the <code>byte</code>.
     */
    public native void write(int b) throws IOException;

    /**
     * Writes bytes to the file.
     */
    private native void writeBytes(byte[] b, int off, int len) throws IOException;

    /**
     * Writes out an array of bytes.
     * @param b the buffer from which the data is written
     */
    public void write(byte[] b) throws IOException {
        // A null buffer throws NullPointerException here.
        writeBytes(b, 0, b.length);
    }

    /**
     * Writes out an array of bytes.
     * @param b the buffer from which the data is written
     * @param off the start offset of the data
     * @param len the maximum number of bytes written
     */
    public void write(byte[] b, int off, int len) throws IOException {
        // off and len go to the native write unchecked.
        writeBytes(b, off, len);
    }

    /**
     * Close the stream.
     */
    public native void close() throws IOException;

    /**
     * Ensure that the close method of this file output stream is
     * called when there are no more references to it.
     *
     * @exception  IOException  if an I/O error occurs.
     */
    protected void finalize() throws IOException {
	// close runs here even if the caller already closed the stream, so close must tolerate a
	// repeat.
	close();
    }
}
