/*
 * Builds one pager page per title, each from SpellChecker.newInstance with that title and the
 * shared userId, and uses the same title as the tab label.
 */
package com.norvofen.sociallayer.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.reactions.SpellChecker;

public class SocialTabAdapter extends BaseFragmentPagerAdapter {
    String[] titles;
    private final String userId;

    public SocialTabAdapter(@NonNull FragmentManager fm, String userId, String... titles) {
        super(fm);
        this.userId = userId;
        this.titles = titles;
    }

    @Override
    public Fragment createFragment(int position) {
        return SpellChecker.newInstance(titles[position], userId);
    }

    @Override
    public int getCount() {
        // The page count is the number of titles, so an empty titles array gives an empty pager.
        return titles.length;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
