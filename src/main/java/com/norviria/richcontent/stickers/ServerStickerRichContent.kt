/*
 * Provides the sticker keyboard page. At construction it gathers asset packs synchronously, then
 * requests server packs from StickersStore and puts them in front when they arrive. initializeView
 * inflates the layout and builds one tab per pack, plus a ViewPager whose adapter receives the
 * pack list and the message callback. Tab clicks and page swipes keep the activated tab and the
 * current page in step, and send onExit/onEnter to the packs involved. The class is its own
 * lifecycle and view-model store owner, starting in CREATED. initializeView must run before
 * getStickerKeyboardView, and setMessageCallback must run before initializeView for the adapter to
 * receive the callback.
 */
package com.norviria.richcontent.stickers

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.Toast

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewpager.widget.ViewPager

import com.google.gson.Gson
import com.norviria.R
import com.squareup.picasso.Picasso

import content.ContentLoader
import content.ContentMessage
import content.RichContentProvider

class ServerStickerRichContent(private val context: Context, private val loader: ContentLoader) : RichContentProvider, LifecycleOwner, ViewModelStoreOwner {
    private lateinit var keyboardView: View
    private var callback: ContentMessage.ContentCallback? = null
    private val lifecycleRegistry = LifecycleRegistry(this)
    private val viewModelStore = ViewModelStore()
    private val preferences: SharedPreferences = context.getSharedPreferences(STICKER_PREFS, Context.MODE_PRIVATE)
    /**
     * Pack order is tab and page order. Server packs take the leading indices once they are
     * loaded.
     */
    internal val stickerPacks = mutableListOf<StickerPack>()
    private var adapter: StickerPackPagerAdapter? = null

    companion object {
        private const val STICKER_PREFS: String = "sticker-prefs"
        private const val LAST_TAB: String = "last-tab"
        private val TAG = ServerStickerRichContent::class.java.simpleName
    }

    override fun getViewModelStore(): ViewModelStore {
        return viewModelStore
    }

    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }

    init {
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        stickerPacks.addAll(AssetBasedStickerPack.readFromDefaultDirectory(context))
        StickersStore.getStickers({ packageStickers ->
            Log.d("pa1", "stickers: ${Gson().toJson(packageStickers)}")
            // Server packs go ahead of the asset packs; a view already built gets its tabs and
            // pages again over all packs.
            stickerPacks.addAll(0, ServerBasedStickerPack.generateStickerPacks(context, packageStickers))
            // The check skips the rebuild when no view has been inflated yet, since the first
            // initializeView will then see the full list anyway.
            if (::keyboardView.isInitialized) { initializeView(); loader.load() }
        }, { s ->
            Toast.makeText(context, s, Toast.LENGTH_SHORT).show()
            Log.d("pa1", "failure: $s")
        })
    }

    override fun getIconResId(): Int {
        return R.drawable.ic_sticker_icon_wrapper
    }

    override fun getStickerKeyboardView(): View {
        // Throws UninitializedPropertyAccessException if initializeView has not run.
        return keyboardView
    }

    override fun initializeView() {
        val viewFactory = LayoutInflater.from(context)
        keyboardView = viewFactory.inflate(R.layout.layout_sticker_keyboard, null)
        val tabContainer: LinearLayout = keyboardView.findViewById(R.id.sticker_tab_container)
        val viewPager: ViewPager = keyboardView.findViewById(R.id.sticker_viewpager)
        // With no packs the view stays empty and no adapter is set. This also keeps tabs[lastTab]
        // from indexing an empty list.
        if (stickerPacks.size == 0) return

        // With 3 packs, a stored 2 is kept and a stored 3 becomes 0.
        var lastTab = preferences.getInt(LAST_TAB, 0)
        if (lastTab >= stickerPacks.size) {
            // Fall back to the first tab when the stored index is out of range
            lastTab = 0
        }

        // Set up click listeners on each tab
        val tabs = mutableListOf<View>()
        // Zero width with weight 1 gives every tab an equal share of the container. One params
        // object is shared by all tabs.
        val layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.weight = 1.0f
        for (i in stickerPacks.indices) {
            val stickerPack = stickerPacks[i]
            // Set up tab icon
            val stickerPackTab = viewFactory.inflate(R.layout.layout_stickerpack_tab_icon, null)
            with (stickerPackTab.findViewById<ImageButton>(R.id.sticker_pack_tab_button)) {
                // Asset packs show their drawable icon, and server packs load their cover URL
                // through Picasso.
                when (stickerPack) {
                    is AssetBasedStickerPack -> this.setImageDrawable(stickerPack.packIcon)
                    is ServerBasedStickerPack -> Picasso.get().load(stickerPack.packIconUrl).into(this)
                }
            }

            val tabIndex = i
            // Jumping with smoothScroll false also fires onPageSelected, which reapplies the
            // activation and sends onExit/onEnter.
            stickerPackTab.setOnClickListener {
                viewPager.setCurrentItem(tabIndex, false)
                deactivateAll(tabs)
                stickerPackTab.isActivated = true
            }

            // Attach tab icons to tab container
            tabContainer.addView(stickerPackTab, layoutParams)
            tabs.add(stickerPackTab)
        }

        // Ensure the last selected tab is selected when keyboard opens
        tabs[lastTab].isActivated = true

        // The callback is captured here, so a later setMessageCallback does not reach this
        // adapter.
        adapter = StickerPackPagerAdapter(context, stickerPacks, callback)
        viewPager.adapter = adapter
        viewPager.currentItem = lastTab

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // Remembers the previously shown page so onExit/onEnter fire only on a real change.
            // For example, moving from page 0 to page 2 exits pack 0 and enters pack 2.
            private var currentPage = lastTab

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                // Ensure all tabs are de-selected before selecting a new one
                deactivateAll(tabs)
                tabs[position].isActivated = true

                // when keyboard tab change notify state enter to newly selected sticker pack and exit to unselected sticker pack
                if (currentPage != position) {
                    stickerPacks[currentPage].onExit()
                    stickerPacks[position].onEnter()
                    currentPage = position
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    override fun onHide() {

    }

    /**
     * Clears the activated state on every given tab before one is activated again.
     */
    internal fun deactivateAll(tabs: List<View>) {
        for (_tab in tabs) {
            _tab.isActivated = false
        }
    }

    override fun onEnter() {
        loader.load()
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
    }

    override fun onExit() {
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
    }

    override fun onKeyboardShow() {
        // Does nothing until initializeView has created an adapter, which needs at least one pack.
        if (adapter != null) {
            adapter!!.onKeyboardShow(context)
        }
    }

    override fun setMessageCallback(callback: ContentMessage.ContentCallback) {
        this.callback = callback
    }
}
