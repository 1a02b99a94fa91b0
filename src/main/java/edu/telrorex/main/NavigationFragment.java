package edu.telrorex.main;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import edu.cet.starter4.R;

/**
 * Drawer fragment listing exam titles; the host activity must implement NavigationCallbacks or
 * attaching fails.
 */
public class NavigationFragment extends Fragment
{
	/**
	 * Shared preference key recording whether the user has learned about the drawer.
	 */
	private static final String PREF_USER_LEARNED_DRAWER = "navigation_drawer_learned";

	/**
	 * A pointer to the current callbacks instance (the Activity).
	 */
	private NavigationCallbacks callbacks;

	/**
	 * Helper component that ties the action bar to the navigation drawer.
	 */
	private ActionBarDrawerToggle drawerToggle;

	private DrawerLayout drawerLayout;
	private ListView drawerListView;
	private View fragmentContainer;

	private int currentPosition = 0;

	private boolean fromSavedInstanceState;
	private boolean userLearnedDrawer;

	/**
	 * Records the position before notifying, so a later save keeps it; each view step is skipped
	 * while its reference is still null.
	 */
	final void selectItem(int position)
	{
		currentPosition = position;

		if (drawerListView != null) drawerListView.setItemChecked(position, true);
		if (drawerLayout != null) drawerLayout.closeDrawer(fragmentContainer);

		// Null before onAttach and after onDetach, so a selection made then updates state only and
		// notifies nobody.
		if (callbacks != null)
		{
			callbacks.onDrawerItemSelected(position);
		}
	}

	/**
	 * Hands the drawer to this fragment: the toggle in the action bar opens and closes it, and it
	 * opens by itself until the user has learned it.
	 */
	public final void setUp(View fragmentContainer, DrawerLayout drawerLayout)
	{
		this.fragmentContainer = fragmentContainer;
		this.drawerLayout = drawerLayout;

		ActionBar actionBar = getActivity().getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);

		drawerToggle = new DrawerToggle(this, drawerLayout);
		if (!userLearnedDrawer && !fromSavedInstanceState)
		{
			drawerLayout.openDrawer(fragmentContainer);
		}
		drawerLayout.setDrawerListener(drawerToggle);
		drawerToggle.syncState();
	}

	final void learnDrawer()
	{
		if (!userLearnedDrawer)
		{
			userLearnedDrawer = true;
			PreferenceManager.getDefaultSharedPreferences(getActivity()).edit()
				.putBoolean(PREF_USER_LEARNED_DRAWER, true).apply();
		}
	}

	private boolean isDrawerOpen()
	{
		return drawerLayout != null && drawerLayout.isDrawerOpen(fragmentContainer);
	}

	private void showGlobalContextActionBar()
	{
		ActionBar actionBar = getActivity().getActionBar();
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		actionBar.setTitle(R.string.app_name);
	}

	// Fragment

	@Override public void onActivityCreated(Bundle bundle)
	{
		super.onActivityCreated(bundle);

		setHasOptionsMenu(true);
	}

	@Override public void onAttach(Activity activity)
	{
		super.onAttach(activity);

		try
		{
			// Replaces the cast failure with a message naming the interface the activity must
			// implement.
			callbacks = (NavigationCallbacks) activity;
		}
		catch (ClassCastException exception)
		{
			throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
		}
	}

	@Override public void onConfigurationChanged(Configuration configuration)
	{
		super.onConfigurationChanged(configuration);

		// drawerToggle is assigned in setUp, so this call and onOptionsItemSelected need it set
		// before they run.
		drawerToggle.onConfigurationChanged(configuration);
	}

	@Override public void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);

		// Read the state of the user-learned preferences
		userLearnedDrawer = PreferenceManager.getDefaultSharedPreferences(getActivity())
			.getBoolean(PREF_USER_LEARNED_DRAWER, false);

		// A non-null bundle means re-creation; the saved position replaces the default 0.
		if (bundle != null)
		{
			currentPosition = bundle.getInt("selected_navigation_drawer_position");
			fromSavedInstanceState = true;
		}

		// Select the default item (0); after a re-creation the section shown is restored with it
		if (!fromSavedInstanceState) selectItem(currentPosition);
	}

	@Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		// If the drawer is open, show the global menu. Otherwise, show no menu
		if (drawerLayout != null && isDrawerOpen())
		{
			inflater.inflate(R.menu.global, menu);
			showGlobalContextActionBar();
		}

		super.onCreateOptionsMenu(menu, inflater);	
	}

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle)
	{
		drawerListView = (ListView) inflater.inflate(R.layout.navigation_fragment, container, false);

		drawerListView.setOnItemClickListener(new DrawerItemClickListener(this));

		String[] certsNames;
		Resources resources = getResources();

		certsNames = resources.getStringArray(R.array.exam_titles);

		// Uses the action bar's themed context so rows match the action bar styling; this needs
		// the activity to have an action bar.
		drawerListView.setAdapter(new ArrayAdapter(getActivity().getActionBar().getThemedContext(), R.layout.list_nav_item, R.id.title, certsNames));
		// Restores the checked row from currentPosition, which onCreate may have read from the
		// saved bundle.
		drawerListView.setItemChecked(currentPosition, true);

		return drawerListView;
	}

	@Override public void onDetach()
	{
		super.onDetach();

		callbacks = null;
	}

	@Override public boolean onOptionsItemSelected(MenuItem item)
	{
		if (drawerToggle.onOptionsItemSelected(item)) return true;

		return super.onOptionsItemSelected(item);	
	}

	@Override public void onSaveInstanceState(Bundle bundle)
	{
		super.onSaveInstanceState(bundle);

		// Same key onCreate reads back after re-creation.
		bundle.putInt("selected_navigation_drawer_position", currentPosition);
	}
}
