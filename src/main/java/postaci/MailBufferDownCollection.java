package postaci;

import javax.microedition.lcdui.Graphics;

/**
 * Mail buffers to show when the destination has been reached.
 * 
 */
class MailBufferDownCollection extends MBC {
	/**
	 * Alarming number fonts.
	 */
	protected NewNumberSprite[] smallalarms = null;

	/**
	 * When adding up the mail in a random way, what is the color range to
	 * select from?
	 */
	public int ColorRange;

	/**
	 * Constructor, tries to create standard format as buffers.
	 * 
	 * @param nob
	 *            User-defined number of buffers
	 * @param bl
	 *            User-defined buffer lengths
	 * @param range
	 *            User-defined color variation range
	 */
	MailBufferDownCollection(int nob, int bl, int range) {
		// Set the buffer variables:
		NumOfBufs = nob;
		BufLengths = bl;

		// Set the color variation range:
		ColorRange = range;

		mb = new MB[NumOfBufs];
		// Bag i sits one pipe-frame width to the right per index, with packages stacked one
		// mail-frame height apart.
		for (int i = 0; i < NumOfBufs; i++)
			mb[i] = new MB(BufLengths, 11 + (i * PipeSprite.Tum_Borular.frameWidth), 12 + PackageSprite.mails.frameHeight, 0, PackageSprite.mails.frameHeight);

		// Too, small alarms
		smallalarms = new NewNumberSprite[NumOfBufs];
		for (int i = 0; i < NumOfBufs; i++)
			smallalarms[i] = new NewNumberSprite(10 + (i * PipeSprite.Tum_Borular.frameWidth), 0, i + 1);
	}

	// Interface functions:

	/**
	 * Destructor.
	 */
	public void Free() {
		for (int i = 0; i < NumOfBufs; i++) {
			mb[i].Free();
			mb[i] = null;
		}
		mb = null;

		for (int i = 0; i < NumOfBufs; i++)
			smallalarms[i] = null;
		smallalarms = null;
	}

	/**
	 * Draw the whole collection.
	 * 
	 * @param g
	 *            Graphics interface, to draw upon.
	 */
	public void Draw(Graphics g) {
		for (int i = 0; i < NumOfBufs; i++) {
			// Draw the buffer.
			mb[i].Draw(g);

			// Update the alarm.
			smallalarms[i].Draw(g);
			// The alarm flag is set after drawing, so a change appears on the next frame.
			smallalarms[i].SetAlarming(mb[i].CurNumMail >= mb[i].MaxNumMail);
		}
	}

	/**
	 * Set random number range for the new mail to put in to the pipes.
	 * 
	 * @param range
	 *            range.
	 */
	protected void SetRange(int range) {
		ColorRange = range;
	}

	// Mail operations:

	/**
	 * Deliver a new mail right now, in random buffer.
	 */
	protected void NewMail() {
		// Add
		mb[RandomBuf()].Take(Globals.RandomInt(ColorRange));

		// Show the change.
		Globals.SafePlay(Globals.SndNewMail);
	};
};
