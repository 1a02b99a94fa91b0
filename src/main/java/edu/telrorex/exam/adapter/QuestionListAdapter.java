/*
 * Adapts a list of exam items for a list or spinner: one row per item, built from the platform
 * two-line layout, with the title on the first line and the text on the second.
 */
package edu.telrorex.exam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import edu.telrorex.core.model.ExamBase;

/**
 * List and spinner adapter of exam items: each row shows the item's title above its text.
 */
public final class QuestionListAdapter extends BaseAdapter {

	private final Context context;
	private final ArrayList<? extends ExamBase> items;

	public QuestionListAdapter(Context context, ArrayList<? extends ExamBase> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The position doubles as the id.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused and only its two texts are overwritten. A new row is inflated
		// without attaching it to the parent, because the list view adds it itself.
		View row = convertView;
		if (row == null) {
			row = LayoutInflater.from(this.context).inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		ExamBase item = this.items.get(position);
		((TextView) row.findViewById(android.R.id.text1)).setText(item.getTitle());
		((TextView) row.findViewById(android.R.id.text2)).setText(item.getText());
		return row;
	}
}
