/*
 * Robolectric tests of the run screen, reached through the exam screen as a user would reach it.
 * They cover paging, the question map and the progress label, and how each kind of answer row
 * keeps its input when pages are built again. They also cover finishing through the done item or a
 * swipe, and quitting with the back key. The helpers start a run, turn pages, drain the main
 * looper so posted work runs before the checks, and search view trees by class. Answers are read
 * back through the navigator held in ExamState.
 */
package edu.telrorex.examlayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import edu.cet.starter4.R;
import edu.telrorex.exam.AnswerMode;
import edu.telrorex.exam.ExamState;
import edu.telrorex.exam.Question2;

@RunWith(RobolectricTestRunner.class)
public class ExamRunActivityTest {

	/** Opens the exam screen on the file and starts a run from the given run image and spinner entry. */
	static ExamRunActivity startRun(String file, int runImage, int spinner, int entry) {
		// The exam screen loads its exam from this code, so the code must be set before that
		// activity is built.
		ExamState.setExamCode(file);
		ExamActivity exam = Robolectric.setupActivity(ExamActivity.class);
		((Spinner) exam.findViewById(spinner)).setSelection(entry);
		exam.findViewById(runImage).performClick();
		// The run activity is built from the intent the exam screen started, so it gets the same
		// grouping and index extras.
		ExamRunActivity run = Robolectric.buildActivity(ExamRunActivity.class, shadowOf(exam).getNextStartedActivity())
				.setup().get();
		// Runs whatever setup posted to the main looper before the caller inspects the screen.
		ShadowLooper.idleMainLooper();
		return run;
	}

	static void turnTo(ExamRunActivity run, int page) {
		// Passing false turns the page at once, without a scroll animation.
		run.pager.setCurrentItem(page, false);
		ShadowLooper.idleMainLooper();
	}

	/** The question container of the page now shown. */
	static LinearLayout page(ExamRunActivity run) {
		// Asks the adapter for the fragment of the current page and searches its view, so that
		// page must already have been created.
		return (LinearLayout) run.pagerAdapter.getItem(run.pager.getCurrentItem()).getView().findViewById(R.id.question_container);
	}

	static String label(ExamRunActivity run) {
		return ((TextView) run.findViewById(R.id.tvQuestionPosition)).getText().toString();
	}

