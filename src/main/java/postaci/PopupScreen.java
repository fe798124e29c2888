package postaci;

import javax.microedition.lcdui.Graphics;

//------------------------------------------------

class PopupScreen extends MenuScreen
{
    protected int currentitem = 0;
    /**
     * These are menu item numbers, also passed to Exit or Pause. Index 2 holds 2 for sound on or 3
     * for sound off. The array is static, so the setting is shared by every popup instance.
     */
    protected static final int itemarray[] = {
        7,
        6,
        3,
        5,
        1
    };

    PopupScreen(boolean _SoundOnSet)
    {
        SetSetting_SoundOn(_SoundOnSet);
        super.Items.GotoItem(itemarray[currentitem]);
    }

    public void SetSetting_SoundOn(boolean _iwantsoundson)
    {
        itemarray[2] = _iwantsoundson? 2 : 3;

    }

    public boolean GetSetting_SoundOn()
    {
        return itemarray[2] == 2;
    }

    protected boolean ProcessKey(int KeyState)
    {
        switch(KeyState)
        {
            case 1:
            case 2:
                // Wraps around the five entries in both directions.
                currentitem = ( currentitem <= 0? 4 : currentitem - 1);
                super.Items.GotoItem(itemarray[currentitem]);
                // Returns false when the button was already pressed since the last draw.
                return super.LeftButton.Push();
            case 5:
            case 6:
                currentitem = ( currentitem >= 4? 0 : currentitem + 1);
                super.Items.GotoItem(itemarray[currentitem]);
                return super.RightButton.Push();
            case 8:
                // sound setting items toggle in place
                if(
                        super.Items.CurrentItem() == 3 ||
                        super.Items.CurrentItem() == 2
                )
                {
                    // Item 3 means sound is off, so selecting it turns sound on, and item 2 turns
                    // it off. GotoItem then shows the new label in place.
                    SetSetting_SoundOn(
                        super.Items.CurrentItem() == 3
                    );
                    super.Items.GotoItem(itemarray[currentitem]);
                    break;
                }
                // Help pauses the popup rather than closing it, so it can be resumed afterward.
                if(super.Items.CurrentItem() == 5)
                    Pause(5);
                else
                    Exit(super.Items.CurrentItem());
            break;
        }
        return true;
    }

    protected void Free()
    {
        super.FreeMS();
    }

    protected void paint(Graphics g)
    {
        g.setColor(172,175,152);
        // Clears the whole 128x128 area before drawing.
        g.fillRect(0,0,128,128);
        
        super.Items.Draw(g);
        super.LeftButton.Draw(g);
        super.RightButton.Draw(g);
    }
}
