/*
 * Owns one field per screen and routes between them through two callbacks. notifyScreenPaused
 * opens a child screen and keeps the parent referenced. notifyScreenClosed frees the closing
 * screen, requests a gc and shows the next one. The main path is splash, start menu, level choice,
 * game, end of game, then high scores when the score qualifies, and back to splash. The popup
 * opens from the game, and help opens from the start menu or the popup. SoundOn carries the sound
 * setting between the start menu and the popup.
 */
package postaci;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

//------------------------------------------------

public class Main extends MIDlet
{
    /**
     * Set by the constructor so the static quitApp can reach the running instance.
     */
    public static Main TheMidlet = null;

    public SplashScreen splashscreen = null;
    public LevelScreen levelscreen = null;
    public GameScreen gamescreen = null;
    public StartScreen startscreen = null;
    public HighScoresScreen highscoresscreen = null;
    public PopupScreen popupscreen = null;
    public HighScores highscores = null;
    public HelpScreen helpscreen = null;
    public EndOfGameScreen endofgamescreen = null;

    public Main()
    {
        TheMidlet = this;
    }

    /**
     * Each screen carries one of these as ScreenID and reports it back to pick the branch; help
     * and high scores each have two IDs so that closing returns to the right parent.
     */
    protected static final int   SCR_SPLASH = 1;
    protected static final int   SCR_START = 2;
    protected static final int   SCR_LEVEL = 3;
    protected static final int   SCR_GAME = 4;
    protected static final int   SCR_POPUP = 5;
    protected static final int   SCR_HIGHSCORE_MENU = 6;
    protected static final int   SCR_HIGHSCORE_GAMEEND = 7;
    protected static final int   SCR_HELP_MAIN_MENU = 8;
    protected static final int   SCR_HELP_POPUP = 9;
    protected static final int   SCR_EOG = 10;


    // ---- Protected Data

    protected boolean SoundOn = false;

    protected ThrdBuffCanvas showScreen(ThrdBuffCanvas _Scr, int scrID)
    {
        _Scr.ScreenID = scrID;
        // Stores the ID on the screen before showing it, so later callbacks from that screen
        // report it.
        return showScreen(_Scr);
    }

    protected ThrdBuffCanvas showScreen(ThrdBuffCanvas _Scr)
    {
        // The screen is made current before Start; the same object is returned so callers can cast
        // and keep it.
        Display.getDisplay(this).setCurrent(_Scr);
        _Scr.Start();
        return _Scr;
    }

    public void startApp()
    {
        // A resume after pauseApp keeps the running screen; only the first start shows the splash.
        if ( highscores != null ) return;

        highscores = new HighScores();

        // Scores are loaded before any screen appears, so end-of-game checks have data.
        highscores.Load();

        splashscreen = (SplashScreen)showScreen(new SplashScreen(), SCR_SPLASH);
    }

    public void pauseApp()
    {
    }

    public void destroyApp(boolean unconditional)
    {
        // Saves before Free, because Free comes first would leave nothing to save.
        highscores.Save();

        highscores.Free();
        highscores = null;

        levelscreen = null;
        gamescreen = null;
        startscreen = null;
        popupscreen = null;
        highscoresscreen = null;
        helpscreen = null;

        // Only a hint to the VM to collect the dropped screens.
        System.gc();
    }

    // * * * * * * * * * * * * * * * S C R E E N   I F

    public static void quitApp()
    {
        // Any exception is swallowed; a second call finds TheMidlet null and its
        // NullPointerException is caught.
        try{
            TheMidlet.destroyApp(true);
            TheMidlet.notifyDestroyed();
            TheMidlet.notifyPaused();
            TheMidlet = null;
        }
        catch(Exception e)
        {
        }
    }

    /**
     * A paused screen stays referenced and is resumed in notifyScreenClosed.
     */
    public void notifyScreenPaused(int fromScrID, int action)
    {
        // Only the listed screen and action pairs open a child; anything else is ignored and the
        // parent stays shown.
        switch(fromScrID)
        {
            case SCR_START:
                switch(action){
                    case StartMenuItemSprite.MENU_HIGHSCR:
                        highscoresscreen = (HighScoresScreen)showScreen(new HighScoresScreen(), SCR_HIGHSCORE_MENU);
                    break;
                    case StartMenuItemSprite.MENU_HELP:
                        helpscreen = (HelpScreen)showScreen(new HelpScreen(), SCR_HELP_MAIN_MENU);
                    break;
                }
            break;
            case SCR_GAME:
                switch(action){
                    case GameScreen.EC_MENU:
                        popupscreen = (PopupScreen)showScreen(new PopupScreen(SoundOn), SCR_POPUP);
                    break;
                }
            break;
            case SCR_POPUP:
                switch(action){
                    case StartMenuItemSprite.MENU_HELP:
                        helpscreen = (HelpScreen)showScreen(new HelpScreen(), SCR_HELP_POPUP);
                    break;
                }
            break;
        }
    }

