/*
 * Shows Pages as a scrolling text page, 13 lines at a time; arrow keys move the window one line
 * and the fire key leaves the screen.
 */
package postaci;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class HelpScreen extends ThrdBuffCanvas
{
	String[] Pages = {
			"Amacınız:",
			"Postacı’da göreviniz;",
			"kentin dev postanesinin",
			"ana dağıtım bölümü",
			"baş sorumlusu olarak",
			"postaneye durmaksızın",
			"akan mektup ve",
			"paketleri renklerine",
			"göre eşleştirmek.",
			"Kolay seviyede 3’lü",
			"sıra Orta’da 4’lü,",
			"Zor’da 5’li sıra yapmanız",
			"gerekli. Sıraları dikey,",
			"yatay veya çapraz",
			"yapabilirsiniz.",
			"",
			"Tuşlar:",
			"Boru hatlarının",
			"üzerinde yer alan",
			"rakamları tuşlayarak",
			"paketleri el arabanıza",
			"alıp, istediğiniz boru",
			"hattına koyabilirsiniz.",
			"Ayrıca Kontrol Tuş",
			"Takımı (Joystick) ile",
			"de oynayabilirsiniz.",
			"Üst ve alt: Paket al/bırak",
			"Sol Tuş: Sola hareket",
			"Sağ Tuş: Sağ hareket",
			"Ana Menüye dönmek için",
			"sol/sağ menü tuşunu",
			"kullanabilirsiniz.",
			"",
			"Puanlama:",
			"Yaptığınız her sıra için",
			"1 puan alırsınız.",
			"Bulunduğunuz seviyeye",
			"göre ekstra paketle",
			"sıra yaptığınızda",
			"her ekstra paket için",
			"puanınıza 1 puan",
			"eklenir. Örneğin;",
			"Kolay seviyede 5’li",
			"bir sıra yaptığınızda",
			"3 puan alırsınız."
	};
	protected int topline = 0;
	HelpScreen()
	{
		// BufferedCanvas's auto-repeat pushes a held key again after 500 ms, so holding up or down
		// keeps scrolling.
		millisec = 500;
		BaseWaitPeriod = 100;
	}

	/**
	 * Has nothing to release, since the screen holds only strings and an index.
	 */
	@Override
	public void Free()
	{
		
	}

	@Override
	protected void paint(Graphics g)
	{
		g.setColor(172, 175, 152);
		g.fillRect(0, 0, 128, 128);
		g.setColor(0);
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		int h = g.getFont().getHeight();
		// Draws lines topline to topline+12, one font height apart from the top; with topline 2
		// that is Pages[2] to Pages[14].
		for(int i = 0;i < 13;i++)
			g.drawString(Pages[i + topline], 1, i*h, Graphics.LEFT | Graphics.TOP);
		
	}
	
	
	@Override
	protected boolean ProcessKey(int keyCode)
	{
		// The cases are game actions because this class keeps BufferedCanvas's mapping from key
		// code to game action. Other keys are ignored, and returning true removes every key from
		// the buffer.
		switch(keyCode)
		{
		case UP:
		case LEFT:
			if(topline > 0)
				topline--;
			break;
		case RIGHT:
		case DOWN:
			// Caps topline at Pages.length - 13 so the 13-line window never reads past the last
			// string.
			if(topline < Pages.length - 13)
				topline++;
			break;
		case FIRE:
			Exit();
			break;
		}
		return true;
	}

	
	
}
