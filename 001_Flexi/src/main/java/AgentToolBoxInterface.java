import netscape.application.Application;
import netscape.application.ExternalWindow;
import netscape.application.Size;

/**
 * Application that hosts the agent toolbox: the tool buttons on the left, the chosen tool's panel
 * beside them. It runs either in a browser or standalone through main.
 */
public class AgentToolBoxInterface extends Application {

    AgentToolBox toolbox;

    public void init() {
	super.init();
	toolbox = new AgentToolBox(this);
	mainRootView().addSubview(toolbox.getView());
    }

    public static void main(String args[]) {
	AgentToolBoxInterface ltbi = new AgentToolBoxInterface();

	ExternalWindow extWin = new ExternalWindow();
	ltbi.setMainRootView(extWin.rootView());

	// The toolbox is 120 by 500; the tools' panels are 430 by 410 at x = 125.
	Size size = extWin.windowSizeForContentSize(555, 500);
	extWin.sizeTo(size.width, size.height);
	extWin.show();

	ltbi.run();
	System.exit(0);
    }
}
