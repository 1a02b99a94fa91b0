/*
 * Drives exam runs in Robolectric through the helpers of ExamRunActivityTest to check how question
 * pages show pictures and play audio, how a picture opens the image viewer, and how the drawing
 * viewer turns taps and drags into stored answers that reload and are scored. startRun opens an
 * exam, page and find pick views by class in layout order, and turnTo moves between questions, so
 * each index below depends on the layout of exam1.json or exam2.json. ExamState is shared static
 * state: its media player, viewer data, navigator and current question carry values between the
 * run and the viewers.
 */
package edu.telrorex.examlayout;

import static edu.telrorex.examlayout.ExamRunActivityTest.find;
import static edu.telrorex.examlayout.ExamRunActivityTest.image;
import static edu.telrorex.examlayout.ExamRunActivityTest.page;
import static edu.telrorex.examlayout.ExamRunActivityTest.startRun;
import static edu.telrorex.examlayout.ExamRunActivityTest.turnTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import edu.cet.starter4.R;
import edu.telrorex.answer.DataUI;
import edu.telrorex.exam.Choices;
import edu.telrorex.exam.ExamState;
import edu.telrorex.exam.Question;
import edu.telrorex.exam.Question2;
import edu.telrorex.exam.QuestionNavigator;
import edu.telrorex.imageprocessing.ColorSelectorView;
import edu.telrorex.imageprocessing.ImageObject;
import edu.telrorex.imageprocessing.ImageObjectView;
import edu.telrorex.main.ImageObjectViewerActivity;
import edu.telrorex.main.ImageViewerActivity;

@RunWith(RobolectricTestRunner.class)
public class PicturesAudioDrawingTest {

	@Test
	public void questionContentShowsTextHtmlAndPicturesOrThePlaceholder() {
		ExamRunActivity run = startRun("exam1.json", R.id.ivExamByTakeSet, R.id.snTakeSet, 0);
		List<ImageView> images = find(page(run), ImageView.class);
		// three audio controls, then the asset picture and the base64 picture of the answers
		assertNotNull(images.get(3).getDrawable());
		// Index 3 must show the asset picture itself, so its drawable id differs from the
		// placeholder id.
		assertNotEquals(R.drawable.image_not_available, image(images.get(3)));
		assertTrue(images.get(3).getTag() instanceof DataUI);
		assertTrue(images.get(4).getTag() instanceof DataUI);
		assertNotNull(images.get(4).getDrawable());
		assertEquals("A cat", find(page(run), TextView.class).get(3).getText().toString());

		turnTo(run, 1);
		assertEquals("Which one is bigger?", find(page(run), TextView.class).get(0).getText().toString());
		turnTo(run, 2);
		// the second tick/cross row names a picture that the assets lack
		assertEquals(R.drawable.image_not_available, image(find(page(run), ImageView.class).get(2)));
		// A DataUI built on text that does not decode as base64 falls back to the same placeholder
		// picture.
		ImageView broken = (ImageView) new DataUI(page(run), 1, "not base64!", true, true).getLayout();
		assertEquals(R.drawable.image_not_available, image(broken));
	}

	@Test
	public void audioPlaysPausesAndStopsThroughTheSharedPlayer() {
		ExamRunActivity run = startRun("exam1.json", R.id.ivExamByVariant, R.id.snVariants, 0);
		// Every data source is given 1000 ms of media and no preparation delay, so the shadow
		// player can prepare and play any file the controls open.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		List<ImageView> controls = find(page(run), ImageView.class);
		// Controls 0, 1 and 2 act as play, pause and stop on the one player held in
		// ExamState.mediaPlayer, and stop sets that field to null.
		controls.get(0).performClick();
		assertEquals("Play!", ShadowToast.getTextOfLatestToast());
		assertTrue(ExamState.mediaPlayer.isPlaying());
		controls.get(1).performClick();
		assertFalse(ExamState.mediaPlayer.isPlaying());
		controls.get(0).performClick();
		assertTrue(ExamState.mediaPlayer.isPlaying());
		controls.get(2).performClick();
		assertNull(ExamState.mediaPlayer);

		// play on another audio item opens that item's file, and the first one stops
		controls.get(0).performClick();
		MediaPlayer first = ExamState.mediaPlayer;
		((ViewGroup) new DataUI(page(run), 20, "sounds/missing.wav", false, true).getLayout()).getChildAt(0).performClick();
		// The missing file makes the open fail, which is reported in a toast beginning with
		// ERR.IOException.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("ERR.IOException"));
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
		assertNull(ExamState.mediaPlayer);
	}

