/*
 * A two-by-two framed button whose column is set by _order and whose row 1 shows it pressed for a
 * single draw.
 */
package postaci;

import javax.microedition.lcdui.Graphics;

//------------------------------------------------

class MenuButtonsSprite extends Sprite
{
    protected static ImageInfo btns = new ImageInfo("mnu_btns", 2, 2);

    public ImageInfo GetSprite()
    {
        return btns;
    }

    MenuButtonsSprite(int _order, int _x, int _y)
    {
        row = 0;
        col = _order;
        x = _x; y = _y;
    }

    /**
     * Returns true only if the button was not already pressed since the last draw; AfterDraw puts
     * row back to 0 after every draw.
     */
    boolean Push()
    {
        if(row == 0)
        {
            row = 1;
            return true;
        }
        return false;
    }

    void AfterDraw(Graphics g)
    {
        row = 0;
    }
}
