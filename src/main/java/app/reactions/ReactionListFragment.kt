/*
 * Shows a pull-to-refresh, paged list of activity items for one account, with the account id,
 * business flag and reaction type kept in the fragment arguments. When the view is created, the
 * fragment binds its views and takes a view model from the host activity keyed by reaction type.
 * It points that view model at the account, seeds an adapter from its items and attaches the list,
 * a divider and a scroll listener. Network states from the view model then drive the spinner, the
 * list contents and the empty view. Scrolling leads to tryLoadNextPage and a posted checkLoadMore,
 * which asks the view model for more rows near the end of the list.
 */
package app.reactions

import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.postdetail.CommentType
import app.postdetail.PagedContentViewModel
import com.norvofen.everestdb.EverestBackend
import com.norvofen.everestdb.IconColorRes
import com.norvofen.everestdb.DrawableRes
import com.norvofen.everestdb.NetworkState
import com.norvofen.everestdb.Status
import com.norvofen.sociallayer.adapter.ActivityAdapter
import media.ResourceLookup
import viewbinding.RefreshListBinding

class ReactionListFragment : Fragment() {

    /**
     * Set in onCreateView; the binding getter throws if it is read before then.
     */
    private var _binding: RefreshListBinding? = null

    /**
     * Scoped to the activity, so fragments with the same reaction type in one activity share a
     * single instance and its loaded items.
     */
    private var viewModel: PagedContentViewModel? = null
    private var adapter: ActivityAdapter? = null

    private var recyclerView: RecyclerView? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var emptyView: FrameLayout? = null
    private var layoutManager: LinearLayoutManager? = null

    // Fills the account arguments from the active business account, or else from the signed-in user.
    private fun ensureAccountArgs(): Boolean {
        // A business account takes precedence over the signed-in user; false means neither exists
        // and the arguments are left unchanged.
        val currentUser = EverestBackend.getInstance().currentUser
        val activeBusinessAccount = EverestBackend.getInstance().activeBusinessAccount
        if (activeBusinessAccount != null) {
            arguments?.putString("account_id", activeBusinessAccount.id)
            arguments?.putBoolean("is_business_account", true)
        } else if (currentUser != null) {
            arguments?.putString("account_id", currentUser.uid)
            arguments?.putBoolean("is_business_account", false)
        } else {
            return false
        }
        return true
    }

    /**
     * Falls back to ensureAccountArgs only when the stored id is missing or empty; the result is
     * still empty when no account of either kind exists.
     */
    private val accountId: String
        get() {
            val arguments = arguments
            var accountId = arguments?.getString("account_id", "") ?: ""
            if (TextUtils.isEmpty(accountId)) {
                ensureAccountArgs()
                accountId = this.arguments?.getString("account_id", "") ?: ""
            }
            return accountId
        }

    private val binding: RefreshListBinding
        get() = _binding!!

    /**
     * Defaults to 1 when there are no arguments or no stored type; this value picks both the view
     * model key and the adapter type.
     */
    private val reactionType: Int
        get() {
            val arguments = arguments
            return arguments?.getInt("reaction_type", 1) ?: 1
        }

    private val isBusinessAccount: Boolean
        get() {
            val arguments = arguments
            return arguments?.getBoolean("is_business_account", false) ?: false
        }

    /**
     * Returns without creating the view model or adapter when the fragment has no activity.
     */
    private fun initialize() {
        val fragmentActivity = activity ?: return
        // The key joins the prefix and the type, so reaction type 2 gives "Activity2".
        viewModel = ViewModelProvider(fragmentActivity).get("Activity" + reactionType, PagedContentViewModel::class.java)
        val accountId = accountId
        if (isBusinessAccount) {
            viewModel!!.setAccountWithSync(accountId, reactionType)
        } else {
            viewModel!!.setAccount(accountId, reactionType)
        }
        adapter = ActivityAdapter(reactionType)
        // Seeding from the shared view model lets a recreated view show rows that were already
        // loaded before any new state arrives.
        adapter?.setActivities(viewModel!!.items)
        setupRecyclerView()
    }

    private fun observeData() {
        swipeRefreshLayout?.setOnRefreshListener { refresh() }
        // Tied to the view lifecycle, so updates stop when the view is destroyed.
        viewModel?.state?.observe(viewLifecycleOwner) { networkState: NetworkState ->
            handleState(networkState)
        }
    }

