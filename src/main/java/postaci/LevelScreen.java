package postaci;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Level selection screen for the game.
 * 
 */
public class LevelScreen extends ThrdBuffCanvas {
	/**
	 * The image to underlay.
	 */
	protected Image back = null;

	/**
	 * Selected level.
	 */
	protected int Level = 0;

	/**
	 * Buttons:
	 */
	protected MenuButtonsSprite LeftButton;

	/**
	 * Right button.
	 */
	protected MenuButtonsSprite RightButton;

	/**
	 * What should be said at the beginning of new level selection?
	 * 
	 */
	String[] StartStrs = {
			// Easy level:
			"Kolay:",
			"En sevilen gün!",
			"Yoğun haftaya",
			"başlamadan",
			"önce gayet",
			"motive edici",
			"bir gün!",

			// Medium level:
			"Orta:",
			"İşler yoğun-",
			"laşıyor; paket",
			"ve mektupların",
			"ardı arkası",
			"kesilmiyor...",
			"Aman dikkat!",

			// Difficult level:
			"Zor:",
			"İnsanlar çıl-",
			"dırmış olmalı;",
			"bunca mektupla,",
			"ancak bir",
			"profesyonel",
			"başa çıkabilir!" };

	/**
	 * The easy-medium-difficult levels' color.
	 */
	int[] LevelNameColors = { 0x80E080, 0xE0E080, 0xE08080 };

	/**
	 * Constructor.
	 */
	LevelScreen() {
		// Load image-file:
		back = Globals.loadImage("scr_strt");

		// Screen buttons:
		LeftButton = new MenuButtonsSprite(0, 5, 90);
		// Button index 0 is the left one and 1 the right one.
		RightButton = new MenuButtonsSprite(1, 110, 90);
	}

	/**
	 * Destructor.
	 */
	protected void Free() {
		// Free the resource:
		back = null;

		// Screen buttons:
		LeftButton = null;
		RightButton = null;
	}

	/**
	 * Get selected level.
	 */
	public int GetLevel() {
		return Level;
	}

	/**
	 * Paint the elements.
	 */
	protected void paint(Graphics g) {
		// Background:
		g.drawImage(back, 0, 0, Graphics.TOP | Graphics.LEFT);
		g.setClip(0, 0, 128, 128);

		// Choose the font:
		Font fon = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);

		// Set font to screen:
		g.setColor(0);
		g.setFont(fon);

		// Draw what should be written.

		// Info string:
		int h = g.getFont().getHeight();

		// Each level has a block of 7 lines in StartStrs. Level*7 picks the block, so level 1
		// starts at index 7.
		for (int i = 0; i < 7; i++)
			g.drawString(StartStrs[(Level * 7) + i], 29, 44 + i * h, Graphics.LEFT | Graphics.TOP);

		// The bold font is set after the text, so it affects only what is drawn after it.
		g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM));

		// Buttons:
		LeftButton.Draw(g);
		RightButton.Draw(g);
	}

	/**
	 * Process keys.
	 */
	protected boolean ProcessKey(int KeyCode) {
		boolean retval = true;

		switch (KeyCode) {
		case LEFT:
			// Level wraps within 0..2, matching the three blocks in StartStrs.
			if (Level <= 0) {
				Level = 2;
			} else {
				Level--;
			}
			LeftButton.Push();
			break;

		case RIGHT:
			if (Level >= 2) {
				Level = 0;
			} else {
				Level++;
			}
			RightButton.Push();
			break;

		case FIRE:
			// FIRE leaves with Level as chosen. GetLevel reads it afterwards.
			Exit();
			break;
		}

		return retval;
	}
};
