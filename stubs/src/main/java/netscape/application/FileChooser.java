/*
 * Stand-in for the netscape.application UI kit's FileChooser: the dialog in
 * which the user picks a file to open (type 0) or save (type 1). No dialog
 * opens: showModally() returns at once with the directory and file as set
 * before it, as when the user takes what is offered.
 */
package netscape.application;

public class FileChooser {
    RootView rootView;
    String title;
    int type;
    String directory, file;

    public FileChooser(RootView rootView, String title, int type) {
        this.rootView = rootView;
        this.title = title;
        this.type = type;
    }

    public void setDirectory(String directory) {
        this.directory = directory;
    }

    public String directory() {
        return directory;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String file() {
        return file;
    }

    public void showModally() {
    }
}