	@Test
	public void tappingAPictureOpensTheViewer() {
		ExamRunActivity run = startRun("exam1.json", R.id.ivExamByVariant, R.id.snVariants, 0);
		ImageView picture = find(page(run), ImageView.class).get(3);
		picture.performClick();
		Intent intent = shadowOf(run).getNextStartedActivity();
		assertEquals(ImageViewerActivity.class.getName(), intent.getComponent().getClassName());
		// The viewer gets its data through ExamState.viewerData, which must be the very DataUI
		// object tagged on the tapped picture.
		assertSame(picture.getTag(), ExamState.viewerData);

		ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class, intent).setup().get();
		ImageView shown = (ImageView) ((LinearLayout) viewer.findViewById(R.id.dataContainer)).getChildAt(0);
		assertNotNull(shown.getDrawable());
		// btnFix shows the picture unscaled (CENTER) and btnFull scales it to fit (FIT_CENTER);
		// btnClose finishes the viewer.
		viewer.findViewById(R.id.btnFix).performClick();
		assertEquals(ImageView.ScaleType.CENTER, shown.getScaleType());
		viewer.findViewById(R.id.btnFull).performClick();
		assertEquals(ImageView.ScaleType.FIT_CENTER, shown.getScaleType());
		viewer.findViewById(R.id.btnClose).performClick();
		assertTrue(viewer.isFinishing());
	}

	/** Opens the drawing viewer from the picture of the drawing question on this page. */
	static ImageObjectViewerActivity openDrawing(ExamRunActivity run) {
		ImageView picture = find(page(run), ImageView.class).get(0);
		picture.performClick();
		Intent intent = shadowOf(run).getNextStartedActivity();
		assertEquals(ImageObjectViewerActivity.class.getName(), intent.getComponent().getClassName());
		// visible() attaches and lays out the viewer's window, so the ImageObjectView has the
		// nonzero width and height that touch needs to place its points.
		return Robolectric.buildActivity(ImageObjectViewerActivity.class, intent).setup().visible().get();
	}

	/** A touch at a point of the picture, placed in the view the way the viewer fits the picture. */
	static void touch(ImageObjectView view, int action, float x, float y, float lift) {
		float w = view.getImage().getWidth(), h = view.getImage().getHeight();
		// The ratio divides by w + 2 and h + 2: for a 100 x 50 picture in a 204 x 104 view, ratio
		// = min(204 / 102, 104 / 52) = 2, left = (204 - 200) / 2 = 2 and top = (104 - 100) / 2 =
		// 2, so picture point (35, 35) lands at view point (72, 72).
		float ratio = Math.min(view.getWidth() / (w + 2), view.getHeight() / (h + 2));
		float left = (view.getWidth() - w * ratio) / 2, top = (view.getHeight() - h * ratio) / 2;
		// lift is added in view pixels after scaling, so it is not multiplied by ratio.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, left + x * ratio, top + y * ratio + lift, 0));
	}

	static void tap(ImageObjectView view, float x, float y) {
		// A tap is a DOWN and an UP at the same point with no lift.
		touch(view, MotionEvent.ACTION_DOWN, x, y, 0);
		touch(view, MotionEvent.ACTION_UP, x, y, 0);
	}

	/** Drags from one point to another; the viewer draws the dragged end a little above the finger. */
	static void drag(ImageObjectView view, float x1, float y1, float x2, float y2) {
		// The MOVE and UP carry the lift so that the end the viewer draws above the finger falls
		// on (x2, y2); the DOWN is taken where the finger is.
		float lift = view.getResources().getDimensionPixelSize(R.dimen.image_processing_line_delta_y);
		touch(view, MotionEvent.ACTION_DOWN, x1, y1, 0);
		touch(view, MotionEvent.ACTION_MOVE, x2, y2, lift);
		touch(view, MotionEvent.ACTION_UP, x2, y2, lift);
	}

	@Test
	public void drawingAnswersAreMadeStoredShownAgainAndScored() throws Exception {
		ExamRunActivity run = startRun("exam1.json", R.id.ivExamByTakeSet, R.id.snTakeSet, 0);
		turnTo(run, 5);
		ImageObjectViewerActivity viewer = openDrawing(run);
		// Opening the drawing makes visible question 5 the current question of ExamState.
		assertSame(ExamState.navigator.getVisibleQuestion(5), ExamState.getCurrentQuestion());
		ImageObjectView view = (ImageObjectView) viewer.findViewById(R.id.imageView);
		ColorSelectorView colours = (ColorSelectorView) viewer.findViewById(R.id.colorSelector);
		assertNotNull(view.getImage());
		ImageObject square = view.findById("id:1");
		ImageObject circle = view.findById("2");
		ImageObject slot = view.findById("id:5");
		ImageObject bar = view.findById("id:6");

		// Child 5 of the selector picks green before the taps, so any fill they set is green.
		colours.getChildAt(5).performClick();
		assertEquals(Color.parseColor("green"), colours.getSelectedColor());
		// Three taps on the square set style 4, clear it and set it again, leaving the green fill
		// that the stored answer holds.
		tap(view, 35, 35);
		assertTrue(square.hasStyle(4));
		assertEquals(Color.parseColor("green"), square.fillColor);
		tap(view, 35, 35);
		assertFalse(square.hasStyle(4));
		tap(view, 35, 35);

		// The first drag starts on the circle and links it to id:3 with one line; the second ends
		// on the slot id:5 and sets its text to cat.
		drag(view, 100, 35, 165, 92);
		assertSame(view.findById("id:3"), circle.toShape);
		assertEquals(1, view.getLines().size());
		drag(view, 100, 92, 35, 92);
		assertEquals("cat", slot.text);
		tap(view, 165, 25);
		assertTrue(bar.hasStyle(1));

		// Closing through the menu writes each shape's attributes as the answer of one follow-up
		// question, in the order of the children, and records the line as
		// question:id:2#answer:id:3 in the first part of the parent's answer.
		shadowOf(viewer).clickMenuItem(R.id.action_close);
		assertTrue(viewer.isFinishing());
		Question2 drawing = ExamState.navigator.getVisibleQuestion(5);
		assertEquals("fill:green", drawing.getChildren().get(0).getAnswer(0).getResponse());
		assertEquals("id:3", drawing.getChildren().get(1).getAnswer(0).getResponse());
		assertEquals("data:cat", drawing.getChildren().get(2).getAnswer(0).getResponse());
		assertEquals("state:showborder", drawing.getChildren().get(3).getAnswer(0).getResponse());
		assertTrue(drawing.getAnswer(0).getPart(0).getOptions().contains("question:id:2#answer:id:3"));
		// the key of the first follow-up is a red square: the other three count
		assertEquals(3, QuestionNavigator.getReadingWritingScore());

		// Reopening rebuilds the fill, the line, the text and the style from the stored answers.
		view = (ImageObjectView) openDrawing(run).findViewById(R.id.imageView);
		assertEquals(Color.parseColor("green"), view.findById("id:1").fillColor);
		assertEquals(1, view.getLines().size());
		assertSame(view.findById("id:3"), view.findById("id:2").toShape);
		assertEquals("cat", view.findById("id:5").text);
		assertTrue(view.findById("id:6").hasStyle(1));

		ExamState.showCorrectAnswers();
		// a key given as empty in the exam file means no key: the bar keeps its colour
		Question key = drawing.getChildren().get(3).getAnswer(0);
		// primaryAnswer is private, so it is set through reflection; it is put back before the
		// next opening so the later checks see the real key.
		Field primary = Question.class.getDeclaredField("primaryAnswer");
		primary.setAccessible(true);
		primary.set(key, new String(""));
		int green = run.getResources().getColor(R.color.sys_green);
		assertNotEquals(green, ((ImageObjectView) openDrawing(run).findViewById(R.id.imageView)).findById("id:6").color);
		primary.set(key, "state:showborder");

		// With correct answers shown, the line, the slot and the bar, which match their keys, take
		// sys_green, and the square, keyed red, takes sys_red, in line with the score of 3.
		viewer = openDrawing(run);
		view = (ImageObjectView) viewer.findViewById(R.id.imageView);
		assertEquals(viewer.getResources().getColor(R.color.sys_red), view.findById("id:1").color);
		assertEquals(green, view.getLines().get(0).color);
		assertEquals(green, view.findById("id:5").fillColor);
		assertEquals(green, view.findById("id:6").color);
		// Taps still change the fill while the keys are shown.
		tap(view, 35, 35);
		assertEquals(Color.parseColor("green"), view.findById("id:1").fillColor);
	}

	@Test
	public void aLineDrawingOnABase64PictureHasNoColourSelector() {
		ExamRunActivity run = startRun("exam2.json", R.id.ivExamByTakeSet, R.id.snTakeSet, 1);
		// a stored answer that holds two done parts: both take the new drawing
		Question saved = new Question();
		for (int i = 0; i < 2; i++) {
			Choices part = new Choices();
			part.markDone();
			part.setOptions(new ArrayList<String>());
			saved.addPart(part);
		}
		// The stored answer is added before the viewer opens, so closing it writes into both of
		// its parts.
		ExamState.navigator.getVisibleQuestion(0).getAnswers().add(saved);
		ImageObjectViewerActivity viewer = openDrawing(run);
		// This drawing's layout has no colour selector, so findViewById gives null.
		assertNull(viewer.findViewById(R.id.colorSelector));
		ImageObjectView view = (ImageObjectView) viewer.findViewById(R.id.imageView);
		assertEquals(100, view.getImage().getWidth());
		drag(view, 20, 30, 75, 30);
		shadowOf(viewer).clickMenuItem(R.id.action_close);
		assertTrue(viewer.isFinishing());
		// The drag from (20, 30) to (75, 30) links id:1 to id:2; the first follow-up stores the
		// target id, and part 1 of the added answer holds the link as its only option.
		assertEquals("id:2", ExamState.navigator.getVisibleQuestion(0).getChildren().get(0).getAnswer(0).getResponse());
		assertEquals(Arrays.asList("question:id:1#answer:id:2"), saved.getPart(1).getOptions());
	}
}
