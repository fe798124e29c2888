/*
 * Stand-in for Nokia's UI API class com.nokia.mid.sound.Sound, which no registry serves. Sound is
 * a device: this plays nothing and is never left playing. Each play prints one line, so a run
 * shows when a sound would be heard.
 */
package com.nokia.mid.sound;

public class Sound
{
    public static final int FORMAT_TONE = 1;
    public static final int SOUND_PLAYING = 0;
    private static final int SOUND_STOPPED = 1;

    private final byte[] data;

    public Sound(byte[] data, int type)
    {
        this.data = data;
    }

    public int getState()
    {
        return SOUND_STOPPED;
    }

    public void play(int loop)
    {
        System.out.println("Sound: " + data.length + "-byte tone x" + loop);
    }
}
