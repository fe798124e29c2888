/*
 * Keeps an on/off alarm flag for sprites; toggling, beginning and ending all go through
 * SetAlarming, which returns the new value.
 */
package postaci;

abstract class AlarmSprite extends Sprite
{
	protected boolean Alarming = false;
	
	boolean ToggleAlarm()
	{
		return SetAlarming(!Alarming);
	}
	boolean IsAlarming()
	{
		return Alarming;
	}
	boolean SetAlarming(boolean newAlarming)
	{
		Alarming = newAlarming;
		return Alarming;
	}
	void BeginAlarm()
	{
		SetAlarming(true);
	}
	
	void EndAlarm()
	{
		SetAlarming(false);
	}
	
}
