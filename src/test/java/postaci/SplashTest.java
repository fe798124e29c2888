/*
 * Checks the two ways the splash ends: a key closes it before tick 55, and left alone it closes at
 * tick 55 or later. In both cases the start menu follows.
 */
package postaci;

import static org.junit.Assert.assertTrue;
import static postaci.Phone.*;

import org.junit.Test;

public class SplashTest
{
    @Test
    public void aKeyClosesTheSplashAndTheStartMenuComesUp()
    {
        Main m = start();
        SplashScreen s = m.splashscreen;
        press(s, '5');
        waitFor("the start menu", () -> m.startscreen != null);
        assertTrue(s.CurrentTick < 55);
        waitShown(m.startscreen);
    }

    @Test
    public void theSplashClosesByItselfAfter55Ticks()
    {
        Main m = start();
        SplashScreen s = m.splashscreen;
        waitFor("the start menu", () -> m.startscreen != null);
        assertTrue(s.CurrentTick >= 55);
    }
}
