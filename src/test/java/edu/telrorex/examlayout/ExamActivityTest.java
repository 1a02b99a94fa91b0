/*
 * Robolectric tests of the exam screen. With the exam code set in ExamState, the screen shows the
 * exam's fields and fills three spinners with its take sets, variants and sections. Each run image
 * then starts the run screen with its grouping and the spinner's selected index. A second test
 * covers loading the exam again on resume, and the empty screen with a toast when the file cannot
 * be read.
 */
package edu.telrorex.examlayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import edu.cet.starter4.R;
import edu.telrorex.exam.AnswerMode;
import edu.telrorex.exam.ExamGrouping;
import edu.telrorex.exam.ExamState;

@RunWith(RobolectricTestRunner.class)
public class ExamActivityTest {

	private static String text(ExamActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheChosenExamAndStartsARunForEachGrouping() {
		ExamState.setExamCode("exam1.json");
		// Setting the show mode first lets the loop check that the mode is back to hiding correct
		// answers after each run is started.
		ExamState.showCorrectAnswers();
		ExamActivity activity = Robolectric.setupActivity(ExamActivity.class);

		assertEquals("T1", text(activity, R.id.tvExamNumber));
		assertEquals("Test 1", text(activity, R.id.tvExamVersion));
		assertEquals("10", text(activity, R.id.tvExamTimeLimit));
		assertEquals("3/2", text(activity, R.id.tvExamPassingScore));
		assertEquals(ExamState.getCurrentExam().description, text(activity, R.id.tvExamSource));
		assertEquals(ExamState.getCurrentExam().description, activity.getTitle().toString());
		assertEquals(2, ((Spinner) activity.findViewById(R.id.snTakeSet)).getCount());
		assertEquals(2, ((Spinner) activity.findViewById(R.id.snVariants)).getCount());
		assertEquals(3, ((Spinner) activity.findViewById(R.id.snSections)).getCount());

		// Each row pairs a run image with the spinner whose selection it passes on, in the same
		// order as the groupings below.
		int[][] runs = { { R.id.ivExamByTakeSet, R.id.snTakeSet }, { R.id.ivExamByVariant, R.id.snVariants },
				{ R.id.imageView, R.id.snSections } };
		ExamGrouping[] groupings = { ExamGrouping.ByTakeSet, ExamGrouping.ByVariant, ExamGrouping.BySection };
		for (int i = 0; i < runs.length; i++) {
			((Spinner) activity.findViewById(runs[i][1])).setSelection(1);
			activity.findViewById(runs[i][0]).performClick();
			Intent run = shadowOf(activity).getNextStartedActivity();
			assertEquals(ExamRunActivity.class.getName(), run.getComponent().getClassName());
			// The run intent is expected to carry the grouping under Exam.RunMode and the spinner
			// position under Exam.SelectedIndex.
			assertEquals(groupings[i], run.getSerializableExtra("Exam.RunMode"));
			assertEquals(1, run.getIntExtra("Exam.SelectedIndex", -1));
			assertEquals(AnswerMode.CorrectAnswerHide, ExamState.getAnswerMode());
		}
	}

	@Test
	public void aLostExamIsLoadedAgainOnResume() {
		ExamState.setExamCode("exam2.json");
		ActivityController<ExamActivity> controller = Robolectric.buildActivity(ExamActivity.class).setup();
		controller.pause();
		// Clearing the shared exam while the screen is paused checks that resume loads it again
		// from the stored exam code.
		ExamState.setCurrentExam(null);
		controller.resume();
		assertNotNull(ExamState.getCurrentExam());
		assertEquals("T2", ExamState.getCurrentExam().code);

		// an exam file that cannot be read leaves the screen empty with a message
		ExamState.setExamCode("missing.json");
		Robolectric.setupActivity(ExamActivity.class);
		assertNull(ExamState.getCurrentExam());
		assertEquals("Exam is null!", ShadowToast.getTextOfLatestToast());
	}
}
