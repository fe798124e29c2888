/*
 * Runs one round of play. The constructor reads the chosen row of Globals.Levels and builds the
 * hero, the pipe columns, the down and up mail collections and the score. Tick first advances the
 * end-of-round state machine. It then carries out one step of any pending number-key command,
 * widens the colour range, updates the score and periodically adds new mail. ProcessKey turns each
 * buffered key into a move, a take/give, a pause or a target position stored in TryTo, and paint
 * draws the layers from the background up to the score.
 */
package postaci;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameScreen extends ThrdBuffCanvas
{
	protected Image background = null;
	protected Hero hero = null;
	protected PipeSprite[][] LeftPipes = null, RightPipes = null;
	protected PipeSprite InOutPipe = null;
	protected ScoreSprite score = null;
	protected MailBufferDownCollection dc = null;
	protected MailBufferUpCollection uc = null;
	/**
	 * Sets the number of pipe sprites stacked in each column; the initializers fill rows 0 to 7.
	 */
	protected static final int PipeHeight = 8;
	public static final int EC_LOSE = 2,EC_MENU = 3,EC_CLOSETORESTART = 4,EC_OTHER = 5;
	/**
	 * A loss moves the state from PLAYING to BOSSANIM, the next CheckExitCondition moves it to
	 * NOTHING, and the one after that calls Exit. So the screen closes two ticks after the loss is
	 * seen.
	 */
	protected static final int CD_PLAYING = 1, CD_BOSSANIM = 2, CD_NOTHING = 3,CD_CHANGINGCD = 4;
	protected int CurrentlyDoing = CD_NOTHING;
	/**
	 * Hero positions run from 0 to 10. Left columns take positions 0 to NumOfLeftPipes-1 and right
	 * columns take the last NumOfRightPipes positions. For level 0 (5 left, 3 right) these are 0-4
	 * and 8-10, leaving 5-7 between them.
	 */
	public static final int WIDTH_IN_PIPES = 11;
	public static final int LEFT_ORIGIN = 9;
	
	protected int Level = 0;
	protected int NumOfLeftPipes = 0, NumOfRightPipes = 0,BaseColorRange = 0, HeroBufferLength = 0, MailPeriod = 0;
	protected long FinalScore = 0;
	public GameScreen(int NewLevel)
	{
		this.Level = NewLevel;
		// Shortens the auto-repeat delay from the 1200 ms default, so a held key repeats after 750
		// ms.
		millisec = 750;
		BaseWaitPeriod = 50;
		SetKeyBufferLength(10);
		// The level row must be read before LoadSprites, which sizes the pipe arrays and mail
		// collections from these counts. Level 0 gives 5 left and 3 right columns, colour range 4,
		// new mail every 40 ticks and a hero buffer of 5.
		NumOfLeftPipes = Globals.Levels[Level][0];
		NumOfRightPipes = Globals.Levels[Level][1];
		BaseColorRange = Globals.Levels[Level][2];
		MailPeriod = Globals.Levels[Level][3];
		HeroBufferLength = Globals.Levels[Level][4];
		LoadSprites();
		
		CurrentlyDoing = CD_PLAYING;
	}
	protected void paint(Graphics g)
	{
		g.drawImage(background, 0, 0, Graphics.LEFT | Graphics.TOP);
		// The single InOutPipe sprite is drawn twice, moved first to x -1 and then to x 118.
		InOutPipe.x = -1;
		InOutPipe.Draw(g);
		InOutPipe.x = 118;
		InOutPipe.Draw(g);
		for(int i = 0;i < NumOfLeftPipes;i++)
		{
			for(int j = 0;j < PipeHeight;j++)
			{
				LeftPipes[i][j].Draw(g);
			}
		}
		for(int i = 0;i < NumOfRightPipes;i++)
		{
			for(int j = 0;j < PipeHeight;j++)
			{
				RightPipes[i][j].Draw(g);
			}
		}
		// Mail, hero and score are drawn after the pipes so they appear on top of them.
		dc.Draw(g);
		uc.Draw(g);
		hero.Draw(g);
		score.Draw(g);
	}
	
	public long GetScore()
	{
		return FinalScore;
	}
	
	protected void LoadSprites()
	{
		background = Globals.loadImage("background");
		hero = new Hero(HeroBufferLength);
		InOutPipe = new PipeSprite(0,1);
		InOutPipe.y = 9;
		InitializeLeftPipes();
		InitializeRightPipes();
		dc = new MailBufferDownCollection(NumOfLeftPipes, 17, BaseColorRange);
		uc = new MailBufferUpCollection(NumOfRightPipes, 17);
		// Anchors the score so its digits sit on the bottom edge of the 128-pixel screen.
		score = new ScoreSprite(0, 128 - ScoreSprite.numbers.frameHeight);
	}
	
	protected void InitializeLeftPipes()
	{
		// Each column j sits at LEFT_ORIGIN plus j frame widths. Its top sprite depends on whether
		// the column is first, last or both. Rows 1 to 5 use the same piece, rows 6 and 7 take two
		// closing pieces, and each row is one frame height lower than the one above.
		LeftPipes = new PipeSprite[NumOfLeftPipes][PipeHeight];
		int initx = 0,inity = 9;
		for(int j = 0;j < NumOfLeftPipes;j++)
		{
			initx = LEFT_ORIGIN + j*PipeSprite.Tum_Borular.frameWidth;
			inity = 9;
			if(j == 0)
			{
				LeftPipes[j][0] = (j == NumOfLeftPipes-1)?
						new PipeSprite(1,1,initx,inity) 
					:
						new PipeSprite(1,2,initx,inity);
			}
			else
			{
				LeftPipes[j][0] = (j == NumOfLeftPipes-1)?
						new PipeSprite(0,0,initx,inity)
					:
						new PipeSprite(1,2,initx,inity);
			}
			inity += PipeSprite.Tum_Borular.frameHeight;
			
			int i = 1;
			for(;i < PipeHeight - 2;i++)
			{
				LeftPipes[j][i] = new PipeSprite(1,1,initx,inity);
				inity += PipeSprite.Tum_Borular.frameHeight;
			}
			LeftPipes[j][i] = new PipeSprite(2,1,initx,inity);
			inity += PipeSprite.Tum_Borular.frameHeight;
			i++;
			LeftPipes[j][i] = new PipeSprite(2,2,initx,inity);
			inity += PipeSprite.Tum_Borular.frameHeight;
			i++;
		}
	}
	
	protected void InitializeRightPipes()
	{
		RightPipes = new PipeSprite[NumOfRightPipes][PipeHeight];
		// Starts far enough left that the last column ends at x 119; with 3 right columns the
		// first begins at 119 minus three frame widths, and initx advances one frame width per
		// column.
		int initx = 119 - NumOfRightPipes*PipeSprite.Tum_Borular.frameWidth;
		int inity = 9;
		for(int j = 0;j < NumOfRightPipes;j++)
		{
			inity = 9;
			if(j == 0)
			{
				RightPipes[j][0] = (j == NumOfRightPipes-1)?
						new PipeSprite(1,1,initx,inity) 
					:
						new PipeSprite(2,0,initx,inity);
			}
			else
			{
				RightPipes[j][0] = (j == NumOfRightPipes-1)?
						new PipeSprite(1,2,initx,inity)
					:
						new PipeSprite(1,2,initx,inity);
			}
			inity += PipeSprite.Tum_Borular.frameHeight;

			int i = 1;
			for(;i < PipeHeight - 2;i++)
			{
				RightPipes[j][i] = new PipeSprite(1,1,initx,inity);
				inity += PipeSprite.Tum_Borular.frameHeight;
			}
			RightPipes[j][i] = new PipeSprite(2,1,initx,inity);
			inity += PipeSprite.Tum_Borular.frameHeight;
			i++;
			RightPipes[j][i] = new PipeSprite(2,2,initx,inity);
			inity += PipeSprite.Tum_Borular.frameHeight;
			i++;

			initx += PipeSprite.Tum_Borular.frameWidth;
		}
	}
	
	/**
	 * Drops the references to images and sprites, freeing the hero and the mail collections
	 * through their own Free first; after this the screen must not be drawn or ticked.
	 */
	public void Free()
	{
		background = null;
		hero.Free();
		hero = null;
		for(int j = 0;j < NumOfLeftPipes;j++)
			for(int i = 0;i < PipeHeight;i++)
				LeftPipes[j][i] = null;
		LeftPipes = null;
		for(int j = 0;j < NumOfRightPipes;j++)
			for(int i = 1;i < PipeHeight;i++)
				RightPipes[j][i] = null;
		RightPipes = null;
		dc.Free();
		dc = null;
		uc.Free();
		uc = null;
		score = null;
	}
	
	public int GetLevel()
	{
		return Level;
	}
	
	/**
	 * Holds the pending number-key command. The upper 16 bits give its kind and, for a goto, the
	 * lower 16 bits give the target position, so TRYTO_GOTO5 is 0x10005 and targets position 5.
	 */
	protected int TryTo = TRYTO_NOTHING;
	protected static final int
	TRYTO_NOTHING =         0x00000000,
	TRYTO_GOTO_ =           0x00010000,
	TRYTO_GIVETAKE_ =       0x00020000,
	TRYTO_GOTO0 =           TRYTO_GOTO_,
	TRYTO_GOTO1 =           TRYTO_GOTO_ + 1,
	TRYTO_GOTO2 =           TRYTO_GOTO_ + 2,
	TRYTO_GOTO3 =           TRYTO_GOTO_ + 3,
	TRYTO_GOTO4 =           TRYTO_GOTO_ + 4,
	TRYTO_GOTO5 =           TRYTO_GOTO_ + 5,
	TRYTO_GOTO6 =           TRYTO_GOTO_ + 6,
	TRYTO_GOTO7 =           TRYTO_GOTO_ + 7,
	TRYTO_GOTO8 =           TRYTO_GOTO_ + 8,
	TRYTO_GOTO9 =           TRYTO_GOTO_ + 9,
	TRYTO_GOTO10 =          TRYTO_GOTO_ + 10,
	TRYTO_GIVETAKE =        TRYTO_GIVETAKE_ + 1;
	
	
	protected void Tick(int TickCount)
   	{
		// Runs even when play has stopped, so the loss sequence keeps advancing toward Exit.
		CheckExitCondition();
		if(CurrentlyDoing != CD_PLAYING)
			return;
		// handle keystroke
		if(TryTo != TRYTO_NOTHING)
		{
			// Moves the hero one position per tick toward the target; once it arrives, the command
			// becomes TRYTO_GIVETAKE so the next tick tries HandleFIRE.
			switch(TryTo & 0xffff0000)
			{
				case TRYTO_GOTO_:
				{
					int Goto = TryTo & ~0xffff0000;
					if(hero.Position() < Goto) {hero.MoveRight();break;}
					if(hero.Position() > Goto) {hero.MoveLeft();break;}
					TryTo = TRYTO_GIVETAKE;
				}
				break;
				case TRYTO_GIVETAKE_:
				{
					// HandleFIRE returns false while the hero will take the mail later, so the
					// give/take is retried on each tick until it finishes.
					TryTo =  HandleFIRE()? TRYTO_NOTHING : TRYTO_GIVETAKE;
				}
				break;
			}
		}
		// Adds one extra colour per 20 erased lines, capped at 10. With base 4, 20 lines give
		// 20/20 = 1 > 0, so the range becomes 5; 40 lines give 2 > 1, so it becomes 6; 19 lines
		// give 0 and change nothing.
		if(uc.NumberOfLinesErased/20 > dc.ColorRange - BaseColorRange && dc.ColorRange < 10)
			dc.ColorRange++;
		score.SetScore(uc.NumberOfLinesErased);
		// Level 0 adds mail whenever TickCount is a multiple of 40, including tick 0.
		if(TickCount % MailPeriod == 0)
			dc.NewMail();
   	}
	
	protected void CheckExitCondition()
	{
		switch(CurrentlyDoing)
		{
			case CD_CHANGINGCD:
			{
				
			}
			break;
			case CD_PLAYING:
			{
				// A full collection on either side ends the round. The key buffer is cleared so
				// queued keys are not processed, and the score is recorded as the number of erased
				// lines.
				if(dc.IsCompletelyFull() || uc.IsCompletelyFull())
				{
					clearBuffer();
					FinalScore = uc.NumberOfLinesErased;
					ExitCode = EC_LOSE;
					Globals.SafePlay(Globals.SndGameOver);
					CurrentlyDoing = CD_BOSSANIM;
				}
			}
			break;
			case CD_BOSSANIM:
				CurrentlyDoing = CD_NOTHING;
			break;
			case CD_NOTHING:
			{
				Exit();
			}
				
		}
	}
	
      	
	/**
	 * Returns true when the take or give is finished or refused, and false only when the hero will
	 * take the mail later, which callers use to retry. On a left column the top mail is peeked and
	 * removed only once the hero took it. On a right column mail is handed over one piece at a
	 * time until the hero is empty or the column can take no more. Any other position just calls
	 * hero.Mimic.
	 */
	protected boolean HandleFIRE()
	{
		int pos = hero.Position();
		int ts = 0;
		if(pos >= 0 && pos < NumOfLeftPipes)
		{
			ts = dc.PeekOne(pos);
			if(ts == PackageSprite.MT_INVALID)
			{
				hero.Mimic();
				return true;
			}
			switch(hero.Take(ts))
			{
			case Hero.TakeRetType_TOOK:
				dc.GetOne(pos);
				return true;
			case Hero.TakeRetType_WILLTAKE:
				return false;
			case Hero.TakeRetType_WONTTAKE:
				hero.Mimic();
				return true;
			default:
				return false;
			}
		}
		else if(pos >= WIDTH_IN_PIPES - NumOfRightPipes && pos < WIDTH_IN_PIPES)
		{
			if(hero.CurNumMail <= 0)
			{
				hero.Mimic();
				return true;
			}
			boolean f = false;
			while(hero.CurNumMail > 0)
			{
				// The right column index is pos - 11 + NumOfRightPipes; with 3 right columns,
				// position 8 maps to column 0 and position 10 to column 2.
				if(!uc.CanTakeInto(pos - WIDTH_IN_PIPES + NumOfRightPipes))
				{
					hero.Mimic();
					return true;
				}

				// f stops GiveAnim from being called again once it has returned true during this
				// hand-over.
				if(!f)
					f = hero.GiveAnim();
				uc.TakeThis(pos - WIDTH_IN_PIPES + NumOfRightPipes, hero.Give());
			}
			return true;
		}
		hero.Mimic();
		return true;
	}

	/**
	 * Returns raw key codes, so ProcessKey compares against the FullCanvas KEY_ constants instead
	 * of game actions.
	 */
	protected int getKeyStateFromKeyCode(int keyCode)
	{
		return keyCode;
	}

	/**
	 * The return value decides whether BufferedCanvas drops the key: false leaves it at the head
	 * of the buffer to be tried on the next update. Once play has stopped, keys are dropped
	 * without effect.
	 */
	protected boolean ProcessKey(int keyCode)
	{
		if(CurrentlyDoing != CD_PLAYING)
		{
			return true;
		}
		boolean ret = false;
		switch(keyCode)
		{
			case KEY_SOFTKEY1: case KEY_SOFTKEY2:
				Pause(EC_MENU);
				ret = true;
				break;
			case KEY_RIGHT_ARROW:
				TryTo = TRYTO_NOTHING;
				// Moving by hand cancels any pending goto; if MoveRight returns false, the key
				// stays queued.
				ret = hero.MoveRight();
				break;
			case KEY_LEFT_ARROW:
				TryTo = TRYTO_NOTHING;
				ret = hero.MoveLeft();
				break;
			// take / give
			case KEY_UP_ARROW: case KEY_DOWN_ARROW: case KEY_SEND:
				TryTo = TRYTO_NOTHING;
				ret = HandleFIRE();
				break;
				// goto
			case KEY_NUM1:
				// A number key only takes effect when no command is pending; otherwise it returns
				// false and waits in the buffer until the current goto and give/take are done.
				if(TryTo == TRYTO_NOTHING)
				{
					TryTo = TRYTO_GOTO0;
					ret = true;
				}
				else
					ret = false;
				
				break;
			case KEY_NUM2:
				if(TryTo == TRYTO_NOTHING)
				{
					TryTo = TRYTO_GOTO1;
					ret = true;
				}
				else
					ret = false;
				
				break;
			case KEY_NUM3:
				if(TryTo == TRYTO_NOTHING)
				{
					TryTo = TRYTO_GOTO2;
					ret = true;
				}
				else
					ret = false;
				
				break;
			case KEY_NUM7:
				if(TryTo == TRYTO_NOTHING)
				{
					TryTo = TRYTO_GOTO8;
					ret = true;
				}
				else
					ret = false;
				
				break;
			case KEY_NUM9:
				if(TryTo == TRYTO_NOTHING)
				{
					TryTo = TRYTO_GOTO10;
					ret = true;
				}
				else
					ret = false;
				
				break;
			case KEY_NUM8:
				if(TryTo == TRYTO_NOTHING)
				{
					TryTo = TRYTO_GOTO9;
					ret = true;
				}
				else
					ret = false;
				
				break;
			case KEY_NUM5:
				// Keys 4, 5 and 6 depend on the layout. Level 0 (5 left, 3 right) maps 4 to 3 and
				// 5 to 4; level 1 (4, 4) maps 4 to 3 and 6 to 7; level 2 (3, 5) maps 5 to 6 and 6
				// to 7. A key with no pipe at its position is consumed without setting a target.
				if(TryTo == TRYTO_NOTHING)
				{
					ret = true;
					if(NumOfLeftPipes == 5)
					{
						TryTo = TRYTO_GOTO4;
					}
					else if(NumOfRightPipes == 5)
					{
						TryTo = TRYTO_GOTO6;
					}
						
				}
				else
					ret = false;
				break;
			case KEY_NUM6:
				if(TryTo == TRYTO_NOTHING)
				{
					ret = true;
					if(NumOfRightPipes > 3)
					{
						TryTo = TRYTO_GOTO7;
					}
						
				}
				else
					ret = false;
				break;
			case KEY_NUM4:
				if(TryTo == TRYTO_NOTHING)
				{
					ret = true;
					if(NumOfLeftPipes > 3)
					{
						TryTo = TRYTO_GOTO3;
					}
						
				}
				else
					ret = false;
				break;
			// Any other key is consumed and ignored.
			default:ret = true;
		}
		return ret;
	}
	
	
	
}
