/*
 * Defines the client side of a remote user-activity service: three unary method descriptors, each
 * built on first use, and a blocking stub with one method per descriptor. A stub call fetches its
 * descriptor and passes the channel, the stub's call options and the request to
 * ClientCalls.blockingUnaryCall, which blocks until the reply is parsed. All three getters
 * synchronize on UserActivityGrpc.class, so they share one lock, and the volatile fields let later
 * calls skip it.
 */
package app.comment;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.MethodDescriptor;
import io.grpc.protobuf.lite.ProtoLiteUtils;
import io.grpc.stub.AbstractBlockingStub;
import io.grpc.stub.AbstractStub;
import io.grpc.stub.ClientCalls;

public abstract class UserActivityGrpc {
    /**
     * Each field stays null until its getter first runs, then holds the single descriptor returned
     * to every later caller.
     */
    private static volatile MethodDescriptor notificationFeedMethod = null;
    private static volatile MethodDescriptor userCommentActivityMethod = null;
    private static volatile MethodDescriptor userLikeActivityMethod = null;

    public static MethodDescriptor getNotificationFeedMethod() {
        // Example: two threads that both read null here serialize on the class lock; the second
        // rereads the field inside the lock, finds the first thread's descriptor and returns it
        // instead of building another.
        MethodDescriptor descriptor = notificationFeedMethod;
        if (descriptor == null) {
            synchronized (UserActivityGrpc.class) {
                descriptor = notificationFeedMethod;
                if (descriptor == null) {
                    // Requests are marshalled with CommentPageRequest2 and replies with
                    // NotificationFeedResponse, each marshaller built from that type's default
                    // instance.
                    descriptor = MethodDescriptor.<CommentPageRequest2, NotificationFeedResponse>newBuilder().setType(MethodDescriptor.MethodType.UNARY)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName("com.norvofen.sociallayer.io.UserActivityService", "GetNotificationFeed"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(ProtoLiteUtils.marshaller(CommentPageRequest2.getDefaultInstance()))
                            .setResponseMarshaller(ProtoLiteUtils.marshaller(NotificationFeedResponse.getDefaultInstance()))
                            .build();
                    notificationFeedMethod = descriptor;
                }
            }
        }
        return descriptor;
    }

    public static MethodDescriptor getUserCommentActivityMethod() {
        MethodDescriptor descriptor = userCommentActivityMethod;
        if (descriptor == null) {
            synchronized (UserActivityGrpc.class) {
                descriptor = userCommentActivityMethod;
                if (descriptor == null) {
                    // Comment and like activity share the request and reply types PageRequest and
                    // UserActivityList, so only the full method name sent with the call
                    // distinguishes the two.
                    descriptor = MethodDescriptor.<PageRequest, app.comment.UserActivityList>newBuilder().setType(MethodDescriptor.MethodType.UNARY)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName("com.norvofen.sociallayer.io.UserActivityService", "GetUserCommentActivity"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(ProtoLiteUtils.marshaller(PageRequest.getDefaultInstance()))
                            .setResponseMarshaller(ProtoLiteUtils.marshaller(app.comment.UserActivityList.getDefaultInstance()))
                            .build();
                    userCommentActivityMethod = descriptor;
                }
            }
        }
        return descriptor;
    }

    public static MethodDescriptor getUserLikeActivityMethod() {
        MethodDescriptor descriptor = userLikeActivityMethod;
        if (descriptor == null) {
            synchronized (UserActivityGrpc.class) {
                descriptor = userLikeActivityMethod;
                if (descriptor == null) {
                    // Mirrors the comment-activity descriptor except for the GetUserLikeActivity
                    // method name.
                    descriptor = MethodDescriptor.<PageRequest, app.comment.UserActivityList>newBuilder().setType(MethodDescriptor.MethodType.UNARY)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName("com.norvofen.sociallayer.io.UserActivityService", "GetUserLikeActivity"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(ProtoLiteUtils.marshaller(PageRequest.getDefaultInstance()))
                            .setResponseMarshaller(ProtoLiteUtils.marshaller(app.comment.UserActivityList.getDefaultInstance()))
                            .build();
                    userLikeActivityMethod = descriptor;
                }
            }
        }
        return descriptor;
    }

    public static UserActivityStub newStub(Channel channel) {
        return AbstractBlockingStub.newStub(new AbstractStub.StubFactory<UserActivityStub>() {
            @Override
            public UserActivityStub newStub(Channel channel, CallOptions callOptions) {
                return new UserActivityStub(channel, callOptions);
            }
        }, channel);
    }

    public static final class UserActivityStub extends AbstractBlockingStub<UserActivityStub> {
        private UserActivityStub(Channel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }

        @Override
        protected UserActivityStub build(Channel channel, CallOptions callOptions) {
            return new UserActivityStub(channel, callOptions);
        }

        public NotificationFeedResponse getNotificationFeed(CommentPageRequest2 commentPageRequest2) {
            // Fails with StatusRuntimeException from blockingUnaryCall on any non-OK status;
            // otherwise returns the parsed NotificationFeedResponse.
            return (NotificationFeedResponse) ClientCalls.blockingUnaryCall(getChannel(), UserActivityGrpc.getNotificationFeedMethod(), getCallOptions(), commentPageRequest2);
        }

        public app.comment.UserActivityList getUserCommentActivity(PageRequest pageRequest) {
            // Passing the same PageRequest here and to getUserLikeActivity sends identical
            // serialized bytes to two different server methods.
            return (app.comment.UserActivityList) ClientCalls.blockingUnaryCall(getChannel(), UserActivityGrpc.getUserCommentActivityMethod(), getCallOptions(), pageRequest);
        }

        public app.comment.UserActivityList getUserLikeActivity(PageRequest pageRequest) {
            return (app.comment.UserActivityList) ClientCalls.blockingUnaryCall(getChannel(), UserActivityGrpc.getUserLikeActivityMethod(), getCallOptions(), pageRequest);
        }
    }
}
