/*
 * Stand-in for the netscape.application UI kit's ListItem: one row of a
 * ListView or Popup, with a title, images, a font and its own command.
 */
package netscape.application;

public class ListItem implements Cloneable {
    String title;
    String command;
    Font font = Font.defaultFont();
    Image image, selectedImage;
    Color selectedColor = Color.lightGray;
    boolean selected;

    public ListItem() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String title() {
        return title;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public String command() {
        return command;
    }

    public void setFont(Font font) {
        this.font = font;
    }

    public Font font() {
        return font;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public Image image() {
        return image;
    }

    public void setSelectedImage(Image image) {
        selectedImage = image;
    }

    public void setSelectedColor(Color color) {
        selectedColor = color;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    /** A shallow copy. */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.toString());
        }
    }
}
