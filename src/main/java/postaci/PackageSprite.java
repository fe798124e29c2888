/*
 * A mail package whose type is its column in a three-row, ten-column strip. It moves by DX and DY
 * per Move call and has a life state. Both constructors start it hidden; the velocity constructor
 * leaves the type at column 0.
 */
package postaci;

import javax.microedition.lcdui.Graphics;

//------------------------------------------------

class PackageSprite extends Sprite
{
    protected static ImageInfo mails = new ImageInfo("mails", 3, 10);

    // ---- Protected Data

    protected int DX = 0;
    protected int DY = 0;

    protected static final int LS_ALIVE = 0;
    protected static final int LS_DYING = 1;
    protected static final int LS_DEAD = 2;
    protected int LifeStat;

    public static final int  MT_INVALID = -1;

    public ImageInfo GetSprite()
    {
        return mails;
    }

    PackageSprite(int _no)
    {
        SetType(_no);
        Shown = false;
    }

    PackageSprite(int _dx, int _dy)
    {
        DX = _dx;
        DY = _dy;
        Shown = false;
    }

    public void Move()
    {
        x += DX;
        y += DY;
    }

    public void Show()
    {
        row = 0;
        Shown = true;
        // Showing always restarts at row 0 and alive, undoing a finished dying animation.
        LifeStat = LS_ALIVE;
    }

    public void Die()
    {
        LifeStat = LS_DYING;
    }

    public int GetType()
    {
        return col;
    }

    public void SetType(int _no)
    {
        col = _no;
    }

    void AfterDraw(Graphics g)
    {
        // Dying steps through rows 0, 1 and 2, one per draw; after the draw that shows row 2 it
        // becomes LS_DEAD, so dying spans three draws.
        if(LifeStat == LS_DYING)
        {
            switch(row)
            {
                case 0:
                case 1:
                    row++;
                break;
                case 2:
                    LifeStat = LS_DEAD;
                break;
            }
        }
    }
}
