/*
 * Drives a running game to its end with Phone's helpers, then checks where a key on the
 * end-of-game screen leads. A score that ranks opens name entry, and a score that doesn't returns
 * to the splash. lose sets the erased-line count, which the end screen then reports as Score, and
 * fills the left pipes to end the game.
 */
package postaci;

import static org.junit.Assert.*;
import static postaci.Phone.*;

import org.junit.Test;

public class EndOfGameTest
{
    static EndOfGameScreen lose(Main m, int level, long score)
    {
        GameScreen g = play(m, level);
        // The count is changed under the screen's lock, as the tests do for every change to a
        // running game's state.
        synchronized (g)
        {
            g.uc.NumberOfLinesErased = score;
        }
        fillLeftPipes(g);
        waitFor("the end of the game", () -> m.endofgamescreen != null);
        EndOfGameScreen e = m.endofgamescreen;
        waitShown(e);
        assertEquals(level, e.Level);
        assertEquals(score, e.Score);
        e.paint(graphics());
        return e;
    }

    @Test
    public void aKeyLeadsToNameEntryWhenTheScoreRanksAndElseToTheSplash()
    {
        Main m = start();
        // A score of 0 is expected not to rank, so the key leads straight to the splash and no
        // high-score screen is made.
        press(lose(m, 1, 0), '1');
        waitFor("the splash", () -> m.splashscreen != null);
        assertNull(m.highscoresscreen);

        press(lose(m, 2, 7), '1');
        waitFor("name entry", () -> m.highscoresscreen != null);
        HighScoresScreen h = m.highscoresscreen;
        assertEquals(HighScoresScreen.CD_ENTER, h.CurrentlyDoing);
        assertEquals(0, h.NameIndex);
        // These moves are expected to leave iName at 5. After FIRE, the stored name is "B!    ",
        // score 7 goes into row 0, and row 1 still holds 0.
        press(h, DOWN);
        press(h, RIGHT);
        press(h, UP);
        press(h, LEFT, 2);
        assertEquals(5, h.iName);
        press(h, FIRE);
        assertEquals(HighScoresScreen.CD_DISP, h.CurrentlyDoing);
        assertEquals("B!    ", new String(m.highscores.Names[0]));
        assertEquals(7, m.highscores.Scores[0]);
        assertEquals(0, m.highscores.Scores[1]);

        press(h, FIRE);
        waitFor("the splash", () -> m.splashscreen != null);
    }
}
