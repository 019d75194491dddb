/*
 * Describes six unary calls of a remote comment service and provides a blocking client stub that
 * makes them. Each get...Method accessor builds its MethodDescriptor once under the class lock and
 * caches it in a volatile field. The descriptor holds the full service and method name and two
 * protobuf lite marshallers built from the default instances of the request and reply types. Every
 * CommentServiceStub method passes its request, the stub's channel and call options, and the
 * matching descriptor to ClientCalls.blockingUnaryCall, so the calling thread waits for the reply.
 * Stubs come from newStub, and the build override lets the inherited with... methods make copies
 * with changed call options.
 */
package app.comment;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.MethodDescriptor;
import io.grpc.protobuf.lite.ProtoLiteUtils;
import io.grpc.stub.AbstractBlockingStub;
import io.grpc.stub.AbstractStub;
import io.grpc.stub.ClientCalls;

/**
 * Declared abstract so the class is not instantiated; it is used only through its static members.
 */
public abstract class CommentServiceGrpc {

    // Call descriptors, each built once on first use.
    private static volatile MethodDescriptor commentMethod;

    /**
     * The unlocked read returns the cached descriptor on the fast path. The second read under the
     * lock stops two racing threads from each building one, and the volatile field makes a
     * descriptor built by one thread fully visible to the others.
     */
    public static MethodDescriptor getCommentMethod() {
        MethodDescriptor getCommentMethod;
        if ((getCommentMethod = CommentServiceGrpc.commentMethod) == null) {
            synchronized (CommentServiceGrpc.class) {
                if ((getCommentMethod = CommentServiceGrpc.commentMethod) == null) {
                    // generateFullMethodName joins the service and method names with a slash. The
                    // result must match the server's method name exactly, or the call fails with
                    // UNIMPLEMENTED. The marshallers use the default instances to encode
                    // CreateCommentRequest and to parse ReplyTarget.
                    CommentServiceGrpc.commentMethod = getCommentMethod =
                            MethodDescriptor.<CreateCommentRequest, ReplyTarget>newBuilder()
                                    .setType(MethodDescriptor.MethodType.UNARY)
                                    .setFullMethodName(MethodDescriptor.generateFullMethodName(
                                            "com.norvofen.sociallayer.io.CommentService", "CommentOnContent"))
                                    .setSampledToLocalTracing(true)
                                    .setRequestMarshaller(ProtoLiteUtils.marshaller(
                                            CreateCommentRequest.getDefaultInstance()))
                                    .setResponseMarshaller(ProtoLiteUtils.marshaller(
                                            ReplyTarget.getDefaultInstance()))
                                    .build();
                }
            }
        }
        return getCommentMethod;
    }

    private static volatile MethodDescriptor deleteCommentMethod;

    /**
     * Same lazy, locked setup as getCommentMethod, for the DeleteComment call:
     * CommentStatusRequest is sent and CommentKey is parsed from the reply. All six accessors lock
     * the same class object, so the first uses of different methods wait on one another.
     */
    public static MethodDescriptor getDeleteCommentMethod() {
        MethodDescriptor getDeleteCommentMethod;
        if ((getDeleteCommentMethod = deleteCommentMethod) == null) {
            synchronized (CommentServiceGrpc.class) {
                if ((getDeleteCommentMethod = deleteCommentMethod) == null) {
                    deleteCommentMethod = getDeleteCommentMethod =
                            MethodDescriptor.<CommentStatusRequest, CommentKey>newBuilder()
                                    .setType(MethodDescriptor.MethodType.UNARY)
                                    .setFullMethodName(MethodDescriptor.generateFullMethodName(
                                            "com.norvofen.sociallayer.io.CommentService", "DeleteComment"))
                                    .setSampledToLocalTracing(true)
                                    .setRequestMarshaller(ProtoLiteUtils.marshaller(
                                            CommentStatusRequest.getDefaultInstance()))
                                    .setResponseMarshaller(ProtoLiteUtils.marshaller(
                                            CommentKey.getDefaultInstance()))
                                    .build();
                }
            }
        }
        return getDeleteCommentMethod;
    }

    private static volatile MethodDescriptor singleCommentMethod;

