/*
 * Holds one group of option strings and a status that starts at 0 and becomes 1 after markDone.
 */
package edu.telrorex.exam;

import java.util.ArrayList;

public final class Choices {

	protected ArrayList<String> options;
	protected int status = 0;

	public final int getStatus() {
		return this.status;
	}

	/**
	 * Throws if options was never set or index is out of range.
	 */
	public final String getOption(int index) {
		return this.options.get(index);
	}

	public final void setOptions(ArrayList<String> options) {
		this.options = options;
	}

	public final ArrayList<String> getOptions() {
		return options;
	}

	public final void markDone() {
		this.status = 1;
	}
}
