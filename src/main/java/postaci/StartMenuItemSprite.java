/*
 * Menu-item sprite whose frame index col holds one of the MENU_ values below; the item methods
 * step, set or read that value.
 */
package postaci;

class StartMenuItemSprite extends Sprite
{
 public ImageInfo GetSprite() { return start_screen_menu_items; }
 static protected ImageInfo start_screen_menu_items = new ImageInfo( "menu-tr", 1, 8 );

 
 StartMenuItemSprite( int x, int y ) { this.x = x; this.y = y; }

 public static final int MENU_START = 0;
 public static final int MENU_EXIT = 1;
 public static final int MENU_SNDOFF = 2;
 public static final int MENU_SNDON = 3;
 public static final int MENU_HIGHSCR = 4;
 public static final int MENU_HELP = 5;
 public static final int MENU_RESTART = 6;
 public static final int MENU_RESUME = 7;

 /**
  * Stepping wraps between MENU_START and MENU_HELP, so MENU_RESTART and MENU_RESUME are reachable
  * only through GotoItem.
  */
 void NextItem() 
 { 
  if ( col >= MENU_HELP )
   col = MENU_START; 
  else
   col++; 
 }

 void GotoItem( int c ) { col = c; }
 
 void PreviousItem()
 {
  if ( col <= MENU_START )
   col = MENU_HELP; 
  else
   col--;    
 }
 
 int CurrentItem() { return col; }

}
