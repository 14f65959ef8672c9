/*
 * Stand-in for the netscape.application UI kit's MenuItem: a titled entry
 * of a Menu that sends its command to its target, or opens a submenu.
 */
package netscape.application;

public class MenuItem implements Cloneable {
    String title = "";
    String command;
    Target target;
    char key;
    Font font = Font.defaultFont();
    Menu submenu;
    boolean enabled = true;

    public MenuItem() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String title() {
        return title;
    }

    public String command() {
        return command;
    }

    public void setFont(Font font) {
        this.font = font;
    }

    Font font() {
        return font;
    }

    public Menu submenu() {
        return submenu;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    protected Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.toString());
        }
    }
}
