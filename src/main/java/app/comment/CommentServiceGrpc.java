package app.comment;

public abstract class CommentServiceGrpc {

    // Call descriptors, each built once on first use.
    private static volatile ld.g0_2 commentMethod;

    public static ld.g0_2 getCommentMethod() {
        ld.g0_2 getCommentMethod;
        if ((getCommentMethod = CommentServiceGrpc.commentMethod) == null) {
            synchronized (CommentServiceGrpc.class) {
                if ((getCommentMethod = CommentServiceGrpc.commentMethod) == null) {
                    CommentServiceGrpc.commentMethod = getCommentMethod =
                            ld.g0_2.g()
                                    .f(ld.g0_2.d_2.UNARY)
                                    .b(ld.g0_2.b(
                                            "com.norvofen.sociallayer.io.CommentService", "CommentOnContent"))
                                    .e(true)
                                    .c(qd.b_2.b(
                                            CreateCommentRequest.getDefaultInstance()))
                                    .d(qd.b_2.b(
                                            ReplyTarget.getDefaultInstance()))
                                    .a();
                }
            }
        }
        return getCommentMethod;
    }

    private static volatile ld.g0_2 deleteCommentMethod;

    public static ld.g0_2 getDeleteCommentMethod() {
        ld.g0_2 getDeleteCommentMethod;
        if ((getDeleteCommentMethod = deleteCommentMethod) == null) {
            synchronized (CommentServiceGrpc.class) {
                if ((getDeleteCommentMethod = deleteCommentMethod) == null) {
                    deleteCommentMethod = getDeleteCommentMethod =
                            ld.g0_2.g()
                                    .f(ld.g0_2.d_2.UNARY)
                                    .b(ld.g0_2.b(
                                            "com.norvofen.sociallayer.io.CommentService", "DeleteComment"))
                                    .e(true)
                                    .c(qd.b_2.b(
                                            CommentStatusRequest.getDefaultInstance()))
                                    .d(qd.b_2.b(
                                            CommentKey.getDefaultInstance()))
                                    .a();
                }
            }
        }
        return getDeleteCommentMethod;
    }

    private static volatile ld.g0_2 singleCommentMethod;

    public static ld.g0_2 getGetCommentMethod() {
        ld.g0_2 getGetCommentMethod;
        if ((getGetCommentMethod = singleCommentMethod) == null) {
            synchronized (CommentServiceGrpc.class) {
                if ((getGetCommentMethod = singleCommentMethod) == null) {
                    singleCommentMethod = getGetCommentMethod =
                            ld.g0_2.g()
                                    .f(ld.g0_2.d_2.UNARY)
                                    .b(ld.g0_2.b(
                                            "com.norvofen.sociallayer.io.CommentService", "GetComment"))
                                    .e(true)
                                    .c(qd.b_2.b(
                                            CommentTarget.getDefaultInstance()))
                                    .d(qd.b_2.b(
                                            CommentDetailResponse.getDefaultInstance()))
                                    .a();
                }
            }
        }
        return getGetCommentMethod;
    }

    private static volatile ld.g0_2 listCommentsMethod;

    public static ld.g0_2 getListCommentsMethod() {
        ld.g0_2 getListCommentsMethod;
        if ((getListCommentsMethod = listCommentsMethod) == null) {
            synchronized (CommentServiceGrpc.class) {
                if ((getListCommentsMethod = listCommentsMethod) == null) {
                    listCommentsMethod = getListCommentsMethod =
                            ld.g0_2.g()
                                    .f(ld.g0_2.d_2.UNARY)
                                    .b(ld.g0_2.b(
                                            "com.norvofen.sociallayer.io.CommentService", "ListComments"))
                                    .e(true)
                                    .c(qd.b_2.b(
                                            PostPageRequest.getDefaultInstance()))
                                    .d(qd.b_2.b(
                                            CommentPageResponse.getDefaultInstance()))
                                    .a();
                }
            }
        }
        return getListCommentsMethod;
    }

    private static volatile ld.g0_2 reactOnCommentMethod;

