/*
 * Binds a layout holding a single RecyclerView, found by the itemList ID, under a ConstraintLayout
 * root. Only the three-argument inflate exists, so callers pass a parent, or null with
 * attachToParent false.
 */
package viewbinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.norvofen.everestdb.LayoutIds2;
import com.norvofen.everestdb.ResourceIds;

public final class ListBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView recyclerView;

  private ListBinding(ConstraintLayout rootView, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  public ConstraintLayout getRootView() {
    return rootView;
  }

  public static ListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(LayoutIds2.list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListBinding bind(View rootView) {
    int id;
    missingId: {
      id = ResourceIds.itemList;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ListBinding((ConstraintLayout) rootView, recyclerView);
    }
    // Only the itemList lookup can fail, so the message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
