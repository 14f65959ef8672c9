package netscape.webpub;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**

 * An input stream that reads bytes from a file.
 */
public
class WebPubFileInputStream extends InputStream {

    private	short	fd;		/* file descriptor */

    /**

     * Creates a new input file stream to read from a file with the
     * specified name.
     *
     * @param   name   the system-dependent file name.
     */
    public WebPubFileInputStream(String name) throws FileNotFoundException {
	// A fresh WebPubFile per stream, so every stream opened by name asks for read access again.
	this(new WebPubFile(name));
    }

    /**

     * Creates a new input file stream to read from the specified
     * file.
     *
     * @param   file   the file to be opened for reading.
     */
    public WebPubFileInputStream(WebPubFile file) throws FileNotFoundException {
	if (file == null) {
	    throw new NullPointerException();
	}
	String name = file.getPath();

	// asks the user for read access
	if (!file.canRead()) {
	    throw new FileNotFoundException(name);
	}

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
     * Reads a byte of data from this input stream.
     *
     * @return     the next byte of data, or <code>-1</code> if the end of the
     *             stream is reached.
     */
    public native int read() throws IOException;

    /**
     * Reads bytes from the file.
     */
    private native int readBytes(byte[] b, int off, int len) throws IOException;

    /**
     * Reads into an array of bytes.  This method will block until some
     * input is available.
     * @param b the buffer into which 'data is read
     * @returns the actual number of bytes read, or -1 if the end of the
     *           stream is reached.
     */
    public int read(byte[] b) throws IOException {
        // A null buffer throws NullPointerException here.
        return readBytes(b, 0, b.length);
    }

    /**
     * Reads into an array of bytes.  This method will block until some
     * input is available.
     * @param b the buffer into which the data is read
     * @param off the start offset of the data
     * @param len the maximum number of bytes read
     * @returns the actual number of bytes read, or -1 if the end of the
     *           stream is reached.
     */
    public int read(byte[] b, int off, int len) throws IOException {
        // off and len go to the native read unchecked.
        return readBytes(b, off, len);
    }

    /**
     * Returns the number of bytes that can be read from this file
     * input stream without blocking.
     *
     * @return     the number of bytes that can be read from this file input
     *             stream without blocking.
     */
    public native int available() throws IOException;

    /**
     * Close the stream.
     */
    public native void close() throws IOException;

    /**
     * Ensure that the close method of this file input stream is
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
