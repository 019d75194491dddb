package app.comment;

public abstract class ReplyServiceGrpc2 {

    /**
     * Creates a stub for this service on the given channel.
     */
    public static ReplyServiceStub newStub(ld.b_2 channel) {
        return (ReplyServiceStub) rd.b_2.g(
                new rd.c_2.a_2() {
                    @Override
                    public ReplyServiceStub a(ld.b_2 channel, io.grpc.b_2 callOptions) {
                        return new ReplyServiceStub(channel, callOptions);
                    }
                },
                channel);
    }

    /**
     * Stub bound to a channel and call options.
     */
    public static final class ReplyServiceStub
            extends rd.b_2 {
        @Override
        protected ReplyServiceStub a(ld.b_2 channel, io.grpc.b_2 callOptions) {
            return new ReplyServiceStub(channel, callOptions);
        }

        private ReplyServiceStub(
                ld.b_2 channel, io.grpc.b_2 callOptions) {
            super(channel, callOptions);
        }
    }

}
