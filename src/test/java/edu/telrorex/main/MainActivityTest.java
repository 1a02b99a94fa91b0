/*
 * Runs MainActivity under Robolectric to check the navigation drawer, the choice of sections and
 * the pictures that load exams. start builds the activity and idles the main looper so the work
 * posted during start-up has run. settle advances the looper and steps the drawer's scroll so its
 * slide finishes, because no frames are drawn. Exam choices are read back from
 * ExamState.getExamCode and from the next activity that the shadow records as started.
 */
package edu.telrorex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.widget.DrawerLayout;
import android.os.Looper;
import android.view.Gravity;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import edu.cet.starter4.R;
import edu.telrorex.exam.ExamState;
import edu.telrorex.examlayout.ExamActivity;
import edu.telrorex.examlayout.ExamListActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity start() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		ShadowLooper.idleMainLooper();
		return activity;
	}

	private static DrawerLayout drawer(Activity activity) {
		return (DrawerLayout) activity.findViewById(R.id.drawer_layout);
	}

	/** Runs the drawer's slide to its end, as the frames on a device would. */
	private static void settle(Activity activity) {
		// Twenty steps of 50 ms cover one second of looper time, and computeScroll moves the
		// drawer one step each time, as drawing would.
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			drawer(activity).computeScroll();
		}
	}

	@Test
	public void startShowsHomeAndOpensTheDrawerUntilTheUserLearnsIt() {
		MainActivity activity = start();
		ListView list = (ListView) activity.findViewById(R.id.navigation_drawer);
		// The drawer lists four entries, Home first, and opens by itself while the learned
		// preference is unset.
		assertEquals(4, list.getAdapter().getCount());
		assertEquals("Test 1", list.getAdapter().getItem(1));
		assertEquals("Home", activity.title);
		assertTrue(drawer(activity).isDrawerOpen(Gravity.START));

		// the toggle in the action bar closes the drawer, and the bar shows the section's title
		activity.onMenuItemSelected(0, new RoboMenuItem(android.R.id.home));
		settle(activity);
		assertFalse(drawer(activity).isDrawerOpen(Gravity.START));
		assertEquals("Home", activity.getActionBar().getTitle());

		// After the toggle has been used, navigation_drawer_learned is true, and an activity
		// started afterwards keeps the drawer closed.
		activity.onMenuItemSelected(0, new RoboMenuItem(android.R.id.home));
		settle(activity);
		assertTrue(drawer(activity).isDrawerOpen(Gravity.START));
		assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("navigation_drawer_learned", false));
		assertFalse(drawer(start()).isDrawerOpen(Gravity.START));
	}

	@Test
	public void drawerChoiceShowsTheSectionAndOpensItsExam() {
		MainActivity activity = start();
		ListView list = (ListView) activity.findViewById(R.id.navigation_drawer);

		// Entry 2 selects Test 2, loads exam2.json and starts ExamActivity, and the drawer is
		// closed once the slide has settled.
		list.performItemClick(null, 2, 2);
		ShadowLooper.idleMainLooper();
		assertEquals("Test 2", activity.title);
		assertEquals("exam2.json", ExamState.getExamCode());
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(ExamActivity.class.getName(), next.getComponent().getClassName());
		settle(activity);
		assertFalse(drawer(activity).isDrawerOpen(Gravity.START));

		// Choosing Home starts no activity.
		list.performItemClick(null, 0, 0);
		ShadowLooper.idleMainLooper();
		assertEquals("Home", activity.title);
		assertNull(shadowOf(activity).getNextStartedActivity());

		// built again, as after a rotation, the home screen keeps its section and opens no exam
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		((ListView) controller.get().findViewById(R.id.navigation_drawer)).performItemClick(null, 3, 3);
		ShadowLooper.idleMainLooper();
		assertEquals(ExamActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
		// recreate keeps the chosen section Test 3 and does not start ExamActivity a second time.
		controller.recreate();
		ShadowLooper.idleMainLooper();
		assertEquals("Test 3", controller.get().title);
		assertNull(shadowOf(controller.get()).getNextStartedActivity());
	}

	@Test
	public void testImagesLoadTheirExamAndAboutOpensTheInformationList() {
		// The executor runs AsyncTask background work at once on the calling thread, so the
		// progress dialog stays up only until the main looper runs the finishing step.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		MainActivity activity = start();
		int[] images = { R.id.ivTest1, R.id.ivTest2, R.id.ivTest3 };
		for (int i = 0; i < images.length; i++) {
			activity.findViewById(images[i]).performClick();
			// Each test picture shows a Loading exam... dialog, then sets exam1.json, exam2.json
			// or exam3.json by its position and starts ExamActivity.
			ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
			assertTrue(dialog.isShowing());
			assertEquals("Loading exam...", shadowOf(dialog).getMessage());
			ShadowLooper.idleMainLooper();
			assertFalse(dialog.isShowing());
			assertEquals("exam" + (i + 1) + ".json", ExamState.getExamCode());
			assertEquals(ExamActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		}

		// The about picture opens ExamListActivity, which lists ten exams, starting with 70-461.
		activity.findViewById(R.id.ivAbout).performClick();
		Intent about = shadowOf(activity).getNextStartedActivity();
		assertEquals(ExamListActivity.class.getName(), about.getComponent().getClassName());
		ExamListActivity list = Robolectric.buildActivity(ExamListActivity.class, about).setup().get();
		ListView exams = (ListView) list.findViewById(R.id.listViewInfo);
		assertEquals(10, exams.getAdapter().getCount());
		TextView first = (TextView) exams.getAdapter().getView(0, null, exams).findViewById(android.R.id.text1);
		assertEquals("70-461", first.getText().toString());
	}
}
