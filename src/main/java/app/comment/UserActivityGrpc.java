package app.comment;

public abstract class UserActivityGrpc {
    private static volatile ld.g0_2 notificationFeedMethod = null;
    private static volatile ld.g0_2 userCommentActivityMethod = null;
    private static volatile ld.g0_2 userLikeActivityMethod = null;

    public static ld.g0_2 getNotificationFeedMethod() {
        ld.g0_2 descriptor = notificationFeedMethod;
        if (descriptor == null) {
            synchronized (UserActivityGrpc.class) {
                descriptor = notificationFeedMethod;
                if (descriptor == null) {
                    descriptor = ld.g0_2.g().f(ld.g0_2.d_2.UNARY)
                            .b(ld.g0_2.b("com.norvofen.sociallayer.io.UserActivityService", "GetNotificationFeed"))
                            .e(true)
                            .c(qd.b_2.b(CommentPageRequest2.getDefaultInstance()))
                            .d(qd.b_2.b(NotificationFeedResponse.getDefaultInstance()))
                            .a();
                    notificationFeedMethod = descriptor;
                }
            }
        }
        return descriptor;
    }

    public static ld.g0_2 getUserCommentActivityMethod() {
        ld.g0_2 descriptor = userCommentActivityMethod;
        if (descriptor == null) {
            synchronized (UserActivityGrpc.class) {
                descriptor = userCommentActivityMethod;
                if (descriptor == null) {
                    descriptor = ld.g0_2.g().f(ld.g0_2.d_2.UNARY)
                            .b(ld.g0_2.b("com.norvofen.sociallayer.io.UserActivityService", "GetUserCommentActivity"))
                            .e(true)
                            .c(qd.b_2.b(PageRequest.getDefaultInstance()))
                            .d(qd.b_2.b(app.comment.UserActivityList.getDefaultInstance()))
                            .a();
                    userCommentActivityMethod = descriptor;
                }
            }
        }
        return descriptor;
    }

    public static ld.g0_2 getUserLikeActivityMethod() {
        ld.g0_2 descriptor = userLikeActivityMethod;
        if (descriptor == null) {
            synchronized (UserActivityGrpc.class) {
                descriptor = userLikeActivityMethod;
                if (descriptor == null) {
                    descriptor = ld.g0_2.g().f(ld.g0_2.d_2.UNARY)
                            .b(ld.g0_2.b("com.norvofen.sociallayer.io.UserActivityService", "GetUserLikeActivity"))
                            .e(true)
                            .c(qd.b_2.b(PageRequest.getDefaultInstance()))
                            .d(qd.b_2.b(app.comment.UserActivityList.getDefaultInstance()))
                            .a();
                    userLikeActivityMethod = descriptor;
                }
            }
        }
        return descriptor;
    }

    public static UserActivityStub newStub(ld.b_2 channel) {
        return (UserActivityStub) rd.b_2.g(new rd.c_2.a_2() {
            @Override
            public UserActivityStub a(ld.b_2 channel, io.grpc.b_2 callOptions) {
                return new UserActivityStub(channel, callOptions);
            }
        }, channel);
    }

    public static final class UserActivityStub extends rd.b_2 {
        private UserActivityStub(ld.b_2 channel, io.grpc.b_2 callOptions) {
            super(channel, callOptions);
        }

        @Override
        protected UserActivityStub a(ld.b_2 channel, io.grpc.b_2 callOptions) {
            return new UserActivityStub(channel, callOptions);
        }

        public NotificationFeedResponse getNotificationFeed(CommentPageRequest2 commentPageRequest2) {
            return (NotificationFeedResponse) rd.f_2.d(c(), UserActivityGrpc.getNotificationFeedMethod(), b(), commentPageRequest2);
        }

        public app.comment.UserActivityList getUserCommentActivity(PageRequest pageRequest) {
            return (app.comment.UserActivityList) rd.f_2.d(c(), UserActivityGrpc.getUserCommentActivityMethod(), b(), pageRequest);
        }

        public app.comment.UserActivityList getUserLikeActivity(PageRequest pageRequest) {
            return (app.comment.UserActivityList) rd.f_2.d(c(), UserActivityGrpc.getUserLikeActivityMethod(), b(), pageRequest);
        }
    }
}
