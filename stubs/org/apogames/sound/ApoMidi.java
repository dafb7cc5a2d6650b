package org.apogames.sound;

import java.util.ArrayList;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MidiChannel;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Sequence;
import javax.sound.midi.Sequencer;
import javax.sound.midi.Synthesizer;

/**
 * Stand-in for the ApoGames framework the game was written against: MIDI songs played in a loop
 * through Java's default sequencer and synthesizer.
 */
public class ApoMidi {

	private final ArrayList<Sequence> songs = new ArrayList<Sequence>();

	private int volume = 100;

	private Sequencer sequencer;

	private Synthesizer synthesizer;

	/**
	 * Loads the MIDI resource. A failure is printed, not thrown.
	 */
	public void addSong(String resource) {
		try {
			this.songs.add(MidiSystem.getSequence(ApoMidi.class.getResource(resource)));
		} catch (Exception ex) {
			System.out.println("Song " + resource + " not loaded: " + ex);
		}
	}

	/**
	 * @param volume 0 to 100, used from the next startMusic on
	 */
	public void setVolume(int volume) {
		this.volume = volume;
	}

	/**
	 * Plays the song with that index in a loop until stopMusic.
	 */
	public void startMusic(int index) throws MidiUnavailableException, InvalidMidiDataException {
		this.stopMusic();
		this.synthesizer = MidiSystem.getSynthesizer();
		this.synthesizer.open();
		this.sequencer = MidiSystem.getSequencer(false);
		this.sequencer.open();
		this.sequencer.getTransmitter().setReceiver(this.synthesizer.getReceiver());
		for (MidiChannel channel : this.synthesizer.getChannels()) {
			if (channel != null) {
				channel.controlChange(7, this.volume * 127 / 100);
			}
		}
		this.sequencer.setSequence(this.songs.get(index));
		this.sequencer.setLoopCount(Sequencer.LOOP_CONTINUOUSLY);
		this.sequencer.start();
	}

	public void stopMusic() {
		if (this.sequencer != null) {
			this.sequencer.close();
			this.sequencer = null;
		}
		if (this.synthesizer != null) {
			this.synthesizer.close();
			this.synthesizer = null;
		}
	}

}
