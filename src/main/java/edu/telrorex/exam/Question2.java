/*
 * Models one exam question: its type code, number, text, option groups and per-answer Question
 * records. It also holds parent and child links for follow-up questions. A child points to its
 * parent through setParent, and the parent holds its children through setChildren;
 * getDisplayNumber reads that link. isAnswered maps the type code to a QuestionType and checks
 * whether any answer passes checkAnswer for that type. reset clears every answer's response and
 * correctness.
 */
package edu.telrorex.exam;

import java.util.ArrayList;

public final class Question2 {

	protected int position;
	protected int type;
	/**
	 * -1 means unnumbered. For parentNumber, -1 marks a top-level question with no parent.
	 */
	protected int number = -1;
	protected int parentNumber = -1;
	protected String text = "";
	protected ArrayList<Choices> choices;
	protected ArrayList<Question> answers;
	protected ArrayList<Question2> children;
	protected Question2 parent;

	public final int getNumber() {
		return this.number;
	}

	public final Question getAnswer(int position) {
		return this.answers.get(position);
	}

	public final void setParent(Question2 parent) {
		this.parent = parent;
	}

	public final void setChildren(ArrayList<Question2> children) {
		this.children = children;
	}

	public final int getParentNumber() {
		return this.parentNumber;
	}

	/*
	 * Object Core Getters
	 */

	public final int getType() {
		return this.type;
	}

	public final int getTypeCode() {
		return this.type;
	}

	public final int getPosition() {
		return this.position;
	}

	public final String getText() {
		return this.text;
	}

	public final ArrayList<Choices> getChoices() {
		return this.choices;
	}

	public final ArrayList<Question> getAnswers() {
		return this.answers;
	}

	public final ArrayList<Question2> getChildren() {
		return this.children;
	}

	public final Question2 getParent() {
		return parent;
	}

	/*
	 * Special Helper Getters
	 */

	public final Boolean isAnswered() {
		// Any exception is swallowed and false is returned. This includes an unknown type code,
		// where fromCode returns null and the switch then throws.
		Boolean result = false;
		Question question = null;
		try {
			QuestionType qType = QuestionType.fromCode(this.type);
			switch (qType) {

			case FillInBlank:
			case FillInBlankCenter:
			case FillInBlankInline:
			case FillInBlankRight:
			case FillInBlankRightYesNo:
			case SingleChoiceHorizontal:
				for (int i = 0; i < answers.size(); i++) {
					question = answers.get(i);
					if (question.checkAnswer(qType)) {
						result = true;
						break;
					} // .if
				} // .for
				break;
			// This group falls through into default, which only breaks, so it ends the same way as
			// the group above.
			case Speaking:
			case MultiChoice:
			case DrawLine:
			case DrawLineAndFill:
			case DrawLineChild:
			case Matching:
			case SingleChoice:
			case TickCross:
				for (int i = 0; i < answers.size(); i++) {
					question = answers.get(i);
					if (question.checkAnswer(qType)) {
						result = true;
						break;
					} // .if
				} // .for
			default:
				break;
			}
		} catch (Exception ex) {
		} // .try
		return result;
	}

	public final int getDisplayNumber() {
		int result = 1;
		try {
			if (this.parent == null || this.parent.children == null) {
				result = 1;
			} else {
				// The first child (index 0) shows 2 and the second shows 3. A question missing
				// from its parent's children gets indexOf -1, so it shows 1.
				result = this.parent.children.indexOf(this) + 2;
			} // .if
		} catch (Exception ex) {
			result = -1;
		} // .try
		return result;
	}

	/*
	 * Helpers
	 */

	public final void reset() {
		Question answer = null;
		// answers must be non-null. Each answer is returned to the cleared state of not correct
		// with an empty response.
		for (int j = 0; j < answers.size(); j++) {
			answer = answers.get(j);
			// reset this question's answer
			answer.setCorrect(false);
			answer.setResponse("");
		} // .for
	} // .reset
}
