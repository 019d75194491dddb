/*
 * Ties a PostCommentingView's social controller to its owner's lifecycle: ON_START sets it up and
 * ON_DESTROY destroys it. Other events are ignored.
 */
package com.norvofen.sociallayer.ui.view;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class PostCommentingView_LifecycleAdapter implements GeneratedAdapter {
  final PostCommentingView view;

  PostCommentingView_LifecycleAdapter(PostCommentingView view) {
    this.view = view;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean invokeSuper,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // A set invokeSuper flag turns the whole dispatch into a no-op, so neither controller method
    // runs.
    if (invokeSuper) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      // The logger, when present, must approve the call by name before setupSocialController runs;
      // without one it always runs.
      if (!hasLogger || logger.approveCall("setupSocialController", 1)) {
        view.setupSocialController();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_DESTROY) {
      if (!hasLogger || logger.approveCall("destroySocialController", 1)) {
        view.destroySocialController();
      }
      return;
    }
  }
}
