/*
 * Runs one HTTP GET on a background thread and hands the reply text to the lock_gprs midlet. The
 * constructor starts the thread unless the static isThreadContinue flag shows one already running,
 * and run repeats openConnection while the flag stays set. A completed read calls
 * lock_gprs.proccessMsg and clears the flag, so the loop ends after one reply; a failure calls
 * errorScreen and clears it too.
 */
package postaci;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.io.InputConnection;

/* 
 * connects to service and proccess the response message.
 */
class connect implements Runnable
{

    /**
     * The message given to the constructor is appended to this base to form the request.
     */
    private String BaseUrl = "http://jfa.zeta.example/u2.aspx?KEY=U&ID=";
    private HttpConnection connection;
    private InputStream iStream;
    private String responseMsg = "";
    /**
     * Static, so it is shared by all instances: a connect created while another is running starts
     * no new thread.
     */
    private static boolean isThreadContinue;
    private lock_gprs  MIDLET;
    private String msg;

    public connect(lock_gprs  midlet, String  msg)
    {
        this.MIDLET = midlet;
        this.msg = msg;
        this.start();
    }

    private void  openConnection() throws Exception
    {
        try
        {
            connection = (HttpConnection) Connector.open(BaseUrl + msg);
            connection.setRequestMethod(HttpConnection.GET);
            iStream = ((InputConnection) connection).openInputStream();

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int byt;
            // Reads byte by byte until the stream reports end (-1).
            while ((byt = iStream.read()) != -1)
            {
                baos.write((int) byt);
            }
            // Decoded with the platform default encoding; proccessMsg compares the whole text
            // exactly.
            this.responseMsg = new String(baos.toByteArray());
            baos.close();
            proccessMsg();
            System.out.println("msg: " + responseMsg);

        } catch (IOException e)
        {
            System.out.println(e.toString());
            throw new Exception(e.toString());
        } finally
        {
            try
            {
                if (iStream != null)
                {
                    iStream.close();
                }
                if (connection != null)
                {
                    connection.close();
                }
            } catch (IOException e)
            {
                // A close failure is rethrown, which sends run into its error branch.
                throw new Exception(e.toString());
            }
        }
    }

    private void  proccessMsg()
    {
        MIDLET.proccessMsg(responseMsg);
        // Clearing the flag ends run's loop after this pass.
        this.stop();
    }

    public void start()
    {
        if (!isThreadContinue)
        {
            // set before starting so the new thread's loop sees it
            isThreadContinue = true;
            new Thread(this).start();
        }
    }

    public static void stop()
    {
        if (isThreadContinue)
        {
            isThreadContinue = false;

        }
    }

    public void run()
    {
        while (isThreadContinue)
        {
            try
            {
                openConnection();
            } catch (Exception e)
            {
                // Any failure, including one from the processing callback, shows the error screen
                // and stops retrying.
                MIDLET.errorScreen();
                this.stop();
            }

        }
    }
}
