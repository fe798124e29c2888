/*
 * Runs the lock_gprs MIDlet against a local HTTP server, reached through the HTTP proxy
 * properties, and reads its private fields by reflection to check its forms. With LicenceServer,
 * which answers every request with false and prints the ID it got, DEVAM leads to the password
 * form and a wrong password fails. With nothing listening, DEVAM shows the connection error. In
 * both tests the game's splash never appears.
 */
package postaci;

import static org.junit.Assert.*;
import static postaci.Phone.*;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.net.ServerSocket;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class LockTest
{
    /**
     * Reads a private field of lock_gprs. A missing field fails the test as an AssertionError
     * instead of a checked exception.
     */
    static Object field(Object o, String name)
    {
        try
        {
            Field f = lock_gprs.class.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        }
        catch (ReflectiveOperationException e)
        {
            throw new AssertionError(e);
        }
    }

    /**
     * Joins the visible text of each item: a StringItem's text, and otherwise the item's label, as
     * with the password TextField.
     */
    static String text(Form f)
    {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < f.size(); i++)
            b.append(f.get(i) instanceof StringItem ? ((StringItem) f.get(i)).getText() : f.get(i).getLabel());
        return b.toString();
    }

    /**
     * Calls the MIDlet's command handler with the command stored in the named field, as if that
     * command were chosen on the main form.
     */
    static void choose(lock_gprs m, String command)
    {
        m.commandAction((Command) field(m, command), (Form) field(m, "fmMain"));
    }

    /** The lock at its welcome form, asking the server through the proxy on this port. */
    static lock_gprs welcome(int port)
    {
        // The MIDlet's HTTP request goes through this proxy, so setting it before start sends the
        // request to the local port.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        lock_gprs m = (lock_gprs) start("postaci.lock_gprs");
        // cmdConnect stays null until the welcome form is built, so its presence marks the form as
        // ready.
        waitFor("the welcome form", () -> field(m, "cmdConnect") != null);
        Form f = (Form) field(m, "fmMain");
        assertEquals(" ZETA ", f.getTitle());
        assertTrue(text(f).contains("Hosgeldiniz."));
        assertEquals("DEVAM", ((Command) field(m, "cmdConnect")).getLabel());
        return m;
    }

    @Test
    public void theServerRefusesSoDevamLeadsToThePasswordFormAndAWrongPasswordFails() throws IOException
    {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Output is captured to see the ID line the server prints. The finally block restores it
        // and stops the server.
        System.setOut(new PrintStream(printed, true));
        // Port 0 lets the system choose a free port, which is read back from the server's address.
        HttpServer server = zeta.LicenceServer.start(0);
        try
        {
            lock_gprs m = welcome(server.getAddress().getPort());
            Form f = (Form) field(m, "fmMain");
            choose(m, "cmdConnect");
            waitFor("the password form", () -> text(f).contains("Sifre : "));
            // The server printed the MIDlet's lockCode as the ID it was asked about.
            assertTrue(printed.toString().contains("ID=" + field(m, "lockCode") + " "));
            assertEquals("Devam", ((Command) field(m, "cmdUnlock")).getLabel());
            assertEquals("Yeni sifre al", ((Command) field(m, "cmdConnect")).getLabel());

            ((TextField) f.get(1)).setString("1234");
            // A wrong password in form item 1 is expected to fail. The unlock command changes its
            // label, and no splash follows.
            choose(m, "cmdUnlock");
            assertTrue(text(f).startsWith("Hatali Sifre!"));
            assertEquals("Tekrar dene", ((Command) field(m, "cmdUnlock")).getLabel());
            assertNull(m.splashscreen);
        }
        finally
        {
            server.stop(0);
            System.setOut(out);
        }
    }

    @Test
    public void withNoServerDevamShowsTheConnectionError() throws IOException
    {
        // Opening and closing a socket finds a free port, so the proxy points where nothing
        // listens.
        ServerSocket free = new ServerSocket(0);
        free.close();
        lock_gprs m = welcome(free.getLocalPort());
        Form f = (Form) field(m, "fmMain");
        choose(m, "cmdConnect");
        waitFor("the connection error", () -> text(f).contains("Baglanti Hatasi!"));
        assertEquals("Tekrar dene", ((Command) field(m, "cmdConnect")).getLabel());
        assertNull(m.splashscreen);
    }
}
