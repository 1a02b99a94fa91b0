/*
 * Runs one exam session. onCreate builds ExamState.navigator from the current exam's questions for
 * the grouping and index passed by ExamActivity, fills a ViewPager through QuestionPagerAdapter,
 * and adds SummaryFragment to the summary container. Page changes and touches go to
 * ExamPageChangeListener and ExamTouchListener, which read and write this activity's package
 * fields; the interface methods implemented here are empty. The run ends through confirmDone's
 * dialog or the back-key quit dialog. A banner and an interstitial ad are loaded, and adPending
 * ties showInterstitial to InterstitialAdListener.
 */
package edu.telrorex.examlayout;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import edu.cet.starter4.R;
import edu.telrorex.answer.Dimens;
import edu.telrorex.exam.Exam;
import edu.telrorex.exam.ExamGrouping;
import edu.telrorex.exam.ExamState;
import edu.telrorex.exam.Question2;
import edu.telrorex.exam.QuestionNavigator;
import edu.telrorex.exam.dialog.FinishExamDialog;

import java.util.ArrayList;

/**
 * Hosts one exam run: the question pager, the summary fragment and ads. It listens for page
 * changes through the support library's ViewPager.OnPageChangeListener.
 */
public class ExamRunActivity extends Activity implements ViewPager.OnPageChangeListener {

    public QuestionPagerAdapter pagerAdapter;    // bind и отображение UI элементов
    public ViewPager pager;
    /**
     * Created in onCreate; showInterstitial dereferences it, so it must not be called before that.
     */
    InterstitialAd interstitial;
    private String adUnitId = "YOUR_AD_UNIT_ID";
    /**
     * Set by confirmDone before the finish dialog opens; while it is true, ExamTouchListener
     * ignores touches, so a further swipe cannot open a second dialog.
     */
    public boolean exitRequested = false;
    String testDeviceId = "YOUR_TEST_DEVICE_ID";
    /**
     * Written by ExamPageChangeListener on each page selection and read by ExamTouchListener to
     * detect the last page.
     */
    int currentPage = 0;
    /**
     * Cached by ExamTouchListener the first time the last page is touched, then reused.
     */
    QuestionFragment swipeFragment = null;
    /**
     * Set when an interstitial is wanted and cleared once one is shown, either at once in
     * showInterstitial or later in InterstitialAdListener.onAdLoaded.
     */
    boolean adPending = false;

    /**
     * Shows FinishExamDialog with the exit title and subject from resources; any failure is
     * toasted and logged, not thrown.
     */
    public final void confirmDone() {
        try {
            exitRequested = true;
            FragmentManager fm = this.getFragmentManager();

            FinishExamDialog
                    .newInstance(
                            this,
                            this.getResources().getString(R.string.exam_run_exit_title),
                            this.getResources().getString(R.string.exam_run_exit_subject),
                            "")
                    .show(fm, "AlertDialogTag");


        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), "ERROR.ERA.Done " + ex.getMessage(), Toast.LENGTH_SHORT).show();
            Log.e("ExamRunActivity->onOptionsItemSelected", ex.toString());
        }
    }

    @Override
    public final void onPageSelected(int position) {

    }

    @Override
    public final void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    public final void showInterstitial() {
        // The request is marked first, so that if the ad is not loaded yet, InterstitialAdListener
        // shows it when loading finishes.
        adPending = true;

        if (interstitial.isLoaded() && adPending) {
            interstitial.show();
            adPending = false;
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }

    /**
     * Moves the navigator's current index, then redraws the summary. The SummaryFragment must
     * already be in examSummaryContainer; otherwise the lookup gives null and the update throws.
     */
    protected final void refreshSummary(int positionIndex) {
        ExamState.navigator.setCurrentIndex(positionIndex);
        SummaryFragment sf = (SummaryFragment) getFragmentManager().findFragmentById(R.id.examSummaryContainer);
        sf.updateCurrentQuestion(sf.getView());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.exam_run_activity);
        // ExamTouchListener measures swipes in dp through these metrics.
        Dimens.displayMetrics = getResources().getDisplayMetrics();
        FragmentManager fm = this.getFragmentManager();
        // A re-created activity gets its summary fragment back from the fragment manager.
        if (savedInstanceState == null) fm.beginTransaction().add(R.id.examSummaryContainer, new SummaryFragment()).commit();
        // The current exam must already be set in ExamState before this activity starts; its
        // description becomes the title.
        setTitle(ExamState.getCurrentExam().description);
        // Index and grouping come from ExamActivity.startExamRun; a missing index defaults to 0.
        int ruIx = getIntent().getIntExtra("Exam.SelectedIndex", 0);
        ExamGrouping runMode = (ExamGrouping) getIntent().getSerializableExtra("Exam.RunMode");

        //region --- ExamState.navigator формируем список вопросов для выборки
        {
            Exam exam = ExamState.getCurrentExam();
            ArrayList<Question2> qs = exam.getQuestions(runMode, ruIx);
            // The navigator is replaced on every create, so a re-created activity rebuilds its
            // question list from the same extras.
            ExamState.navigator = new QuestionNavigator(qs);
        }
        //endregion

        //region -> Swipe Views
        this.pagerAdapter = new QuestionPagerAdapter(this, getFragmentManager());//рисует вопросы
        this.pager = (ViewPager) findViewById(R.id.pager);
        this.pager.setAdapter(this.pagerAdapter);//рисует вопросы

        // The pager reports page changes to this listener, not to this activity's own interface
        // methods.
        this.pager.setOnPageChangeListener(new ExamPageChangeListener(this));
        this.pager.setOnTouchListener(new ExamTouchListener(this));
        //endregion ------------------------------------------

        //region -> ADMOB
        //>region--- ad banner -------------------------------------
        final AdView adView = (AdView) findViewById(R.id.adView);

        //>region--- Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
        //endregion -------------------------------------------

        //>region--- Create the interstitial.
        this.interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(adUnitId);

        //>region--- Create ad request.
        adRequest = new AdRequest.Builder().addTestDevice(testDeviceId).build();

        //>region--- Begin loading your interstitial.
        interstitial.loadAd(adRequest);

        //endregion ---------------------------------------------------------------------------------------------

        //region -> Set Interstitial Ad Listener
        this.interstitial.setAdListener(new InterstitialAdListener(this));
        // Loading has only just started here; if the ad is not ready, onAdLoaded shows it later
        // because adPending stays set.
        showInterstitial();
        //endregion ------------------------------------------
        //endregion
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.exam_run, menu);
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;

        // The back key is consumed and replaced by a yes/no dialog; only yes, through
        // ExitDialogClickListener, stops the audio and finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            new AlertDialog.Builder(this)
                    .setIcon(R.drawable.ic_launcher)
                    .setTitle(R.string.exam_quit_confirm_title)
                    .setMessage(R.string.exam_quit_confirm_message)
                    .setPositiveButton(R.string.yes, new ExitDialogClickListener(this))
                    .setNegativeButton(R.string.no, null)
                    .show();

            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_done) {
            // After confirmDone opens the dialog, the item still falls through to the default
            // handling and its return value.
            confirmDone();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
