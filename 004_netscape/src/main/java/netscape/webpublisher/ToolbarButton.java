/*
 * Toolbar button that swaps between a normal and a disabled bitmap as its enabled state changes.
 * init must run before setEnabled, which reads the two bitmaps that init stores. init also sets
 * the command and the target that receives it.
 */
package netscape.webpublisher;

import netscape.application.Bitmap;
import netscape.application.Button;
import netscape.application.Target;

public class ToolbarButton extends Button
{
    ToolbarButton(int x, int y, int wid, int ht)
    {
        super(x, y, wid, ht);
    }

    public void init(Bitmap regular_image, Bitmap disabled_image, String command, Target target)
    {
        regularImage = regular_image;
        disabledImage = disabled_image;

        setImage(regularImage);
        setCommand(command);
        setTarget(target);
    }

    public void setEnabled(boolean enb)
    {
	if(!enb)
	    setImage(disabledImage);
	else
	    setImage(regularImage);

	super.setEnabled(enb);
    }

    Bitmap regularImage;
    Bitmap disabledImage;
}
