/*
 * Builds the prompt block of a question: one vertical LinearLayout with a child per listed Choices
 * entry, each child a vertical stack of DataUI rows, one per option string. The static
 * createOptionList entry points call buildOptionList, which makes a ChoiceListView for each choice
 * and calls buildRows on it. The instance's expanded and editable flags are handed to every DataUI
 * it builds.
 */
package edu.telrorex.answer;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import edu.cet.starter4.R;
import edu.telrorex.exam.util.DebugViews;
import edu.telrorex.exam.Choices;

import java.util.ArrayList;

public final class ChoiceListView {

    protected Choices choice;
    protected View view;
    protected boolean expanded = false;
    /**
     * Nothing here sets this to false, so every row built by this class gets editable true.
     */
    protected boolean editable = true;

    /**
     * It leaves expanded at its default value of false.
     */
    private ChoiceListView(View view, Choices choice) {
        this.view = view;
        this.choice = choice;
        editable = true;
    }

    public ChoiceListView(View view, Choices choice, boolean expanded) {
        this.view = view;
        this.choice = choice;
        this.expanded = expanded;
    }

    public static View createOptionList(View view, ArrayList<Choices> choices) {
        return buildOptionList(view, choices, false);
    }

    /**
     * A null expanded throws NullPointerException when it is unboxed, but only once some choice
     * passes the status filter.
     */
    public static View createOptionList(View view, ArrayList<Choices> choices, Boolean expanded) {
        return buildOptionList(view, choices, expanded);
    }

    private static View buildOptionList(View view, ArrayList<Choices> choices, Boolean expanded) {
        int padding2 =  AnswerIdHelper.getDoubleMargin(view);
        Context context = view.getContext();

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // The same params object is shared by every choice block, so each block gets the
        // getDoubleMargin value as its bottom margin.
        layoutParams.setMargins(0, 0, 0, padding2);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(layoutParams);

        DebugViews.setDebugBackground(layout, view.getResources().getColor(R.color.sys_blue_light_2));

        for (int i = 0; i < choices.size(); i++) {
            Choices choice = choices.get(i);
            int status = choice.getStatus();
            // choices with these statuses are not listed
            if (status == 100
            || status == 110
            || status == 120) {
                continue;
            }
            ChoiceListView list = new ChoiceListView(view, choice);
            // An expanded list builds its rows with clicks on.
            if (expanded) {
                layout.addView(new ChoiceListView(view, choice, true).buildRows(), layoutParams);
            } else {
                layout.addView(list.buildRows(), layoutParams);
            }
        }

        return layout;
    }

    public final View buildRows() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, 0);

        LinearLayout listView = new LinearLayout(view.getContext());
        listView.setOrientation(LinearLayout.VERTICAL);
        listView.setPadding(0, 0, 0, 0);

        DebugViews.setDebugBackground(listView, view.getResources().getColor(R.color.sys_blue_light_2));

        // The choice's status is read once and passed to each of its option rows.
        int status = choice.getStatus();

        // A choice with no options yields an empty layout that is still added to the outer list,
        // with its bottom margin.
        for (int i = 0; i < choice.getOptions().size(); i++) {
            String option = choice.getOption(i);
            View choiceView = new DataUI(view, status, option, expanded, editable).getLayout();
            listView.addView(choiceView, layoutParams);
        }

        return listView;
    }
}
