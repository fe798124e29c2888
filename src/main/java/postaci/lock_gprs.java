/*
 * Holds the game behind an unlock code kept in the record store. On start the rms_isUnlock record
 * decides: "true" starts the game through Main.startApp, "Connect" with a stored lock code shows
 * code entry, anything else creates a new lock code and a welcome form. A connect thread sends the
 * lock code, and proccessMsg turns the reply into the next stored state. Each record helper works
 * on rs, so every read or write is preceded by openRecStore.
 */
package postaci;

import java.util.Date;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

public class lock_gprs extends Main implements CommandListener
{

    public static Display m_display; // MIDLet Display Handle
    private Form fmMain;
    private Command cmdExit, // Exit Command
            cmdUnlock, // Unlock Command
            cmdConnect; // Connect Command 

    private TextField tfUnlockKey; // Unlock text field
    /**
     * Prefix of every generated lock code.
     */
    private static final String CONST_LOCKID = "290";
    private static final String CONST_APPNAME = "Postaci";
    private static final String CONST_SERVICE_NUMBER = "5555";
    /**
     * Stored in the rms_lockCode store; the unlock check and the connect request both use it.
     */
    private static String lockCode;
    private static String generatedLockCode;
    private static String unlockCode;
    /**
     * Store names; writeRecord keeps a single value in each.
     */
    private static String rms_isUnlock = "rms_isUnlock";
    private static String rms_lockCode = "rms_lockCode";

    private RecordStore rs; // currently opened record store
    /**
     * Once true, commandAction ignores every command.
     */
    private boolean unlock = false;
    private int digit;

/*
     * initalize main screen.
     */
    private void  initScreen()
    {
        // Init Display Object
        m_display = Display.getDisplay(this);
        // Init Window 
        fmMain = new Form(" ZETA ");
        // Init Exit Command
        cmdExit = new Command("CIKIS", Command.EXIT, 0);
        fmMain.addCommand(cmdExit);
        fmMain.setCommandListener(this);
        m_display.setCurrent(fmMain);
    }

/*
     * scramble the lock code digits and append a checksum digit.
     */

    private String  convertCode( String locCode )
    {
        
        // With the three-digit prefix and three time digits built in proccess, "290123" splits
        // into time "290" and list "123", giving a1=3, a2=2, a3=1; the sums mod 10 are 3, 1 and 3,
        // so result is "3313123".
        String result = "";

        try
        { 
 
            int a = locCode.length()-3; 
            String time = locCode.substring(0, a); 
            String list = locCode.substring(a); 
            
            int a1 = Integer.parseInt(list.substring(list.length()-1)); 
            int a2 = Integer.parseInt(list.substring(list.length()-2,list.length()-1)); 
            int a3 = Integer.parseInt(list.substring(list.length()-3,list.length()-2)); 
            
            
            
            int s1=0; 
            if( (time.length()) == 1 ){ 
               s1=(((Integer.parseInt(time))+a1)%10); 
               result = result+a1+s1+list; 
            }else if( (time.length()) == 2 ) { 
               int a4=Integer.parseInt(time.substring(0, 1)); 
               int a5=Integer.parseInt(time.substring(1)); 
               int s11=((a4+a2)%10); 
               int s2=((a5+a1)%10); 
               result = result+a1+s11+s2+list; 
            }else if( (time.length()) == 3 ) { 
               int a6=Integer.parseInt(time.substring(0, 1)); 
               int a7=Integer.parseInt(time.substring(1, 2)); 
               int a8=Integer.parseInt(time.substring(2)); 
               int s21=((a6+a3)%10); 
               int s22=((a7+a2)%10); 
               int s23=((a8+a1)%10); 
               result = result+a1+s21+s22+s23+list; 
            } 
            // Drops the last digit, then appends the digit-sum check digit: "331312" sums to 13,
            // giving "3313123".
            result=result.substring(0,result.length()-1); 
 
            int temp1=0; 
            for(int i1=0 ;i1< result.length();i1++) 
            { 
               temp1=temp1+Integer.parseInt(""+result.charAt(i1)); 
            } 
 
            int temp2=temp1%10; 
            result=result+temp2; 

         }catch(Exception ex)
         
         {

         }

        return result;
    }


/*
     *  check unlock code.
     */
    private boolean  checkUnlockCode( String  unlCode)
    {
        try
        {
            // m becomes 10 to the power of the lock code's length, so the lock code times 10421
            // plus 1 is cut to its last that many digits and compared with the entered number; a
            // non-numeric entry fails to parse and returns false.
            int uifier = Integer.parseInt(unlCode);
            int const1 = 10421, const2 = 1, m = 1;
            String temp = lockCode;
            int tempLength = temp.length();
            for (int i = 0; i < tempLength; i++)
            {
                m *= 10;
            }
            long e = Long.parseLong(temp);
            e = e * const1 + const2;
            if ((e % m) == uifier)
            {
                return true;
            } else
            {
                return false;
            }

        } catch (Exception e)
        {
            return false;
        }
    }