    public void notifyScreenClosed(int screenID, int action)
    {
        switch(screenID)
        {
            case SCR_SPLASH:
                splashscreen.Free();
                splashscreen = null;
                System.gc();
                // The splash is freed before the start menu is built, which receives the current
                // sound setting.
                startscreen = (StartScreen)showScreen(new StartScreen(SoundOn), SCR_START);
            break;
            case SCR_START:
                // The sound setting is read before Free; MENU_EXIT ends the program from here.
                SoundOn = startscreen.GetSetting_SoundOn();
                startscreen.Free();
                System.gc();
                
                startscreen = null;
                switch(action)
                {
                    case StartMenuItemSprite.MENU_START:
                        levelscreen = (LevelScreen)showScreen(new LevelScreen(), SCR_LEVEL);
                    break;
                    case StartMenuItemSprite.MENU_EXIT:
                        quitApp();
                    break;
                }
            break;
            case SCR_LEVEL:
            {
                // The chosen level is read before Free and handed to the new game.
                int lvl = levelscreen.GetLevel();
                
                levelscreen.Free();
                System.gc();
                levelscreen = null;
                
                gamescreen = (GameScreen)showScreen(
                    new GameScreen(lvl), 
                    SCR_GAME
                );
            }
            break;
            case SCR_GAME:
            {
                // Score and level are taken before Free.
                long Score = gamescreen.GetScore();
                int  Level = gamescreen.GetLevel();

                gamescreen.Free();
                gamescreen = null;
                System.gc();

                // EC_LOSE leads to the end-of-game screen with level and score; EC_CLOSETORESTART
                // builds a fresh game at the same level.
                switch(action)
                {
                    case GameScreen.EC_LOSE:
                        endofgamescreen = (EndOfGameScreen)showScreen(
                            new EndOfGameScreen(Level, Score),
                            SCR_EOG);	
                    break;
                    case GameScreen.EC_CLOSETORESTART:
                        gamescreen = (GameScreen)showScreen(
                            new GameScreen(Level), 
                            SCR_GAME
                        );
                    break;
                }
            }
            break;
            case SCR_POPUP:
                SoundOn = popupscreen.GetSetting_SoundOn();
                popupscreen.Free();
                popupscreen = null;
                System.gc();
                // The game is resumed before the action is handled.
                gamescreen.Resume();
                switch(action)
                {
                    case StartMenuItemSprite.MENU_RESUME:
                        showScreen(gamescreen);
                    break;
                    case StartMenuItemSprite.MENU_RESTART:
                        // A restart goes through the game's Exit with EC_CLOSETORESTART, the code
                        // the SCR_GAME case handles by building a new game.
                        gamescreen.Exit(GameScreen.EC_CLOSETORESTART);
                    break;
                    case StartMenuItemSprite.MENU_EXIT:
                        quitApp();
                    break;
                }
            break;
            case SCR_HIGHSCORE_MENU:
                highscoresscreen.Free();
                highscoresscreen = null;
                System.gc();
                // The start menu was only paused while high scores showed, so it is resumed and
                // shown again.
                startscreen.Resume();
                showScreen(startscreen);
            break;
            case SCR_HIGHSCORE_GAMEEND:
                highscoresscreen.Free();
                highscoresscreen = null;
                System.gc();
                // After high scores from a finished game, the loop starts again at the splash.
                splashscreen = (SplashScreen)showScreen(
                    new SplashScreen(), 
                    SCR_SPLASH
                );
            break;
            case SCR_HELP_MAIN_MENU:
                helpscreen.Free();
                helpscreen = null;
                System.gc();
                startscreen.Resume();
                showScreen(startscreen);
            break;
            case SCR_HELP_POPUP:
                helpscreen.Free();
                helpscreen = null;
                System.gc();
                // Help opened from the popup returns to the popup, which was kept while paused.
                popupscreen.Resume();
                showScreen(popupscreen);
            break;
            case SCR_EOG:
            {
                // Level and score are copied out before Free.
                long Score = endofgamescreen.Score;
                int  Level = endofgamescreen.Level;
                endofgamescreen.Free();
                endofgamescreen = null;
                System.gc();

                // Addible returns -1 when the score does not qualify; otherwise the score is added
                // to a new scores screen before it is shown.
                if(highscores.Addible(Score) != -1)
                {
                    highscoresscreen = new HighScoresScreen();
                    highscoresscreen.Add(Score);
                    showScreen(highscoresscreen, SCR_HIGHSCORE_GAMEEND);
                }
                else
                    splashscreen = (SplashScreen)showScreen(new SplashScreen(), SCR_SPLASH);
            }
            break;
        }
    }
}
