/*
 * Forwards a tap on a drawer list row to NavigationFragment.selectItem with the row's position;
 * the view and id are ignored.
 */
package edu.telrorex.main;

import android.view.View;
import android.widget.AdapterView;

final class DrawerItemClickListener
implements AdapterView.OnItemClickListener
{
	final NavigationFragment fragment;

	DrawerItemClickListener(NavigationFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick (AdapterView<?> parent, View view, int position, long id)
	{
		fragment.selectItem(position);
	}
}
