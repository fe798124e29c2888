package postaci;

/**
 * LogoSprite.java The game logo sprite.
 * 
 */
class LogoSprite extends Sprite {
	/**
	 * The static image info of this type. Exceptional usage for logo only.
	 */
	protected static ImageInfo Postman_logo = new ImageInfo("Postman_logo", 1, 1);

	/**
	 * Image info of the logo.
	 * 
	 * @return The logo image info.
	 */
	public ImageInfo GetSprite() {
		// Static, so the image is loaded once when the class initializes and is shared by every
		// logo.
		return Postman_logo;
	}

	/**
	 * Constructor.
	 */
	LogoSprite(int x, int y) {
		this.x = x;
		this.y = y;
	}
}
