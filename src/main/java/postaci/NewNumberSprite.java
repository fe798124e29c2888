/*
 * Shows column no of a two-row, ten-column number strip; while Alarming, AfterDraw flips row
 * between 0 and 1 on each draw so it blinks, and otherwise it holds row 0.
 */
package postaci;

import javax.microedition.lcdui.Graphics;

//------------------------------------------------

class NewNumberSprite extends AlarmSprite
{
    protected static ImageInfo numbers = new ImageInfo("numbers", 2, 10);

    public ImageInfo GetSprite()
    {
        return numbers;
    }

    NewNumberSprite(int _x, int _y, int no)
    {
        col = no;
        x = _x; y = _y;
    }

    void AfterDraw(Graphics g)
    {
        row = Alarming? (1-row) : 0;
    }
}
