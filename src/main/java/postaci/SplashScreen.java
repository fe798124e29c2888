/*
 * Loads three images and starts the main theme on creation, then paints a background, a centered
 * logo and a bottom image for a 128-pixel-wide screen. It closes through Exit once Tick sees 55
 * ticks or on any key.
 */
package postaci;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

//------------------------------------------------

public class SplashScreen extends ThrdBuffCanvas
{
    protected Image back = null;
    protected Image logo = null;
    protected Image tikle = null;


    SplashScreen()
    {
        back = Globals.loadImage("background");
        logo = Globals.loadImage("logo");
        tikle = Globals.loadImage("tikle");
        Globals.SafePlay(Globals.SndMainTheme);
    }
    
    public void Free()
    {
        tikle = null;
        logo = null;
        back = null;
    }

    protected void paint(Graphics g)
    {
        g.drawImage(back, 0,0, Graphics.TOP | Graphics.LEFT);
        g.drawImage(logo, 64, 25, Graphics.HCENTER | Graphics.TOP);
        g.drawImage(tikle, 64, 120, Graphics.HCENTER | Graphics.BOTTOM);
    }

    protected void Tick(int ticks)
    {
        if(ticks >= 55)
            Exit();
    }

    protected int getKeyStateFromKeyCode(int keyCode)
    {
        // Key codes pass through unchanged, since ProcessKey exits on any value.
        return keyCode;
    }

    protected boolean ProcessKey(int keyState)
    {
        Exit();
        return true;
    }
}
