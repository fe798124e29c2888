package postaci;

//------------------------------------------------

class PipeSprite extends Sprite
{
    /**
     * The pipe pieces, a 3x3 grid; one frame is one lane wide.
     */
    protected static ImageInfo Tum_Borular = new ImageInfo("Tum_Borular", 3, 3);

    public ImageInfo GetSprite()
    {
        return Tum_Borular;
    }

    PipeSprite(int _col, int _row)
    {
        col = _col;
        row = _row;
    }

    PipeSprite(int _col, int _row, int _x, int _y)
    {
        this(_col, _row);
        x = _x; y = _y;
    }
}
