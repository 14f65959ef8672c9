import netscape.application.Button;

/**
 * A toolbox button (AgentToolBox, SearchAgent).
 */
public class RoundedButton extends Button {

    public RoundedButton(int x, int y, int w, int h) {
	super(x, y, w, h);
    }
}
