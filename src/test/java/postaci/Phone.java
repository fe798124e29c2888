package postaci;

import static org.junit.Assert.fail;

import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.app.Headless;

/**
 * Starts a MIDlet in MicroEmulator's headless mode and plays it as the phone does: keys go to the
 * canvas that is showing, through keyPressed and keyReleased.
 */
class Phone
{
    // MicroEmulator's default phone
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT1 = -6;

    static Main start(String midlet)
    {
        Main.TheMidlet = null;
        Headless.main(new String[] {"--appclassloader", "system", midlet});
        waitFor("the MIDlet starts", () -> Main.TheMidlet != null);
        return Main.TheMidlet;
    }

    /** Starts the game behind the lock, at its splash. */
    static Main start()
    {
        Main m = start("postaci.Main");
        waitFor("the splash", () -> m.splashscreen != null);
        return m;
    }

    static void waitFor(String what, BooleanSupplier ok)
    {
        long end = System.currentTimeMillis() + 15000;
        while (!ok.getAsBoolean())
        {
            if (System.currentTimeMillis() > end)
                fail("timed out waiting for " + what);
            try { Thread.sleep(10); } catch (InterruptedException e) {}
        }
    }

    /** Presses and releases a key, then waits until the canvas has taken it from its buffer. */
    static void press(BufferedCanvas c, int key)
    {
        c.keyPressed(key);
        c.keyReleased(key);
        waitFor("key " + key + " to be taken", () -> c.keyBuffer[0] == 0);
    }

    static void press(BufferedCanvas c, int key, int times)
    {
        for (int i = 0; i < times; i++)
            press(c, key);
    }

    static void waitShown(Canvas c)
    {
        waitFor(c + " to show", c::isShown);
    }

    static Graphics graphics()
    {
        return Image.createImage(128, 128).getGraphics();
    }

    /** Closes the splash with a key, if it still shows, and waits for the start menu. */
    static StartScreen startMenu(Main m)
    {
        SplashScreen s = m.splashscreen;
        if (s != null)
            { s.keyPressed(FIRE); s.keyReleased(FIRE); }
        waitFor("the start menu", () -> m.startscreen != null);
        waitShown(m.startscreen);
        return m.startscreen;
    }

    /** From the start menu's first item: level select at the given level, and the game running. */
    static GameScreen play(Main m, int level)
    {
        press(startMenu(m), FIRE);
        waitFor("level select", () -> m.levelscreen != null);
        LevelScreen l = m.levelscreen;
        waitShown(l);
        press(l, RIGHT, level);
        press(l, FIRE);
        waitFor("the game", () -> m.gamescreen != null);
        waitShown(m.gamescreen);
        return m.gamescreen;
    }

    /** Fills every left pipe, which ends the game. */
    static void fillLeftPipes(GameScreen g)
    {
        synchronized (g)
        {
            for (int i = 0; i < g.NumOfLeftPipes; i++)
                while (g.dc.mb[i].Take(0)) {}
        }
    }
}
