/*
 * Shows a closing message for the finished level over the start-screen image, and any key closes
 * it.
 */
package postaci;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class EndOfGameScreen extends ThrdBuffCanvas
{
	protected Image back = null;
	protected int Level = 0;
	protected long Score = 0;
	/**
	 * Holds three blocks of seven lines, one per level; paint shows block Level, so Level must be
	 * 0 to 2.
	 */
	String[] EndStrs = {
			"Kolay:",
			"Pazar günü",
			"bu kadar hata,",
			"nasıl olur?",
			"Biraz daha",
			"dikkat dostum!",
			"",
			"Orta:",
			"Hafta içi biraz",
			"bocalaman",
			"normal; başarı",
			"için tekrar",
			"denemelisin!",
			"",
			"Zor:",
			"Kolay olmaya-",
			"cağı belliydi;",
			"ama her",
			"profesyonel",
			"kendine bir şans",
			"daha verir!"
	};
	int[] LevelNameColors = {
			0x80E080,
			0xE0E080,
			0xE08080
	};
	
	
	EndOfGameScreen(int NewLevel, long newScore)
	{
		Level = NewLevel;
		Score = newScore;
		back = Globals.loadImage("scr_strt");
	}
	
	protected void Free()
	{
		back = null;
	}
	
	protected void paint(Graphics g)
	{
		g.drawImage(back, 0, 0, Graphics.LEFT | Graphics.TOP);
		g.setClip(0, 0, 128, 128);
		g.setColor(0);
		g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		int y = 44;
		int sh = g.getFont().getHeight();
		final int LEFT_X = 29;
		// Draws seven lines from index Level*7, starting at y 44 and one font height apart; level
		// 1 shows entries 7 to 13.
		for(int i = 0;i < 7;i++)
			g.drawString(EndStrs[Level*7 + i], LEFT_X, y + i*sh, Graphics.LEFT | Graphics.TOP );
		
	}
	
	/**
	 * Returns raw codes, so every key reaches ProcessKey and not only game-action keys; ProcessKey
	 * exits on the first one.
	 */
	protected int getKeyStateFromKeyCode(int keyCode)
	{
		return keyCode;
	}
	protected boolean ProcessKey(int keyCode)
	{
		Exit();
		return true;
	}

}