    public static ld.g0_2 getReactOnCommentMethod() {
        ld.g0_2 getReactOnCommentMethod;
        if ((getReactOnCommentMethod = reactOnCommentMethod) == null) {
            synchronized (CommentServiceGrpc.class) {
                if ((getReactOnCommentMethod = reactOnCommentMethod) == null) {
                    reactOnCommentMethod = getReactOnCommentMethod =
                            ld.g0_2.g()
                                    .f(ld.g0_2.d_2.UNARY)
                                    .b(ld.g0_2.b(
                                            "com.norvofen.sociallayer.io.CommentService", "ReactOnComment"))
                                    .e(true)
                                    .c(qd.b_2.b(
                                            CommentReactionRequest.getDefaultInstance()))
                                    .d(qd.b_2.b(
                                            EmptyRequest.getDefaultInstance()))
                                    .a();
                }
            }
        }
        return getReactOnCommentMethod;
    }

    private static volatile ld.g0_2 spamCommentMethod;

    public static ld.g0_2 getSpamCommentMethod() {
        ld.g0_2 getSpamCommentMethod;
        if ((getSpamCommentMethod = spamCommentMethod) == null) {
            synchronized (CommentServiceGrpc.class) {
                if ((getSpamCommentMethod = spamCommentMethod) == null) {
                    spamCommentMethod = getSpamCommentMethod =
                            ld.g0_2.g()
                                    .f(ld.g0_2.d_2.UNARY)
                                    .b(ld.g0_2.b(
                                            "com.norvofen.sociallayer.io.CommentService", "SpamComment"))
                                    .e(true)
                                    .c(qd.b_2.b(
                                            CommentOwnerInfo.getDefaultInstance()))
                                    .d(qd.b_2.b(
                                            SpamCommentResponse.getDefaultInstance()))
                                    .a();
                }
            }
        }
        return getSpamCommentMethod;
    }

    /**
     * Creates a stub for the comment service on the given channel.
     */
    public static CommentServiceStub newStub(ld.b_2 channel) {
        return (CommentServiceStub) rd.b_2.g(
                new rd.c_2.a_2() {
                    @Override
                    public CommentServiceStub a(ld.b_2 channel, io.grpc.b_2 callOptions) {
                        return new CommentServiceStub(channel, callOptions);
                    }
                },
                channel);
    }

    /**
     * Stub for calls to the comment service.
     */
    public static final class CommentServiceStub
            extends rd.b_2 {
        @Override
        protected CommentServiceStub a(ld.b_2 channel, io.grpc.b_2 callOptions) {
            return new CommentServiceStub(channel, callOptions);
        }

        public ReplyTarget comment(app.comment.CreateCommentRequest request) {
            return (ReplyTarget) rd.f_2.d(
                    c(), getCommentMethod(), b(), request);
        }

        public app.comment.CommentKey deleteComment(app.comment.CommentStatusRequest request) {
            return (app.comment.CommentKey) rd.f_2.d(
                    c(), getDeleteCommentMethod(), b(), request);
        }

        public app.comment.CommentDetailResponse getComment(app.comment.CommentTarget request) {
            return (app.comment.CommentDetailResponse) rd.f_2.d(
                    c(), getGetCommentMethod(), b(), request);
        }

        public app.comment.CommentPageResponse listComments(app.comment.PostPageRequest request) {
            return (app.comment.CommentPageResponse) rd.f_2.d(
                    c(), getListCommentsMethod(), b(), request);
        }

        public EmptyRequest reactOnComment(CommentReactionRequest request) {
            return (EmptyRequest) rd.f_2.d(
                    c(), getReactOnCommentMethod(), b(), request);
        }

        public SpamCommentResponse spamComment(CommentOwnerInfo request) {
            return (SpamCommentResponse) rd.f_2.d(
                    c(), getSpamCommentMethod(), b(), request);
        }

        private CommentServiceStub(
                ld.b_2 channel, io.grpc.b_2 callOptions) {
            super(channel, callOptions);
        }
    }

}
