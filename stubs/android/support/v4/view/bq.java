/*
 * Stand-in for a shrunk name of support-v4's ViewPager.OnPageChangeListener, which no served jar
 * has under this name: a(int) is page selected, a(int, float) scrolled, b(int) the scroll state.
 * It hands the real listener's three calls on to them.
 */
package android.support.v4.view;

public interface bq extends ViewPager.OnPageChangeListener {

	void a(int position);

	void a(int position, float offset);

	void b(int state);

	@Override
	default void onPageSelected(int position) {
		a(position);
	}

	@Override
	default void onPageScrolled(int position, float offset, int offsetPixels) {
		a(position, offset);
	}

	@Override
	default void onPageScrollStateChanged(int state) {
		b(state);
	}
}
