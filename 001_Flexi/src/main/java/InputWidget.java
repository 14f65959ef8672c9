/**
 * Interface for a hideable text input, with OK and CLEAR command-name constants.
 */
public interface InputWidget {

    public String OK = "InputWidget.OK";
    public String CLEAR = "InputWidget.CLEAR";

    public abstract String stringValue();
    public abstract void setStringValue(String s);
    public abstract void hide();
    public abstract void show();
}
