/*
 * Holds a container view for a Target whose command handler does nothing.
 */
import netscape.application.ContainerView;
import netscape.application.Target;

public class Browse implements Target {

    ContainerView view;

    public Browse(ContainerView v, int x, int y) {
	view = v;
    }

    public void performCommand(String cmd, Object target) {

	
    }
    
}
