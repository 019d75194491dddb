// Stand-in for grpc-android's AndroidChannelBuilder (not served here). The real builder adds
// Android network monitoring to a channel; off a device there is no network to monitor, so this
// one builds the plain channel of the transport on the class path.
package io.grpc.android;

import android.content.Context;

import io.grpc.ForwardingChannelBuilder2;
import io.grpc.ManagedChannelBuilder;

public final class AndroidChannelBuilder extends ForwardingChannelBuilder2<AndroidChannelBuilder> {
    private final ManagedChannelBuilder<?> delegate;

    private AndroidChannelBuilder(String target) {
        delegate = ManagedChannelBuilder.forTarget(target);
    }

    public static AndroidChannelBuilder forTarget(String target) {
        return new AndroidChannelBuilder(target);
    }

    /**
     * The context is ignored here, unlike grpc-android, where it lets the built channel follow
     * network changes.
     */
    public AndroidChannelBuilder context(Context context) {
        return this;
    }

    @Override
    protected ManagedChannelBuilder<?> delegate() {
        return delegate;
    }
}
