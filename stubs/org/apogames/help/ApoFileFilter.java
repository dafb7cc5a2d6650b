package org.apogames.help;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Stand-in for the ApoGames framework the game was written against: a file chooser filter for
 * one extension.
 */
public class ApoFileFilter extends FileFilter {

	private final String extension;

	public ApoFileFilter(String extension) {
		this.extension = extension;
	}

	@Override
	public boolean accept(File file) {
		return file.isDirectory() || file.getName().toLowerCase().endsWith(this.getLevelName());
	}

	@Override
	public String getDescription() {
		return "*" + this.getLevelName();
	}

	public String getLevelName() {
		return "." + this.extension;
	}

}
