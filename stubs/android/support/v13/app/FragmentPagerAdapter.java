/*
 * Stand-in for support-v13's FragmentPagerAdapter (pages that are framework android.app.Fragments),
 * which is not served: getItem(int) gives a page's fragment. It pages the fragments through the
 * FragmentManager it is given: a page that comes into view is added under a tag naming its place,
 * or attached again, and one that leaves is detached. A page the manager already holds under that
 * tag, as after a re-creation, is used again and getItem(int) is not asked for it.
 */
package android.support.v13.app;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class FragmentPagerAdapter extends PagerAdapter {

	private final FragmentManager manager;
	private FragmentTransaction transaction;

	public FragmentPagerAdapter(FragmentManager manager) {
		this.manager = manager;
	}

	public abstract Fragment getItem(int position);

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		if (transaction == null) {
			transaction = manager.beginTransaction();
		}
		// The tag uses the position, unlike the library, which uses getItemId(position).
		String tag = "page:" + container.getId() + ":" + position;
		Fragment page = manager.findFragmentByTag(tag);
		if (page == null) {
			page = getItem(position);
		}
		if (page.isDetached()) {
			transaction.attach(page);
		} else if (!page.isAdded()) {
			transaction.add(container.getId(), page, tag);
		}
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object page) {
		if (transaction == null) {
			transaction = manager.beginTransaction();
		}
		transaction.detach((Fragment) page);
	}

	@Override
	public void finishUpdate(ViewGroup container) {
		if (transaction != null) {
			transaction.commitAllowingStateLoss();
			transaction = null;
			manager.executePendingTransactions();
		}
	}

	@Override
	public boolean isViewFromObject(View view, Object page) {
		return ((Fragment) page).getView() == view;
	}
}
