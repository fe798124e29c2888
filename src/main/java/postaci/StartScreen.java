/*
 * Start menu screen that draws a background image, the item sprite and two arrow buttons, and maps
 * keys onto a fixed five-entry list of menu values. currentitem indexes itemarray, and every move
 * pushes the selected value into the item sprite with GotoItem. Fire either toggles the sound
 * entry in place, pauses with a high-score or help code, or exits with the chosen value as the
 * exit code.
 */
package postaci;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class StartScreen extends MenuScreen
{
 StartScreen( boolean sound )
 {
  super();

  scr_strt = Globals.loadImage( "scr_strt" );

  SetSetting_SoundOn( sound );

  Items.GotoItem( itemarray[ currentitem ] );
 }

 /**
  * Slot 2 shows the action the user would take next: with sound on it holds MENU_SNDOFF. itemarray
  * is static, so this setting is shared by every StartScreen.
  */
 public void SetSetting_SoundOn( boolean val ) { itemarray[2] = val ? StartMenuItemSprite.MENU_SNDOFF : StartMenuItemSprite.MENU_SNDON; }
 public boolean GetSetting_SoundOn() { return itemarray[2] == StartMenuItemSprite.MENU_SNDOFF; }

 protected boolean ProcessKey( int keystates )
 {
  switch ( keystates )
  {
   case Canvas.LEFT:
   case Canvas.UP:
    {
     // Wraps both ways: UP on index 0 lands on index 4, MENU_EXIT.
     if ( currentitem > 0 ) currentitem--; else currentitem = itemarray.length - 1;
     Items.GotoItem( itemarray[ currentitem ] );
     return LeftButton.Push();
    }

   case Canvas.RIGHT:
   case Canvas.DOWN:
    {
     if ( currentitem < itemarray.length - 1 ) currentitem++; else currentitem = 0;
     Items.GotoItem( itemarray[ currentitem ] );
     return RightButton.Push();
    }

   case Canvas.FIRE:
    {
     if ( ( Items.CurrentItem() == StartMenuItemSprite.MENU_SNDON ) || ( Items.CurrentItem() == StartMenuItemSprite.MENU_SNDOFF ) )
     { 
      // Fire on MENU_SNDON turns sound on, which stores MENU_SNDOFF in slot 2; GotoItem then shows
      // the new value.
      SetSetting_SoundOn( Items.CurrentItem() == StartMenuItemSprite.MENU_SNDON );
      Items.GotoItem( itemarray[ currentitem ] );
     }
     else if ( Items.CurrentItem() == StartMenuItemSprite.MENU_HIGHSCR )
     {
      Pause( StartMenuItemSprite.MENU_HIGHSCR );
     }
     else if ( Items.CurrentItem() == StartMenuItemSprite.MENU_HELP )
     {
      Pause( StartMenuItemSprite.MENU_HELP );
     }
     else
     {
      // Only MENU_START and MENU_EXIT reach here, so the exit code tells the listener which was
      // chosen.
      Exit( Items.CurrentItem() );
     }
    }
   break;
  }
  return true;  
 }

 static protected final int[] itemarray = { StartMenuItemSprite.MENU_START, 
                                            StartMenuItemSprite.MENU_HIGHSCR, 
                                            StartMenuItemSprite.MENU_SNDOFF, 
                                            StartMenuItemSprite.MENU_HELP,
                                            StartMenuItemSprite.MENU_EXIT,
                                          };

 protected int currentitem = 0;
 
 protected void paint( Graphics g )
 {
  g.drawImage( scr_strt, 0, 0, Graphics.TOP | Graphics.LEFT );
  Items.Draw( g );
  LeftButton.Draw( g );
  RightButton.Draw( g );
 }

 protected void Free()
 {
  scr_strt = null;
  FreeMS();
 }

 protected Image scr_strt = null;
}
