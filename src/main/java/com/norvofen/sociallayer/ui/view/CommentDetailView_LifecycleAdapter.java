/*
 * Routes lifecycle events of its owner to a CommentDetailView: ON_START sets up the social
 * controller and ON_DESTROY removes it, so the controller is present between those two events.
 * Every other event, and any call with invokeSuper set, does nothing.
 */
package com.norvofen.sociallayer.ui.view;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class CommentDetailView_LifecycleAdapter implements GeneratedAdapter {
  final CommentDetailView view;

  CommentDetailView_LifecycleAdapter(CommentDetailView view) {
    this.view = view;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean invokeSuper,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (invokeSuper) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      // Without a logger the method always runs; with one, it runs only when approveCall returns
      // true for this name.
      if (!hasLogger || logger.approveCall("setupSocialController", 1)) {
        view.setupSocialController();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_DESTROY) {
      if (!hasLogger || logger.approveCall("removeSocialController", 1)) {
        view.removeSocialController();
      }
      return;
    }
  }
}
