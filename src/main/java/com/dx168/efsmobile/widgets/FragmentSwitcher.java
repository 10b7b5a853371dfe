package com.dx168.efsmobile.widgets;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one of several fragments in a container: the others are hidden, not removed, so each
 * keeps its state. Fragments are added lazily under their tag on the first switch to them.
 */
public class FragmentSwitcher {

    private final FragmentManager fragmentManager;
    private final int containerId;
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> tags = new ArrayList<>();

    public FragmentSwitcher(FragmentManager fragmentManager, int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    /**
     * A fragment left under the same tag by an earlier instance (state restore) is removed, so
     * the new one does not show on top of it.
     */
    public void addFragment(Fragment fragment, String tag) {
        Fragment old = fragmentManager.findFragmentByTag(tag);
        if (old != null && old != fragment && !fragments.contains(old)) {
            fragmentManager.beginTransaction().remove(old).commitAllowingStateLoss();
        }
        fragments.add(fragment);
        tags.add(tag);
    }

    public Fragment getFragment(int index) {
        return index >= 0 && index < fragments.size() ? fragments.get(index) : null;
    }

    public void switchToFragment(int index) {
        Fragment target = getFragment(index);
        if (target == null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragments) {
            if (fragment != target && fragment.isAdded() && !fragment.isHidden()) {
                transaction.hide(fragment);
            }
        }
        if (!target.isAdded()) {
            transaction.add(containerId, target, tags.get(index));
        } else {
            transaction.show(target);
        }
        transaction.commitAllowingStateLoss();
    }
}
