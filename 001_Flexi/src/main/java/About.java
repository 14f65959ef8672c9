/**
 * The search applet's name and version, which the page reads through SearchInterface.getAbout.
 */
public class About {

    Label cpr = new Label(0, 0, 0, 20, "Search Query Applet 1.0");
}
