package ralveRa.game;

import ralveRa.RalveRaConstants;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.font.FontRenderContext;

/**
 * Text field for the player's name. Only a selected field takes keys and shows its cursor.
 */
public class RalveRaTextField {

	/* so lange wird der Cursor gezeigt bzw. versteckt (in ms) */
	private final int BLINK_TIME = 500;

	private int x, y, width, height;

	private boolean bSelect;

	private String curString;

	private int curTime;

	private boolean bCursor;

	public RalveRaTextField(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.curString = "";
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public boolean isBSelect() {
		return bSelect;
	}

	public void setBSelect(boolean select) {
		this.bSelect = select;
	}

	public String getCurString() {
		return curString;
	}

	public void setCurString(String curString) {
		this.curString = curString;
	}

	/**
	 * Backspace removes the last character. A letter, digit or space is added while the text
	 * still fits the field.
	 */
	public void addCharacter(int keyCode, char character) {
		if (keyCode == KeyEvent.VK_BACK_SPACE) {
			if (this.curString.length() > 0) {
				this.curString = this.curString.substring(0, this.curString.length() - 1);
			}
		} else if (Character.isLetterOrDigit(character) || character == ' ') {
			String s = this.curString + character;
			if (RalveRaConstants.FONT_STATISTICS.getStringBounds(s, new FontRenderContext(null, true, true)).getWidth() < this.width - 10) {
				this.curString = s;
			}
		}
	}

	/**
	 * Lets the cursor blink.
	 */
	public void think(int delta) {
		this.curTime += delta;
		if (this.curTime >= BLINK_TIME) {
			this.curTime -= BLINK_TIME;
			this.bCursor = !this.bCursor;
		}
	}

	public void render(Graphics2D g, int changeX, int changeY) {
		int x = this.x + changeX;
		int y = this.y + changeY;
		g.setColor(Color.white);
		g.fillRect(x, y, this.width, this.height);
		g.setColor(Color.black);
		g.drawRect(x, y, this.width, this.height);
		g.setFont(RalveRaConstants.FONT_STATISTICS);
		g.drawString(this.curString, x + 5, y + this.height - 7);
		if ((this.bSelect) && (this.bCursor)) {
			int w = g.getFontMetrics().stringWidth(this.curString);
			g.drawLine(x + 6 + w, y + 4, x + 6 + w, y + this.height - 4);
		}
	}

	public boolean intersects(int x, int y) {
		return new Rectangle(this.x, this.y, this.width, this.height).contains(x, y);
	}

}
