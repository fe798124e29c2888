/*
 * Draws a long score as digits from a two-row, ten-column number strip, where the digit's value
 * picks its column. Draw lays the digits out to the right of x, and DrawR ends them at x. Row 1
 * highlights the number; with flash on, it shows for one draw after a changed score, and without
 * flash it stays once set.
 */
package postaci;

import javax.microedition.lcdui.Graphics;

//------------------------------------------------

class ScoreSprite
{
    protected static ImageInfo numbers = new ImageInfo("numbers", 2, 10);

    int x = 0;
    int y = 0;
    int row = 0;
    protected boolean flash = true;
    protected long score = 0;

    ScoreSprite(int _x, int _y)
    {
        x = _x;
        y = _y;
    }

    public void SetScore(long _no)
    {
        if(flash)
        {
            if(score != _no)
            {
                score = _no;
                row = 1;
            }
        }else
        {
            score = _no;
            row = 1;
        }
    }

    public void Draw(Graphics g)
    {
        String s = String.valueOf(score);
        int no;

        for(int i = 0; i < s.length(); i++)
        {
            // the digit value picks its column in the numbers strip

            no = s.charAt(i) - '0';
            // For score 37, the '3' is clipped at x with the image at x - 3w, and the '7' is
            // clipped at x + w with the image at x - 6w.
            g.setClip(x + i * numbers.frameWidth,
                        y,
                        numbers.frameWidth,
                        numbers.frameHeight);
            g.drawImage(numbers.sprite,
                        x + (i-no) * numbers.frameWidth,
                        y - row*numbers.frameHeight,
                        Graphics.LEFT | Graphics.TOP);
        }

        if(flash)
            if(row == 1)
                row = 0;
    }

    public void DrawR(Graphics g)
    {
        String s = String.valueOf(score);
        int no;

        for(int i = 1; i <= s.length(); i++)
        {
            // Counts digits from the right; for 37 the '7' goes to x - w and the '3' to x - 2w.
            no = s.charAt(s.length()-i) - '0';
            g.setClip(x - i * numbers.frameWidth,
                        y,
                        numbers.frameWidth,
                        numbers.frameHeight);
            g.drawImage(numbers.sprite,
                        x - (no+i) * numbers.frameWidth,
                        y - row*numbers.frameHeight,
                        Graphics.LEFT | Graphics.TOP);
        }

        if(flash)
            if(row == 1)
                row = 0;
    }
}
