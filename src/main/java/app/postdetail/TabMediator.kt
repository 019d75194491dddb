/*
 * Wraps TabLayoutMediator: the strategy labels each tab, and attach must be called before the tabs
 * follow the pager.
 */
package app.postdetail

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Links a TabLayout to a ViewPager2 through material's TabLayoutMediator; a non-zero
 * smoothScroll scrolls the pager smoothly when a tab is picked.
 */
class TabMediator(
    tabLayout: TabLayout,
    viewPager: ViewPager2,
    autoRefresh: Boolean,
    smoothScroll: Int,
    strategy: TabConfigurationStrategy
) {
    interface TabConfigurationStrategy {
        fun onConfigureTab(tab: TabLayout.Tab, position: Int)
    }

    /**
     * smoothScroll becomes a plain flag, so any non-zero value, such as 1 or -1, means smooth
     * scrolling; autoRefresh is passed through unchanged.
     */
    private val mediator = TabLayoutMediator(tabLayout, viewPager, autoRefresh, smoothScroll != 0) { tab, position ->
        strategy.onConfigureTab(tab, position)
    }

    fun attach() = mediator.attach()
}
