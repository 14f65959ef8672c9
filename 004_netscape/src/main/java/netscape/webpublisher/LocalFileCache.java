/*
 * Keeps one LocalFile per path so that repeated lookups of the same path return the same object.
 * Paths are matched by comparing each stored file's getPath() with the getPath() of a temporary
 * LocalFile built from the argument.
 */
package netscape.webpublisher;

import netscape.util.Vector;

// **************************************************************************

class LocalFileCache extends Vector {
    LocalFile getLocalFile(String file_path) {
        // A temporary LocalFile is built so the argument is compared in the same getPath() form as
        // the stored entries.
        LocalFile test_file = new LocalFile(file_path);
        String test_path = test_file.getPath();
        for (int i=0; i<count(); i++) {
            if (((LocalFile) elementAt(i)).getPath().compareTo(test_path) == 0) {
                // found filename in list
                WebPubView.debugPrint(3, "LocalFileCache found object for "+file_path+" (returning existing object)");
                return((LocalFile) elementAt(i));
            }
        }
        // didn't find object in list, so we must be new; don't forget to add
        // to list:
        WebPubView.debugPrint(3, "LocalFileCache returning new LocalFile object for "+file_path);
        // The new object is stored before it is returned, so the next lookup of this path returns
        // this same instance.
        addElement(test_file);
        return(test_file);
    };

    // ------------------------------------
    void removeLocalFile(String file_path) {
        // Removes only the first entry whose path matches; a path that is not found just logs a
        // message.
        LocalFile test_file = new LocalFile(file_path);
        String test_path = test_file.getPath();
        for (int i=0; i<count(); i++) {
            if (((LocalFile) elementAt(i)).getPath().compareTo(test_path) == 0) {
                // found filename in list
                WebPubView.debugPrint(3, "LocalFileCache found object for "+file_path+" (removing)");
                removeElementAt(i);
                return;
            }
        }
        // didn't find object in list
        WebPubView.debugPrint(3, "LocalFileCache unable to found object "+file_path+" (for removal)");
    };
};
