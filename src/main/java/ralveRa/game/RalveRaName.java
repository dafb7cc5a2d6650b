package ralveRa.game;

import ralveRa.RalveRaConstants;

import java.awt.Color;
import java.awt.Graphics2D;

public class RalveRaName implements RalveRaInterface {
	
	private RalveRaGame game;
	private RalveRaTextField textField;

	/**
	 * Konstruktor der Klasse RalveRaName.java
	 * @param game RalveRaGame, die Klasse des Spieles
	 */
	public RalveRaName(RalveRaGame game) {
		super();
		this.game = game;
		
		this.init();
	}

	/**
	 * Methode zum Initialisieren, hier Dinge laden und ein neues Spiel beginnen 
	 */
	public void init() {
		if( this.textField == null ) {
			int width = 200;
			int height = 25;
			int x = game.getWidth()/2-width/2+30;
			int y = game.getHeight()/2-height;
			this.textField = new RalveRaTextField(x, y, width, height);
		}
		this.textField.setBSelect(true);
	}
	
	public RalveRaGame getGame() {
		return game;
	}
	
	public RalveRaTextField getTextField() {
		return textField;
	}
	
	/**
	 * Wenn das Spiel beendet werden soll (z.B. beim Schliessen des Fensters) soll, das hier gemacht werden
	 */
	public void gameEnd() {
		
	}

	/**
	 * Event, wenn eine Taste wieder losgelassen worden war
	 * @param button
	 * @param character
	 */
	@Override
	public void keyButtonReleased( final int button, final char character) {
		if( this.textField.isBSelect() ) {
			this.textField.addCharacter(button, character);
		}
	}
	
	/**
	 * Event, wenn ein Button im Menue gedrueckt worden war
	 * @param button
	 */
	@Override
	public void mouseButtonFunction(String button) {
		if( button.equals("start") ) {
			this.getGame().setMenu();
			this.textField.setY(this.textField.getY()+30);
			this.textField.setBSelect(false);
		}
	}

	/**
	 * Event, wenn eine Maustaste wieder losgelassen worden war
	 * @param x
	 * @param y
	 */
	@Override
	public void mouseButtonReleased(int x, int y) {
		if( this.textField.intersects(x, y) ) {
			this.textField.setBSelect(true);
		} else {
			this.textField.setBSelect(false);
		}
	}

	/**
	 * Logikmethode des Spieles
	 * @param delta
	 */
	public void think( int delta) {
		
	}

	/**
	 * rendern des Spieles in den Graphics2D g
	 * @param g
	 */
	public void render( Graphics2D g) {
		this.renderUpload(g);
	}
	
	private void renderUpload( Graphics2D g) {
		int x = (game.getWidth() - this.game.getIBloodMenu().getWidth() ) / 2;
		int y = (game.getHeight() - this.game.getIBloodMenu().getHeight() ) / 2;
		g.drawImage(this.game.getIBloodMenu(), x, y, null);
		g.setFont(RalveRaConstants.FONT_ANALYSIS);
		g.setColor(Color.black);
		String s = "Name: ";
		int w = g.getFontMetrics().stringWidth(s);
		g.drawString(s, this.textField.getX()-w-5, this.textField.getY()+20);
		this.textField.render(g, 0, 0);
		g.setFont(RalveRaConstants.FONT_ANALYSIS);
		s = "Please insert your name";
		w = g.getFontMetrics().stringWidth(s);
		g.drawString(s, x+this.game.getIBloodMenu().getWidth()/2-w/2, y+60);
		g.setFont(RalveRaConstants.FONT_STATISTICS);
		s = "Later you can change your name";
		w = g.getFontMetrics().stringWidth(s);
		g.drawString(s, x+this.game.getIBloodMenu().getWidth()/2-w/2, this.textField.getY()+50);
		s = "in the options menu";
		w = g.getFontMetrics().stringWidth(s);
		g.drawString(s, x+this.game.getIBloodMenu().getWidth()/2-w/2, this.textField.getY()+75);
	}

}
