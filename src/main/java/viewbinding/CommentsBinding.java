/*
 * Inflates or binds the comments screen, giving typed access to its app bar, comment input bar,
 * list, pull-to-refresh container and toolbar. The inflate overloads inflate the comments layout
 * and hand the root to bind, which resolves the five children by resource ID in declaration order
 * and throws NullPointerException naming the first one absent. The root itself is exposed as a
 * ConstraintLayout.
 */
package viewbinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.norvofen.everestdb.LayoutIds2;
import com.norvofen.everestdb.ResourceIds;
import com.norvofen.sociallayer.ui.view.CommentingBottomBar;

public final class CommentsBinding {
  private final ConstraintLayout rootView;

  public final AppBarLayout appBar;

  public final CommentingBottomBar commentBar;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout refreshLayout;

  public final Toolbar toolbar;

  private CommentsBinding(ConstraintLayout rootView, AppBarLayout appBar,
      CommentingBottomBar commentBar, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.commentBar = commentBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  public ConstraintLayout getRootView() {
    return rootView;
  }

  public static CommentsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CommentsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand so the returned view is the layout root; attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(LayoutIds2.comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CommentsBinding bind(View rootView) {
    // Leaves the block at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = ResourceIds.appBar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The commentBar field comes from the bottomBar ID, so the view under that ID must be a
      // CommentingBottomBar or the cast throws ClassCastException.
      id = ResourceIds.bottomBar;
      CommentingBottomBar commentBar = (CommentingBottomBar) ViewBindings.findChildViewById(rootView, id);
      if (commentBar == null) {
        break missingId;
      }

      id = ResourceIds.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds.refreshLayout;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ResourceIds.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting the root last means a full set of children under a non-ConstraintLayout root still
      // fails, with ClassCastException.
      return new CommentsBinding((ConstraintLayout) rootView, appBar, commentBar, recyclerView,
          refreshLayout, toolbar);
    }
    // Only reachable by a break, with id left at the failed lookup's resource ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
