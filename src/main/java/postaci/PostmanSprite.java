/*
 * The player sprite, carrying a stack of MaxNumMail packages. Its animations are int tables laid
 * out as interruptible flag, frame count N, row, N frame columns and N x-steps. SetAnimArray
 * starts a table unless the running one is not interruptible. Draw places and draws the packages,
 * draws the current frame, then advances one animation frame and applies that frame's x-step.
 */
package postaci;

import javax.microedition.lcdui.Graphics;

//------------------------------------------------

class PostmanSprite extends Sprite
{
    protected static ImageInfo POSTMAN = new ImageInfo("POSTMAN", 2, 12);

    /**
     * Created with type 0 and hidden; Draw recomputes their positions every frame, so the y set in
     * the constructor is replaced.
     */
    protected PackageSprite[] Mails = null;
    protected int MaxNumMail = 0;

    public ImageInfo GetSprite()
    {
        return POSTMAN;
    }

    PostmanSprite(int _x, int _y, int _maxmail)
    {
        x = _x; y = _y;
        MaxNumMail = _maxmail;
        Mails = new PackageSprite[MaxNumMail];
        for(int i = 0; i < MaxNumMail; i++)
        {
            Mails[i] = new PackageSprite(0);
            Mails[i].y = y + 23 - i * (PackageSprite.mails.frameHeight/2);
        }
    }
    
    public void Free()
    {
        for(int i = 0; i < MaxNumMail; i++)
            Mails[i] = null;
        Mails = null;
    }

    // * * * * * * * * * * * AA

    protected static final int   AAO_INTRPT = 0;
    /**
     * Offsets into an animation table; the step for the frame at index k is at k + N.
     */
    protected static final int   AAO_FRMCNT = 1;
    protected static final int   AAO_ROW = 2;
    protected static final int   AAO_FIRSTCOL = 3;
    protected static final int   AA_INTERRUPTABLE = 1;
    protected static final int   AA_NOTINTERRUPTABLE = 0;
    protected static final int   HEROSPEED = 1;

    public int AnimSpeed = HEROSPEED;

    /**
     * The four steps sum to -10 here and +10 in AA_WalkRight, so one walk moves ten pixels.
     */
    static final int AA_WalkLeft[] =
    {
        AA_NOTINTERRUPTABLE, 4, 1,
        10, 9, 8, 11,
        -2*HEROSPEED, -3*HEROSPEED, -2*HEROSPEED, -3*HEROSPEED
    };
    static final int AA_WalkRight[] =
    {
        AA_NOTINTERRUPTABLE, 4, 0,
        1, 2, 3, 0,
        2*HEROSPEED, 3*HEROSPEED, 2*HEROSPEED, 3*HEROSPEED
    };
    /**
     * Turns have two frames and no movement: columns 5 and 11, then steps 0 and 0.
     */
    static final int AA_TurnLeft[] =
    {
        AA_NOTINTERRUPTABLE, 2, 1,
        5, 11, 0, 0
    };
    static final int AA_TurnRight[] =
    {
        AA_NOTINTERRUPTABLE, 2, 0,
        6, 0, 0, 0
    };

    /**
     * The two wait-and-smile tables are the only interruptible ones, so any other animation can
     * replace them.
     */
    static final int AA_WaitSmileLeft[] =
    {
        AA_INTERRUPTABLE, 4, 1,
        7, 6, 5, 11,
        0,0,0,0
    };
    static final int AA_WaitSmileRight[] =
    {
        AA_INTERRUPTABLE, 4, 0,
        4, 5, 6, 0,
        0,0,0,0
    };

    static final int AA_GiveLeft[] =
    {
        AA_NOTINTERRUPTABLE, 4, 1,
        4, 2, 1, 11,
        0,0,0,0
    };
    static final int AA_GiveRight[] =
    {
        AA_NOTINTERRUPTABLE, 4, 0,
        7, 9, 10, 0,
        0,0,0,0
    };

