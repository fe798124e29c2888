package postaci;

/**
 * ISprite.java Within the engine itself there will be standard implementations
 * of this interface. (positional etc.)
 * 
 * 
 */
interface ISprite {
	/**
	 * @return Get complete sprite collection.
	 */
	public ImageInfo GetSprite();

	/**
	 * Show himself back.
	 */
	public void Show();

	/**
	 * Hide yourself.
	 */
	public void Hide();
}
