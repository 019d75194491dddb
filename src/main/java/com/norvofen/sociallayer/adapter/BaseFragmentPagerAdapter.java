/*
 * Lets pager subclasses build each page through createFragment, which getItem calls with the
 * requested position.
 */
package com.norvofen.sociallayer.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public abstract class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

    public BaseFragmentPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return createFragment(position);
    }

    /**
     * Returns the fragment for the given page index.
     */
    public abstract Fragment createFragment(int position);
}
