package org.apogames;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Graphics2D;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferStrategy;

import org.apogames.entity.ApoButton;

/**
 * Stand-in for the ApoGames framework the game was written against: the game's canvas with its
 * loop, its buttons and its input. The loop thread hands every step to the AWT event thread, so
 * think, render and the input methods never run at the same time.
 */
public abstract class ApoComponentBufferedStrategy extends Canvas implements KeyListener, MouseListener, MouseMotionListener {

	private static final long serialVersionUID = 1L;

	private final int waitThink;

	private final int waitRender;

	private ApoButton[] buttons;

	private volatile boolean bRepaint;

	private int fps;

	/**
	 * @param bMouse listen to the mouse
	 * @param bKey listen to the keys
	 * @param waitThink ms between two think calls
	 * @param waitRender ms between two frames
	 */
	public ApoComponentBufferedStrategy(boolean bMouse, boolean bKey, int waitThink, int waitRender) {
		this.waitThink = waitThink;
		this.waitRender = waitRender;
		if (bMouse) {
			this.addMouseListener(this);
			this.addMouseMotionListener(this);
		}
		if (bKey) {
			this.addKeyListener(this);
		}
	}

	public abstract void init();

	public abstract void think(int delta);

	public abstract void render(Graphics2D g);

	/**
	 * Starts the loop: think about every waitThink ms with the ms really elapsed, a frame about
	 * every waitRender ms.
	 */
	public void start() {
		this.bRepaint = true;
		Thread thread = new Thread(this::loop, "loop");
		thread.setDaemon(true);
		thread.start();
	}

	public void stop() {
		this.bRepaint = false;
	}

	private void loop() {
		long lastThink = System.nanoTime();
		long lastRender = lastThink;
		long lastSecond = lastThink;
		int frames = 0;
		while (this.bRepaint) {
			long now = System.nanoTime();
			int delta = (int) ((now - lastThink) / 1000000);
			boolean bThink = delta >= this.waitThink;
			boolean bRender = now - lastRender >= this.waitRender * 1000000L;
			if (bThink) {
				lastThink += delta * 1000000L;
			}
			if (bRender) {
				lastRender = now;
				frames++;
			}
			if (now - lastSecond >= 1000000000L) {
				this.fps = frames;
				frames = 0;
				lastSecond = now;
			}
			try {
				EventQueue.invokeAndWait(() -> {
					if (bThink && this.bRepaint) {
						this.think(delta);
					}
					if (bRender && this.bRepaint) {
						this.render();
					}
				});
				Thread.sleep(1);
			} catch (InterruptedException ex) {
				return;
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Draws one frame at once through the canvas' BufferStrategy.
	 */
	public void render() {
		if (!this.isDisplayable()) {
			return;
		}
		if (this.getBufferStrategy() == null) {
			this.createBufferStrategy(2);
		}
		BufferStrategy strategy = this.getBufferStrategy();
		do {
			Graphics2D g = (Graphics2D) strategy.getDrawGraphics();
			g.setColor(Color.black);
			g.fillRect(0, 0, this.getWidth(), this.getHeight());
			this.render(g);
			g.dispose();
			strategy.show();
		} while (strategy.contentsLost());
		Toolkit.getDefaultToolkit().sync();
	}

	/**
	 * @return true while the loop draws by itself
	 */
	public boolean isBRepaint() {
		return this.bRepaint;
	}

	public int getFPS() {
		return this.fps;
	}

	public ApoButton[] getButtons() {
		return this.buttons;
	}

	public void setButtons(ApoButton[] buttons) {
		this.buttons = buttons;
	}

	public void renderButtons(Graphics2D g) {
		if (this.buttons != null) {
			for (ApoButton button : this.buttons) {
				button.render(g, 0, 0);
			}
		}
	}

	/**
	 * Called when a visible button is released under the mouse.
	 */
	public void setButtonFunction(String function) {
	}

	@Override
	public void keyPressed(KeyEvent e) {
	}

	@Override
	public void keyReleased(KeyEvent e) {
	}

	@Override
	public void keyTyped(KeyEvent e) {
	}

	@Override
	public void mouseClicked(MouseEvent e) {
	}

	@Override
	public void mouseEntered(MouseEvent e) {
	}

	@Override
	public void mouseExited(MouseEvent e) {
	}

	@Override
	public void mousePressed(MouseEvent e) {
		this.requestFocus();
		if (this.buttons != null) {
			for (ApoButton button : this.buttons) {
				button.setBPressed(button.isBVisible() && button.contains(e.getX(), e.getY()));
			}
		}
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		if (this.buttons != null) {
			for (ApoButton button : this.buttons) {
				if (button.isBPressed() && button.isBVisible() && button.contains(e.getX(), e.getY())) {
					this.setButtonFunction(button.getFunction());
				}
				button.setBPressed(false);
			}
		}
	}

	@Override
	public void mouseMoved(MouseEvent e) {
		if (this.buttons != null) {
			for (ApoButton button : this.buttons) {
				button.setBOver(button.isBVisible() && button.contains(e.getX(), e.getY()));
			}
		}
	}

	@Override
	public void mouseDragged(MouseEvent e) {
	}

}
