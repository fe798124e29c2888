/*
 * Opens help from the start menu, two UPs from the first item and then FIRE, and checks its
 * scrolling. topline stops at 0 going up and at 32 going down, and FIRE returns to the same start
 * menu with Help still selected.
 */
package postaci;

import static org.junit.Assert.*;
import static postaci.Phone.*;

import org.junit.Test;

public class HelpTest
{
    @Test
    public void upAndDownScrollWithinTheTextAndFireReturnsToTheStartMenu()
    {
        Main m = start();
        StartScreen s = startMenu(m);
        press(s, UP, 2);
        press(s, FIRE);
        waitFor("help", () -> m.helpscreen != null);
        HelpScreen h = m.helpscreen;
        assertEquals(45, h.Pages.length);

        // UP at the top leaves topline at 0.
        press(h, UP);
        assertEquals(0, h.topline);
        press(h, DOWN, 2);
        assertEquals(2, h.topline);
        press(h, UP);
        assertEquals(1, h.topline);

        synchronized (h)
        {
            // Starting from 31, two DOWNs reach 32 and go no further.
            h.topline = 31;
        }
        press(h, DOWN, 2);
        assertEquals(32, h.topline);
        h.paint(graphics());

        press(h, FIRE);
        waitFor("the start menu", () -> m.helpscreen == null);
        assertSame(s, m.startscreen);
        waitShown(s);
        assertEquals(StartMenuItemSprite.MENU_HELP, s.Items.CurrentItem());
    }
}
