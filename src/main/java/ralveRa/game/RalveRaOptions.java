/*
 * Runs the options screen. Key and mouse events change the difficulty, toggle sound, edit the
 * shared name text field or return to the menu, and render draws a centered panel showing the
 * current values. Mouse clicks decide whether the text field is selected, and released keys other
 * than Escape reach the field only while it is selected. The class holds only the game reference
 * and reads and writes everything else through RalveRaGame.
 */
package ralveRa.game;

import ralveRa.RalveRaConstants;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;

public class RalveRaOptions implements RalveRaInterface {
	
	private RalveRaGame game;

	public RalveRaOptions(RalveRaGame game) {
		this.game = game;
	}
	
	@Override
	public void init() {
		
	}
	
	public RalveRaGame getGame() {
		return this.game;
	}
	
	@Override
	public void keyButtonReleased(int button, char character) {
		// Escape is checked first, so it leaves for the menu even while the name field is selected
		// and is never typed into it.
		if (button == KeyEvent.VK_ESCAPE) {
			this.getGame().setMenu();
		} else if (this.getGame().getTextField().isBSelect()) {
			this.getGame().getTextField().addCharacter(button, character);
		}
	}

	@Override
	public void gameEnd() {
		
	}

	@Override
	public void mouseButtonFunction(String function) {
		// render uses the stored difficulty as an index into DIFFICULTY_STRING, so the value has
		// to stay within that array's bounds.
		if (function.equals("previousDifficulty")) {
			this.game.setDifficulty(this.game.getDifficulty()-1);
		} else if (function.equals("nextDifficulty")) {
			this.game.setDifficulty(this.game.getDifficulty()+1);
		} else if (function.equals("previousSound")) {
			this.game.setBSound(!this.game.isBSound());
		} else if (function.equals("nextSound")) {
			this.game.setBSound(!this.game.isBSound());
		} else if (function.equals("menu")) {
			this.game.setMenu();
		}
	}

	@Override
	public void mouseButtonReleased(int x, int y) {
		// A click anywhere outside the field's area deselects it, which stops key input from
		// reaching the field.
		if (this.getGame().getTextField().intersects(x, y)) {
			this.getGame().getTextField().setBSelect(true);
		} else {
			this.getGame().getTextField().setBSelect(false);
		}
	}

	@Override
	public void think(int delta) {
		
	}

	@Override
	public void render(Graphics2D g) {
		g.setColor(Color.black);
		
		int x = (this.game.getWidth()-this.game.getIBloodHighscore().getWidth())/2;
		int y = (this.game.getHeight()-this.game.getIBloodHighscore().getHeight())/2;
		g.drawImage( this.game.getIBloodHighscore(), x, y, null );
		
		x += this.game.getIBloodHighscore().getWidth()/2;
		
		g.setFont( RalveRaConstants.FONT_ANALYSIS );
		int w;
		String s;
		
		s = "Options";
		w = g.getFontMetrics().stringWidth(s);
		g.drawString(s, x-w/2, y+55);
		
		s = "Main Character";
		w = g.getFontMetrics().stringWidth(s);
		g.drawString(s, x-w-10, y+120);
		
		s = RalveRaConstants.DIFFICULTY_STRING[this.getGame().getDifficulty()];
		w = g.getFontMetrics().stringWidth(s);
		g.drawString(s, x-w/2+75, y+120);
		
		s = "Sound";
		w = g.getFontMetrics().stringWidth(s);
		g.drawString(s, x-w-10, y+170);

		s = "is on";
		if (!this.game.isBSound()) {
			s = "is off";
		}
		w = g.getFontMetrics().stringWidth(s);
		g.drawString(s, x-w/2+75, y+170);
		
		int yChange = 0;
		s = "Name: ";
		w = g.getFontMetrics().stringWidth(s);
		// The "Name: " label is right-aligned 5 px left of the text field and uses the same
		// yChange offset that is passed to the field's render.
		g.drawString(s, this.getGame().getTextField().getX()-w-5.0F, this.getGame().getTextField().getY()+20.0F+yChange);
		
		this.getGame().getTextField().render(g, 0, yChange);
	}

}
