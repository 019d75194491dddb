/*
 * Binds an already-inflated bottom navigation layout to four typed item views, each found by
 * resource ID under the given root. With a private constructor and no inflate method, bind is the
 * only way to get an instance. It fails with a NullPointerException naming the first child it
 * cannot find, so a returned binding has every field non-null.
 */
package viewbinding;

import androidx.viewbinding.ViewBindings;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norvofen.everestdb.ResourceIds;
import com.norvofen.everestdb.ui.BrowserBottomItemView;

public final class BottomNavBinding {
  private final ConstraintLayout rootView;

  public final BrowserBottomItemView firstItem;

  public final BrowserBottomItemView secondItem;

  public final BrowserBottomItemView thirdItem;

  public final BrowserBottomItemView fourthItem;

  private BottomNavBinding(ConstraintLayout rootView, BrowserBottomItemView firstItem,
      BrowserBottomItemView secondItem, BrowserBottomItemView thirdItem,
      BrowserBottomItemView fourthItem) {
    this.rootView = rootView;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.thirdItem = thirdItem;
    this.fourthItem = fourthItem;
  }

  public ConstraintLayout getRootView() {
    return rootView;
  }

  /**
   * Lookups run in field order, first to fourth, so a layout missing both the second and fourth
   * item reports only the second.
   */
  public static BottomNavBinding bind(View rootView) {
    // Leaves the block at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = ResourceIds.firstItem;
      BrowserBottomItemView firstItem = (BrowserBottomItemView) ViewBindings.findChildViewById(rootView, id);
      if (firstItem == null) {
        break missingId;
      }

      id = ResourceIds.secondItem;
      BrowserBottomItemView secondItem = (BrowserBottomItemView) ViewBindings.findChildViewById(rootView, id);
      if (secondItem == null) {
        break missingId;
      }

      id = ResourceIds.thirdItem;
      BrowserBottomItemView thirdItem = (BrowserBottomItemView) ViewBindings.findChildViewById(rootView, id);
      if (thirdItem == null) {
        break missingId;
      }

      id = ResourceIds.fourthItem;
      BrowserBottomItemView fourthItem = (BrowserBottomItemView) ViewBindings.findChildViewById(rootView, id);
      if (fourthItem == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four items are found, so a root of
      // another type throws ClassCastException rather than the missing-view message.
      return new BottomNavBinding((ConstraintLayout) rootView, firstItem, secondItem, thirdItem,
          fourthItem);
    }
    // Reached only through a break, with id still holding the failed lookup's ID, which
    // getResourceName expands to the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
