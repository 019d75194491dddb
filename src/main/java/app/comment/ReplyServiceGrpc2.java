/*
 * Creates blocking client stubs for a reply service, each bound to a channel and a set of call
 * options.
 */
package app.comment;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.stub.AbstractBlockingStub;
import io.grpc.stub.AbstractStub;

public abstract class ReplyServiceGrpc2 {

    /**
     * Creates a stub for this service on the given channel.
     */
    public static ReplyServiceStub newStub(Channel channel) {
        // AbstractBlockingStub.newStub calls this factory with default CallOptions. The factory,
        // together with build, is the only way outside code reaches the private constructor.
        return AbstractBlockingStub.newStub(
                new AbstractStub.StubFactory<ReplyServiceStub>() {
                    @Override
                    public ReplyServiceStub newStub(Channel channel, CallOptions callOptions) {
                        return new ReplyServiceStub(channel, callOptions);
                    }
                },
                channel);
    }

    /**
     * Stub bound to a channel and call options.
     */
    public static final class ReplyServiceStub
            extends AbstractBlockingStub<ReplyServiceStub> {
        /**
         * Used by the inherited with... methods to return a copy with new call options, leaving
         * the original stub unchanged.
         */
        @Override
        protected ReplyServiceStub build(Channel channel, CallOptions callOptions) {
            return new ReplyServiceStub(channel, callOptions);
        }

        private ReplyServiceStub(
                Channel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }
    }

}
