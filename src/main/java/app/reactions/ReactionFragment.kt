/*
 * Builds the list of reacting accounts in code and fills it from PagedUsersViewModel. The
 * fragment's arguments give the view model its target id and reaction type. The page listener
 * shows a loading row while a page loads, then hands the adapter every user gathered so far, and a
 * scroll listener requests the next page near the end of the list. The first page is requested as
 * soon as the view is created.
 */
package app.reactions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.social.PagedUsersViewModel
import app.social.SocialClientFactory
import com.norvofen.sociallayer.adapter.AccountListAdapter2

/**
 * Who reacted on a post or comment (argument "id"), one page after another as the list nears its
 * end; a row opens the account's profile. The title ("Like" or "Dislike") picks the reaction and
 * the badge style.
 */
class ReactionFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val title = requireArguments().getString("title")
        val list = RecyclerView(requireContext())
        val layoutManager = LinearLayoutManager(context)
        val adapter = AccountListAdapter2(SocialClientFactory.create(requireActivity()), title, REACTIONS)
        // The view model is scoped to this fragment, so pages already loaded are kept when the
        // view is rebuilt.
        val users = ViewModelProvider(this).get(PagedUsersViewModel::class.java)
        users.setTargetId(requireArguments().getString("id"))
        users.setReactionType(title)
        users.setListener(object : PagedUsersViewModel.PageListener {
            override fun onStart() = adapter.showLoading()

            override fun onResult(nextPageToken: String?, exception: Exception?) {
                adapter.hideLoading()
                // setItems receives the whole list gathered so far, not only the new page; the
                // exception is not read here.
                adapter.setItems(users.users)
            }
        })
        list.layoutManager = layoutManager
        list.adapter = adapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // A load starts when the last visible row is within two of the end. With 20 items,
                // reaching position 18 triggers it, and isLoading keeps a second request from
                // starting while one is running.
                if (!users.isLoading && layoutManager.findLastVisibleItemPosition() >= adapter.itemCount - 2) {
                    users.loadNextPage()
                }
            }
        })
        users.loadNextPage()
        return list
    }

    companion object {
        private val REACTIONS = arrayOf("Like", "Dislike")

        /**
         * Stores title and id as arguments so they come back when the fragment is recreated; a
         * null id is stored as null.
         */
        fun newInstance(title: String, id: String?): ReactionFragment {
            val fragment = ReactionFragment()
            fragment.arguments = Bundle().apply {
                putString("title", title)
                putString("id", id)
            }
            return fragment
        }
    }
}
