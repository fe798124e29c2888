/*
 * Checks the start menu's item cycle and the sound setting. DOWN steps through Start, High scores,
 * Sound, Help and Exit, then back to Start; UP goes back one, RIGHT goes forward like DOWN, and
 * FIRE on Sound turns it off. A second test checks that Globals.SafePlay makes the Sound class
 * print its one line only while SoundOn is set.
 */
package postaci;

import static org.junit.Assert.*;
import static postaci.Phone.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class StartMenuTest
{
    @Test
    public void theArrowsCycleTheItemsAndTheSoundSettingReachesTheGame()
    {
        Main m = start();
        StartScreen s = startMenu(m);
        StartMenuItemSprite items = s.Items;

        int[] order = {StartMenuItemSprite.MENU_HIGHSCR, StartMenuItemSprite.MENU_SNDON,
                StartMenuItemSprite.MENU_HELP, StartMenuItemSprite.MENU_EXIT, StartMenuItemSprite.MENU_START};
        for (int item : order)
        {
            press(s, DOWN);
            assertEquals(item, items.CurrentItem());
        }
        press(s, UP);
        assertEquals(StartMenuItemSprite.MENU_EXIT, items.CurrentItem());
        // From Exit, three steps forward wrap past Start and High scores to Sound.
        press(s, RIGHT, 3);
        assertEquals(StartMenuItemSprite.MENU_SNDON, items.CurrentItem());

        press(s, FIRE);
        assertEquals(StartMenuItemSprite.MENU_SNDOFF, items.CurrentItem());
        assertFalse(m.SoundOn);

        // Two LEFTs go back from Sound to Start, so play's FIRE starts a game.
        press(s, LEFT, 2);
        GameScreen g = play(m, 0);
        assertTrue(m.SoundOn);

        press(g, SOFT1);
        waitFor("the popup", () -> m.popupscreen != null);
        // The popup reads the sound setting back as on.
        assertTrue(m.popupscreen.GetSetting_SoundOn());
    }

    @Test
    public void safePlayPlaysOnlyWhileSoundIsOn()
    {
        Main m = start();
        // Output is captured because each play of the Sound class prints one line.
        PrintStream out = System.out;
        ByteArrayOutputStream played = new ByteArrayOutputStream();
        System.setOut(new PrintStream(played, true));
        try
        {
            m.SoundOn = false;
            Globals.SafePlay(Globals.SndNewMail);
            assertEquals("", played.toString());
            m.SoundOn = true;
            Globals.SafePlay(Globals.SndNewMail);
            assertEquals(1, played.toString().split("\n").length);
        }
        finally
        {
            System.setOut(out);
        }
    }
}
