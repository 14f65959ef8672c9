/*
 * A WebPubFile for a local path; it adds only a package-private constructor that passes the name
 * up.
 */
package netscape.webpublisher;

import netscape.webpub.WebPubFile;

public class LocalFile extends WebPubFile {
    LocalFile( String name ) {
        super(name);
    };
} // eofc
