/*
 * Inflates or binds the web screen layout: a web view, a pull-to-refresh container, a toolbar, a
 * bottom navigation bar bound through BottomNavBinding, two constraint Groups, and assorted icon,
 * animation, progress and text views. The inflate overloads hand the new root to bind, which
 * resolves seventeen IDs in order, delegating the bottom bar's four items to
 * BottomNavBinding.bind, and throws NullPointerException naming the first missing one. The root is
 * held privately and reached by callers through the public wrapper field.
 */
package viewbinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.norvofen.everestdb.LayoutIds2;
import com.norvofen.everestdb.ResourceIds;
import com.norvofen.miniapp.swipeRefresh.CustomWebView;

public final class WebScreenBinding {
  private final LinearLayout rootView;

  public final FrameLayout frame;

  public final BottomNavBinding bottomNav;

  public final CustomWebView webView;

  public final ConstraintLayout container;

  public final MaterialButton button;

  public final View divider;

  public final Group errorGroup;

  public final Group loadingGroup;

  public final ImageView icon;

  public final LottieAnimationView animation;

  public final ProgressBar progressBar;

  public final ProgressBar loadingBar;

  public final LinearLayout wrapper;

  public final SwipeRefreshLayout refreshLayout;

  public final Toolbar toolbar;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView messageText;

  private WebScreenBinding(LinearLayout rootView, FrameLayout frame, BottomNavBinding bottomNav,
      CustomWebView webView, ConstraintLayout container, MaterialButton button, View divider,
      Group errorGroup, Group loadingGroup, ImageView icon, LottieAnimationView animation,
      ProgressBar progressBar, ProgressBar loadingBar, LinearLayout wrapper,
      SwipeRefreshLayout refreshLayout, Toolbar toolbar, TextView titleText, TextView subtitleText,
      TextView messageText) {
    this.rootView = rootView;
    this.frame = frame;
    this.bottomNav = bottomNav;
    this.webView = webView;
    this.container = container;
    this.button = button;
    this.divider = divider;
    this.errorGroup = errorGroup;
    this.loadingGroup = loadingGroup;
    this.icon = icon;
    this.animation = animation;
    this.progressBar = progressBar;
    this.loadingBar = loadingBar;
    this.wrapper = wrapper;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.messageText = messageText;
  }

  /**
   * Inflates with no parent; the root stays detached.
   */
  public static WebScreenBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WebScreenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so it returns the layout root, which bind later casts to
    // LinearLayout; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(LayoutIds2.webScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WebScreenBinding bind(View rootView) {
    // Leaves the block at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = ResourceIds.frameLayout;
      FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      // The bottomBar ID marks an included bottom navigation layout; after finding its root,
      // BottomNavBinding.bind resolves the four items and throws its own exception, naming an item
      // ID, if one is missing.
      id = ResourceIds.bottomBar;
      View bottomNav_ = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav_ == null) {
        break missingId;
      }
      BottomNavBinding bottomNav = BottomNavBinding.bind(bottomNav_);

      id = ResourceIds.webView;
      CustomWebView webView = (CustomWebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = ResourceIds.contentLayout;
      ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // IDs and fields differ in name here: button comes from secondaryButton, container from
      // contentLayout, frame from frameLayout and refreshLayout from swipeRefreshLayout, so layout
      // renames must be matched by ID.
      id = ResourceIds.secondaryButton;
      MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // divider is kept as a plain View, so any view type under this ID passes.
      id = ResourceIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ResourceIds.errorGroup;
      Group errorGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (errorGroup == null) {
        break missingId;
      }

      id = ResourceIds.loadingGroup;
      Group loadingGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (loadingGroup == null) {
        break missingId;
      }

      id = ResourceIds.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ResourceIds.animation;
      LottieAnimationView animation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      // progressBar and loadingBar share one type, so swapping their IDs in the layout still binds
      // without error.
      id = ResourceIds.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ResourceIds.loadingBar;
      ProgressBar loadingBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      // wrapper is the root itself rather than a lookup; the cast comes after twelve successful
      // lookups, so a non-LinearLayout root surfaces as ClassCastException only then.
      LinearLayout wrapper = (LinearLayout) rootView;

      id = ResourceIds.swipeRefreshLayout;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ResourceIds.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ResourceIds.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.subtitleText;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.messageText;
      TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // rootView and wrapper receive the same object, the root cast to LinearLayout.
      return new WebScreenBinding((LinearLayout) rootView, frame, bottomNav, webView, container,
          button, divider, errorGroup, loadingGroup, icon, animation, progressBar, loadingBar,
          wrapper, refreshLayout, toolbar, titleText, subtitleText, messageText);
    }
    // id names the failed lookup in this layout; failures inside the bottom bar never reach here
    // because BottomNavBinding.bind throws first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
