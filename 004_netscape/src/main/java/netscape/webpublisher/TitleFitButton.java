/*
 * Button that grows to fit a new title. setTitle measures the title plus 10 pixels of padding.
 * When that exceeds the current width, it widens the button and shifts it left by the same amount
 * so the right edge stays put. It never shrinks the button.
 */
package netscape.webpublisher;

import netscape.application.Button;
import netscape.application.FontMetrics;

public class TitleFitButton extends Button
{

    TitleFitButton(int x, int y, int wid, int ht)
    {
        super(x, y, wid, ht);
    }

    public void setTitle(String new_title)
    {
	FontMetrics	metrics = new FontMetrics(font());
        int             new_title_area_wid = metrics.stringWidth(new_title) + 10;
        int             width_increase = new_title_area_wid - width();

        if (new_title_area_wid > width())
        {
            sizeBy(width_increase, 0);
            moveBy(-width_increase, 0);
        }

        super.setTitle(new_title);
    }

}
