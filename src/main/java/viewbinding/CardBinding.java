/*
 * Inflates or binds the card layout and exposes thirteen typed child views: three buttons, two
 * shaped images, an animation and seven text views. Both inflate overloads feed the new root into
 * bind, which looks up every child by resource ID in field order and stops at the first missing
 * one with a NullPointerException naming it. A returned binding therefore holds no null fields,
 * and the root is exposed as a FrameLayout through getRootView.
 */
package viewbinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.norvofen.everestdb.LayoutIds2;
import com.norvofen.everestdb.ResourceIds;

public final class CardBinding {
  private final FrameLayout rootView;

  public final MaterialButton primaryButton;

  public final MaterialButton secondaryButton;

  public final MaterialButton tertiaryButton;

  public final ShapeableImageView avatar;

  public final ShapeableImageView thumbnail;

  public final LottieAnimationView animation;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView labelOne;

  public final TextView labelTwo;

  public final TextView labelThree;

  public final TextView labelFour;

  public final TextView labelFive;

  private CardBinding(FrameLayout rootView, MaterialButton primaryButton,
      MaterialButton secondaryButton, MaterialButton tertiaryButton, ShapeableImageView avatar,
      ShapeableImageView thumbnail, LottieAnimationView animation, TextView titleText,
      TextView subtitleText, TextView labelOne, TextView labelTwo, TextView labelThree,
      TextView labelFour, TextView labelFive) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
    this.avatar = avatar;
    this.thumbnail = thumbnail;
    this.animation = animation;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
  }

  public FrameLayout getRootView() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the new root detached, for callers that add it themselves
   * or use it as a standalone view.
   */
  public static CardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps inflate returning the layout root instead of parent, which bind needs;
    // the addView below attaches it only on request, and attachToParent true with a null parent
    // throws NullPointerException there.
    View root = inflater.inflate(LayoutIds2.card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated copy of the layout; the thirteen lookups follow the constructor
   * argument order, so the error names the earliest missing view in that order.
   */
  public static CardBinding bind(View rootView) {
    // Leaves the block at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = ResourceIds.primaryButton;
      MaterialButton primaryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = ResourceIds.secondaryButton;
      MaterialButton secondaryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = ResourceIds.tertiaryButton;
      MaterialButton tertiaryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (tertiaryButton == null) {
        break missingId;
      }

      id = ResourceIds.avatar;
      ShapeableImageView avatar = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ResourceIds.thumbnail;
      ShapeableImageView thumbnail = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // The animation field is filled from the lottieView ID, and subtitleText below from
      // captionText; renaming either ID in the layout breaks these lookups, whatever the field
      // names.
      id = ResourceIds.lottieView;
      LottieAnimationView animation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      id = ResourceIds.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.captionText;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.labelOne;
      TextView labelOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = ResourceIds.labelTwo;
      TextView labelTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = ResourceIds.labelThree;
      TextView labelThree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = ResourceIds.labelFour;
      TextView labelFour = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = ResourceIds.labelFive;
      TextView labelFive = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelFive == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all children are found, so a root of the wrong
      // type surfaces as ClassCastException rather than the missing-view message.
      return new CardBinding((FrameLayout) rootView, primaryButton, secondaryButton, tertiaryButton,
          avatar, thumbnail, animation, titleText, subtitleText, labelOne, labelTwo, labelThree,
          labelFour, labelFive);
    }
    // id still holds the ID of the lookup that failed; getResourceName expands it to the
    // package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
