/*
 * Checks the pipe rules on MB and its collections without a running game, with one Draw call per
 * frame. It covers how mail enters a pipe and moves to its head, when the head may be given, how
 * shot mail dies, which lines of equal mail in the right pipes are erased, and when a side counts
 * as full. The emulator is started once for the class to supply a graphics to draw on.
 */
package postaci;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Graphics;

import org.junit.BeforeClass;
import org.junit.Test;

public class MailRulesTest
{
    static Graphics g;

    @BeforeClass
    public static void emulator()
    {
        Phone.start();
        g = Phone.graphics();
    }

    static void draw(MBC c, int frames)
    {
        for (int i = 0; i < frames; i++)
            c.Draw(g);
    }

    /** Three right pipes of five places; each pipe gets its mails in order. */
    static MailBufferUpCollection pipes(int[]... mails)
    {
        // TakeThis runs before any frame, so each pipe's mail starts at the pipe's far end and
        // must move to its head.
        MailBufferUpCollection uc = new MailBufferUpCollection(3, 5);
        for (int p = 0; p < mails.length; p++)
            for (int type : mails[p])
                uc.TakeThis(p, type);
        return uc;
    }

    @Test
    public void mailEntersAtTheEndMovesOnePlaceAFrameAndOnlyTheLiveHeadIsGiven()
    {
        // In a five-place pipe, the two takes fill places 3 and 4 in order. Give refuses with -1
        // while the mail is still moving.
        MB b = new MB(5, 0, 0, 0, 5);
        b.Take(1);
        b.Take(2);
        assertEquals(1, b.Mails[b.MailBuf[3]].GetType());
        assertEquals(2, b.Mails[b.MailBuf[4]].GetType());
        assertEquals(-1, b.Give());

        // Each Draw moves mail one place toward 0. After one frame, type 1 is at place 2. After
        // four, it is at place 0 with y 20, and AllSettled allows Give.
        b.Draw(g);
        assertEquals(1, b.Mails[b.MailBuf[2]].GetType());
        assertFalse(b.AllSettled);
        b.Draw(g);
        b.Draw(g);
        b.Draw(g);
        assertEquals(20, b.Mails[b.MailBuf[0]].y);
        assertTrue(b.AllSettled);
        // Give hands out the head's type and leaves one mail.
        assertEquals(1, b.Give());
        assertEquals(1, b.CurNumMail);

        b.Draw(g);
        // Shoot makes the head die, so Peek shows -1 at once, and three more frames remove it and
        // empty the pipe.
        b.Shoot(0);
        assertEquals(-1, b.Peek(0));
        assertTrue(b.HaveAnyDyingMail());
        for (int i = 0; i < 3; i++)
            b.Draw(g);
        assertEquals(0, b.CurNumMail);
    }

    @Test
    public void rowsRunsInOnePipeAndDiagonalsAreErasedOnceTheMailHasSettled()
    {
        // Type 1 sits at the heads of pipes 0 and 1, then type 1 goes into pipe 2 and type 2
        // behind in pipe 0. Nothing is erased in four frames while pipe 2's mail travels. Two
        // frames later the row of 1s goes, leaving type 2 at pipe 0's head and pipe 2 empty.
        MailBufferUpCollection row = pipes(new int[] {1}, new int[] {1});
        draw(row, 3);
        row.TakeThis(2, 1);
        row.TakeThis(0, 2);
        draw(row, 4);
        assertEquals(0, row.NumberOfLinesErased);
        draw(row, 2);
        assertEquals(1, row.NumberOfLinesErased);
        draw(row, 10);
        assertEquals(1, row.mb[0].CurNumMail);
        assertEquals(2, row.mb[0].Peek(0));
        assertEquals(0, row.mb[2].CurNumMail);

        // A run of four 2s in pipe 1 ends with 2 erased lines and the 3 at the head.
        MailBufferUpCollection run = pipes(new int[] {}, new int[] {2, 2, 2, 2, 3});
        draw(run, 20);
        assertEquals(2, run.NumberOfLinesErased);
        assertEquals(3, run.mb[1].Peek(0));

        // Type 5 at place 0 of pipe 0, place 1 of pipe 1 and place 2 of pipe 2 forms a falling
        // diagonal. It erases one line, leaving 6 at pipe 1's head and two mails in pipe 2.
        MailBufferUpCollection down = pipes(new int[] {5}, new int[] {6, 5}, new int[] {7, 8, 5});
        draw(down, 20);
        assertEquals(1, down.NumberOfLinesErased);
        assertEquals(0, down.mb[0].CurNumMail);
        assertEquals(6, down.mb[1].Peek(0));
        assertEquals(2, down.mb[2].CurNumMail);

        // The mirror case: type 5 at places 2, 1 and 0 of pipes 0, 1 and 2 forms a rising
        // diagonal. It also erases one line and empties pipe 2.
        MailBufferUpCollection up = pipes(new int[] {6, 7, 5}, new int[] {8, 5}, new int[] {5});
        draw(up, 20);
        assertEquals(1, up.NumberOfLinesErased);
        assertEquals(0, up.mb[2].CurNumMail);
    }

    @Test
    public void theGameEndsOnlyWhenEveryPipeOfASideIsFull()
    {
        // Each pipe here is full after two takes. One full pipe refuses more mail and sets
        // HaveAnyFullBuffer, but IsCompletelyFull needs both pipes full.
        MailBufferDownCollection dc = new MailBufferDownCollection(2, 2, 4);
        dc.mb[0].Take(0);
        dc.mb[0].Take(1);
        assertTrue(dc.HaveAnyFullBuffer());
        assertFalse(dc.IsCompletelyFull());
        assertFalse(dc.CanTakeInto(0));
        dc.mb[1].Take(0);
        dc.mb[1].Take(1);
        assertTrue(dc.IsCompletelyFull());
    }
}
