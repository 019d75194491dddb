/*
 * Forwards lifecycle events to a CommentingBottomBar: ON_RESUME calls its onResume and ON_DESTROY
 * calls its onDestroy, the only two events it reacts to. A call with invokeSuper set returns
 * before either is checked.
 */
package com.norvofen.sociallayer.ui.view;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class CommentingBottomBar_LifecycleAdapter implements GeneratedAdapter {
  final CommentingBottomBar bottomBar;

  CommentingBottomBar_LifecycleAdapter(CommentingBottomBar bottomBar) {
    this.bottomBar = bottomBar;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean invokeSuper,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (invokeSuper) {
      return;
    }
    if (event == Lifecycle.Event.ON_DESTROY) {
      // A null logger skips the approval check; otherwise onDestroy runs only when approveCall
      // returns true for this name.
      if (!hasLogger || logger.approveCall("onDestroy", 1)) {
        bottomBar.onDestroy();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_RESUME) {
      if (!hasLogger || logger.approveCall("onResume", 1)) {
        bottomBar.onResume();
      }
      return;
    }
  }
}
