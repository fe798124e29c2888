/*
 * Queues key presses for a full-screen canvas. keyPressed maps a code, pushes it and notes the
 * time, and keyReleased clears the held key. UpdateKeyState re-pushes a key held past millisec,
 * then hands the head of the queue to ProcessKey and removes it only when that returns true. Zero
 * marks an empty slot, and keys stay packed from index 0.
 */
package postaci;

import com.nokia.mid.ui.FullCanvas;

public abstract class BufferedCanvas extends FullCanvas
{
	protected int BufferLen = 0;
	protected int millisec = 1200,keyState = 0;
	protected int[] keyBuffer = null;
	protected long lastKeyPressed;
	
	BufferedCanvas()
	{
		SetKeyBufferLength(10);
	}
	protected void SetKeyBufferLength(int newLen)
	{
		BufferLen = 0;
		keyBuffer = null;
		keyBuffer = new int[newLen];
		BufferLen = newLen;
		clearBuffer();
	}
	
	/**
	 * The default accepts every key; subclasses return false to keep a key queued for the next
	 * update.
	 */
	protected boolean ProcessKey(int keyCode)
	{
		return true;
	}
	
	protected void UpdateKeyState()
	{
		// tus millisec kadar basili tutulduysa ve key bufferi bossa
		if(keyState != 0 && System.currentTimeMillis() - lastKeyPressed >= millisec && 
				keyBuffer[0] == 0)
			// millisec'den sonra gelen press'ler
			pushKey(keyState);
		
		if(keyBuffer[0] != 0)
		{
			if(ProcessKey(keyBuffer[0]))
			{
				shiftBufferLeft();
			}
		}
	}
	
	protected void clearBuffer()
	{
		int i,l;
		// Stops at the first zero because every later slot is already empty.
		for(i = 0,l = BufferLen;i < l && keyBuffer[i] != 0;i++)
			keyBuffer[i] = 0;
	}
	
	protected void shiftBufferLeft()
	{
		int i,l;
		for(i = 0,l = BufferLen;i < l-1 && keyBuffer[i] != 0;i++)
			keyBuffer[i] = keyBuffer[i+1];
		keyBuffer[l-1] = 0;
	}
	
	protected void pushKey(int keyCode)
	{
		if(keyCode == 0)
			return;
		int i,l;
		// When the last slot is taken the buffer is full, and the new key is dropped.
		if(keyBuffer[BufferLen - 1] != 0)
			return;
		for(i = 0, l = BufferLen;i < l;i++)
			if(keyBuffer[i] == 0)
			{
				keyBuffer[i] = keyCode;
				return;
			}
	}
	
	protected int popKey()
	{
		int temp = keyBuffer[0];
		shiftBufferLeft();
		return temp;
	}
	
	protected void keyPressed(int keyCode)
	{
		keyState = getKeyStateFromKeyCode(keyCode);
		pushKey(keyState);
		lastKeyPressed = System.currentTimeMillis();
	}
	
	protected void keyReleased(int keyCode)
	{
		keyState = 0;
	}
	protected int getKeyStateFromKeyCode(int keyCode)
	{
		// Keys whose game action is UP, DOWN, FIRE, LEFT or RIGHT are stored as that action; all
		// others keep their raw code.
		int ret = keyCode;
		switch(getGameAction(keyCode))
		{
			case UP:
			case DOWN:
			case FIRE:
			case LEFT:
			case RIGHT:
				ret = getGameAction(keyCode);
				break;
			default:
				break;
		}
		return ret;
	}
}
