/*
 * Robolectric tests of loading exams from the assets. They check every field of the sample file, a
 * null result for a file that is not a readable exam, and the linking of the groups' question
 * numbers to question objects. Each test loads its own exam and none of them touches ExamState.
 */
package edu.telrorex.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ExamLoaderTest {

	/**
	 * Loads through the application context of the Robolectric runtime, so the files come from the
	 * assets that runtime provides.
	 */
	private static Exam load(String code) {
		return ExamLoader.loadExam(RuntimeEnvironment.getApplication(), code);
	}

	@Test
	public void readsEveryFieldOfTheExamFile() {
		Exam exam = load("exam1.json");
		assertEquals("T1", exam.code);
		assertEquals("Test 1", exam.getTitle());
		assertEquals("Starter test one: listening, pictures and drawing", exam.description);
		assertEquals(10, exam.getQuestionCount());
		assertEquals(2, exam.getVariantCount());
		assertEquals(3, exam.getSectionCount());
		assertEquals(2, exam.getSummaries().size());
		assertEquals("Listening", exam.getVariants().get(0).getTitle());
		assertEquals("Draw and colour", exam.getSections().get(2).getText());

		// The questions list of the exam is read directly, which works because the test shares the
		// exam package.
		Question2 first = exam.questions.get(0);
		assertEquals(1, first.getNumber());
		assertEquals(-1, first.getParentNumber());
		assertEquals(0, first.getType());
		assertEquals("Animals", first.getText());
		assertEquals(20, first.getChoices().get(1).getStatus());
		assertEquals("sounds/tone.wav", first.getChoices().get(1).getOption(0));
		assertEquals(3, first.getAnswers().size());
		Question answer = first.getAnswer(0);
		assertEquals("true", answer.getPrimaryAnswer());
		assertEquals("", answer.getResponse());
		assertFalse(answer.getHorizontal());
		assertEquals(10, answer.getPart(0).getStatus());
		assertEquals("A cat", answer.getPart(1).getOption(0));

		Question2 followUp = exam.questions.get(6);
		assertEquals(6, followUp.getParentNumber());
		assertEquals("fill:red", followUp.getAnswer(0).getPrimaryAnswer());
		// A question without an answers array gets an empty list, not null.
		assertEquals(0, exam.questions.get(4).getAnswers().size());
	}

	@Test
	public void aMissingOrBrokenFileGivesNoExam() {
		// Neither file is a readable exam, so each load ends in the loader's catch and gives null.
		assertNull(load("home"));
		assertNull(load("images/picture.png"));
	}

	@Test
	public void linkQuestionsFillsEveryGroupAndGetQuestionsPicksIt() {
		Exam exam = load("exam1.json");
		// Before linking, the groups are empty because the loader only records their numbers.
		assertTrue(exam.getSections().get(0).getQuestions().isEmpty());
		exam.linkQuestions();

		ArrayList<Question2> listening = exam.getQuestions(ExamGrouping.ByVariant, 0);
		assertEquals(3, listening.size());
		assertSame(exam.questions.get(0), listening.get(0));
		// Linking replaces a variant's list, so both calls of getQuestions hand back that same
		// list object.
		assertSame(listening, exam.getVariants().get(0).getQuestions());
		assertEquals(7, exam.getQuestions(ExamGrouping.ByVariant, 1).size());
		assertEquals(2, exam.getQuestions(ExamGrouping.BySection, 1).size());
		assertEquals(5, exam.getQuestions(ExamGrouping.BySection, 2).size());
		assertEquals(10, exam.getQuestions(ExamGrouping.ByTakeSet, 0).size());
		ArrayList<Question2> shortTest = exam.getQuestions(ExamGrouping.ByTakeSet, 1);
		// findQuestions walks the group's numbers in order, so the list follows the order of the
		// set's number list, not the order of the file.
		assertEquals(4, shortTest.get(1).getNumber());

		// linking again does not add the questions twice
		exam.linkQuestions();
		// Sections and take sets are cleared before they are filled again, so the count stays at
		// 2.
		assertEquals(2, exam.getQuestions(ExamGrouping.ByTakeSet, 1).size());
	}
}
