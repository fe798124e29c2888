package postaci;

import javax.microedition.lcdui.Graphics;

/**
 * Mailbag for interval data operations.
 * 
 */
class MB {
	/**
	 * Underlaying mails.
	 */
	protected PackageSprite[] Mails = null;

	/**
	 * Mail Buffer:<br>
	 * -1: Empty<br>
	 * 0...Mails.Length-1: Others.
	 */
	protected int[] MailBuf = null;

	/**
	 * The maximum number of mails.
	 */
	protected int MaxNumMail = 0;

	/**
	 * How many mails are in the buffer now?
	 */
	protected int CurNumMail = 0;

	/**
	 * X offset from screen's top-left corner.
	 */
	protected int X = 0;

	/**
	 * Y offset from screen's top-left corner.
	 */
	protected int Y = 0;

	/**
	 * Mail package's initial-shift X.
	 */
	protected int dX = 0;

	/**
	 * Mail package's initial-shift Y.
	 */
	protected int dY = 0;

	/**
	 * Are all elements settled?
	 */
	protected boolean AllSettled = false;

	/**
	 * -1: not found, 0..Length-1: found.
	 */
	protected int FindEmptySlot() {
		// A free slot is found by sprite visibility, not by MailBuf. Mails is a pool and MailBuf
		// orders it.
		for (int i = 0; i < MaxNumMail; i++)
			if (!Mails[i].Shown)
				return i;

		return -1;
	}

	/**
	 * Is this place occupied?
	 * 
	 * @param pos
	 *            Position. 0..MaxNumMail-1
	 * 
	 * @return 'true': Is valid.
	 */
	protected boolean IsValid(int pos) {
		// MailBuf holds an index into Mails, or -1 for an empty position.
		return MailBuf[pos] != -1;
	}

	/**
	 * Take one letter.
	 * 
	 * @return Was it taken?
	 */
	protected boolean Take(int type) {
		// The buffer should have some space:
		if (CurNumMail < MaxNumMail) {
			// Find a free package sprite
			int f = FindEmptySlot();

			// New mail always enters the last position. If that is occupied, the queue is
			// compacted toward the front first. CurNumMail < MaxNumMail guarantees there is a gap.
			if (IsValid(MaxNumMail - 1)) {
				Shift(FirstEmptyPosFromEnd());
			}

			// Put it to the last position.
			MailBuf[MaxNumMail - 1] = f;

			Mails[f].x = X;
			Mails[f].y = Y;

			Mails[f].SetType(type);
			Mails[f].Show();

			CurNumMail++;

			return true;
		}
		else
			return false;
	}

	/**
	 * First empty position when searching from the end.
	 * 
	 * @return -1 in case there is no available space
	 */
	protected int FirstEmptyPosFromEnd() {
		// If every position is filled, the loop ends at -1.
		int i = MaxNumMail - 1;
		for (; i >= 0; i--) {
			if (!IsValid(i)) {
				break;
			}
		}
		return i;
	}

	/**
	 * Kill the mail, immediately, forcefully, on this position.
	 * 
	 * @param pos
	 *            Position of element to be killed, 0..MaxNumMail-1
	 */
	private void _KILL(int pos) {
		// Hide the mail-package!
		Mails[MailBuf[pos]].Hide();

		CurNumMail--;

		// Empty it.
		MailBuf[pos] = -1;
	}

	/**
	 * Give one letter.
	 */
	protected int Give() {
		// Is not the buffer empty?
		if (CurNumMail > 0) {
			// Is not the first position, empty?
			if (IsValid(0)) {
				// The type is read before _KILL hides the sprite and clears the slot.
				int type = Mails[MailBuf[0]].GetType();
				// Kill it fast.
				_KILL(0);

				// Only position 0 is handed out. If mails remain but have not shifted forward yet,
				// Give returns -1.
				return type;
			} else
				return -1;
		}
		// No, not currently taken.
		else
			return -1;
	}

	/**
	 * Kill one letter on this position.
	 * 
	 * @param pos
	 *            Position. 0..Max-1
	 */
	protected void Kill(int pos) {
		// Is not the buffer empty?
		if (CurNumMail > 0) {
			// Is valid?
			if (IsValid(pos))
				_KILL(pos);
		}
	}