    /*
     * process.
     */
    private void  proccess()
    {
        try
        {
            String code = "";

            // An empty store reads as "", which matches neither "true" nor "Connect" and leads to
            // a fresh lock code.
            openRecStore(rms_isUnlock);
            code = readRecord();

            if (code.equals("true"))
            {
                unlock = true;
                super.startApp();
            } else
            {
                initScreen();

                openRecStore(rms_lockCode);
                lockCode = readRecord();

                // "Connect" is written after the service answers "false", so a restart goes
                // straight to code entry.
                if (code.equals("Connect") && (lockCode.length() > 0))
                {
                    buildScreen(false);
                } else
                {

                    try
                    {
                        openRecStore(rms_isUnlock);
                        // Resets the state so a failed or unfinished request starts over next
                        // time.
                        writeRecord("NotConnect");
                    } catch (Exception e)
                    {
                    }

                    // generate lockCode
                    lockCode = CONST_LOCKID + getMilliSecond(3);
                    lockCode = convertCode(lockCode);

                    // write to RMS.
                    try
                    {
                        openRecStore(rms_lockCode);
                        writeRecord(lockCode);
                    } catch (Exception e)
                    {
                    }


                    // Clears the form before the welcome text is appended.
                    while (fmMain.size() > 0)
                    {
                        fmMain.delete(0); 
                    }
                    fmMain.append(CONST_APPNAME);
                    // This command later starts a connect request in commandAction.
                    cmdConnect = new Command("DEVAM", Command.SCREEN, 1); 
                    fmMain.append("Hosgeldiniz.");

                    fmMain.append("\nOyununuz, Zeta Kilidi " +
                            "ile korunmaktadir. Satin almak icin lutfen DEVAM a tiklayin.");
                    fmMain.append("\nDetayli bilgi: www.zeta.example");

                    fmMain.addCommand(cmdExit);
                    fmMain.addCommand(cmdConnect);

                }
            }
        } catch (Exception e)
        {
            System.out.println(e.getMessage());
        }

    }

    /**
     * Returns the last digit characters of the current time in milliseconds; a time ending in 123
     * gives "123" for digit 3.
     */
    private String  getMilliSecond(int digit)
    {
        String code = "";
        String timeString = Long.toString((new Date()).getTime());
        code = timeString.substring(timeString.length() - digit);
        return code;
    }

    private void  buildConnectingScreen()
    {
        while (fmMain.size() > 0)
        {
            fmMain.delete(0); 
        }
        fmMain.append(CONST_APPNAME);
        fmMain.append("\nOyununuzun kurulum islemleri gerceklestiriliyor.\n");
        fmMain.append("\nLutfen bekleyin...");
    }

    /**
     * Builds the code-entry form; messageVisible switches to the wrong-code text and the retry
     * label.
     */
    private void  buildScreen(boolean messageVisible)
    {
        while (fmMain.size() > 0)
        {
            fmMain.delete(0); 
        }
        try
        {
            // Each removal has its own try, so one failure does not skip the others.
            fmMain.removeCommand(cmdUnlock);
        } catch (Exception e)
        {
        }
        try
        {
            fmMain.removeCommand(cmdConnect);
        } catch (Exception e)
        {
        }
        try
        {
            fmMain.removeCommand(cmdExit);
        } catch (Exception e)
        {
        }
        if (messageVisible)
        {
            fmMain.append("Hatali Sifre!\nLutfen tekrar deneyin.\n");
            cmdUnlock = new Command("Tekrar dene", Command.SCREEN, 0);
        } // messageVisible
        else
        {
            fmMain.append("Sifreniz, oyunun ucretlendirilecegi SMS ile " +
                    "size ulastirilacaktir. Lutfen sifrenizi girerek islemlerinizi tamamlayin.");
            cmdUnlock = new Command("Devam", Command.SCREEN, 0);
        } // Else !messageVisible

        // Numeric field, up to 10 characters.
        tfUnlockKey = new TextField("Sifre : ", "", 10, TextField.NUMERIC);
        fmMain.append(tfUnlockKey);
        // Requests again with the stored lockCode; no new code is generated here.
        cmdConnect = new Command("Yeni sifre al", Command.SCREEN, 1);
        cmdExit = new Command("CIKIS", Command.SCREEN, 2);
        fmMain.addCommand(cmdUnlock);
        fmMain.addCommand(cmdConnect);
        fmMain.addCommand(cmdExit);
    }

