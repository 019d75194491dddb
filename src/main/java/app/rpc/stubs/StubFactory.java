/*
 * Blocking gRPC stub with no RPC methods of its own: newStub binds a Stub to a Channel with
 * default CallOptions, and build lets the inherited with... methods make copies under new options.
 */
package app.rpc.stubs;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.stub.AbstractBlockingStub;
import io.grpc.stub.AbstractStub;

public abstract class StubFactory {
    public static final class Stub extends AbstractBlockingStub<Stub> {
        private Stub(Channel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }

        @Override
        protected Stub build(Channel channel, CallOptions callOptions) {
            return new Stub(channel, callOptions);
        }
    }

    /**
     * The anonymous factory gives gRPC a way to call the private Stub constructor.
     */
    public static Stub newStub(Channel channel) {
        return AbstractBlockingStub.newStub(new AbstractStub.StubFactory<Stub>() {
            @Override
            public Stub newStub(Channel channel, CallOptions callOptions) {
                return new Stub(channel, callOptions);
            }
        }, channel);
    }
}
