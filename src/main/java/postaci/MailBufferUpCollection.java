/*
 * Keeps NumOfBufs entries of mb side by side, each with a NewNumberSprite above it that blinks
 * while that entry's CurNumMail has reached MaxNumMail. Draw draws every entry and its number,
 * then calls EraseLines. EraseLines waits until every entry reports AllSettled and none has dying
 * mail. It then looks for matching Peek values in a fixed order: straight across all entries, a
 * run inside one entry, a rising diagonal and a falling diagonal. It erases at most one line per
 * call.
 */
package postaci;

import javax.microedition.lcdui.Graphics;

//------------------------------------------------

class MailBufferUpCollection extends MBC
{
    /**
     * One number sprite per entry of mb, with the same index; Draw sets its alarm from that
     * entry's fill.
     */
    protected NewNumberSprite[] smallalarms = null;

    // ====== Protected Data

    protected long NumberOfLinesErased = 0;

    // ====== Public Methods

    MailBufferUpCollection(int _NumOfBufs, int _BufLengths)
    {
        NumOfBufs = _NumOfBufs;
        BufLengths = _BufLengths;

        mb = new MB[NumOfBufs];
        for(int i = 0; i < NumOfBufs; i++)
        {
            // Entries are right-aligned against x = 121, one pipe frame width apart; with three
            // entries, i = 0 sits at 121 - 3w and i = 2 at 121 - w.
            mb[i] = new MB(BufLengths,
                        121 - (NumOfBufs-i)*PipeSprite.Tum_Borular.frameWidth,
                        12 + (BufLengths) * PackageSprite.mails.frameHeight,
                        0, -PackageSprite.mails.frameHeight);
        }

        smallalarms = new NewNumberSprite[NumOfBufs];
        // Each number sits at its entry's x minus one pixel and shows strip column 10 - NumOfBufs
        // + i (7, 8, 9 for three entries), so NumOfBufs must not exceed 10.
        for(int i = 0; i < NumOfBufs; i++)
            smallalarms[i] = new NewNumberSprite(
                                        119 - (NumOfBufs-i)*PipeSprite.Tum_Borular.frameWidth + 1,
                                        0,
                                        (10-NumOfBufs+i)
                                    );

    }

    public void Free()
    {
        for(int i = 0; i < NumOfBufs; i++)
        {
            mb[i].Free();
            mb[i] = null;
        }

        mb = null;
        for(int i = 0; i < NumOfBufs; i++)
            smallalarms[i] = null;
    }

    public void Draw(Graphics g)
    {
        for(int i = 0; i < NumOfBufs; i++)
        {
            mb[i].Draw(g);
            smallalarms[i].Draw(g);
            // The alarm flag is set after drawing, so a change first shows on the next frame.
            smallalarms[i].SetAlarming(
                mb[i].CurNumMail >= mb[i].MaxNumMail
            );
        }

        // Runs every frame after drawing; it returns at once while anything is still moving or
        // dying.
        EraseLines();
    }

    // ====== Protected Methods

    protected void TakeThis(int BufferIndex, int ItemIndex)
    {
        mb[BufferIndex].Take(ItemIndex);
        Globals.SafePlay(Globals.SndPostMail);
    }

    protected boolean AllMailsInAllBuffersAreSettled()
    {
        // True only when every entry is settled; with NumOfBufs 0 it is true.
        for(int i = 0; i < NumOfBufs; i++)
            if(!mb[i].AllSettled)
                return false;

        return true;
    }

    protected boolean HaveAnyDyingMail( )
    {
        for(int i = 0; i < NumOfBufs; i++)
            if( mb[i].HaveAnyDyingMail() )
                return true;

        return false;
    }

    protected boolean CheckAndEraseNC(int BufferIndex, int Step)
    {
        // Entry i is read at slot BufferIndex + Step*i: Step 0 is a straight row, 1 rises and -1
        // falls. For example, Step 1 from slot 2 with three entries reads slots 2, 3, 4.
        int t = mb[0].Peek(BufferIndex);

        // An invalid first value ends the check, so empty slots never count as a line.
        if(t == PackageSprite.MT_INVALID)
            return false;

        for(int i = 1; i < NumOfBufs; i++)
            if(
                mb[i].Peek(BufferIndex + Step*i) != t
            )
                    return false;

        // 'if' 'for' bittiyse, bunlar eslesiyor.
        // Yok edelim...

        // Buffer i loses slot BufferIndex + Step*i.
        for(int i = 0; i < NumOfBufs; i++)
        {
            mb[i].Shoot(BufferIndex);
            BufferIndex += Step;
        }

        // Counted once per line, not once per removed item.
        NumberOfLinesErased++;
        return true;
    }

    protected boolean CheckAndEraseC(int _mbno, int beginwith)
    {
        // Looks for NumOfBufs equal values in a row inside entry _mbno, starting at slot
        // beginwith.
        int t = mb[_mbno].Peek(beginwith);

        if(t == PackageSprite.MT_INVALID)
            return false;

        for(int i = 1; i < NumOfBufs; i++)
            if(
                mb[_mbno].Peek(beginwith + i) != t
            )
                    return false;

        // 'if' 'for' bittiyse, bunlar eslesiyor.
        // Yok edelim...

        for(int i = 0; i < NumOfBufs; i++)
        {
            mb[_mbno].Shoot(beginwith);
            // When the loop ends, beginwith is one past the run; with three entries from slot 2,
            // slots 2 to 4 are shot and beginwith becomes 5.
            beginwith++;
        }

        NumberOfLinesErased++;

        //. . . !!!EXTRA-BONUS:
        // gelen paketlerin hepsini eritiyo!

        while(beginwith < BufLengths)
        {
            // Further equal values right after the run are shot too, each counted as a line, until
            // a different value or BufLengths.
            if(mb[_mbno].Peek(beginwith) == t)
            {
                mb[_mbno].Shoot(beginwith);
                NumberOfLinesErased++;
                beginwith++;
            }
            else
                break;
        }

        return true;
    }

    protected boolean EraseLines()
    {
        // Returns false when it must wait or when it erased a line; only the first line found is
        // erased per call.
        if(	!AllMailsInAllBuffersAreSettled() || HaveAnyDyingMail() )
            return false;

        // AtmaDizisi yani no-cross !!!

        for(int i = 0; i < BufLengths; i++)
            if( CheckAndEraseNC(i, 0) )
                return false;

        // Capraz !!!

        for(int ibuf = 0; ibuf < NumOfBufs; ibuf++)
            for(int j = 0; j < BufLengths-NumOfBufs+1; j++)
                if( CheckAndEraseC(ibuf, j) )
                    return false;

        // Cevrili...

        for(int i = 0; i < BufLengths-NumOfBufs+1; i++)
                if( CheckAndEraseNC(i, 1) )
                    return false;

        // Starting at NumOfBufs - 1 keeps the last entry's slot i - (NumOfBufs - 1) at or above 0;
        // the rising loop stops at BufLengths - NumOfBufs so its last read stays below BufLengths.
        for(int i = NumOfBufs-1; i < BufLengths; i++)
                if( CheckAndEraseNC(i, -1) )
                    return false;

        // True only when no check found a line.
        return true;
    }
}