    static final int AA_TakeLeft[] =
    {
        AA_NOTINTERRUPTABLE, 4, 1,
        0, 2, 3, 11,
        0,0,0,0
    };
    static final int AA_TakeRight[] =
    {
        AA_NOTINTERRUPTABLE, 4, 0,
        11, 9, 8, 0,
        0,0,0,0
    };

    // * * * * * * * * * * * * *

    int[] curAnim = null;
    int curAnimFrNo;
    public boolean Animating = false;

    void SetAnimArrayInterrupt(int[] _anim)
    {
        // Starts at the first column and applies its step at once; for AA_WalkRight, col becomes 1
        // and x grows by 2.
        row = _anim[AAO_ROW];
        col = _anim[AAO_FIRSTCOL];
        curAnimFrNo = AAO_FIRSTCOL;
        x += _anim[curAnimFrNo + _anim[AAO_FRMCNT]];
        curAnim = _anim;
        Animating = true;
    }

    boolean SetAnimArray(int[] _anim)
    {
        // Returns false so the caller can tell the request was refused while a non-interruptible
        // animation runs.
        if(
            curAnim != null &&
            curAnim[AAO_INTRPT] == AA_NOTINTERRUPTABLE
        )
            return false;
        SetAnimArrayInterrupt(_anim);
        return true;
    }

    boolean WalkLeft()
    {
        return SetAnimArray(AA_WalkLeft);
    }

    boolean WalkRight()
    {
        return SetAnimArray(AA_WalkRight);
    }

    boolean TurnLeft()
    {
        return SetAnimArray(AA_TurnLeft);
    }

    boolean TurnRight()
    {
        return SetAnimArray(AA_TurnRight);
    }

    boolean WaitAndSmileLeft()
    {
        return SetAnimArray(AA_WaitSmileLeft);
    }

    boolean WaitAndSmileRight()
    {
        return SetAnimArray(AA_WaitSmileRight);
    }

    boolean GiveLeft()
    {
        return SetAnimArray(AA_GiveLeft);
    }

    boolean GiveRight()
    {
        return SetAnimArray(AA_GiveRight);
    }

    boolean TakeLeft()
    {
        return SetAnimArray(AA_TakeLeft);
    }

    boolean TakeRight()
    {
        return SetAnimArray(AA_TakeRight);
    }

    // * * * * * * *

    public void Draw(Graphics g)
    {
        for(int i = 0; i < MaxNumMail; i++)
        {
            // Packages sit to the right when row is 0 and near the left edge otherwise, stacked 3
            // pixels apart upward from y + 9.
            Mails[i].x = (row == 0? (x+12) : (x+2));
            Mails[i].y = y + 9 - i*3;
        }

        // Drawn from the top of the stack down, so index 0 is painted last and overlaps the
        // others.
        for(int i = MaxNumMail-1; i >= 0; i--)
            Mails[i].Draw(g);

        // Frames in row 1 are drawn one pixel further right.
        int _x = (row == 1? x + 1 : x);
        g.setClip(_x, y, POSTMAN.frameWidth, POSTMAN.frameHeight);
        g.drawImage(
            POSTMAN.sprite,
            _x - col*POSTMAN.frameWidth,
            y - row*POSTMAN.frameHeight,
            Graphics.LEFT | Graphics.TOP
        );

        if(curAnim == null)
            return;
            
        // Ends after the last column has been drawn; AA_WalkRight draws columns 1, 2, 3, 0 over
        // four calls, moving 2, 3, 2, 3, and clears on the fourth.
        if(curAnimFrNo >= curAnim[AAO_FRMCNT]+AAO_FIRSTCOL-1)
        {
            curAnim = null;
            Animating = false;
            return;
        }
        
        // Each step is applied before its frame is drawn on the next call.
        col = curAnim[++curAnimFrNo];
        x += curAnim[curAnimFrNo + curAnim[AAO_FRMCNT]];
    }
}
