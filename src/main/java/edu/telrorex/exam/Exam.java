package edu.telrorex.exam;

import java.util.ArrayList;
import java.util.HashMap;

import edu.telrorex.core.model.ExamBase;

/**
 * An exam: its questions and the three groupings of them. Variant 0 is scored as listening and
 * variant 1 as reading and writing; sections and take sets are the other two ways to run it.
 */
public final class Exam extends ExamBase {

	protected int id;
	public String code;
	public String description;

	/**
	 * Kept in file order; each question's position is its index in this list.
	 */
	protected ArrayList<Question2> questions = new ArrayList<Question2>();
	protected ArrayList<Part> variants = new ArrayList<Part>();
	protected ArrayList<Section> sections = new ArrayList<Section>();
	protected ArrayList<Section> takeSets = new ArrayList<Section>();
	/**
	 * The question numbers that each variant, section and take set names, as read from the file.
	 */
	protected HashMap<ExamBase, int[]> questionNumbers = new HashMap<ExamBase, int[]>();

	/**
	 * The code doubles as the title and the description as the text, until the loader sets a
	 * title.
	 */
	public Exam(int id, String code, String description) {
		super(code, description);
		this.id = id;
		this.code = code;
		this.description = description;
	}

	public final ArrayList<Part> getVariants() {
		return this.variants;
	}

	public final ArrayList<Section> getSections() {
		return this.sections;
	}

	public final ArrayList<Section> getSummaries() {
		return this.takeSets;
	}

	public final int getQuestionCount() {
		return this.questions.size();
	}

	public final int getSectionCount() {
		return this.sections.size();
	}

	public final int getVariantCount() {
		return this.variants.size();
	}

	/**
	 * Gives the questions in the order the group lists their numbers. An unknown group or an
	 * unknown number adds nothing, and a number shared by two questions adds both.
	 */
	private ArrayList<Question2> findQuestions(ExamBase group) {
		ArrayList<Question2> result = new ArrayList<Question2>();
		int[] numbers = this.questionNumbers.get(group);
		for (int i = 0; numbers != null && i < numbers.length; i++) {
			for (Question2 question : this.questions) {
				if (question.getNumber() == numbers[i]) {
					result.add(question);
				}
			}
		}
		return result;
	}

	/**
	 * Fills each variant, section and take set with the question objects its numbers name.
	 */
	public final void linkQuestions() {
		for (Part variant : this.variants) {
			variant.questions = findQuestions(variant);
		}
		// Sections and take sets are cleared before they are filled, so linking twice does not
		// double them. Variants simply get a new list.
		ArrayList<Section> groups = new ArrayList<Section>(this.sections);
		groups.addAll(this.takeSets);
		for (Section group : groups) {
			group.getQuestions().clear();
			for (Question2 question : findQuestions(group)) {
				group.addQuestion(question);
			}
		}
	}

	/**
	 * The index must lie within the chosen grouping's list, or get throws
	 * IndexOutOfBoundsException. ByTakeSet and any other grouping read the take sets.
	 */
	public final ArrayList<Question2> getQuestions(ExamGrouping grouping, int index) {
		switch (grouping) {
		case ByVariant:
			return this.variants.get(index).getQuestions();
		case BySection:
			return this.sections.get(index).getQuestions();
		default:
			return this.takeSets.get(index).getQuestions();
		}
	}
}
