package postaci;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Canvas screen for High Scores.
 * 
 */
public class HighScoresScreen extends ThrdBuffCanvas {
	/**
	 * Score sprite.
	 */
	protected ScoreSprite score = null;

	/**
	 * For name input.
	 */
	public static final String alphabet = "_ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890.! ";

	/**
	 * Index of the name character being edited.
	 */
	protected int iName = 0;

	/**
	 * "Which of the high score rank is being processed?"<br>
	 * -1: Don't add high score screen.
	 */
	protected int NameIndex = -1;

	/**
	 * Name being entered for the new score.
	 */
	char name[];

	/**
	 * Score to be set..
	 */
	protected long Score = 0;

	/**
	 * Currently displaying the score list.
	 */
	protected static final int CD_DISP = 1;

	/**
	 * Currently editing the newly entered score.
	 */
	protected static final int CD_ENTER = 2;

	/**
	 * What is currently being done?
	 */
	protected int CurrentlyDoing = CD_DISP;

	/**
	 * Constructor.
	 */
	HighScoresScreen() {
		// Set refresh rate:
		millisec = 500;
		BaseWaitPeriod = 100;

		// A single sprite is reused for every row. Its score, row and y are reset per row in
		// paint.
		score = new ScoreSprite(0, 0);

		score.flash = false;
		score.x = 110;

		CurrentlyDoing = CD_DISP;

		// Ten chars are allocated, but only the first 6 are edited and NAME_WIDTH are stored.
		name = new char[10];
	}

	/**
	 * Destructor.
	 */
	public void Free() {
		score = null;

		name = null;
	}

	/**
	 * Add new entry.
	 * 
	 * @param scor
	 *            Score to be added.
	 */
	public void Add(long scor) {
		// Are there any possible places to add this score?
		NameIndex = Main.TheMidlet.highscores.Addible(scor);

		// The table is shifted right away. Until FIRE, row NameIndex still holds the entry now
		// copied below it, and paint shows the name being edited in its place.
		if (NameIndex != -1) {
			// Blank name:
			for (int k = 0; k < HighScores.NAME_WIDTH; k++)
				name[k] = ' ';

			// Put something to name.
			name[0] = 'A';

			// Start overwriting the first character:
			iName = 0;

			// If anything is possible, then the user should enter his name.
			CurrentlyDoing = CD_ENTER;

			// Store new score:
			Score = scor;

			// Shift scores down to make space for the new entry:
			Main.TheMidlet.highscores.ShiftScores(NameIndex);
		}
	}

	/**
	 * Paint the elements.
	 */
	protected void paint(Graphics g) {
		// Background:
		g.setColor(172, 175, 152);
		g.fillRect(0, 0, 128, 128);

		Font fon;
		int h;
		int w;
		for (int i = 0; i < HighScores.NUM_OF_RECS; i++) {
			// If user is currently adding his high score:
			if ((CurrentlyDoing == CD_ENTER) && (i == NameIndex)) {
				// Choose the font:
				fon = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);

				// Set font to screen:
				g.setFont(fon);

				// This is the current enter-screen:
				w = g.getFont().charWidth('X');

				h = g.getFont().getHeight();

				g.setClip(0, 0, 128, 128);

				for (int j = 0; j < HighScores.NAME_WIDTH; j++) {
					// Green-screen effect
					if (j == iName) {
						g.setColor(0, 255, 0);
						// The highlight is one 'X' width per character cell.
						g.fillRect(10 + j * w, 30 + i * h, w, h);
					}
					g.setColor(0, 0, 0);
					g.drawChar(name[j], 10 + j * w, 30 + i * h, Graphics.LEFT | Graphics.TOP);
				}

				score.SetScore(Score);
				score.row = 0;

				// This is the current display-screen:
			} else {
				// Choose the font:
				fon = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

				// Set font to screen:
				g.setFont(fon);

				w = g.getFont().charWidth('X');
				h = g.getFont().getHeight();

				g.setClip(0, 0, 128, 128);

				g.setColor(0);
				g.drawString(String.valueOf(Main.TheMidlet.highscores.Names[i]), 10, 30 + i * h, Graphics.LEFT | Graphics.TOP);

				score.SetScore(Main.TheMidlet.highscores.Scores[i]);
				score.row = 1;
			}

			// Print numerical value.
			score.y = (30 + i * h) + 1;
			// Each score is drawn one pixel below its row's top.
			score.DrawR(g);
		}
	}

	/**
	 * Process key inputs.
	 * 
	 * @return Always true.
	 */
	protected boolean ProcessKey(int KeyCode) {
		boolean retval = true;

		switch (CurrentlyDoing) {
		// User is processing the new high score:
		case CD_ENTER:
			switch (KeyCode) {
			case UP:
				// Step back in the alphabet, wrapping to the end:
				int index = alphabet.indexOf(name[iName]);
				if (index <= 0) {
					index = alphabet.length() - 1;
				} else {
					index--;
				}
				name[iName] = alphabet.charAt(index);

				break;

			case DOWN:
				// Step forward in the alphabet, wrapping to the start:
				index = alphabet.indexOf(name[iName]);
				// From -1 this steps to index 0, '_'.
				if (index >= alphabet.length() - 1) {
					index = 0;
				} else {
					index++;
				}
				name[iName] = alphabet.charAt(index);

				break;

			case RIGHT:
				// The cursor wraps within the 6 name characters, 0..5.
				if (iName >= 5) {
					iName = 0;
				} else {
					iName++;
				}
				break;

			case LEFT:
				if (iName <= 0) {
					iName = 5;
				} else {
					iName--;
				}
				break;

			// This only fills the slot in memory. It reaches storage when a key in display mode
			// calls Save.
			case FIRE:
				// Store the new entry:
				Main.TheMidlet.highscores.SetRecordAt(NameIndex, name, Score);

				// All the designation is completed now.
				CurrentlyDoing = CD_DISP;
			}
			break;

		// User is currently displaying the high scores:
		case CD_DISP:
			switch (KeyCode) {
			// Random insert to high record library:
			case KEY_NUM0:
				// Inserts a score from Globals.RandomInt(100) and enters name editing if it ranks.
				Add(Globals.RandomInt(100));
				break;

			// When user presses *any* of the key system, exit immediately.
			default:
				// Every other key saves the table and leaves the screen.
				Main.TheMidlet.highscores.Save();
				Exit();
			}
			break;
		}

		return retval;
	}
};
