package org.apogames;

import java.applet.Applet;
import java.awt.BorderLayout;

/**
 * Stand-in for the ApoGames framework the game was written against: the applet that holds the
 * game's component.
 */
public class ApoAppletBufferedStrategy extends Applet {

	private static final long serialVersionUID = 1L;

	private final int width;

	private final int height;

	private ApoComponentBufferedStrategy component;

	public ApoAppletBufferedStrategy(int width, int height) {
		this.width = width;
		this.height = height;
	}

	@Override
	public void init() {
		ApoConstants.B_APPLET = true;
		this.setLayout(new BorderLayout());
		this.setSize(this.width, this.height);
		this.setPreferredSize(this.getSize());
	}

	/**
	 * Puts the component into the applet, calls its init and starts its loop.
	 */
	public void setComponent(ApoComponentBufferedStrategy component) {
		this.component = component;
		this.add(component);
		component.init();
		component.start();
	}

	@Override
	public void stop() {
		this.component.stop();
	}

	@Override
	public void destroy() {
		this.component.stop();
	}

}
