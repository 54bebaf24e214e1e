/*
 * Serves ViewPager pages from a caller-supplied fragment list, keeping off-screen pages attached
 * but hidden instead of destroying them. instantiateItem and destroyItem queue their work on one
 * shared pending transaction, which finishUpdate commits and executes at once, so each batch of
 * those calls must end with finishUpdate. Pages are found again by a tag built from the container
 * id and the position. setPrimaryItem tracks the primary page and turns on its menu and
 * user-visible hint while turning them off on the previous one.
 */
package com.fenlezo.siye.modules.user.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;

import com.fenlezo.lib.base.BaseFragment;

import java.util.List;

/**
 * FragmentPagerAdapter that takes list of Fragments
 */
public class FragmentPagerListAdapter extends FragmentPagerAdapter {
    private Context context;
    private final FragmentManager fragmentManager;
    private List<? extends BaseFragment> items;
    /**
     * Opened lazily by instantiateItem or destroyItem, shared by both, and committed and cleared
     * in finishUpdate.
     */
    private FragmentTransaction transaction = null;
    /**
     * The primary page, compared by identity; null until setPrimaryItem first runs.
     */
    private Fragment currentFragment = null;

    public FragmentPagerListAdapter(Context context, FragmentManager fragmentManager,
                                    List<? extends BaseFragment> items) {
        super(fragmentManager);
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public BaseFragment getPageItem(int position) {
        return items.get(position);
    }

    /**
     * Does nothing at the start of an update; the transaction is opened lazily when the first item
     * is added or hidden.
     */
    @Override
    public void startUpdate(final ViewGroup container) {
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }

        // Item ids equal positions, so page 2 in a container with id 123 gets the tag
        // "android:switcher:123:2".
        final long itemId = getItemId(position);
        // Do we already have this fragment?
        final String name = makeFragmentTag(container.getId(), itemId);
        Fragment fragment = fragmentManager.findFragmentByTag(name);
        if (fragment != null) {
            // A fragment with this tag was hidden by destroyItem, so it is shown again instead of
            // being added twice.
            transaction.show(fragment);
        } else {
            fragment = getPageItem(position);
            // Added under the same tag, so the next instantiateItem for this position finds it
            // instead of adding it again.
            transaction.add(container.getId(), fragment, makeFragmentTag(container.getId(), itemId));
        }

        // New or re-shown pages start with menu and hint off; setPrimaryItem turns them on only
        // for the primary page.
        if (fragment != currentFragment) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }

        return fragment;
    }

    @Override
    public void destroyItem(final ViewGroup container, int position, final Object object) {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        // A position past the list's end means the list shrank, so the fragment is removed;
        // otherwise it is only hidden and keeps its state.
        if (position>=items.size()){
            transaction.remove((Fragment)object);
        }else {
            transaction.hide((Fragment) object);
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        final Fragment fragment = (Fragment) object;
        // The identity check skips the toggling when the same page is set as primary again.
        if (fragment != currentFragment) {
            if (currentFragment != null) {
                currentFragment.setMenuVisibility(false);
                currentFragment.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            currentFragment = fragment;
        }
    }

    @Override
    public void finishUpdate(final ViewGroup container) {
        if (transaction != null) {
            // Commits even after state is saved, then runs the transaction at once so added
            // fragments have views when the pager matches them in isViewFromObject.
            transaction.commitAllowingStateLoss();
            transaction = null;
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object fragment) {
        // A page view belongs to a fragment when it is that fragment's root view.
        return ((Fragment) fragment).getView() == view;
    }

    @Override
    public Parcelable saveState() {
        // No adapter state is saved, and restoreState ignores what it is given.
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public long getItemId(int position) {
        // Tags depend on position, so if the list is reordered the fragment found by a tag is the
        // one that held that position before.
        return position;
    }

    private static String makeFragmentTag(final int viewId, final long id) {
        return "android:switcher:" + viewId + ":" + id;
    }
    @Override
    public Fragment getItem(int position) {
        return getPageItem(position);
    }
}
