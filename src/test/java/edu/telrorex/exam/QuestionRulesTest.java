/*
 * Tests the answer and question rules on objects built by hand. They cover checkAnswer for each
 * group of question types and when a Question2 counts as answered. They also cover how
 * QuestionNavigator links follow-up questions, numbers its pages and derives scores from the exam
 * in ExamState. The helpers set package-level fields directly instead of going through the loader.
 */
package edu.telrorex.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class QuestionRulesTest {

	/**
	 * The picked argument goes into the correct flag, which checkAnswer reads only for the choice
	 * types.
	 */
	private static Question answer(String key, String response, boolean picked) {
		Question answer = new Question();
		answer.primaryAnswer = key;
		answer.response = response;
		answer.correct = picked;
		return answer;
	}

	private static Question2 question(int number, int parent, int type, Question... answers) {
		Question2 question = new Question2();
		question.number = number;
		question.parentNumber = parent;
		question.type = type;
		question.answers = new ArrayList<Question>(Arrays.asList(answers));
		return question;
	}

	@Test
	public void checkAnswerFollowsTheRuleOfEachTypeGroup() {
		// Fill-in types compare trimmed text and ignore case, so " GO " matches the key go.
		assertTrue(answer("go", " GO ", false).checkAnswer(QuestionType.FillInBlankRight));
		assertFalse(answer("go", "went", false).checkAnswer(QuestionType.FillInBlankCenter));
		assertTrue(answer("yes", "Yes", false).checkAnswer(QuestionType.FillInBlankRightYesNo));
		assertTrue(answer("false", "false", false).checkAnswer(QuestionType.TickCross));
		// TickCross uses the same equality rule, so any response other than the key, such as NULL,
		// fails.
		assertFalse(answer("false", "NULL", false).checkAnswer(QuestionType.TickCross));

		assertTrue(answer("true", "", true).checkAnswer(QuestionType.SingleChoiceHorizontal));
		// A choice answer counts only when it is picked and its key is true; a picked answer keyed
		// false does not count.
		assertFalse(answer("false", "", true).checkAnswer(QuestionType.MultiChoice));
		assertFalse(answer("true", "", false).checkAnswer(QuestionType.SingleChoice));

		// Drawing types only need the response to contain the key, so id:3 inside a longer
		// response passes.
		assertTrue(answer("id:3", "fill:red;id:3", false).checkAnswer(QuestionType.DrawLineChild));
		assertFalse(answer("fill:red", "fill:green", false).checkAnswer(QuestionType.DrawLineAndFill));

		// an empty key or response never counts
		assertFalse(answer("", "", true).checkAnswer(QuestionType.FillInBlank));
		assertFalse(answer("", "", true).checkAnswer(QuestionType.SingleChoice));
		assertFalse(answer("go", "  ", false).checkAnswer(QuestionType.FillInBlankRight));
		assertFalse(answer("fill:red", "", false).checkAnswer(QuestionType.DrawLine));
		assertFalse(answer("go", "go", false).checkAnswer(null));
	}

	@Test
	public void aQuestionIsAnsweredWhenOneOfItsAnswersIsRight() {
		// One right answer among several is enough for the question to count as answered.
		assertTrue(question(1, -1, 121, answer("go", "no", false), answer("milk", "milk", false)).isAnswered());
		assertFalse(question(1, -1, 121, answer("go", "no", false)).isAnswered());
		assertTrue(question(1, -1, 0, answer("true", "", true)).isAnswered());
		assertFalse(question(1, -1, 140).isAnswered());
		assertFalse(question(1, -1, 999, answer("go", "go", false)).isAnswered());
	}

	@Test
	public void theNavigatorLinksFollowUpsAndNumbersThePages() {
		Question2 first = question(1, -1, 0, answer("true", "", true));
		Question2 second = question(2, 1, 0);
		Question2 third = question(3, 1, 0);
		Question2 fourth = question(4, -1, 0);
		Question2 fifth = question(5, 4, 0);
		Question2 self = question(6, 6, 0);
		QuestionNavigator navigator = new QuestionNavigator(
				new ArrayList<Question2>(Arrays.asList(first, second, third, fourth, fifth, self)));

		// Only questions without a parent are visible pages. The constructor attaches questions 2
		// and 3 under 1, and 5 under 4. The question whose parent is itself is not listed either,
		// since the expected list holds only first and fourth.
		assertEquals(Arrays.asList(first, fourth), navigator.getVisibleQuestions());
		assertEquals(Arrays.asList(second, third), first.getChildren());
		assertSame(first, third.getParent());
		assertEquals(Arrays.asList(fifth), fourth.getChildren());
		// The first question was built with its answer picked, yet after the navigator is built
		// that flag is expected to be off.
		assertFalse(first.getAnswer(0).getCorrect());

		assertEquals(1, first.getDisplayNumber());
		assertEquals(2, second.getDisplayNumber());
		assertEquals(3, third.getDisplayNumber());
		self.setParent(first);
		// Once attached to first, self is expected to take first's display number.
		assertEquals(1, self.getDisplayNumber());

		assertEquals(0, navigator.getFirstNumber());
		// The label spans the numbers on the current page over the total of six. Page 0 holds
		// questions 1 to 3, so the label reads 1-3/6, and page 1 holds 4 and 5.
		assertEquals("1-3/6", navigator.getProgressLabel());
		navigator.setCurrentIndex(1);
		assertEquals(3, navigator.getFirstNumber());
		assertEquals("4-5/6", navigator.getProgressLabel());

		QuestionNavigator flat = new QuestionNavigator(new ArrayList<Question2>(Arrays.asList(question(1, -1, 0),
				question(2, -1, 0), question(-1, -1, 0))));
		// A page with a single question shows one number, and the total of 3 includes the question
		// numbered -1.
		assertEquals("1/3", flat.getProgressLabel());
		flat.setCurrentIndex(2);
		assertEquals(2, flat.getFirstNumber());
		assertEquals("3/3", flat.getProgressLabel());
		assertEquals(0, new QuestionNavigator(null).getQuestions().size());
	}

	@Test
	public void theScoresCountTheRightQuestionsOfVariantZeroAndOne() {
		Exam exam = ExamLoader.loadExam(RuntimeEnvironment.getApplication(), "exam1.json");
		exam.linkQuestions();
		ExamState.setCurrentExam(exam);
		new QuestionNavigator(exam.getQuestions(ExamGrouping.ByTakeSet, 0));
		// With nothing answered, the summary is expected to show 0 for both reading and writing
		// and listening, while the third score already reads 5 of 5.
		assertEquals("R&W: 0/25 - L: 0/20 - S: 5/5 ", QuestionNavigator.getScoreSummary());

		exam.questions.get(3).getAnswer(0).setResponse("went");
		// A response of false on the second answer of the third file question, together with a
		// wrong word on the fourth, leaves the reading and writing score at 0.
		exam.questions.get(2).getAnswer(1).setResponse("false");
		assertEquals(0, QuestionNavigator.getReadingWritingScore());
		exam.questions.get(3).getAnswer(0).setResponse("go");
		// Changing only the fourth question's response to go raises that score to 1, and the
		// listening score is then expected to be 1.
		assertEquals(1, QuestionNavigator.getReadingWritingScore());
		assertEquals(1, QuestionNavigator.getListeningScore());
	}
}
