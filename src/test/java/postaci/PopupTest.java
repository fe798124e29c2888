/*
 * Pauses a level-2 game with the left soft key and walks the popup menu. The sound item flips,
 * help opens and returns to the same popup with the game clock stopped, resume continues the same
 * game, and restart builds a new game at the same level.
 */
package postaci;

import static org.junit.Assert.*;
import static postaci.Phone.*;

import org.junit.Test;

public class PopupTest
{
    static PopupScreen pause(Main m, GameScreen g)
    {
        press(g, SOFT1);
        waitFor("the popup", () -> m.popupscreen != null);
        waitShown(m.popupscreen);
        return m.popupscreen;
    }

    @Test
    public void theSoftKeyPausesTheGameAndThePopupFlipsSoundHelpsResumesAndRestarts()
    {
        Main m = start();
        GameScreen g = play(m, 2);

        PopupScreen p = pause(m, g);
        assertTrue(g.Paused);
        int tick = g.CurrentTick;
        // Three UPs reach the sound item, shown as on, and FIRE flips it to off.
        press(p, UP, 3);
        assertEquals(StartMenuItemSprite.MENU_SNDON, p.Items.CurrentItem());
        press(p, FIRE);
        assertEquals(StartMenuItemSprite.MENU_SNDOFF, p.Items.CurrentItem());

        press(p, DOWN);
        press(p, FIRE);
        waitFor("help", () -> m.helpscreen != null);
        waitShown(m.helpscreen);
        press(m.helpscreen, FIRE);
        waitShown(p);
        assertSame(p, m.popupscreen);
        // An unchanged CurrentTick across the help visit shows the game stayed paused.
        assertEquals(tick, g.CurrentTick);

        press(p, DOWN, 2);
        assertEquals(StartMenuItemSprite.MENU_RESUME, p.Items.CurrentItem());
        press(p, FIRE);
        waitShown(g);
        assertTrue(m.SoundOn);
        assertSame(g, m.gamescreen);
        assertNull(m.popupscreen);
        waitFor("the game to go on", () -> g.CurrentTick > tick + 5);

        p = pause(m, g);
        press(p, DOWN);
        assertEquals(StartMenuItemSprite.MENU_RESTART, p.Items.CurrentItem());
        press(p, FIRE);
        waitFor("a new game", () -> m.gamescreen != null && m.gamescreen != g);
        assertEquals(2, m.gamescreen.GetLevel());
        // The new game's clock starts over, so it is behind the tick the old game reached.
        assertTrue(m.gamescreen.CurrentTick < tick);
    }
}
