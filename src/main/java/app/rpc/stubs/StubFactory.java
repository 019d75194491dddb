package app.rpc.stubs;

import io.grpc.CallOptions;
import rpc.Channel;
import stub.BlockingStub;
import stub.Callbacks;

public abstract class StubFactory {
    public static final class Stub extends BlockingStub {
        private Stub(Channel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }

        @Override
        protected Stub build(Channel channel, CallOptions callOptions) {
            return new Stub(channel, callOptions);
        }
    }

    public static Stub newStub(Channel channel) {
        return (Stub) BlockingStub.newStub(new Callbacks.Callback() {
            @Override
            public Stub create(Channel channel, CallOptions callOptions) {
                return new Stub(channel, callOptions);
            }
        }, channel);
    }
}
