package postaci;

import javax.microedition.lcdui.Graphics;

/**
 * The hero of the game. Protagonist. The postman.
 * 
 */
public class Hero {
	/**
	 * Postman body sprite.
	 */
	protected PostmanSprite sprite = null;

	/**
	 * How many mails, postman has on his basket now?
	 */
	protected int CurNumMail = 0;

	/**
	 * Currently looking to left?
	 */
	protected boolean LookingToLeft = false;

	/**
	 * Top origin.
	 */
	protected static final int TopOrigin = 128 - PostmanSprite.POSTMAN.frameHeight;

	/**
	 * Constructor.
	 * 
	 * @param startpos
	 *            The starting position.
	 */
	Hero(int startpos) {
		// TopOrigin puts the bottom edge of the sprite frame at y 128, and the sprite starts 9
		// pixels in from the left.
		sprite = new PostmanSprite(9, TopOrigin, startpos);
	}

	/**
	 * Destructor.
	 */
	public void Free() {
		// After this the sprite is null, so any further call on this hero throws.
		sprite.Free();
		sprite = null;
	}

	/**
	 * Move hero to left, i.e. currently walking to left.
	 * 
	 * @return Have it fully moved?
	 */
	boolean MoveLeft() {
		// At lane 0 this reports the move as done without turning or walking. LookingToLeft only
		// becomes true once the sprite reports the turn finished.
		boolean retval = true;

		// If currently looking to left
		if (LookingToLeft) {
			// walk to left
			retval = (Position() > 0) ? sprite.WalkLeft() : true;
		}
		// he is currently looking to right
		else {

			// If he is not at the leftmost level, then turn left:
			if (Position() > 0) {
				// First turn left
				retval = LookingToLeft = sprite.TurnLeft();
			} else // do not process turning
				retval = true;
		}

		return retval;
	}

	/**
	 * Move him to right.
	 * 
	 * @return Have it fully moved?
	 */
	boolean MoveRight() {
		// Lane 10 is the rightmost lane. There the move counts as done and nothing is animated.
		boolean retval = true;

		// If currently looking to left
		if (LookingToLeft) {

			// If he is not at the rightmost level, then turn right:
			if (Position() < 10) {
				// First turn right
				retval = !(LookingToLeft = !sprite.TurnRight());
			} else // do not process turning
				retval = true;
		}

		// If currently looking to right
		else {

			// walk to right
			retval = (Position() < 10) ? sprite.WalkRight() : true;
		}

		return retval;
	}

	/**
	 * Turn hero to left.
	 * 
	 * @return Have it fully moved?
	 */
	boolean TurnLeft() {
		boolean retval = true;

		// If currently looking to right
		if (!LookingToLeft) {
			// If he is not at the leftmost level, then turn left:
			if (Position() > 0) {
				// First turn left
				retval = LookingToLeft = sprite.TurnLeft();
			} else // do not process turning
				retval = true;
		} else // do not process turning
			retval = true;

		return retval;
	}

	/**
	 * Turn hero to right.
	 * 
	 * @return Is it fully turned?
	 */
	boolean TurnRight() {
		// Already returned and not looking
		// to left? Do not process
		if (!LookingToLeft)
			return true;

		// He is not at the rightmost level? Turn right
		return Position() < 10 ? !(LookingToLeft = !sprite.TurnRight()) : true;
	}

	/**
	 * "Is the basket of the hero full?"
	 * 
	 * @return Is hero's basket full?
	 */
	public boolean IsBasketFull() {
		// Uses >= so a count that somehow passed the limit still reads as full.
		return (CurNumMail >= sprite.MaxNumMail);
	}

	/**
	 * Make him wait and smile.
	 * 
	 * @return Is it fully mimicked?
	 */
	public boolean Mimic() {
		return LookingToLeft ? sprite.WaitAndSmileLeft() : sprite.WaitAndSmileRight();
	}

	/**
	 * Give one mail from the basket.
	 * 
	 * @return -1: can't give anything, others: include valid information
	 */
	public int Give() {
		// If no mail:
		if (CurNumMail <= 0)
			return GiveRetType_EMPTY;

		// Looking to left && free to throw
		if (LookingToLeft) {
			// CurNumMail is a count, so the top mail is at index CurNumMail-1. Decrement first,
			// then hide and read that slot.
			CurNumMail--;
			sprite.Mails[CurNumMail].Hide();
			return sprite.Mails[CurNumMail].GetType();
		}
		// Looking to right && free to throw
		else {
			CurNumMail--;
			sprite.Mails[CurNumMail].Hide();
			return sprite.Mails[CurNumMail].GetType();
		}
	}

	/**
	 * "The postman had given the mail, all mails delivered?"
	 * 
	 * @return The animation of postman giving the mail is finished? If true, is
	 *         it ok to continue the game logic?
	 */
	public boolean GiveAnim() {
		// This only plays the animation. The count changes only in Give.
		return LookingToLeft ? sprite.GiveLeft() : sprite.GiveRight();
	}

	/**
	 * Give one mail to the basket.
	 * 
	 * @param type
	 *            What's the type of this mail?
	 * 
	 * @return Take type code
	 */
	public int Take(int type) {
		// If the basket is full,
		// then cancel and return directly.
		if (CurNumMail >= sprite.MaxNumMail)
			return TakeRetType_WONTTAKE;

		// Return value
		boolean retval;

		// Looking to left
		if (LookingToLeft) {
			// retval of Take is whether this has been still running or being
			// finished:
			retval = sprite.TakeLeft();

			// If it has been finished:
			if (retval) {

				// Set the type of mail, put it up:
				sprite.Mails[CurNumMail].SetType(type);
				// Slot CurNumMail is the next free one. Its type is set before it is shown, and
				// the count grows only after that.
				sprite.Mails[CurNumMail].Show();

				// Increase count of mails:
				CurNumMail++;
				return TakeRetType_TOOK;
			}
		}
		// Looking to right
		else {
			// retval of Take is whether this has been still running or being
			// finished:
			retval = sprite.TakeRight();

			// If it has been finished:
			if (retval) {

				// Set the type of mail, put it up:
				sprite.Mails[CurNumMail].SetType(type);
				sprite.Mails[CurNumMail].Show();

				// Increase count of mails:
				CurNumMail++;

				return TakeRetType_TOOK;
			}
		}

		// The take animation is still running, so the mail is not counted yet.
		return TakeRetType_WILLTAKE;
	}

	/**
	 * TakeRet: Took
	 */
	public static final int TakeRetType_TOOK = 0;

	/**
	 * TakeRet: Will take..
	 */
	public static final int TakeRetType_WILLTAKE = 1;

	/**
	 * TakeRet: Won't take.
	 */
	public static final int TakeRetType_WONTTAKE = 2;

	/**
	 * GiveRet: Empty-handed
	 */
	public static final int GiveRetType_EMPTY = -1;

	/**
	 * Draws itself.
	 * 
	 * @param g
	 *            Canvas
	 */
	public void Draw(Graphics g) {
		sprite.Draw(g);
	}

	/**
	 * Current lane-level position.
	 * 
	 * @return The current position of the hero
	 */
	public int Position() {
		// The lane comes from x. Facing right adds one lane. For example, with a frame width of 10
		// and x at 29, facing left gives lane 2 and facing right gives lane 3.
		return LookingToLeft ? ((sprite.x - 9) / PipeSprite.Tum_Borular.frameWidth) : ((sprite.x - 9) / PipeSprite.Tum_Borular.frameWidth + 1);
	}
}
