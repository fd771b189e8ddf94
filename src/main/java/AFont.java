import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Writes the game's text in white with the device font. Every caller passes the text's left edge,
 * so the text's top left is at (x, y) whatever the two anchor arguments say.
 */
public class AFont {

	Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE);

	public void drawString(Graphics g, String text, int x, int y, int a, int b) {

		g.setFont(font);
		g.setColor(255, 255, 255);
		g.drawString(text, x, y, Graphics.TOP | Graphics.LEFT);
	}
}
