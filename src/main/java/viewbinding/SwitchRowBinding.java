/*
 * Binds an already-inflated switch row: title and subtitle text, a progress bar and a toggle, plus
 * the root exposed twice, as rootView and container. With no inflate method, the row is reached
 * through a parent binding such as HeaderBinding, which passes the row's root view here after
 * finding it by ID.
 */
package viewbinding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norvofen.everestdb.ResourceIds;

public final class SwitchRowBinding {
  private final ConstraintLayout rootView;

  public final TextView titleText;

  public final ConstraintLayout container;

  public final ProgressBar progressBar;

  public final Switch toggle;

  public final TextView subtitleText;

  private SwitchRowBinding(ConstraintLayout rootView, TextView titleText,
      ConstraintLayout container, ProgressBar progressBar, Switch toggle, TextView subtitleText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.container = container;
    this.progressBar = progressBar;
    this.toggle = toggle;
    this.subtitleText = subtitleText;
  }

  public ConstraintLayout getRootView() {
    return rootView;
  }

  public static SwitchRowBinding bind(View rootView) {
    // Leaves the block at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = ResourceIds.switchTitle;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // container is the root cast, not a looked-up child; the cast runs after the title lookup,
      // so a non-ConstraintLayout root fails with ClassCastException only once the title is found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ResourceIds.switchProgress;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ResourceIds.toggle;
      // The cast requires android.widget.Switch itself or a subclass of it.
      Switch toggle = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = ResourceIds.switchSubtitle;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new SwitchRowBinding((ConstraintLayout) rootView, titleText, container, progressBar,
          toggle, subtitleText);
    }
    // The name comes from whichever of the four IDs was last assigned to id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
