package postaci;

import javax.microedition.lcdui.Graphics;

//------------------------------------------------

class PopupScreen extends MenuScreen
{
    protected int currentitem = 0;
    /**
     * These are menu item numbers, also passed to Exit or Pause. Index 2 holds MENU_SNDOFF for
     * sound on or MENU_SNDON for sound off. The array is static, so the setting is shared by every
     * popup instance.
     */
    protected static final int itemarray[] = {
        StartMenuItemSprite.MENU_RESUME,
        StartMenuItemSprite.MENU_RESTART,
        StartMenuItemSprite.MENU_SNDON,
        StartMenuItemSprite.MENU_HELP,
        StartMenuItemSprite.MENU_EXIT
    };

    PopupScreen(boolean _SoundOnSet)
    {
        SetSetting_SoundOn(_SoundOnSet);
        super.Items.GotoItem(itemarray[currentitem]);
    }

    public void SetSetting_SoundOn(boolean _iwantsoundson)
    {
        itemarray[2] = _iwantsoundson? StartMenuItemSprite.MENU_SNDOFF : StartMenuItemSprite.MENU_SNDON;

    }

    public boolean GetSetting_SoundOn()
    {
        return itemarray[2] == StartMenuItemSprite.MENU_SNDOFF;
    }

    protected boolean ProcessKey(int KeyState)
    {
        switch(KeyState)
        {
            case UP:
            case LEFT:
                // Wraps around the five entries in both directions.
                currentitem = ( currentitem <= 0? 4 : currentitem - 1);
                super.Items.GotoItem(itemarray[currentitem]);
                // Returns false when the button was already pressed since the last draw.
                return super.LeftButton.Push();
            case RIGHT:
            case DOWN:
                currentitem = ( currentitem >= 4? 0 : currentitem + 1);
                super.Items.GotoItem(itemarray[currentitem]);
                return super.RightButton.Push();
            case FIRE:
                // sound setting items toggle in place
                if(
                        super.Items.CurrentItem() == StartMenuItemSprite.MENU_SNDON ||
                        super.Items.CurrentItem() == StartMenuItemSprite.MENU_SNDOFF
                )
                {
                    // MENU_SNDON turns sound on and MENU_SNDOFF turns it off. GotoItem then shows
                    // the new label in place.
                    SetSetting_SoundOn(
                        super.Items.CurrentItem() == StartMenuItemSprite.MENU_SNDON
                    );
                    super.Items.GotoItem(itemarray[currentitem]);
                    break;
                }
                // Help pauses the popup rather than closing it, so it can be resumed afterward.
                if(super.Items.CurrentItem() == StartMenuItemSprite.MENU_HELP)
                    Pause(StartMenuItemSprite.MENU_HELP);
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
