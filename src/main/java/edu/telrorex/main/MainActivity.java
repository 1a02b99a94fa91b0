package edu.telrorex.main;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;

import edu.cet.starter4.R;

/**
 * The launcher: the navigation drawer beside the content, which shows the section chosen in it.
 */
public class MainActivity extends Activity implements NavigationCallbacks
{
	/**
	 * Title of the section shown; SectionFragment sets it when it attaches.
	 */
	public String title = "";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity);

		NavigationFragment navigation = (NavigationFragment) getFragmentManager().findFragmentById(R.id.navigation_drawer);
		navigation.setUp(findViewById(R.id.navigation_drawer), (DrawerLayout) findViewById(R.id.drawer_layout));
	}

	@Override
	public void onDrawerItemSelected(int position)
	{
		// Drawer positions count from 0 and section numbers from 1, hence position + 1.
		getFragmentManager().beginTransaction().replace(R.id.container, SectionFragment.newInstance(position + 1)).commit();
		// Rebuilding the menu runs onCreateOptionsMenu, which is what puts the new section's title
		// in the action bar.
		invalidateOptionsMenu();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// A new title shows only once the options menu is rebuilt.
		getActionBar().setTitle(title);
		return super.onCreateOptionsMenu(menu);
	}
}
