package edu.telrorex.core.model;

/**
 * A named text block: the title and text that lists and spinners show for an exam item.
 */
public class ExamBase {

	/**
	 * Empty by default, so an item made with the no-argument constructor shows blank rows instead
	 * of null.
	 */
	public String title = "";
	public String text = "";

	public ExamBase() {
	}

	public ExamBase(String name, String text) {
		this.title = name;
		this.text = text;
	}

	public final String getTitle() {
		return this.title;
	}

	public final String getText() {
		return this.text;
	}
}
