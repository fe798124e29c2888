/*
 * Base for menu screens that holds one menu item sprite at (42, 40) and left and right buttons at
 * y 82; subclasses call FreeMS from their own Free to drop all three.
 */
package postaci;

//------------------------------------------------

abstract class MenuScreen extends ThrdBuffCanvas
{
    protected StartMenuItemSprite Items = new StartMenuItemSprite(42, 40);
    protected MenuButtonsSprite LeftButton = new MenuButtonsSprite(0, 25, 82);
    protected MenuButtonsSprite RightButton = new MenuButtonsSprite(1, 92, 82);

    protected void FreeMS()
    {
        Items = null;
        LeftButton = null;
        RightButton = null;
    }
}
