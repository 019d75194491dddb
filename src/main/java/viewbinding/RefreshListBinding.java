/*
 * Binds a layout whose root is itself the pull-to-refresh container, holding a content list and a
 * frame for empty-state content. bind looks up the list and the frame by ID under the root, then
 * reuses the root as refreshLayout, so refreshLayout and getRootView return the same object.
 */
package viewbinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norvofen.everestdb.LayoutIds2;
import com.norvofen.everestdb.ResourceIds;

public final class RefreshListBinding {
  private final SwipeRefreshLayout rootView;

  public final RecyclerView recyclerView;

  public final FrameLayout emptyContainer;

  public final SwipeRefreshLayout refreshLayout;

  private RefreshListBinding(SwipeRefreshLayout rootView, RecyclerView recyclerView,
      FrameLayout emptyContainer, SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.emptyContainer = emptyContainer;
    this.refreshLayout = refreshLayout;
  }

  public SwipeRefreshLayout getRootView() {
    return rootView;
  }

  public static RefreshListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the SwipeRefreshLayout root rather than parent.
    View root = inflater.inflate(LayoutIds2.refreshList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RefreshListBinding bind(View rootView) {
    // Leaves the block at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // The list comes from the contentList ID, not the itemList ID that ListBinding uses.
      id = ResourceIds.contentList;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds.emptyContainer;
      FrameLayout emptyContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      // No lookup happens here, so this step cannot reach the missing-view error; a root that is
      // not a SwipeRefreshLayout fails with ClassCastException instead.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      return new RefreshListBinding((SwipeRefreshLayout) rootView, recyclerView, emptyContainer,
          refreshLayout);
    }
    // Names contentList when the list is missing, otherwise emptyContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
