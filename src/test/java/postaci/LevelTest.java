/*
 * Checks level select: LEFT from level 0 wraps to 2 and RIGHT wraps back to 0. FIRE then starts a
 * game whose pipes, colour range, mail period and basket size come from that level's row of
 * Globals.Levels.
 */
package postaci;

import static org.junit.Assert.*;
import static postaci.Phone.*;

import org.junit.Test;

public class LevelTest
{
    @Test
    public void leftAndRightWrapOverTheLevelsAndFireStartsTheGameAtThatLevel()
    {
        Main m = start();
        press(startMenu(m), FIRE);
        waitFor("level select", () -> m.levelscreen != null);
        LevelScreen l = m.levelscreen;
        press(l, LEFT);
        assertEquals(2, l.GetLevel());
        press(l, RIGHT);
        assertEquals(0, l.GetLevel());
        press(l, RIGHT);
        assertEquals(1, l.GetLevel());

        press(l, FIRE);
        waitFor("the game", () -> m.gamescreen != null);
        GameScreen g = m.gamescreen;
        // Columns 0 to 4 give the left pipes, right pipes, colour range, mail period and basket
        // size. The pipe counts also set the sprite arrays' lengths.
        int[] row = Globals.Levels[1];
        assertEquals(1, g.GetLevel());
        assertEquals(row[0], g.dc.NumOfBufs);
        assertEquals(row[1], g.uc.NumOfBufs);
        assertEquals(row[2], g.dc.ColorRange);
        assertEquals(row[3], g.MailPeriod);
        assertEquals(row[4], g.hero.sprite.MaxNumMail);
        assertEquals(row[0], g.LeftPipes.length);
        assertEquals(row[1], g.RightPipes.length);
    }
}
