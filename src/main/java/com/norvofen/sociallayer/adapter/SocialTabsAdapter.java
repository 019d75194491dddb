package com.norvofen.sociallayer.adapter;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.reactions.ReactionListFragment;

public class SocialTabsAdapter extends BaseFragmentPagerAdapter {

    private final String contentId;
    private final boolean isCompact;

    public SocialTabsAdapter(FragmentManager fm, String contentId, boolean isCompact) {
        super(fm);

        this.contentId = contentId;
        this.isCompact = isCompact;

        // Tab positions follow this order. createFragment matches on this text, so a renamed title
        // falls through to the type-1 list unless the comparisons below are changed too.
        tabTitles = new String[]{
                "Notifications",
                "Activities",
                "Likes"
        };

    }

    private final String[] tabTitles;

    @Override
    public Fragment createFragment(int position) {
        // Both sides are lowercased, so matching ignores case. Any title other than
        // "Notifications" or "Likes" gets type 1.
        String title = tabTitles[position].toLowerCase();
        Fragment fragment;
        if ("Notifications".toLowerCase().equals(title)) {
            fragment = ReactionListFragment.newInstance(contentId, isCompact, 0);
        } else if ("Likes".toLowerCase().equals(title)) {
            fragment = ReactionListFragment.newInstance(contentId, isCompact, 2);
        } else {
            // activity & others
            fragment = ReactionListFragment.newInstance(contentId, isCompact, 1);
        }
        return fragment;
    }

    public int indexOfTitle(String title) {
        for (int i = 0; i < tabTitles.length; i++) {
            if (TextUtils.equals(tabTitles[i], title)) {
                return i;
            }
        }
        // An unknown or null title returns 0, the first tab, not -1.
        return 0;
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The modulo keeps any non-negative position within the three titles. For example, 4 gives
        // "Activities".
        return tabTitles[position % tabTitles.length];
    }

}
