/*
 * Builds MainActivity, lets the main looper run what the start posted, then prints the action bar
 * title, the section, whether the drawer is open and its entries, and finally walks the
 * container's view tree.
 */
package edu.telrorex.main;

import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import edu.cet.starter4.R;

/**
 * The start: runs MainActivity in Robolectric, its host here, and prints what the home screen
 * shows. Run it with the README's start command; the test suite leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		ShadowLooper.idleMainLooper();
		System.out.println("Action bar title: " + activity.getActionBar().getTitle());
		System.out.println("Section: " + activity.title);
		DrawerLayout layout = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
		System.out.println("Drawer open: " + layout.isDrawerOpen(Gravity.START));
		ListView drawer = (ListView) activity.findViewById(R.id.navigation_drawer);
		for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
			System.out.println("Drawer entry: " + drawer.getAdapter().getItem(i));
		}
		print(activity.findViewById(R.id.container), "");
	}

	/**
	 * Walks the tree depth first with one indent for every level: text views print their text,
	 * images print their resource entry name (or image when they have no id), groups recurse, and
	 * other views print nothing. TextView is tested first, so buttons and other TextView
	 * subclasses print as text.
	 */
	private static void print(View view, String indent) {
		if (view instanceof TextView) {
			System.out.println(indent + "Text: " + ((TextView) view).getText());
		} else if (view instanceof ImageView) {
			String name = view.getId() == View.NO_ID ? "image" : view.getResources().getResourceEntryName(view.getId());
			System.out.println(indent + "Image " + name + (view.hasOnClickListeners() ? " (tap to open)" : ""));
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent);
			}
		}
	}
}
