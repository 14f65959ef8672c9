package unnamed;

import java.net.MalformedURLException;
import java.net.URL;

import netscape.application.AWTCompatibility;
import netscape.application.Size;
import netscape.application.Window;
import netscape.application.WindowOwner;
import netscape.i18n.application.i18nApplication;
import netscape.webpublisher.WebPubView;
import netscape.webpublisher.WebPubWindow;

/**
 * Web Publisher's start: the application a FoundationApplet runs (ApplicationClass=unnamed.WebPubFrame),
 * owner of the main window. Parameters: BaseURL, the server folder shown as the root of the tree (default:
 * the applet's code base); StartURL (optional), a page under it to show and select at start.
 */
public class WebPubFrame extends i18nApplication implements WindowOwner {

	public WebPubWindow mainWindow;

	public void init() {
		super.init("netscape.webpublisher.WebPubResources");
		WebPubView.queryBrowserType();

		URL code_base = AWTCompatibility.awtApplet().getCodeBase();
		String start = WebPubView.parseStringParam("StartURL", null);
		try {
			URL base = new URL(code_base, WebPubView.parseStringParam("BaseURL", code_base.toString()));

			mainWindow = new WebPubWindow(this);
			// No local-file plug-in and no browser editor under Java
			mainWindow.init(base, start == null ? null : new URL(base, start), false, false);
			mainWindow.addMenu();
			mainWindow.show();
		} catch (MalformedURLException e) {
			System.out.println("Bad BaseURL or StartURL parameter: " + e.getMessage());
		}
	}

	public boolean windowWillShow(Window win)				{ return true; }
	public void windowDidShow(Window win)					{}
	public boolean windowWillHide(Window win)				{ return true; }
	public void windowDidHide(Window win)					{}
	public void windowDidBecomeMain(Window win)				{}
	public void windowDidResignMain(Window win)				{}
	public void windowWillSizeBy(Window win, Size size)		{}
}