	/**
	 * Start the dying animation of the letter on this position.
	 * 
	 * @param pos
	 *            Position. 0..Max-1
	 */
	protected void Shoot(int pos) {
		// Is not the buffer empty?
		if (CurNumMail > 0) {
			// Is valid?
			if (IsValid(pos)) {
				// The mail is removed in Draw once it is dead.
				Mails[MailBuf[pos]].Die();
			}
		}
	}

	/**
	 * Look at mail without taking from it.
	 * 
	 * @param pos
	 *            Position. 0..Max-1
	 */
	protected int Peek(int pos) {
		if ((CurNumMail > 0) && (IsValid(pos)) && (Mails[MailBuf[pos]].LifeStat == PackageSprite.LS_ALIVE)) {
			// Only alive mails can be peeked. A dying one reads as -1.
			return Mails[MailBuf[pos]].GetType();
		} else
			return -1;

	}

	/**
	 * Shift one-position invalid data.
	 * 
	 * @param from
	 *            From which position interval, will it be shifted?
	 */

	public void Shift(int from) {
		// Assume the structure to be always valid:
		// In case it is not so; it will be corrected.
		AllSettled = true;

		int i = from;
		// A moved mail leaves a gap that the next step fills. Each mail advances at most one
		// position per call, and AllSettled stays false while anything moved.
		for (; i < (MaxNumMail - 1); i++) {
			// Is 'i' currently empty?
			if (!IsValid(i)) {
				// Is 'i+1'... Not currently empty?
				if (IsValid(i + 1)) {
					// Incomplete.
					AllSettled = false;

					// Move i+1 to i
					MailBuf[i] = MailBuf[i + 1];

					// Empty i+1.
					MailBuf[i + 1] = -1;

					// The sprite is told to animate toward its new position.
					Mails[MailBuf[i]].Move();
				}
			}
		}
	}

	/**
	 * Shift one-step invalid data.
	 */

	public void Shift() {
		Shift(0);
	}

	/**
	 * Constructor for the mail buffer.
	 * 
	 * @param maxnumofmail
	 *            The maximum number of packages in the inventory.
	 * @param xoffset
	 * @param yoffset
	 * @param dx
	 *            X shift (port) for the package. Helpful for different size
	 *            mailbags.
	 * @param dy
	 *            Y shift (port) for the package. Helpful for different size
	 *            mailbags.
	 */
	MB(int maxnumofmail, int xoffset, int yoffset, int dx, int dy) {
		// Set the maximum number of:
		MaxNumMail = maxnumofmail;

		// Set the screen offset parameters.
		X = xoffset;
		Y = yoffset;

		// Set the shift values:
		this.dX = dx;
		this.dY = dy;

		// Create the inventory:
		Mails = new PackageSprite[MaxNumMail];
		for (int i = 0; i < MaxNumMail; i++)
			Mails[i] = new PackageSprite(this.dX, this.dY);

		// Create the buffer.
		MailBuf = new int[MaxNumMail];
		// -1 marks every position empty at the start.
		for (int i = 0; i < MaxNumMail; i++)
			MailBuf[i] = -1;
	}

	/**
	 * Destructor.
	 */
	public void Free() {
		// Release the packages.
		for (int i = 0; i < MaxNumMail; i++)
			Mails[i] = null;
		Mails = null;

		// Free the buffer.
		MailBuf = null;
	}

	/**
	 * Paint itself.
	 */
	public void Draw(Graphics g) {
		// Draw the valid ones.
		int i;
		for (i = 0; i < MaxNumMail; i++)
			if (IsValid(i))
				Mails[MailBuf[i]].Draw(g);

		// Remove the dead ones.
		for (i = 0; i < MaxNumMail; i++)
			if (IsValid(i))
				if (Mails[MailBuf[i]].LifeStat == PackageSprite.LS_DEAD)
					_KILL(i);

		// Each Draw removes dead mails and advances the queue one step, so gaps close over several
		// frames.
		Shift(0);
	}

	/**
	 * Any dying mail, anywhere?
	 */
	public boolean HaveAnyDyingMail() {
		for (int i = 0; i < MaxNumMail; i++)
			if (IsValid(i))
				if ((Mails[MailBuf[i]].LifeStat == PackageSprite.LS_DEAD) || (Mails[MailBuf[i]].LifeStat == PackageSprite.LS_DYING))
					return true;
		return false;
	}
}
