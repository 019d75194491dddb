package app.comment;

public abstract class ChannelStubs {
    public static ChannelStub newStub(ld.b_2 channel) {
        return (ChannelStub) rd.b_2.g(new rd.c_2.a_2() {
            @Override
            public ChannelStub a(ld.b_2 channel, io.grpc.b_2 callOptions) {
                return new ChannelStub(channel, callOptions);
            }
        }, channel);
    }

    public static final class ChannelStub extends rd.b_2 {
        private ChannelStub(ld.b_2 channel, io.grpc.b_2 callOptions) {
            super(channel, callOptions);
        }

        @Override
        protected ChannelStub a(ld.b_2 channel, io.grpc.b_2 callOptions) {
            return new ChannelStub(channel, callOptions);
        }
    }
}
