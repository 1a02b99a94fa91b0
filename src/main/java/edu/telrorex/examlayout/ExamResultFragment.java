/*
 * Result screen of an exam run. On creation it asks the host ExamRunActivity to show an
 * interstitial ad. Its view shows a certificate background, shield ratings for listening,
 * reading-writing and speaking, built from QuestionNavigator's static scores, and the navigator's
 * score summary text.
 */
package edu.telrorex.examlayout;

import android.app.Fragment;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import edu.cet.starter4.R;
import edu.telrorex.exam.QuestionNavigator;
import edu.telrorex.exam.ShieldRating;

public final class ExamResultFragment extends Fragment {
    /**
     * Stores the two strings in the arguments bundle under the keys "param1" and "param2".
     */
    public static ExamResultFragment newInstance(String param1, String param2) {
        ExamResultFragment f = new ExamResultFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        f.setArguments(args);
        return f;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The host must be an ExamRunActivity: after this call it is cast and asked for an
        // interstitial.
        super.onCreate(savedInstanceState);
        ((ExamRunActivity) this.getActivity()).showInterstitial();
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.exam_result_fragment, container, false);

        try {
            LinearLayout ll = (LinearLayout) v.findViewById(R.id.exam_result_container);
            try {
                // Focus is taken only when the certificate loads; on failure the fallback
                // background is set and focus is not requested.
                Drawable dr = v.getResources().getDrawable(R.drawable.certificate);
                ll.setBackground(dr);

                ll.setFocusable(true);
                ll.setFocusableInTouchMode(true);
                ll.requestFocus();
            } catch (Exception ex) {
                Drawable dr = v.getResources().getDrawable(R.drawable.image_not_available);
                ll.setBackground(dr);
            }

            //region -> CHECK PASSING SCORES
            int listeningScore = QuestionNavigator.getListeningScore();
            int readingWritingScore = QuestionNavigator.getReadingWritingScore();
            // One star per 4 listening points, plus one more when the remainder is 3; e.g. 11
            // points give 2 + 1 = 3 stars, while 10 give 2.
            int listeningStars = listeningScore / 4;
            // One star per 5 reading-writing points, plus one when the remainder is 3 or 4; e.g.
            // 13 gives 2 + 1 = 3 stars, while 12 gives 2.
            int readingWritingStars = readingWritingScore / 5;
            LinearLayout listeningContainer = (LinearLayout) v.findViewById(R.id.listeningContainer);
            listeningStars += listeningScore % 4 >= 3 ? 1 : 0;
            View vRatingListening = ShieldRating.createRatingView(v, listeningStars);
            listeningContainer.addView(vRatingListening);

            LinearLayout readingContainer = (LinearLayout) v.findViewById(R.id.readingContainer);
            readingContainer.addView(ShieldRating.createRatingView(v, readingWritingStars + (readingWritingScore % 5 >= 3 ? 1 : 0)));

            LinearLayout speakingContainer = (LinearLayout) v.findViewById(R.id.speakingContainer);
            // Speaking always shows 5 shields, whatever the scores.
            speakingContainer.addView(ShieldRating.createRatingView(v, 5));

            String scoreSummary = QuestionNavigator.getScoreSummary();

            TextView tvInfo = (TextView) v.findViewById(R.id.tvInfo);
            tvInfo.setText(scoreSummary);
            //endregion ------------------------------------------
        } catch (Exception ex) {
            // Any failure in this block is toasted and the inflated view is still returned,
            // possibly with some ratings or the summary text missing.
            Toast.makeText(v.getContext(), "ERROR.ERF " + ex.getMessage(), Toast.LENGTH_SHORT).show();
        }

        return v;
    }

    @Override
    public final void onStart() {
        super.onStart();
    }
}
