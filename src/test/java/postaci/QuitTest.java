/*
 * Checks that Exit saves the high scores and ends the MIDlet, both from the start menu and from
 * the in-game popup. A row added in memory just before quitting must be found by a fresh
 * HighScores load, and Main clears both its table and TheMidlet.
 */
package postaci;

import static org.junit.Assert.*;
import static postaci.Phone.*;

import org.junit.Test;

public class QuitTest
{
    static void assertSavedAndEnded(Main m)
    {
        waitFor("the MIDlet to end", () -> Main.TheMidlet == null);
        assertNull(m.highscores);
        HighScores saved = new HighScores();
        saved.Load();
        assertEquals("QUIT__", new String(saved.Names[0]));
    }

    @Test
    public void exitInTheStartMenuSavesTheScoresAndEndsTheMidlet()
    {
        Main m = start();
        StartScreen s = startMenu(m);
        m.highscores.Add("QUIT__".toCharArray(), 5);
        // UP from the first item, Start, wraps to Exit.
        press(s, UP);
        // FIRE is sent with keyPressed alone, so nothing waits on the key buffer of a canvas whose
        // MIDlet is ending.
        s.keyPressed(FIRE);
        assertSavedAndEnded(m);
    }

    @Test
    public void exitInThePopupSavesTheScoresAndEndsTheMidlet()
    {
        Main m = start();
        GameScreen g = play(m, 0);
        m.highscores.Add("QUIT__".toCharArray(), 5);
        press(g, SOFT1);
        waitFor("the popup", () -> m.popupscreen != null);
        PopupScreen p = m.popupscreen;
        press(p, UP);
        p.keyPressed(FIRE);
        assertSavedAndEnded(m);
    }
}
