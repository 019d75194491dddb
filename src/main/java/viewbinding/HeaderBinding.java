/*
 * Binds a header layout made of a toolbar and an included switch row, wrapping the row in its own
 * SwitchRowBinding. bind first finds the row container by ID, then delegates to
 * SwitchRowBinding.bind for its inner views, then finds the toolbar; the inflate overloads feed a
 * fresh root into the same path.
 */
package viewbinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.norvofen.everestdb.LayoutIds2;
import com.norvofen.everestdb.ResourceIds;

public final class HeaderBinding {
  private final LinearLayout rootView;

  public final SwitchRowBinding switchRow;

  public final Toolbar toolbar;

  private HeaderBinding(LinearLayout rootView, SwitchRowBinding switchRow, Toolbar toolbar) {
    this.rootView = rootView;
    this.switchRow = switchRow;
    this.toolbar = toolbar;
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  public static HeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so the header root, not parent, reaches bind; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(LayoutIds2.header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HeaderBinding bind(View rootView) {
    // Leaves the block at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = ResourceIds.switchRow;
      View switchRow = ViewBindings.findChildViewById(rootView, id);
      if (switchRow == null) {
        break missingId;
      }
      // A row whose inner views are incomplete throws from SwitchRowBinding.bind, naming that row
      // child, before the toolbar is checked.
      SwitchRowBinding switchRow_ = SwitchRowBinding.bind(switchRow);

      id = ResourceIds.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new HeaderBinding((LinearLayout) rootView, switchRow_, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