    /**
     * Called from the connect thread with the reply: "true" unlocks and starts the game, "false"
     * moves to code entry, and anything else resets to "NotConnect" and shows the error form.
     */
    public void  proccessMsg(String msg)
    {
        if (msg.equals("true"))
        {
            try
            {
                openRecStore(rms_isUnlock);
                writeRecord("true");
            } catch (Exception e)
            {
            }

            unlock = true;

            try
            {
                super.startApp();
            } catch (Exception e)
            {
            }
        } else if (msg.equals("false"))
        {
            try
            {
                openRecStore(rms_isUnlock);
                writeRecord("Connect");
            } catch (Exception e)
            {
            }

            buildScreen(false);
        } else
        {
            try
            {
                openRecStore(rms_isUnlock);
                writeRecord("NotConnect");
            } catch (Exception e)
            {
            }
            errorScreen();
        }
    }

    /* Overridden Methods From MIDLET    */
    public void  startApp()
    {
        proccess();
    }

    public void  pauseApp()
    {
        try
        {
            // Exceptions from Main's lifecycle are swallowed, as in destroyApp.
            super.pauseApp();
        } catch (Exception e)
        {
        }
    }

    public void  destroyApp(boolean unconditional)
    {
        try
        {
            super.destroyApp(unconditional);
        } catch (Exception e)
        {
        }
    }

    public void  exitMidlet()
    {
        // Lets Main release its resources before the platform is told the midlet ended.
        destroyApp(true);
        notifyDestroyed();
    }

    public void  commandAction(Command c, Displayable cd)
    {
        // After unlocking, the game owns the display, so these form commands are ignored.
        if (unlock)
        {
            return;
        }

        if (c == cmdExit)
        {
            exitMidlet();
        }
        else if (c == cmdUnlock)
        {
            // A correct code is saved as "true", so later starts skip the lock.
            unlockCode = tfUnlockKey.getString();
            if (checkUnlockCode(unlockCode))
            {
                try
                {
                    openRecStore(rms_isUnlock);
                    writeRecord("true");
                } catch (Exception e)
                {
                }
                unlock = true;
                try
                {
                    super.startApp();
                } catch (Exception e)
                {
                }
            }
            else
            {
                // Rebuilds the form with the wrong-code message and an empty field.
                buildScreen(true);
            }
        }
        else if (c == cmdConnect)
        {
            buildConnectingScreen();
            // If a request is already running, connect.start launches no second thread.
            new connect(this, lockCode);
            
        }
    }

/*
     * show error screen.
     */
    public void  errorScreen()
    {
        while (fmMain.size() > 0)
        {
            fmMain.delete(0); 
        }
        fmMain.append(CONST_APPNAME);
        fmMain.append("\nBaglanti Hatasi!\n");
        fmMain.append("\nGPRS baglanti ve ayarlarinizi " +
                "kontrol ederek tekrar deneyin.");
        try
        {
            fmMain.removeCommand(cmdConnect);
        } catch (Exception e)
        {
        }
        cmdConnect = new Command("Tekrar dene", Command.SCREEN, 1);
        fmMain.addCommand(cmdConnect);
    }

    private void  openRecStore(String rec)
    {
        try
        { // Open RecordStore
            // Creates the store when missing; a failure is swallowed and rs keeps its previous
            // value.
            rs = RecordStore.openRecordStore(rec, true);
        } catch (Exception e)
        {
        }
    }

    private boolean  writeRecord(String s) throws Exception
    {

        boolean b = true;

        byte byt[] = s.getBytes();



        // When any record exists, record 1 is overwritten, so the store holds a single value.
        if (rs.getNumRecords() > 0)
        {
            rs.setRecord(1, byt, 0, byt.length);
        } else
        {
            rs.addRecord(byt, 0, byt.length);
        }
        // Closes rs after each write, so the next use needs openRecStore again.
        closeRecords();
        return b;
    }

    private String  readRecord() throws Exception
    {

        String str = "";

        byte[] byt = null;

        // Each record is read into this 100-byte buffer and the records' texts are joined in id
        // order.
        byt = new byte[100];

        int length = 0;

        if (rs.getNumRecords() > 0)
        {
            for (int i = 1; i <= rs.getNumRecords(); i++)
            {
                length = rs.getRecord(i, byt, 0);
                str += new String(byt, 0, length);
            }
            return str;
        }
        // Only an empty store is closed here; the loop above returns first.
        closeRecords();
        return str;
    }

    private void  closeRecords()
    {

        try
        {
            // Close errors are swallowed.
            rs.closeRecordStore();

        } catch (Exception e)
        {

        }
    }
}
