/*
 * Stand-in for the netscape.application UI kit's Control: a view that sends
 * a command to a target.
 */
package netscape.application;

public class Control extends View {
    Target target;
    String command;
    boolean enabled = true;

    public Control(int x, int y, int width, int height) {
        super(x, y, width, height);
    }

    public void setTarget(Target target) {
        this.target = target;
    }

    public Target target() {
        return target;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public String command() {
        return command;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** Calls the target's performCommand with the command and this control. */
    public void sendCommand() {
        if (target != null) {
            target.performCommand(command, this);
        }
    }
}
