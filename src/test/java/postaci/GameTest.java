/*
 * Plays level 0 in the emulator. Mail arrives in the left pipes on a timer, and the postman takes
 * it with number and direction keys and gives it to a right pipe. A row of equal mail is then
 * erased and scored, until the left pipes fill and the end screen shows. A second test pauses and
 * resumes the MIDlet through MicroEmulator's access object and checks that the same screen keeps
 * running. The waits poll state that changes while the game runs.
 */
package postaci;

import static org.junit.Assert.*;
import static postaci.Phone.*;

import javax.microedition.lcdui.Display;

import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

public class GameTest
{
    static int mailsInLeftPipes(GameScreen g)
    {
        int n = 0;
        for (int i = 0; i < g.NumOfLeftPipes; i++)
            n += g.dc.mb[i].CurNumMail;
        return n;
    }

    static void waitStill(Hero h)
    {
        // A null curAnim is taken as the end of the postman's move, so the next key is not sent
        // mid-move.
        waitFor("the postman to finish moving", () -> h.sprite.curAnim == null);
    }

    @Test
    public void mailIsCarriedFromTheLeftPipesToTheRightAndRowsScoreUntilThePipesFill()
    {
        Main m = start();
        GameScreen g = play(m, 0);
        Hero h = g.hero;

        // mail at tick 0, 40 and 80
        waitFor("tick 85", () -> g.CurrentTick >= 85);
        // Three mails are expected by tick 85, in whatever left pipes they landed.
        assertEquals(3, mailsInLeftPipes(g));

        int pipe = 0;
        // PeekOne gives -1 for a pipe with no mail at its head, so the loop stops at the first
        // pipe holding one. Keys '1' upwards choose pipe 0 upwards.
        while (g.dc.PeekOne(pipe) == -1)
            pipe++;
        int first = pipe;
        press(g, '1' + pipe);
        waitFor("the postman to take the mail", () -> h.CurNumMail == 1);
        assertEquals(pipe, h.Position());
        waitStill(h);

        synchronized (g)
        {
            // A type-3 mail is added behind. DOWN then takes it at the same pipe once it reaches
            // the head, bringing the basket to 2.
            g.dc.mb[pipe].Take(3);
        }
        waitFor("mail at the head", () -> g.dc.PeekOne(first) != -1);
        press(g, DOWN);
        assertEquals(2, h.CurNumMail);
        waitStill(h);

        // RIGHT moves the postman one place along.
        press(g, RIGHT);
        waitStill(h);
        assertEquals(pipe + 1, h.Position());

        // '7' is expected to send the postman to position 8 and give the whole basket to right
        // pipe 0.
        press(g, '7');
        waitFor("the basket to be given", () -> h.CurNumMail == 0);
        assertEquals(8, h.Position());
        assertEquals(2, g.uc.mb[0].CurNumMail);

        // Once the first given mail reaches the head, the same type in pipes 1 and 2 forms a row.
        // The row erases one line and scores 1, and pipe 0 keeps the second given mail.
        waitFor("the given mail to rise", () -> g.uc.mb[0].Peek(0) != -1);
        int top = g.uc.mb[0].Peek(0);
        synchronized (g)
        {
            g.uc.TakeThis(1, top);
            g.uc.TakeThis(2, top);
        }
        waitFor("the row to be erased", () -> g.uc.NumberOfLinesErased == 1);
        waitFor("the score to show", () -> g.score.score == 1);
        waitFor("the row to be gone", () -> g.uc.mb[1].CurNumMail == 0);
        assertEquals(1, g.uc.mb[0].CurNumMail);

        synchronized (g)
        {
            // Twenty erased lines are expected to widen the left pipes' colour range to one more
            // than the level's value in column 2 of Globals.Levels.
            g.uc.NumberOfLinesErased = 20;
        }
        waitFor("the colour range to grow", () -> g.dc.ColorRange == Globals.Levels[0][2] + 1);

        fillLeftPipes(g);
        waitFor("the end of the game", () -> m.endofgamescreen != null);
        assertEquals(0, m.endofgamescreen.Level);
        assertEquals(20, m.endofgamescreen.Score);
    }

    @Test
    public void aPauseAndResumeKeepsTheRunningGame() throws Exception
    {
        Main m = start();
        GameScreen g = play(m, 0);
        // pauseApp and then startApp, as the phone does around an interruption. The game must stay
        // current and must not go back to the splash.
        MIDletAccess phone = MIDletBridge.getMIDletAccess(m);
        phone.pauseApp();
        phone.startApp();

        assertNull(m.splashscreen);
        assertSame(g, m.gamescreen);
        assertSame(g, Display.getDisplay(m).getCurrent());
        int tick = g.CurrentTick;
        waitFor("the game to go on", () -> g.CurrentTick > tick);
    }
}
