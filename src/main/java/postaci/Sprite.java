/*
 * Base for sprites cut from a frame strip, where each subclass supplies the ImageInfo. Draw clips
 * to one frame at (x, y) and offsets the whole image so that frame (col, row) lands in the clip,
 * then calls the AfterDraw hook for per-draw updates. A hidden sprite skips both drawing and
 * AfterDraw.
 */
package postaci;

import javax.microedition.lcdui.Graphics;

//------------------------------------------------

public abstract class Sprite implements ISprite
{
    //------------------------------------------------

    abstract public ImageInfo GetSprite();

    //------------------------------------------------

    // * * * * * * * * * * * P R O T E C T E D

    protected int x = 0;
    protected int y = 0;
    protected int col = 0;
    protected int row = 0;
    protected boolean Shown = true;


    void AfterDraw(Graphics g)
    {
    }

    public void Show()
    {
        Shown = true;
    }

    public void Hide()
    {
        Shown = false;
    }

    public void ToggleShow()
    {
        Shown = !Shown;
    }

    public void Draw(Graphics g)
    {
        if(!Shown)
            return;

        ImageInfo ii = GetSprite();

        g.setClip(x, y, ii.frameWidth, ii.frameHeight);
        // With col 2, frame width 10 and x 50, the image starts at 30, so the clip from 50 to 60
        // shows the third frame.
        g.drawImage(ii.sprite,
                    x - col*ii.frameWidth,
                    y - row*ii.frameHeight,
                    Graphics.LEFT | Graphics.TOP);
        AfterDraw(g);
    }
}
