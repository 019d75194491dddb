/*
 * Routes lifecycle events for a recycler adapter. Any-event callbacks are ignored, and ON_START,
 * ON_STOP and ON_DESTROY are each mapped to a named call: startListening, stopListening or
 * cleanup. When a MethodCallsLogger is supplied, each call goes ahead only if the logger approves
 * that name and call type. Other events fall through without effect.
 */
package com.norvofen.everestdb.ui;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class EverestDBRecyclerAdapter_LifecycleAdapter implements GeneratedAdapter {


    /**
     * The receiver argument is accepted but not stored.
     */
    EverestDBRecyclerAdapter_LifecycleAdapter(LifecycleRecyclerAdapter receiver) {

    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        // With no logger, the approval check is skipped and every matching event proceeds to its
        // call.
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        // The receiver is not kept, so an approved call fails with a NullPointerException
        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("startListening", 1)) {
                throw null;
            }
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("stopListening", 1)) {
                throw null;
            }
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            // Cleanup is checked with call type 2, while start and stop use 1, so the logger
            // tracks it under a separate key.
            if (!hasLogger || logger.approveCall("cleanup", 2)) {
                throw null;
            }
            return;
        }
    }
}
