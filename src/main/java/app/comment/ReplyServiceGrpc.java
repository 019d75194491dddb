package app.comment;

public abstract class ReplyServiceGrpc {

    private static volatile ld.g0_2 replyOnCommentMethod;

    public static ld.g0_2 replyOnCommentMethod() {
        ld.g0_2 replyOnCommentMethod;
        if ((replyOnCommentMethod = ReplyServiceGrpc.replyOnCommentMethod) == null) {
            synchronized (ReplyServiceGrpc.class) {
                if ((replyOnCommentMethod = ReplyServiceGrpc.replyOnCommentMethod) == null) {
                    ReplyServiceGrpc.replyOnCommentMethod = replyOnCommentMethod =
                            ld.g0_2.g()
                                    .f(ld.g0_2.d_2.UNARY)
                                    .b(ld.g0_2.b("com.norvofen.sociallayer.io.ReplyService", "ReplyOnComment"))
                                    .e(true)
                                    .c(
                                            qd.b_2.b(
                                                    ReplyCommentRequest.getDefaultInstance()))
                                    .d(
                                            qd.b_2.b(
                                                    CommentContext.getDefaultInstance()))
                                    .a();
                }
            }
        }
        return replyOnCommentMethod;
    }

    private static volatile ld.g0_2 getReplyDetailMethod;

    public static ld.g0_2 getReplyDetailMethod() {
        ld.g0_2 getReplyDetailMethod;
        if ((getReplyDetailMethod = ReplyServiceGrpc.getReplyDetailMethod) == null) {
            synchronized (ReplyServiceGrpc.class) {
                if ((getReplyDetailMethod = ReplyServiceGrpc.getReplyDetailMethod) == null) {
                    ReplyServiceGrpc.getReplyDetailMethod = getReplyDetailMethod =
                            ld.g0_2.g()
                                    .f(ld.g0_2.d_2.UNARY)
                                    .b(ld.g0_2.b("com.norvofen.sociallayer.io.ReplyService", "GetReplyDetail"))
                                    .e(true)
                                    .c(
                                            qd.b_2.b(
                                                    CommentLocator.getDefaultInstance()))
                                    .d(
                                            qd.b_2.b(
                                                    GetReplyDetailResponse.getDefaultInstance()))
                                    .a();
                }
            }
        }
        return getReplyDetailMethod;
    }

    private static volatile ld.g0_2 listCommentRepliesMethod;

    public static ld.g0_2 listCommentRepliesMethod() {
        ld.g0_2 listCommentRepliesMethod;
        if ((listCommentRepliesMethod = ReplyServiceGrpc.listCommentRepliesMethod) == null) {
            synchronized (ReplyServiceGrpc.class) {
                if ((listCommentRepliesMethod = ReplyServiceGrpc.listCommentRepliesMethod) == null) {
                    ReplyServiceGrpc.listCommentRepliesMethod = listCommentRepliesMethod =
                            ld.g0_2.g()
                                    .f(ld.g0_2.d_2.UNARY)
                                    .b(ld.g0_2.b("com.norvofen.sociallayer.io.ReplyService", "ListCommentReplies"))
                                    .e(true)
                                    .c(
                                            qd.b_2.b(
                                                    CommentPageRequest.getDefaultInstance()))
                                    .d(
                                            qd.b_2.b(
                                                    CommentThread.getDefaultInstance()))
                                    .a();
                }
            }
        }
        return listCommentRepliesMethod;
    }

    private static volatile ld.g0_2 reactOnCommentReplyMethod;

    public static ld.g0_2 reactOnCommentReplyMethod() {
        ld.g0_2 reactOnCommentReplyMethod;
        if ((reactOnCommentReplyMethod = ReplyServiceGrpc.reactOnCommentReplyMethod) == null) {
            synchronized (ReplyServiceGrpc.class) {
                if ((reactOnCommentReplyMethod = ReplyServiceGrpc.reactOnCommentReplyMethod) == null) {
                    ReplyServiceGrpc.reactOnCommentReplyMethod = reactOnCommentReplyMethod =
                            ld.g0_2.g()
                                    .f(ld.g0_2.d_2.UNARY)
                                    .b(ld.g0_2.b("com.norvofen.sociallayer.io.ReplyService", "ReactOnCommentReply"))
                                    .e(true)
                                    .c(
                                            qd.b_2.b(
                                                    ReactionRequest.getDefaultInstance()))
                                    .d(
                                            qd.b_2.b(
                                                    Empty.getDefaultInstance()))
                                    .a();
                }
            }
        }
        return reactOnCommentReplyMethod;
    }

