package postaci;

public abstract class ThrdBuffCanvas extends BufferedCanvas implements Runnable  
{
 protected int BaseWaitPeriod = 80;
 
 //! To stop the game.
 protected boolean WantToExit = false;
  
 //! To pause the game.
 protected boolean Paused = false;
 
 //! Code that can be assigned to Pause() or Exit() 
 //! and could be returned back within Main.notifyScreenClosed() or Main.notifyScreenPaused().
 protected int ExitCode = 0;

 //! Identifies the current screen in a visual chain.
 public int ScreenID = 0;

 //! Increases one-by-one while the game is going on.
 public int CurrentTick = 0;

 //! The thread associated with this canvas.
 protected Thread TheThread = new Thread( this );

 //! Frees allocated resources.
 protected abstract void Free();


 public ThrdBuffCanvas() {}

 public void Start() { if ( !TheThread.isAlive() ) TheThread.start(); }
 public void Pause() { clearBuffer(); keyState = 0; Paused = true; }
 public void Pause( int exitCode ) { ExitCode = exitCode; Pause(); }
 public void Resume() { Paused = false; }
 public void Exit() { clearBuffer(); keyState = 0; WantToExit = true; }
 public void Exit( int exitCode ) { ExitCode = exitCode; Exit(); }
 public boolean IsAlive() { return TheThread.isAlive(); }
 
 //! Called once per frame of the game-loop.
 protected void Tick( int tick ) {}
 
 public void run()
 {
  WantToExit = false;
  CurrentTick = 0;
  while ( !WantToExit )
  {
   // Waits a frame while hidden; a bare spin can miss the screen being shown.
   if ( !isShown() ) { try { Thread.sleep( BaseWaitPeriod ); } catch (Exception e) {} continue; }

   if ( Paused ) 
   { 
    Main.TheMidlet.notifyScreenPaused( ScreenID, ExitCode );
    for ( ; Paused == true; ) 
    { 
     synchronized ( this ) {
      try { Thread.sleep( BaseWaitPeriod ); } catch (Exception e) {}
     } 
    } 
   }

   long startTime = java.lang.System.currentTimeMillis();
   UpdateKeyState();

   synchronized ( this ) {
    repaint();
    serviceRepaints();
    java.lang.System.gc();
    Tick( CurrentTick );
   } 

   long waitPeriod = BaseWaitPeriod - ( java.lang.System.currentTimeMillis() - startTime );   
   if ( waitPeriod > 0 )    
    synchronized ( this ) {
     try { Thread.sleep( waitPeriod ); } catch (Exception e) {}     
    }

   CurrentTick++;
  } 
   
  Main.TheMidlet.notifyScreenClosed( ScreenID, ExitCode );
 }
 
}
