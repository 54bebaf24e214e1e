/*
 * Pages a fixed list of fragments in a ViewPager. Each fragment is kept in the FragmentManager
 * under a tag built from the container id and position, so a page that comes back is shown again
 * instead of being added twice. instantiateItem and destroyItem queue add, show, hide or remove
 * steps on one shared transaction that opens lazily, and finishUpdate commits it and runs it at
 * once. setPrimaryItem moves menu visibility and the user-visible hint to the current page. No
 * pager state is saved or restored.
 */
package com.fenlezo.siye.modules.mood.adapter;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.fenlezo.lib.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class FragmentPageAdapter extends PagerAdapter {
    private final FragmentManager fragmentManager;
    /**
     * Open transaction shared by the steps of one pager update; it is null between finishUpdate
     * and the next instantiateItem or destroyItem.
     */
    private FragmentTransaction curTransaction = null;
    /**
     * Page last passed to setPrimaryItem; only this fragment keeps menu visibility and the
     * user-visible hint on.
     */
    private Fragment currentFragment = null;
    private List<? extends BaseFragment> fragments = new ArrayList<>();

    public FragmentPageAdapter(FragmentManager fm, List<? extends BaseFragment> list) {
        this.fragmentManager = fm;
        fragments = list;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    public Fragment getFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (this.curTransaction == null) {
            this.curTransaction = this.fragmentManager.beginTransaction();
        }
        long itemId = getItemId(position);

        // Example: position 2 in a container with id N gives the tag android:switcher:N:2. A hit
        // means the fragment was added before and only hidden, so it is shown again.
        Fragment fragment = this.fragmentManager.findFragmentByTag(makeTag(container.getId(), itemId));
        if (fragment != null) {
            this.curTransaction.show(fragment);
        } else {
            // The instance comes from the supplied list rather than being created here, so each
            // list entry is added at most once under its tag.
            fragment = this.getFragment(position);
            this.curTransaction.add(container.getId(), fragment, makeTag(container.getId(), itemId));
        }
        // A newly shown page that is not the primary one starts with its menu and visible hint
        // off; setPrimaryItem turns them on later.
        if (fragment != this.currentFragment) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }

        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (this.curTransaction == null) {
            this.curTransaction = this.fragmentManager.beginTransaction();
        }
        // pages are only hidden, unless the position lies beyond the list
        if (position >= fragments.size()) {
            this.curTransaction.remove((Fragment) object);
        } else {
            this.curTransaction.hide((Fragment) object);
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != this.currentFragment) {
            if (this.currentFragment != null) {
                this.currentFragment.setMenuVisibility(false);
                this.currentFragment.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            this.currentFragment = fragment;
        }
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (this.curTransaction != null) {
            // Allowing state loss keeps a commit made after the host saved its state from
            // throwing. Executing pending transactions right away makes an added fragment's view
            // exist before isViewFromObject is asked.
            this.curTransaction.commitAllowingStateLoss();
            this.curTransaction = null;
            this.fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public void restoreState(Parcelable parc, ClassLoader loader) {

    }

    @Override
    public void startUpdate(ViewGroup container) {

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Matches by identity, so a fragment whose view is not yet created matches no page view.
        return (((Fragment) object).getView() == view);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    private static String makeTag(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

}
