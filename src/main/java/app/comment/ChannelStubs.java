/*
 * Creates a blocking gRPC stub bound to a channel: newStub hands an anonymous StubFactory to
 * AbstractBlockingStub.newStub, which calls it back with the channel and default call options to
 * construct the ChannelStub.
 */
package app.comment;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.stub.AbstractBlockingStub;
import io.grpc.stub.AbstractStub;

public abstract class ChannelStubs {
    public static ChannelStub newStub(Channel channel) {
        return AbstractBlockingStub.newStub(new AbstractStub.StubFactory<ChannelStub>() {
            @Override
            public ChannelStub newStub(Channel channel, CallOptions callOptions) {
                return new ChannelStub(channel, callOptions);
            }
        }, channel);
    }

    public static final class ChannelStub extends AbstractBlockingStub<ChannelStub> {
        private ChannelStub(Channel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }

        /**
         * gRPC calls build when a with-method such as withDeadline derives a copy with new
         * CallOptions; the stub declares no RPC methods of its own.
         */
        @Override
        protected ChannelStub build(Channel channel, CallOptions callOptions) {
            return new ChannelStub(channel, callOptions);
        }
    }
}