    /**
     * Caches into singleCommentMethod even though the accessor is named after the GetComment call.
     * The descriptor sends CommentTarget and parses CommentDetailResponse.
     */
    public static MethodDescriptor getGetCommentMethod() {
        MethodDescriptor getGetCommentMethod;
        if ((getGetCommentMethod = singleCommentMethod) == null) {
            synchronized (CommentServiceGrpc.class) {
                if ((getGetCommentMethod = singleCommentMethod) == null) {
                    singleCommentMethod = getGetCommentMethod =
                            MethodDescriptor.<CommentTarget, CommentDetailResponse>newBuilder()
                                    .setType(MethodDescriptor.MethodType.UNARY)
                                    .setFullMethodName(MethodDescriptor.generateFullMethodName(
                                            "com.norvofen.sociallayer.io.CommentService", "GetComment"))
                                    .setSampledToLocalTracing(true)
                                    .setRequestMarshaller(ProtoLiteUtils.marshaller(
                                            CommentTarget.getDefaultInstance()))
                                    .setResponseMarshaller(ProtoLiteUtils.marshaller(
                                            CommentDetailResponse.getDefaultInstance()))
                                    .build();
                }
            }
        }
        return getGetCommentMethod;
    }

    private static volatile MethodDescriptor listCommentsMethod;

    /**
     * Descriptor for ListComments: a PostPageRequest goes out and a CommentPageResponse comes
     * back, one page per call.
     */
    public static MethodDescriptor getListCommentsMethod() {
        MethodDescriptor getListCommentsMethod;
        if ((getListCommentsMethod = listCommentsMethod) == null) {
            synchronized (CommentServiceGrpc.class) {
                if ((getListCommentsMethod = listCommentsMethod) == null) {
                    listCommentsMethod = getListCommentsMethod =
                            MethodDescriptor.<PostPageRequest, CommentPageResponse>newBuilder()
                                    .setType(MethodDescriptor.MethodType.UNARY)
                                    .setFullMethodName(MethodDescriptor.generateFullMethodName(
                                            "com.norvofen.sociallayer.io.CommentService", "ListComments"))
                                    .setSampledToLocalTracing(true)
                                    .setRequestMarshaller(ProtoLiteUtils.marshaller(
                                            PostPageRequest.getDefaultInstance()))
                                    .setResponseMarshaller(ProtoLiteUtils.marshaller(
                                            CommentPageResponse.getDefaultInstance()))
                                    .build();
                }
            }
        }
        return getListCommentsMethod;
    }

    private static volatile MethodDescriptor reactOnCommentMethod;

    /**
     * Descriptor for ReactOnComment. The reply is parsed as EmptyRequest, so a success carries no
     * data beyond the call completing.
     */
    public static MethodDescriptor getReactOnCommentMethod() {
        MethodDescriptor getReactOnCommentMethod;
        if ((getReactOnCommentMethod = reactOnCommentMethod) == null) {
            synchronized (CommentServiceGrpc.class) {
                if ((getReactOnCommentMethod = reactOnCommentMethod) == null) {
                    reactOnCommentMethod = getReactOnCommentMethod =
                            MethodDescriptor.<CommentReactionRequest, EmptyRequest>newBuilder()
                                    .setType(MethodDescriptor.MethodType.UNARY)
                                    .setFullMethodName(MethodDescriptor.generateFullMethodName(
                                            "com.norvofen.sociallayer.io.CommentService", "ReactOnComment"))
                                    .setSampledToLocalTracing(true)
                                    .setRequestMarshaller(ProtoLiteUtils.marshaller(
                                            CommentReactionRequest.getDefaultInstance()))
                                    .setResponseMarshaller(ProtoLiteUtils.marshaller(
                                            EmptyRequest.getDefaultInstance()))
                                    .build();
                }
            }
        }
        return getReactOnCommentMethod;
    }

    private static volatile MethodDescriptor spamCommentMethod;

