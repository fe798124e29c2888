/*
 * Single-frame sprite for the logo image, placed at the given position.
 */
package postaci;

class TikleLogoSprite extends Sprite
{
 public ImageInfo GetSprite() { return ilk_ekran_tikle_logo; }
 static protected ImageInfo ilk_ekran_tikle_logo = new ImageInfo( "ilk_ekran_tikle_logo", 1, 1 );

 TikleLogoSprite( int x, int y ) { this.x = x; this.y = y; }
}
