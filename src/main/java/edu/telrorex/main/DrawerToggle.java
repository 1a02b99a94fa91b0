/*
 * Drawer toggle bound to a navigation fragment's activity and drawer layout. On opening it calls
 * the fragment's learnDrawer. On both opening and closing it asks the activity to rebuild its
 * options menu.
 */
package edu.telrorex.main;

import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import edu.cet.starter4.R;

/**
 * The action bar's drawer button; opening the drawer teaches the fragment that the user knows it.
 */
final class DrawerToggle
extends ActionBarDrawerToggle
{
	final NavigationFragment fragment;

	DrawerToggle(NavigationFragment fragment, DrawerLayout drawerLayout)
	{
		super(fragment.getActivity(), drawerLayout, R.drawable.ic_drawer, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
		this.fragment = fragment;
	}

	@Override
	public final void onDrawerOpened(View drawerView)
	{
		super.onDrawerOpened(drawerView);
		fragment.learnDrawer();
		fragment.getActivity().invalidateOptionsMenu();
	}

	@Override
	public final void onDrawerClosed(View drawerView)
	{
		super.onDrawerClosed(drawerView);
		fragment.getActivity().invalidateOptionsMenu();
	}
}