    private static volatile ld.g0_2 deleteCommentReplyMethod;

    public static ld.g0_2 deleteCommentReplyMethod() {
        ld.g0_2 deleteCommentReplyMethod;
        if ((deleteCommentReplyMethod = ReplyServiceGrpc.deleteCommentReplyMethod) == null) {
            synchronized (ReplyServiceGrpc.class) {
                if ((deleteCommentReplyMethod = ReplyServiceGrpc.deleteCommentReplyMethod) == null) {
                    ReplyServiceGrpc.deleteCommentReplyMethod = deleteCommentReplyMethod =
                            ld.g0_2.g()
                                    .f(ld.g0_2.d_2.UNARY)
                                    .b(ld.g0_2.b("com.norvofen.sociallayer.io.ReplyService", "DeleteCommentReply"))
                                    .e(true)
                                    .c(
                                            qd.b_2.b(
                                                    ReplyStatusRequest.getDefaultInstance()))
                                    .d(
                                            qd.b_2.b(
                                                    ReplyRequest2.getDefaultInstance()))
                                    .a();
                }
            }
        }
        return deleteCommentReplyMethod;
    }

    private static volatile ld.g0_2 spamReplyMethod;

    public static ld.g0_2 spamReplyMethod() {
        ld.g0_2 spamReplyMethod;
        if ((spamReplyMethod = ReplyServiceGrpc.spamReplyMethod) == null) {
            synchronized (ReplyServiceGrpc.class) {
                if ((spamReplyMethod = ReplyServiceGrpc.spamReplyMethod) == null) {
                    ReplyServiceGrpc.spamReplyMethod = spamReplyMethod =
                            ld.g0_2.g()
                                    .f(ld.g0_2.d_2.UNARY)
                                    .b(ld.g0_2.b("com.norvofen.sociallayer.io.ReplyService", "SpamReply"))
                                    .e(true)
                                    .c(
                                            qd.b_2.b(
                                                    ReplyRequest.getDefaultInstance()))
                                    .d(
                                            qd.b_2.b(
                                                    EmptyMessage.getDefaultInstance()))
                                    .a();
                }
            }
        }
        return spamReplyMethod;
    }

    /**
     * Creates a new blocking-style stub on the given channel.
     */
    public static BlockingStub newStub(ld.b_2 channel) {
        return (BlockingStub) rd.b_2.g(
                (stubChannel, callOptions) -> new BlockingStub(stubChannel, callOptions),
                channel);
    }

    /**
     * A stub to allow clients to do blocking synchronous calls to the server.
     */
    public static final class BlockingStub extends rd.b_2 {
        private BlockingStub(
                ld.b_2 channel,
                io.grpc.CallOptions callOptions) {
            super(channel, callOptions);
        }

        @Override
        protected BlockingStub a(ld.b_2 channel,
                                                        io.grpc.CallOptions callOptions) {
            return new BlockingStub(channel, callOptions);
        }

        public CommentContext replyOnComment(ReplyCommentRequest request) {
            return (CommentContext) rd.f_2.d(
                    c(), replyOnCommentMethod(), b(), request);
        }

        public GetReplyDetailResponse getReplyDetail(CommentLocator request) {
            return (GetReplyDetailResponse) rd.f_2.d(
                    c(), getReplyDetailMethod(), b(), request);
        }

        public CommentThread listCommentReplies(CommentPageRequest request) {
            return (CommentThread) rd.f_2.d(
                    c(), listCommentRepliesMethod(), b(), request);
        }

        public Empty reactOnCommentReply(ReactionRequest request) {
            return (Empty) rd.f_2.d(
                    c(), reactOnCommentReplyMethod(), b(), request);
        }

        public ReplyRequest2 deleteCommentReply(ReplyStatusRequest request) {
            return (ReplyRequest2) rd.f_2.d(
                    c(), deleteCommentReplyMethod(), b(), request);
        }

        public EmptyMessage spamReply(ReplyRequest request) {
            return (EmptyMessage) rd.f_2.d(
                    c(), spamReplyMethod(), b(), request);
        }
    }

}
