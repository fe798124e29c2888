package postaci;

import javax.microedition.lcdui.Image;

/**
 * ImageInfo.java Loads the image with all parameters.
 *
 */
class ImageInfo {
	/**
	 * Column count of the bundle.
	 */
	public int colcount = 0;

	/**
	 * Row count of the bundle.
	 */
	public int rowcount = 0;

	/**
	 * Width of one frame.
	 */
	public int frameWidth = 0;

	/**
	 * Height of one frame.
	 */
	public int frameHeight = 0;

	/**
	 * Image data.
	 */
	public Image sprite = null;

	/**
	 * Constructor.
	 */
	ImageInfo(String filename, int Rows, int Cols) {
		// Load image-file
		sprite = Globals.loadImage(filename);

		// Set the row-col layout:
		rowcount = Rows;
		colcount = Cols;

		// Calculate the width of one frame:
		frameWidth = sprite.getWidth() / colcount;
		frameHeight = sprite.getHeight() / rowcount;
	}
}
