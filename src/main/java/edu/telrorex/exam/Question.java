package edu.telrorex.exam;

import java.util.ArrayList;

/**
 * One answer of a Question2: the parts it shows, the user's response, whether the user picked it
 * (the correct flag) and its key, the primary answer.
 */
public final class Question {

	protected ArrayList<Choices> parts = new ArrayList<Choices>();
	protected String response = "";
	/**
	 * For choice types this records whether the user picked the answer, not whether the answer is
	 * right.
	 */
	protected boolean correct = false;
	protected String primaryAnswer = "";
	protected boolean horizontal = false;

	public final ArrayList<Choices> getParts() {
		return this.parts;
	}

	public final Choices getPart(int index) {
		return this.parts.get(index);
	}

	public final void addPart(Choices part) {
		this.parts.add(part);
	}

	public final String getResponse() {
		return this.response;
	}

	public final void setResponse(String response) {
		this.response = response;
	}

	public final boolean getCorrect() {
		return this.correct;
	}

	public final void setCorrect(boolean correct) {
		this.correct = correct;
	}

	public final String getPrimaryAnswer() {
		return this.primaryAnswer;
	}

	public final boolean getHorizontal() {
		return this.horizontal;
	}

	/**
	 * True when this answer is answered right for the question type: choice types count a picked
	 * answer whose key is "true", drawing types a response that holds the key, and the others
	 * (fill-in, yes/no, tick/cross) a response equal to the key, ignoring case and outer spaces.
	 * An empty key or response never counts.
	 */
	public final boolean checkAnswer(QuestionType type) {
		// An empty or all-space key fails before any type rule runs, so an answer without a key
		// never scores.
		if (type == null || this.primaryAnswer == null || this.primaryAnswer.trim().isEmpty()) {
			return false;
		}
		switch (type) {
		case SingleChoice:
		case MultiChoice:
		case SingleChoiceHorizontal:
			// A picked answer scores only when its key is "true"; picking one whose key is "false"
			// gives false.
			return this.correct && "true".equalsIgnoreCase(this.primaryAnswer.trim());
		case DrawLine:
		case DrawLineAndFill:
		case DrawLineChild:
			// A plain, case-sensitive substring test without trimming: key "id:3" matches response
			// "fill:red;id:3".
			return this.response != null && this.response.contains(this.primaryAnswer);
		default:
			// Example: key "go" matches " GO ", but a blank response never matches.
			return this.response != null && !this.response.trim().isEmpty()
					&& this.response.trim().equalsIgnoreCase(this.primaryAnswer.trim());
		}
	}
}
