package org.apogames;

import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JWindow;

/**
 * Stand-in for the ApoGames framework the game was written against: the game's window. It shows
 * the splash image while init runs, then the window; closing the window ends the program.
 */
public class ApoMainBufferedStrategy extends JFrame {

	private static final long serialVersionUID = 1L;

	private ApoComponentBufferedStrategy component;

	/**
	 * @param splashUrl class path resource of the splash image
	 */
	public ApoMainBufferedStrategy(String splashUrl) {
		JWindow splash = new JWindow();
		URL url = ApoMainBufferedStrategy.class.getClassLoader().getResource(splashUrl);
		if (url != null) {
			splash.getContentPane().add(new JLabel(new ImageIcon(url)));
		}
		splash.pack();
		splash.setLocationRelativeTo(null);
		splash.setVisible(true);

		this.init();

		splash.dispose();
		this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		this.setResizable(false);
		this.pack();
		this.setLocationRelativeTo(null);
		this.setVisible(true);
		if (this.component != null) {
			this.component.requestFocus();
		}
	}

	public void init() {
	}

	/**
	 * Puts the component into the window at its size, calls its init and starts its loop.
	 */
	public void setComponent(ApoComponentBufferedStrategy component) {
		this.component = component;
		component.setPreferredSize(component.getSize());
		this.getContentPane().add(component);
		this.pack();
		component.init();
		component.start();
	}

}
