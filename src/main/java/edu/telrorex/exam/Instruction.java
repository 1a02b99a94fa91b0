/*
 * A named text item of an exam, built entirely by ExamBase's name-and-text constructor.
 */
package edu.telrorex.exam;

import edu.telrorex.core.model.ExamBase;

public final class Instruction extends ExamBase {

	public Instruction(String name, String text) {
		super(name, text);
	}
}
