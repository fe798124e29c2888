/*
 * Checks two GameScreen rules on a game that is built but never started, so no frame runs between
 * the calls. First, how many keys the buffer holds, and how a key is kept while an action is
 * pending. Second, that FIRE changes nothing when there is no mail to take, when the basket is
 * full or when the right pipe is full.
 */
package postaci;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;

/** Rules of the game screen, on a game that is built but not started. */
public class GameRulesTest
{
    @BeforeClass
    public static void emulator()
    {
        Phone.start();
    }

    @Test
    public void aFullKeyBufferDropsKeysAndARefusedKeyIsRetried()
    {
        GameScreen s = new GameScreen(0);
        // Eleven presses cycle through keys 1 to 9, then 1 and 2. Only ten fit, so slot 8 holds 9,
        // slot 9 holds the tenth press (1), and the eleventh press (2) is dropped.
        for (int i = 0; i < 11; i++)
            s.keyPressed(Canvas.KEY_NUM1 + i % 9);
        assertEquals(Canvas.KEY_NUM1 + 8, s.keyBuffer[8]);
        assertEquals(Canvas.KEY_NUM1, s.keyBuffer[9]);

        // While an action is pending, the head key stays in the buffer and the pending action is
        // kept.
        s.TryTo = GameScreen.TRYTO_GOTO3;
        s.UpdateKeyState();
        assertEquals(Canvas.KEY_NUM1, s.keyBuffer[0]);
        assertEquals(GameScreen.TRYTO_GOTO3, s.TryTo);

        // Once nothing is pending, key 1 becomes TRYTO_GOTO0. The buffer shifts up by one, so the
        // second press (2) is at its head, and its last slot is cleared to 0.
        s.TryTo = GameScreen.TRYTO_NOTHING;
        s.UpdateKeyState();
        assertEquals(GameScreen.TRYTO_GOTO0, s.TryTo);
        assertEquals(Canvas.KEY_NUM2, s.keyBuffer[0]);
        assertEquals(0, s.keyBuffer[9]);
    }

    @Test
    public void fireWithNothingToTakeAFullBasketOrAFullRightPipeChangesNothing()
    {
        GameScreen s = new GameScreen(0);
        Hero h = s.hero;
        assertEquals(1, h.Position());
        assertTrue(s.HandleFIRE());
        assertEquals(0, h.CurNumMail);

        // Seventeen frames bring the taken mail to the head of pipe 1, so FIRE has something to
        // take, but the full basket refuses it.
        s.dc.mb[1].Take(2);
        for (int i = 0; i < 17; i++)
            s.dc.Draw(Phone.graphics());
        h.CurNumMail = h.sprite.MaxNumMail;
        assertTrue(s.HandleFIRE());
        assertEquals(2, s.dc.PeekOne(1));
        assertEquals(1, s.dc.mb[1].CurNumMail);

        // Seven frame widths to the right put the postman at position 8, by the right pipes. Right
        // pipe 0 is filled until it refuses, which leaves 17 mails, and FIRE then keeps the basket
        // full.
        h.sprite.x += 7 * PipeSprite.Tum_Borular.frameWidth;
        assertEquals(8, h.Position());
        while (s.uc.CanTakeInto(0))
            s.uc.TakeThis(0, 1);
        assertTrue(s.HandleFIRE());
        assertEquals(h.sprite.MaxNumMail, h.CurNumMail);
        assertEquals(17, s.uc.mb[0].CurNumMail);
    }
}
