package postaci;

import javax.microedition.lcdui.Graphics;

/**
 * Mail Buffer Collection: Represents buffers of mails, that are up from the
 * ground, but at least one level-gap lower from the buffers.
 * 
 */
abstract class MBC {

	/**
	 * The collection of mailbags. Basically, this is an array element
	 * specifying each of the individual mails to be delivered:
	 */
	protected MB[] mb = null;

	/**
	 * Number of buffers in the collection.
	 */
	protected int NumOfBufs = 0;

	/**
	 * Length of each buffer.
	 */
	protected int BufLengths = 0;

	public abstract void Draw(Graphics g);

	/**
	 * Can take one mail only if empty place exists.
	 * 
	 * @param pos
	 *            Position ranges: 0..NumOfBufs-1
	 */

	public boolean CanTakeInto(int pos) {
		// pos is not range-checked. It must be within 0..NumOfBufs-1.
		return mb[pos].CurNumMail < mb[pos].MaxNumMail;
	}

	/**
	 * Give one mails from its mailbag.
	 * 
	 * @param pos
	 *            Position ranges: 0..NumOfBufs-1
	 * 
	 * @return {-1}: Mailbag was empty. Otherwise the type of the taken mail.
	 */
	protected int GetOne(int pos) {
		return mb[pos].Give();
	}

	/**
	 * Peek one mails from its mailbag.
	 * 
	 * @param pos
	 *            Position ranges: 0..NumOfBufs-1
	 * 
	 * @return {-1}: Mailbag was empty. Otherwise the type of the mail.
	 */
	protected int PeekOne(int pos) {
		// Only the head, position 0, is inspected.
		return mb[pos].Peek(0);
	}

	/***** Mail- Related functions. *****/

	/**
	 * Obtain a random buffer position.
	 * 
	 * @return Buffer
	 */
	protected int RandomBuf() {
		return Globals.RandomInt(NumOfBufs);
	};

	/**
	 * Is the buffer whole full?
	 * 
	 * @return Is full?
	 */
	public boolean IsCompletelyFull() {
		// Every bag must be full, whereas HaveAnyFullBuffer needs only one.
		for (int i = 0; i < NumOfBufs; i++)
			if (mb[i].CurNumMail < mb[i].MaxNumMail)
				return false;
		return true;
	}

	/**
	 * Is Any of them full?
	 * 
	 * @return Any of them is full.
	 */
	public boolean HaveAnyFullBuffer() {
		for (int i = 0; i < NumOfBufs; i++)
			if (mb[i].CurNumMail >= mb[i].MaxNumMail)
				return true;
		return false;
	}
};
