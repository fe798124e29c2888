/*
 * Checks the high-score table kept in record store "h". From the start menu's table screen, a key
 * draws a random score, a name is entered, and a fresh HighScores loads what was saved. Directly
 * on HighScores, it checks that a deleted store comes back with ten placeholder rows, that rows
 * load sorted by score with each name beside its score, and how a tie and a better score are
 * placed.
 */
package postaci;

import static org.junit.Assert.*;
import static postaci.Phone.*;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class HighScoresTest
{
    @Test
    public void theTableFromTheMenuTakesARandomScoreAndSavesItForTheNextStart()
    {
        Main m = start();
        StartScreen s = startMenu(m);
        press(s, DOWN);
        press(s, FIRE);
        waitFor("the table", () -> m.highscoresscreen != null);
        HighScoresScreen h = m.highscoresscreen;
        waitShown(h);
        assertEquals(HighScoresScreen.CD_DISP, h.CurrentlyDoing);
        // The bottom row is expected to hold the placeholder name.
        assertEquals("XXXXXX", new String(m.highscores.Names[9]));
        h.paint(graphics());

        // a random score of 0 does not rank: press again
        while (h.CurrentlyDoing != HighScoresScreen.CD_ENTER)
            press(h, '0');
        long score = h.Score;
        assertTrue(score > 0);
        // FIRE and then '5' finish name entry with the name at its first letter A, padded to six
        // characters, and close the table.
        press(h, FIRE);
        press(h, '5');
        waitFor("the start menu", () -> m.highscoresscreen == null);
        assertSame(s, m.startscreen);
        waitShown(s);

        // A new HighScores reads the record store again, so this checks what was saved rather than
        // the table in memory.
        HighScores next = new HighScores();
        next.Load();
        assertEquals("A     ", new String(next.Names[0]));
        assertEquals(score, next.Scores[0]);
        assertEquals(0, next.Scores[1]);
    }

    @Test
    public void theTableKeepsItsOrder() throws Exception
    {
        start();
        // With the store deleted, Load starts from nothing and writes ten records.
        RecordStore.deleteRecordStore("h");
        HighScores t = new HighScores();
        t.Load();
        assertEquals(10, RecordStore.openRecordStore("h", false).getNumRecords());
        for (int i = 0; i < 10; i++)
            assertEquals("XXXXXX", new String(t.Names[i]));

        // stored out of order: sorted on load, each name with its score
        for (int i = 0; i < 10; i++)
            t.SetRecordAt(i, ("NAME_" + i).toCharArray(), i * 10);
        // Scores 0 to 90 are stored in ascending order. After reloading, row 0 holds 90 with
        // NAME_9 and row 9 holds 0 with NAME_0.
        t.Save();
        t = new HighScores();
        t.Load();
        assertEquals(90, t.Scores[0]);
        assertEquals("NAME_9", new String(t.Names[0]));
        assertEquals(0, t.Scores[9]);
        assertEquals("NAME_0", new String(t.Names[9]));

        // a tie does not enter; a better score goes in and shifts the rest down
        assertEquals(-1, t.Addible(0));
        // Addible gives -1 for 0, which equals the lowest score, so Add refuses it. 80 ties row
        // 1's NAME_8 and goes below it to row 2, pushing NAME_7 to row 3 and dropping the 0, so
        // row 9 then holds 10.
        assertFalse(t.Add("TIE___".toCharArray(), 0));
        assertTrue(t.Add("NEW___".toCharArray(), 80));
        assertEquals("NAME_8", new String(t.Names[1]));
        assertEquals("NEW___", new String(t.Names[2]));
        assertEquals("NAME_7", new String(t.Names[3]));
        assertEquals(70, t.Scores[3]);
        assertEquals(10, t.Scores[9]);
    }
}
