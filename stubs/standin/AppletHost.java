package standin;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import ralveRa.RalveRaApplet;

/**
 * Stand-in for a browser's applet plug-in, which the JDK no longer has: it puts a RalveRaApplet
 * (640x480) into a window, calls init and start, and on closing the window stop and destroy.
 *
 * Usage: java -cp ralveRa.jar standin.AppletHost
 */
public class AppletHost {

	public static void main(String[] args) {
		RalveRaApplet applet = new RalveRaApplet();
		Frame frame = new Frame("RalveRaApplet");
		frame.add(applet);
		applet.init();
		applet.start();
		frame.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				applet.stop();
				applet.destroy();
				frame.dispose();
				System.exit(0);
			}
		});
		frame.setResizable(false);
		frame.pack();
		frame.setVisible(true);
	}

}
