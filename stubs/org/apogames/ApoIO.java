package org.apogames;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for the ApoGames framework the game was written against: opens a file and hands its
 * data stream to the subclass, which reads or writes its own values.
 */
public abstract class ApoIO {

	public abstract boolean readLevel(DataInputStream data) throws EOFException, IOException;

	public abstract boolean writeLevel(DataOutputStream data) throws IOException;

	/**
	 * Reads the file through readLevel(DataInputStream).
	 * @return false if the file is missing or could not be read whole
	 */
	public boolean readLevel(String fileName) {
		try (DataInputStream data = new DataInputStream(new BufferedInputStream(new FileInputStream(fileName)))) {
			this.readLevel(data);
			return true;
		} catch (IOException ex) {
			return false;
		}
	}

	/**
	 * Writes the file anew through writeLevel(DataOutputStream).
	 * @return false if the file could not be written
	 */
	public boolean writeLevel(String fileName) {
		try (DataOutputStream data = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(fileName)))) {
			this.writeLevel(data);
			return true;
		} catch (IOException ex) {
			System.out.println("Could not write " + fileName + ": " + ex);
			return false;
		}
	}

}
