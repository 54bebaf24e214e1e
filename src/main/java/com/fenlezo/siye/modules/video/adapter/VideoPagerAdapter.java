/*
 * Serves a fixed list of VideoBrowseFragment pages to a ViewPager, batching fragment adds, shows
 * and hides into one FragmentTransaction. instantiateItem and destroyItem open that transaction
 * lazily, and finishUpdate commits it and runs it at once. Pages are found again by a tag built
 * from the container id and position, so a page that was hidden earlier is shown again rather than
 * added a second time. setPrimaryItem tracks the visible page, switches menu and user-visible
 * hints between pages, and pauses playback on the page being left.
 */
package com.fenlezo.siye.modules.video.adapter;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.fenlezo.siye.modules.video.fragment.VideoBrowseFragment;

import java.util.ArrayList;
import java.util.List;

public class VideoPagerAdapter extends PagerAdapter {

	private final FragmentManager fragmentManager;
	/**
	 * Shared by instantiateItem, destroyItem and finishUpdate; null means no batch is open, and
	 * finishUpdate resets it to null after committing.
	 */
	private FragmentTransaction currentTransaction = null;
	/**
	 * The page last made primary; instantiateItem compares against it so a re-shown current page
	 * keeps its visible hints.
	 */
	private Fragment currentFragment = null;

	private List<VideoBrowseFragment> fragments = new ArrayList<>();

	public VideoPagerAdapter(FragmentManager fm, List<VideoBrowseFragment> fragments) {
		this.fragmentManager = fm;
		this.fragments = fragments;
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	public Fragment getFragment(int pos) {
		return fragments.get(pos);
	}

	@Override
	public void startUpdate(ViewGroup container) {

	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		if (currentTransaction == null) {
			currentTransaction = fragmentManager.beginTransaction();
		}

		final long itemId = getItemId(position);

		// Do we already have this fragment?
		String name = buildFragmentTag(container.getId(), itemId);
		// A fragment already in the manager under this tag, for example one hidden by destroyItem,
		// is shown instead of being added again.
		Fragment fragment = fragmentManager.findFragmentByTag(name);
		if (fragment != null) {
			currentTransaction.show(fragment);
		} else {
			fragment = getFragment(position);
			if(fragment!=null){
				currentTransaction.add(container.getId(), fragment, buildFragmentTag(container.getId(), itemId));
			}
		}
		// New or re-shown pages start with menu and hint off, and only setPrimaryItem turns them
		// on.
		if (fragment != null && fragment != currentFragment) {
			fragment.setMenuVisibility(false);
			fragment.setUserVisibleHint(false);
		}

		return fragment;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		if (currentTransaction == null) {
			currentTransaction = fragmentManager.beginTransaction();
		}

		// For any position inside the list this takes the hide branch, so the fragment stays in
		// the manager and instantiateItem finds it again by tag.
		if (position > fragments.size()) {
			currentTransaction.remove((Fragment) object);
		} else {
			currentTransaction.hide((Fragment) object);
		}
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		Fragment fragment = (Fragment) object;
		if (fragment != currentFragment) {
			if (currentFragment != null) {
				currentFragment.setMenuVisibility(false);
				currentFragment.setUserVisibleHint(false);
				((VideoBrowseFragment)currentFragment).pausePlayback();
			}
			if (fragment != null) {
				fragment.setMenuVisibility(true);
				fragment.setUserVisibleHint(true);
			}
			currentFragment = fragment;
		}
	}

	@Override
	public void finishUpdate(ViewGroup container) {
		if (currentTransaction != null) {
			// Running the pending transaction right away makes the added fragments' views exist
			// when the pager checks isViewFromObject.
			currentTransaction.commitAllowingStateLoss();
			currentTransaction = null;
			fragmentManager.executePendingTransactions();
		}
	}

	@Override
	public boolean isViewFromObject(View v, Object o) {
		return ((Fragment) o) != null && ((Fragment) o).getView() == v;
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	/**
	 * The position doubles as the id, so page 2 in a container with id X gets the tag
	 * "android:switcher:X:2".
	 */
	public long getItemId(int position) {
		return position;
	}

	private static String buildFragmentTag(int viewId, long id) {
		return "android:switcher:" + viewId + ":" + id;
	}

}
