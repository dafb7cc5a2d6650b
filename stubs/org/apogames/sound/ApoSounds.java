package org.apogames.sound;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineEvent;

/**
 * Stand-in for the ApoGames framework the game was written against: WAV samples kept in memory
 * and played through Java Sound.
 */
public class ApoSounds {

	private final HashMap<String, byte[]> sounds = new HashMap<String, byte[]>();

	/**
	 * Reads the WAV resource into memory under the given name.
	 */
	public void loadSound(String name, String resource) throws IOException {
		InputStream stream = ApoSounds.class.getResourceAsStream(resource);
		if (stream == null) {
			throw new IOException("Sound not found: " + resource);
		}
		try (stream) {
			this.sounds.put(name, stream.readAllBytes());
		}
	}

	/**
	 * Plays the sample once. Where no sound line can be opened, the reason is printed and nothing
	 * plays.
	 */
	public void playSound(String name) {
		try {
			Clip clip = AudioSystem.getClip();
			clip.addLineListener(event -> {
				if (event.getType() == LineEvent.Type.STOP) {
					clip.close();
				}
			});
			clip.open(AudioSystem.getAudioInputStream(new ByteArrayInputStream(this.sounds.get(name))));
			clip.start();
		} catch (Exception ex) {
			System.out.println("Sound " + name + " not played: " + ex);
		}
	}

}
