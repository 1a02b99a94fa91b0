/*
 * Implemented by the host activity to receive the selected drawer row's position.
 */
package edu.telrorex.main;

public interface NavigationCallbacks
{
	void onDrawerItemSelected(int position);
}