	@SuppressWarnings("unchecked")
	static <T extends View> List<T> find(View root, Class<T> type) {
		List<T> result = new ArrayList<T>();
		if (type.isInstance(root)) {
			result.add((T) root);
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				result.addAll(find(((ViewGroup) root).getChildAt(i), type));
			}
		}
		return result;
	}

	static int image(ImageView view) {
		// Robolectric records which drawable resource an image was created from, which lets the
		// tests tell the icons apart.
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	static Question2 question(int page) {
		// Visible questions are the pages, so a page index picks the question shown on that page.
		return ExamState.navigator.getVisibleQuestion(page);
	}

	/**
	 * The response is stored only when the field loses focus, so the focus is moved to the next
	 * view after typing; setting the text alone would leave the answer unchanged.
	 */
	static void type(EditText field, String text, View next) {
		field.requestFocus();
		field.setText(text);
		next.requestFocus();
	}

	@Test
	public void pagesFollowTheQuestionsAndTheSummaryFollowsThePages() {
		ExamRunActivity run = startRun("exam1.json", R.id.ivExamByVariant, R.id.snVariants, 0);
		assertEquals(ExamState.getCurrentExam().description, run.getTitle().toString());
		// The pager must have been laid out with a real height, not collapsed to zero.
		assertTrue(run.pager.getHeight() > 0);
		assertEquals(3, run.pagerAdapter.getCount());
		assertEquals("Animals", run.pagerAdapter.getPageTitle(0));
		assertEquals("Question 2", run.pagerAdapter.getPageTitle(1));
		// The map has one cell per question with ids counting up from 1000, so this three-question
		// run has a cell 1002 but no cell 1003.
		assertNotNull(run.findViewById(1002));
		assertNull(run.findViewById(1003));
		assertEquals("1/3", label(run));
		assertEquals(R.drawable.exam_run_item_current, shadowOf(run.findViewById(1000).getBackground()).getCreatedFromResId());

		// Every media source is reported as one second long with no preparation delay, so the
		// player can prepare inside the test.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// Clicking the first image of the page starts the audio, which creates the shared player.
		find(page(run), ImageView.class).get(0).performClick();
		assertNotNull(ExamState.mediaPlayer);
		turnTo(run, 1);
		// Turning the page is expected to stop and release the shared player.
		assertNull(ExamState.mediaPlayer);
		assertEquals("2/3", label(run));
		assertEquals(R.drawable.exam_run_item_current, shadowOf(run.findViewById(1001).getBackground()).getCreatedFromResId());
		// The current-item background moves to the new page's cell and the old cell goes back to
		// blank.
		assertEquals(R.drawable.exam_run_item_blank, shadowOf(run.findViewById(1000).getBackground()).getCreatedFromResId());

		// follow-up questions share their parent's page and are numbered after it
		run = startRun("exam1.json", R.id.ivExamByVariant, R.id.snVariants, 1);
		assertEquals(3, run.pagerAdapter.getCount());
		turnTo(run, 2);
		// The third page holds questions 3 to 7 of seven, so the label spans that range and the
		// page lists the instruction text before the follow-ups' texts.
		assertEquals("3-7/7", label(run));
		List<TextView> texts = find(page(run), TextView.class);
		assertEquals("Look at the picture and do what the questions say.", texts.get(0).getText().toString());
		assertEquals("Show the border of the bar.", texts.get(4).getText().toString());

		// the map marks the cell of the page's first question
		run = startRun("exam3.json", R.id.ivExamByTakeSet, R.id.snTakeSet, 0);
		turnTo(run, 1);
		assertEquals("4-5/5", label(run));
		assertEquals(R.drawable.exam_run_item_current, shadowOf(run.findViewById(1003).getBackground()).getCreatedFromResId());
	}

	@Test
	public void choiceRowsKeepWhatTheUserPicks() {
		ExamRunActivity run = startRun("exam1.json", R.id.ivExamByTakeSet, R.id.snTakeSet, 0);
		List<RadioButton> radios = find(page(run), RadioButton.class);
		// Radio rows allow one pick: checking one row clears the other, and clicking the row
		// itself, the button's parent, also picks it.
		radios.get(1).performClick();
		assertTrue(radios.get(1).isChecked());
		((View) radios.get(0).getParent()).performClick();
		assertTrue(radios.get(0).isChecked());
		assertFalse(radios.get(1).isChecked());
		// The picked flags in the model follow the buttons.
		assertTrue(question(0).getAnswer(0).getCorrect());
		assertFalse(question(0).getAnswer(1).getCorrect());

		turnTo(run, 1);
		List<CheckBox> boxes = find(page(run), CheckBox.class);
		boxes.get(1).performClick();
		assertTrue(boxes.get(1).isChecked());
		assertFalse(boxes.get(0).isChecked());
		assertTrue(question(1).getAnswer(1).getCorrect());
		assertFalse(question(1).getAnswer(0).getCorrect());

		turnTo(run, 2);
		// On this page the second image is the tick control, which cycles through true, false and
		// NULL, with its own icon for each.
		ImageView tick = find(page(run), ImageView.class).get(1);
		String[] responses = { "true", "false", "NULL" };
		int[] images = { R.drawable.icon_tick, R.drawable.icon_tick_cross, R.drawable.icon_tick_none };
		for (int i = 0; i < 3; i++) {
			tick.performClick();
			assertEquals(responses[i], question(2).getAnswer(0).getResponse());
			assertEquals(images[i], image(tick));
		}
		// A fourth click brings it back to true, the state checked after the pages are rebuilt.
		tick.performClick();

		// the pages are built again when the user comes back to them
		turnTo(run, 5);
		turnTo(run, 1);
		assertTrue(find(page(run), CheckBox.class).get(1).isChecked());
		turnTo(run, 0);
		assertTrue(find(page(run), RadioButton.class).get(0).isChecked());
		turnTo(run, 2);
		tick = find(page(run), ImageView.class).get(1);
		assertEquals(R.drawable.icon_tick, image(tick));
		tick.performClick();
		assertEquals("false", question(2).getAnswer(0).getResponse());
		assertEquals(R.drawable.icon_tick_cross, image(tick));

		run = startRun("exam2.json", R.id.ivExamByTakeSet, R.id.snTakeSet, 0);
		// In this exam a choice row holds the check box, a letter label and a clickable block with
		// the option text. Clicking the block toggles both the box and the picked flag.
		LinearLayout row = (LinearLayout) find(page(run), CheckBox.class).get(0).getParent();
		assertEquals("A", ((TextView) row.getChildAt(1)).getText().toString());
		assertEquals("Apple", find(row.getChildAt(2), TextView.class).get(0).getText().toString());
		row.getChildAt(2).performClick();
		assertTrue(((CheckBox) row.getChildAt(0)).isChecked());
		assertTrue(question(0).getAnswer(0).getCorrect());
		row.getChildAt(2).performClick();
		assertFalse(((CheckBox) row.getChildAt(0)).isChecked());
		assertFalse(question(0).getAnswer(0).getCorrect());
		find(page(run), CheckBox.class).get(2).performClick();
		assertTrue(question(0).getAnswer(2).getCorrect());
		turnTo(run, 5);
		turnTo(run, 0);
		assertTrue(find(page(run), CheckBox.class).get(2).isChecked());
	}

	@Test
	public void typedAnswersAndYesNoAreKept() {
		ExamRunActivity run = startRun("exam2.json", R.id.ivExamByTakeSet, R.id.snTakeSet, 0);
		turnTo(run, 1);
		LinearLayout row = (LinearLayout) find(page(run), ImageView.class).get(0).getParent();
		// The yes and no images are the fourth and fifth children of the row. Each pick sets the
		// response; the chosen image shows its picked icon and the other its default one.
		ImageView yes = (ImageView) row.getChildAt(3);
		ImageView no = (ImageView) row.getChildAt(4);
		yes.performClick();
		assertEquals("yes", question(1).getAnswer(0).getResponse());
		assertEquals(R.drawable.ic_yesno_yes, image(yes));
		assertEquals(R.drawable.ic_yesno_no_def, image(no));
		no.performClick();
		assertEquals("no", question(1).getAnswer(0).getResponse());
		assertEquals(R.drawable.ic_yesno_yes_def, image(yes));
		assertEquals(R.drawable.ic_yesno_no, image(no));

		turnTo(run, 2);
		List<EditText> centre = find(page(run), EditText.class);
		type(centre.get(0), "cats", centre.get(1));
		assertEquals("cats", question(2).getAnswer(0).getResponse());

		run = startRun("exam1.json", R.id.ivExamByTakeSet, R.id.snTakeSet, 0);
		turnTo(run, 3);
		List<EditText> right = find(page(run), EditText.class);
		type(right.get(0), "go", right.get(1));
		assertEquals("go", question(3).getAnswer(0).getResponse());
		turnTo(run, 0);
		turnTo(run, 3);
		// The rebuilt field shows the stored response again.
		assertEquals("go", find(page(run), EditText.class).get(0).getText().toString());
	}

	static AlertDialog finishDialog(ExamRunActivity run) {
		// The dialog appears only after posted work runs, so the looper is drained before the
		// latest dialog is read.
		ShadowLooper.idleMainLooper();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(run.getString(R.string.exam_run_exit_title), shadowOf(dialog).getTitle().toString());
		assertEquals(run.getString(R.string.exam_run_exit_subject), shadowOf(dialog).getMessage().toString());
		return dialog;
	}

	static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void finishingShowsTheCorrectAnswersAndTheResultPage() {
		ExamRunActivity run = startRun("exam1.json", R.id.ivExamByTakeSet, R.id.snTakeSet, 0);
		// The interstitial is expected to be loaded already with adPending false, and the same
		// holds after finishing.
		assertTrue(run.interstitial.isLoaded());
		assertFalse(run.adPending);

		find(page(run), RadioButton.class).get(0).performClick();
		turnTo(run, 1);
		find(page(run), CheckBox.class).get(1).performClick();
		turnTo(run, 2);
		find(page(run), ImageView.class).get(1).performClick();
		turnTo(run, 3);
		List<EditText> fields = find(page(run), EditText.class);
		type(fields.get(0), "come", fields.get(1));
		type(fields.get(1), "tea", fields.get(0));

		run.onOptionsItemSelected(new RoboMenuItem(R.id.action_done));
		// Declining leaves the six question pages and the hide mode.
		press(finishDialog(run), DialogInterface.BUTTON_NEGATIVE);
		assertEquals(6, run.pagerAdapter.getCount());
		assertEquals(AnswerMode.CorrectAnswerHide, ExamState.getAnswerMode());

		// the word is still being typed: the field keeps the focus until the user finishes
		fields = find(page(run), EditText.class);
		fields.get(0).requestFocus();
		fields.get(0).setText(" Go ");
		run.onOptionsItemSelected(new RoboMenuItem(R.id.action_done));
		// Pressing yes clears the focus first, so the typed " Go " is stored before scoring, and
		// the trimmed match that ignores case makes it right.
		press(finishDialog(run), DialogInterface.BUTTON_POSITIVE);
		assertEquals(AnswerMode.CorrectAnswerShow, ExamState.getAnswerMode());
		// Finishing adds the result page as a seventh page and turns to it.
		assertEquals(7, run.pagerAdapter.getCount());
		assertEquals(6, run.pager.getCurrentItem());
		View result = run.pagerAdapter.getItem(6).getView();
		assertEquals("R&W: 1/25 - L: 3/20 - S: 5/5", ((TextView) result.findViewById(R.id.tvInfo)).getText().toString().trim());
		ViewGroup shields = (ViewGroup) ((ViewGroup) result.findViewById(R.id.speakingContainer)).getChildAt(0);
		// The speaking area is expected to hold five views, the last of them laid out with a
		// width.
		assertEquals(5, shields.getChildCount());
		assertTrue(shields.getChildAt(4).getWidth() > 0);
		assertTrue(run.interstitial.isLoaded());
		assertFalse(run.adPending);

		// pages built from now on show right rows green and wrong ones red, and take no input
		turnTo(run, 1);
		List<CheckBox> boxes = find(page(run), CheckBox.class);
		// The boxes are disabled, and each row's colour is set on the view two levels above its
		// box.
		assertFalse(boxes.get(0).isEnabled());
		View right = (View) boxes.get(1).getParent().getParent();
		View wrong = (View) boxes.get(0).getParent().getParent();
		assertEquals(run.getResources().getColor(R.color.sys_green_light_2), ((ColorDrawable) right.getBackground()).getColor());
		assertEquals(run.getResources().getColor(R.color.sys_red_light_2), ((ColorDrawable) wrong.getBackground()).getColor());
	}

	@Test
	public void aLongLeftSwipeOnTheLastQuestionAsksToFinishOnce() {
		ExamRunActivity run = startRun("exam1.json", R.id.ivExamByVariant, R.id.snVariants, 0);
		// The swipe is handled by the touch listener set on the pager, so the test feeds it events
		// directly.
		View.OnTouchListener swipe = shadowOf(run.pager).getOnTouchListener();
		turnTo(run, 2);
		// A 200-pixel move to the left on the last page opens the finish dialog.
		swipe.onTouch(run.pager, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 100, 0));
		swipe.onTouch(run.pager, MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 110, 0));
		AlertDialog dialog = finishDialog(run);
		press(dialog, DialogInterface.BUTTON_NEGATIVE);

		swipe.onTouch(run.pager, MotionEvent.obtain(0, 20, MotionEvent.ACTION_DOWN, 300, 100, 0));
		swipe.onTouch(run.pager, MotionEvent.obtain(0, 30, MotionEvent.ACTION_MOVE, 100, 110, 0));
		ShadowLooper.idleMainLooper();
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
		// A second swipe is expected neither to build a new dialog nor to show the old one again.
		assertFalse(dialog.isShowing());

		// the screen is built again, as after a rotation, on the last page
		ActivityController<ExamRunActivity> again = Robolectric.buildActivity(ExamRunActivity.class, run.getIntent()).setup();
		turnTo(again.get(), 2);
		// Recreating the activity on the last page checks that the new activity asks again, since
		// the ask-once rule does not carry over.
		again.recreate();
		ShadowLooper.idleMainLooper();
		run = again.get();
		swipe = shadowOf(run.pager).getOnTouchListener();
		swipe.onTouch(run.pager, MotionEvent.obtain(0, 40, MotionEvent.ACTION_DOWN, 300, 100, 0));
		swipe.onTouch(run.pager, MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 100, 110, 0));
		assertTrue(finishDialog(run).isShowing());
	}

	@Test
	public void theBackKeyAsksBeforeQuitting() {
		ExamRunActivity run = startRun("exam1.json", R.id.ivExamByVariant, R.id.snVariants, 0);
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// Audio is started first so the test can check that declining keeps the player and
		// confirming releases it.
		find(page(run), ImageView.class).get(0).performClick();

		// The back key is consumed and a confirmation dialog is shown instead of leaving.
		assertTrue(run.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(run.getString(R.string.exam_quit_confirm_title), shadowOf(dialog).getTitle().toString());
		assertEquals(run.getString(R.string.exam_quit_confirm_message), shadowOf(dialog).getMessage().toString());
		press(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(run.isFinishing());
		assertNotNull(ExamState.mediaPlayer);

		run.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		// Confirming finishes the activity and releases the shared player.
		assertTrue(run.isFinishing());
		assertNull(ExamState.mediaPlayer);
	}
}