    private fun refresh() {
        // Only resets the view model; the list and spinner change when the resulting state reaches
        // handleState.
        viewModel?.reset()
    }

    /**
     * Statuses other than these three are ignored; an error keeps the current rows and shows the
     * empty container over them.
     */
    private fun handleState(networkState: NetworkState) {
        if (networkState.status == Status.LOADING) {
            swipeRefreshLayout?.isRefreshing = true
        } else if (networkState.status == Status.SUCCESS) {
            adapter?.setActivities(viewModel!!.items)
            swipeRefreshLayout?.isRefreshing = false
            emptyView?.visibility = View.GONE
        } else if (networkState.status == Status.ERROR) {
            swipeRefreshLayout?.isRefreshing = false
            emptyView?.visibility = View.VISIBLE
        }
    }

    private fun loadNextPage() {
        viewModel?.loadNextPage()
    }

    private fun checkLoadMore() {
        val lastVisibleItemPosition = layoutManager!!.findLastVisibleItemPosition()
        // Loads when the last visible row is one of the final two: with 20 items, position 18
        // triggers a load and 17 does not.
        if (lastVisibleItemPosition >= layoutManager!!.itemCount - 2) {
            loadNextPage()
        }
    }

    private fun setupRecyclerView() {
        val adapter = adapter
        val recyclerView = recyclerView
        // Both must exist, which holds after onCreateView has set the views and initialize has
        // built the adapter.
        if (adapter != null && recyclerView != null) {
            layoutManager = LinearLayoutManager(context)
            recyclerView.layoutManager = layoutManager
            val divider = ContextCompat.getDrawable(requireContext(), DrawableRes.divider)
            // mutate keeps the tint from reaching other users of the same divider drawable.
            val wrappedDrawable = DrawableCompat.wrap(divider!!.mutate())
            DrawableCompat.setTint(wrappedDrawable, ResourceLookup.resolveColor(requireContext(), IconColorRes.dividerTint))
            recyclerView.addItemDecoration(CommentType(wrappedDrawable, LinearLayout.VERTICAL))
            recyclerView.adapter = adapter
            recyclerView.addOnScrollListener(PaginationScrollListener(this))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = RefreshListBinding.inflate(inflater, container, false)
        recyclerView = binding.recyclerView
        swipeRefreshLayout = binding.refreshLayout
        emptyView = binding.emptyContainer
        initialize()
        observeData()
        // A recreated fragment skips the first load and relies on rows kept in the view model plus
        // the restored scroll position.
        if (savedInstanceState == null) {
            loadNextPage()
        }
        return binding.rootView
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val layoutState = recyclerView?.layoutManager?.onSaveInstanceState()
        // Read back in onViewStateRestored under the same key.
        outState.putParcelable("activity_layout_state", layoutState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            val layoutState = savedInstanceState.getParcelable<Parcelable>("activity_layout_state")
            if (layoutState != null) {
                // Runs after onCreateView, so the layout manager and adapter are already attached
                // when the position is applied.
                recyclerView?.layoutManager?.onRestoreInstanceState(layoutState)
            }
        }
    }

    fun tryLoadNextPage() {
        // Requires initialize to have set the view model.
        if (viewModel!!.hasNoMorePages()) return
        // Posting defers the check until after the current layout pass, so
        // findLastVisibleItemPosition sees the updated scroll position.
        recyclerView?.post { this.checkLoadMore() }
    }

    class PaginationScrollListener(private val parent: ReactionListFragment) : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Runs on every scroll callback, so each small scroll near the end can request the
            // next page again.
            parent.tryLoadNextPage()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(accountId: String, isBusinessAccount: Boolean, reactionType: Int): ReactionListFragment {
            val arguments = Bundle()
            arguments.putString("account_id", accountId)
            arguments.putBoolean("is_business_account", isBusinessAccount)
            arguments.putInt("reaction_type", reactionType)
            return createFragment(arguments)
        }

        private fun createFragment(arguments: Bundle): ReactionListFragment {
            val fragment = ReactionListFragment()
            fragment.arguments = arguments
            return fragment
        }
    }
}
