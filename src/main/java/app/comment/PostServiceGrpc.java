package app.comment;

public abstract class PostServiceGrpc {
    private static volatile ld.g0_2 insertContentMetaDataMethodField = null;
    private static volatile ld.g0_2 postSummaryMethod = null;

    public static ld.g0_2 getInsertContentMetaDataMethod() {
        ld.g0_2 descriptor = insertContentMetaDataMethodField;
        if (descriptor == null) {
            synchronized (PostServiceGrpc.class) {
                descriptor = insertContentMetaDataMethodField;
                if (descriptor == null) {
                    descriptor = ld.g0_2.g().f(ld.g0_2.d_2.UNARY)
                            .b(ld.g0_2.b("com.norvofen.sociallayer.io.PostService", "InsertContentMetaData"))
                            .e(true)
                            .c(qd.b_2.b(ContentRecord.getDefaultInstance()))
                            .d(qd.b_2.b(EmptyMessage2.getDefaultInstance()))
                            .a();
                    insertContentMetaDataMethodField = descriptor;
                }
            }
        }
        return descriptor;
    }

    public static ld.g0_2 getPostSummaryMethod() {
        ld.g0_2 descriptor = postSummaryMethod;
        if (descriptor == null) {
            synchronized (PostServiceGrpc.class) {
                descriptor = postSummaryMethod;
                if (descriptor == null) {
                    descriptor = ld.g0_2.g().f(ld.g0_2.d_2.UNARY)
                            .b(ld.g0_2.b("com.norvofen.sociallayer.io.PostService", "GetPostSummary"))
                            .e(true)
                            .c(qd.b_2.b(ReactionSummary.getDefaultInstance()))
                            .d(qd.b_2.b(ReactionDetails.getDefaultInstance()))
                            .a();
                    postSummaryMethod = descriptor;
                }
            }
        }
        return descriptor;
    }

    public static PostServiceStub newStub(ld.b_2 channel) {
        return (PostServiceStub) rd.b_2.g(new rd.c_2.a_2() {
            @Override
            public PostServiceStub a(ld.b_2 channel, io.grpc.b_2 callOptions) {
                return new PostServiceStub(channel, callOptions);
            }
        }, channel);
    }

    public static final class PostServiceStub extends rd.b_2 {
        private PostServiceStub(ld.b_2 channel, io.grpc.b_2 callOptions) {
            super(channel, callOptions);
        }

        @Override
        protected PostServiceStub a(ld.b_2 channel, io.grpc.b_2 callOptions) {
            return new PostServiceStub(channel, callOptions);
        }

        public EmptyMessage2 insertContentMetaData(ContentRecord contentRecord) {
            return (EmptyMessage2) rd.f_2.d(c(), PostServiceGrpc.getInsertContentMetaDataMethod(), b(), contentRecord);
        }

        public ReactionDetails getPostSummary(ReactionSummary reactionSummary) {
            return (ReactionDetails) rd.f_2.d(c(), PostServiceGrpc.getPostSummaryMethod(), b(), reactionSummary);
        }
    }
}