    /**
     * Descriptor for SpamComment, which sends a CommentOwnerInfo and parses the fieldless
     * SpamCommentResponse as the reply.
     */
    public static MethodDescriptor getSpamCommentMethod() {
        MethodDescriptor getSpamCommentMethod;
        if ((getSpamCommentMethod = spamCommentMethod) == null) {
            synchronized (CommentServiceGrpc.class) {
                if ((getSpamCommentMethod = spamCommentMethod) == null) {
                    spamCommentMethod = getSpamCommentMethod =
                            MethodDescriptor.<CommentOwnerInfo, SpamCommentResponse>newBuilder()
                                    .setType(MethodDescriptor.MethodType.UNARY)
                                    .setFullMethodName(MethodDescriptor.generateFullMethodName(
                                            "com.norvofen.sociallayer.io.CommentService", "SpamComment"))
                                    .setSampledToLocalTracing(true)
                                    .setRequestMarshaller(ProtoLiteUtils.marshaller(
                                            CommentOwnerInfo.getDefaultInstance()))
                                    .setResponseMarshaller(ProtoLiteUtils.marshaller(
                                            SpamCommentResponse.getDefaultInstance()))
                                    .build();
                }
            }
        }
        return getSpamCommentMethod;
    }

    /**
     * Creates a stub for the comment service on the given channel.
     */
    public static CommentServiceStub newStub(Channel channel) {
        // AbstractBlockingStub.newStub calls the anonymous factory with default CallOptions.
        // Outside code can reach the private stub constructor only through this factory and build.
        return AbstractBlockingStub.newStub(
                new AbstractStub.StubFactory<CommentServiceStub>() {
                    @Override
                    public CommentServiceStub newStub(Channel channel, CallOptions callOptions) {
                        return new CommentServiceStub(channel, callOptions);
                    }
                },
                channel);
    }

    /**
     * Stub for calls to the comment service.
     */
    public static final class CommentServiceStub
            extends AbstractBlockingStub<CommentServiceStub> {
        /**
         * Called by the inherited with... methods, for example for a deadline, to return a new
         * stub with the changed options; the original stub keeps its own options.
         */
        @Override
        protected CommentServiceStub build(Channel channel, CallOptions callOptions) {
            return new CommentServiceStub(channel, callOptions);
        }

        /**
         * Blocks the caller until the server answers. A non-OK status is thrown as
         * StatusRuntimeException by blockingUnaryCall. The cast is needed because the descriptor
         * field is a raw type.
         */
        public ReplyTarget comment(app.comment.CreateCommentRequest request) {
            return (ReplyTarget) ClientCalls.blockingUnaryCall(
                    getChannel(), getCommentMethod(), getCallOptions(), request);
        }

        /**
         * Sends CommentStatusRequest on the DeleteComment descriptor and blocks for the CommentKey
         * reply. Errors arrive the same way as in comment.
         */
        public app.comment.CommentKey deleteComment(app.comment.CommentStatusRequest request) {
            return (app.comment.CommentKey) ClientCalls.blockingUnaryCall(
                    getChannel(), getDeleteCommentMethod(), getCallOptions(), request);
        }

        /**
         * Uses the descriptor cached in singleCommentMethod; the first call on any stub triggers
         * its lazy construction.
         */
        public app.comment.CommentDetailResponse getComment(app.comment.CommentTarget request) {
            return (app.comment.CommentDetailResponse) ClientCalls.blockingUnaryCall(
                    getChannel(), getGetCommentMethod(), getCallOptions(), request);
        }

        /**
         * Blocks until a whole CommentPageResponse page has been received and parsed.
         */
        public app.comment.CommentPageResponse listComments(app.comment.PostPageRequest request) {
            return (app.comment.CommentPageResponse) ClientCalls.blockingUnaryCall(
                    getChannel(), getListCommentsMethod(), getCallOptions(), request);
        }

        /**
         * Returns the parsed EmptyRequest reply, which callers can only use as proof that the call
         * succeeded.
         */
        public EmptyRequest reactOnComment(CommentReactionRequest request) {
            return (EmptyRequest) ClientCalls.blockingUnaryCall(
                    getChannel(), getReactOnCommentMethod(), getCallOptions(), request);
        }

        /**
         * Sends a CommentOwnerInfo on the SpamComment descriptor; the fieldless reply only
         * confirms completion.
         */
        public SpamCommentResponse spamComment(CommentOwnerInfo request) {
            return (SpamCommentResponse) ClientCalls.blockingUnaryCall(
                    getChannel(), getSpamCommentMethod(), getCallOptions(), request);
        }

        /**
         * Private, so stubs are made only by newStub or build.
         */
        private CommentServiceStub(
                Channel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }
    }

}
