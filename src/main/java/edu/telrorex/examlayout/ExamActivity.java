/*
 * Shows one exam's details and lets the user start a run. onCreate loads the exam by the code held
 * in ExamState, and showExam makes it the shared current exam, fills the labels and three spinners
 * (take sets, variants, sections), and wires three image buttons to listeners that call
 * startExamRun with a grouping. startExamRun reads the matching spinner's selection and launches
 * ExamRunActivity with the title, the grouping and that index as extras. onResume loads the exam
 * again if the shared current exam has been cleared.
 */
package edu.telrorex.examlayout;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import edu.cet.starter4.R;
import edu.telrorex.exam.Exam;
import edu.telrorex.exam.ExamGrouping;
import edu.telrorex.exam.ExamLoader;
import edu.telrorex.exam.ExamState;
import edu.telrorex.exam.adapter.QuestionListAdapter;

import java.util.ArrayList;

public class ExamActivity extends Activity {
    /**
     * A new adapter over the given list replaces any earlier one each time showExam runs.
     */
    private void fillSpinner(int spinnerId, ArrayList arr) {
        Spinner spinner = (Spinner) findViewById(spinnerId);
        QuestionListAdapter adapter = new QuestionListAdapter(getApplicationContext(), arr);
        spinner.setAdapter(adapter);
    }

    /**
     * setCurrentExam runs before the null check, so a null load also clears the shared exam. A
     * failure in linkQuestions is toasted as EA1, but the screen is still filled.
     */
    private void showExam(Exam exam) {
        try {
            ExamState.setCurrentExam(exam);
            if (exam == null) {
                Toast.makeText(getApplicationContext(), "Exam is null!", Toast.LENGTH_LONG).show();
                return;
            }
            ExamState.getCurrentExam().linkQuestions();
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), "ERROR.EA1: " + ex.getMessage(), Toast.LENGTH_SHORT).show();
        }

        try {
            TextView tvNumber = (TextView) findViewById(R.id.tvExamNumber);
            TextView tvVersion = (TextView) findViewById(R.id.tvExamVersion);
            TextView tvTimeLimit = (TextView) findViewById(R.id.tvExamTimeLimit);
            TextView tvPassingScore = (TextView) findViewById(R.id.tvExamPassingScore);
            TextView tvDescription = (TextView) findViewById(R.id.tvExamSource);

            // The five labels are set only when found. The time-limit label shows the question
            // count, and the passing-score label shows sections/variants, e.g. 4 sections and 3
            // variants give "4/3".
            if (tvNumber != null) tvNumber.setText(exam.code);
            if (tvVersion != null) tvVersion.setText(exam.getTitle());
            if (tvTimeLimit != null) tvTimeLimit.setText(exam.getQuestionCount() + "");
            if (tvPassingScore != null) tvPassingScore.setText(exam.getSectionCount() + "/" + exam.getVariantCount());
            if (tvDescription != null) tvDescription.setText(exam.description);

            fillSpinner(R.id.snTakeSet, exam.getSummaries());
            fillSpinner(R.id.snVariants, exam.getVariants());
            fillSpinner(R.id.snSections, exam.getSections());

            // Unlike the labels, these five views are not null-checked; a missing one ends this
            // block with an EA2 toast and leaves the listeners after it unset.
            ImageView ivExamByTakeSet = (ImageView) findViewById(R.id.ivExamByTakeSet);
            ImageView ivExamByVariant = (ImageView) findViewById(R.id.ivExamByVariant);
            ImageView ivExamBySections = (ImageView) findViewById(R.id.imageView);
            ivExamByTakeSet.setOnClickListener(new TakeSetClickListener(this));
            ivExamByVariant.setOnClickListener(new VariantClickListener(this));
            ivExamBySections.setOnClickListener(new SectionClickListener(this));
            TextView tvDescription2 = (TextView) findViewById(R.id.tvListItemDescription);
            tvDescription2.setOnClickListener(new DescriptionClickListener(this));
            TextView tvExamGroup = (TextView) findViewById(R.id.tvExamGroup);
            tvExamGroup.setOnClickListener(new ExamGroupClickListener(this));
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), "ERROR.EA2: " + ex.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Maps the grouping to its spinner and passes that spinner's selected position on. The current
     * exam in ExamState must be set, because its description becomes the run's title.
     */
    public final void startExamRun(ExamGrouping runMode) {
        int spinnerId = 0;

        switch (runMode) {
            case ByTakeSet:
                spinnerId = R.id.snTakeSet;
                break;
            case ByVariant:
                spinnerId = R.id.snVariants;
                break;
            case BySection:
                spinnerId = R.id.snSections;
                break;
        }

        Spinner spinner = (Spinner) findViewById(spinnerId);
        int selectedIndex = spinner.getSelectedItemPosition();

        Exam exam = ExamState.getCurrentExam();
        Intent intent = new Intent(this, ExamRunActivity.class);
        intent.putExtra("Exam.Title", exam.description);
        intent.putExtra("Exam.RunMode", runMode);
        intent.putExtra("Exam.SelectedIndex", selectedIndex);
        // Done before startActivity, so the shared ExamState already hides correct answers when
        // the run screen reads it.
        ExamState.hideCorrectAnswers();
        this.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exam_activity_ces);
        Exam t = ExamLoader.loadExam(this.getApplicationContext(), ExamState.getExamCode());
        showExam(t);
        // The title is set only for a loaded exam; a null exam keeps the default title, after
        // showExam's toast.
        if (t != null) setTitle(t.description);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.exam, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

        //region -> Exam lost for some reason. Re-load exam
        if (ExamState.getCurrentExam() == null) {
            // showExam stores the new exam again and rebuilds the labels, the spinner adapters and
            // the click listeners.
            Exam exam = ExamLoader.loadExam(getApplicationContext(), ExamState.getExamCode());
            showExam(exam);
        }
        //endregion ------------------------------------------
    }
}
