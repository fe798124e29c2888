/*
 * Holds shared static helpers and data: image loading from /res, a guarded sound play, a
 * non-negative random integer, tone sequences built into Sound objects when the class loads, and
 * the per-level settings table.
 */
package postaci;

import com.nokia.mid.sound.Sound;

import java.util.Random;

import javax.microedition.lcdui.Image;

public class Globals
{
	private static Random RND = new Random();
	
	private Globals(){};
	
	public static Image loadImage(String ilkAd)
	{
		try
		{
			// Any failure to load returns null instead of throwing, so callers must expect a null
			// image.
			return Image.createImage("/res/" + ilkAd + ".png");
		}
		catch(Exception e)
		{
			return null;
		}
	}
	
	public static void SafePlay(Sound s)
	{
		// Plays the sound once, and only when the midlet's SoundOn flag is set and the sound isn't
		// already playing.
		if(Main.TheMidlet.SoundOn)
			if(s.getState() != Sound.SOUND_PLAYING)
			{
				s.play(1);
			}
	}
	
	public static int RandomInt(int modder)
	{
		// The remainder keeps the sign of nextInt, so negative results are negated: -7 % 5 = -2
		// becomes 2, giving 0 to modder-1. A modder of 0 throws ArithmeticException.
		int t = RND.nextInt() % modder;
		return t < 0? -t:t; 
	}
	
	protected static final byte[] SndMainThemeData = {2,74,58,64,4,0,123,28,-126,108,53,67,16,42,-62,-16,
		33,2,108,53,67,16,42,-62,-16,32,-62,108,53,67,16,42,-62,-16,33,2,108,53,67,16,42,-62,-16,32,-62,
		108,53,67,16,42,-62,-16,33,2,108,53,67,16,42,-62,-16,32,-62,108,53,67,16,42,-62,-16,33,2,108,53,67,
		16,42,-62,-16,32,-62,108,53,67,16,42,-62,-16,33,2,108,53,67,16,42,-62,-16,0};
	public static Sound SndMainTheme = new Sound(SndMainThemeData,Sound.FORMAT_TONE);
	
	protected static final byte[] SndNewMailData = {2,74,58,64,4,0,9,28,106,8,53,0,0};
	public static Sound SndNewMail = new Sound(SndNewMailData,Sound.FORMAT_TONE);
	
	protected static final byte[] SndPostMailData = {2,74,58,64,4,0,9,28,-126,84,43,64,0};
	public static Sound SndPostMail = new Sound(SndPostMailData,Sound.FORMAT_TONE);
	
	protected static final byte[] SndGameOverData = {2,74,58,64,4,0,21,34,-93,16,39,4,
		-104,-127,56,32,-28,12,64,0};
	public static Sound SndGameOver = new Sound(SndGameOverData,Sound.FORMAT_TONE);
	
	/**
	 * GameScreen reads each row's columns in order as left pipes, right pipes, base colour range,
	 * mail period in ticks and hero buffer length.
	 */
	public static final int NUM_OF_LEVELS = 3;
	// #Left,#Right,cr,mp,hc
	public static final int Levels[][] = {
		{5,3,4,40,5},
		{4,4,5,35,4},
		{3,5,6,30,3},
	};
}
