/*
 * Client side of a reply service over gRPC, offering six unary calls: reply on a comment, fetch
 * reply detail, list replies, react to a reply, delete a reply and mark a reply as spam. Each call
 * has a MethodDescriptor that is built on first use and cached in a volatile static field. The
 * descriptor pairs the full method name with protobuf lite marshallers made from the request and
 * response default instances. Callers create a BlockingStub with newStub(channel), and each stub
 * method fetches its descriptor and runs a blocking unary call on the stub's channel and call
 * options.
 */
package app.comment;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.MethodDescriptor;
import io.grpc.protobuf.lite.ProtoLiteUtils;
import io.grpc.stub.AbstractBlockingStub;
import io.grpc.stub.ClientCalls;

public abstract class ReplyServiceGrpc {

    /**
     * Cached descriptor. It is volatile so the unlocked read in the accessor sees a fully built
     * object.
     */
    private static volatile MethodDescriptor replyOnCommentMethod;

    /**
     * Builds the descriptor at most once. The first null check skips the lock on later calls, and
     * the second check, under the class lock, stops two threads from both building it.
     */
    public static MethodDescriptor replyOnCommentMethod() {
        MethodDescriptor replyOnCommentMethod;
        // The assignment inside the condition reads the volatile field once into the local, and
        // that local is what gets returned.
        if ((replyOnCommentMethod = ReplyServiceGrpc.replyOnCommentMethod) == null) {
            synchronized (ReplyServiceGrpc.class) {
                if ((replyOnCommentMethod = ReplyServiceGrpc.replyOnCommentMethod) == null) {
                    // UNARY means one request and one response per call. generateFullMethodName
                    // joins the service and method names with a slash, and the result must match
                    // the server's registration or the call fails as unimplemented. The
                    // marshallers decode with the default instances' parsers, so their types must
                    // match the stub method's cast.
                    ReplyServiceGrpc.replyOnCommentMethod = replyOnCommentMethod =
                            MethodDescriptor.<ReplyCommentRequest, CommentContext>newBuilder()
                                    .setType(MethodDescriptor.MethodType.UNARY)
                                    .setFullMethodName(MethodDescriptor.generateFullMethodName("com.norvofen.sociallayer.io.ReplyService", "ReplyOnComment"))
                                    .setSampledToLocalTracing(true)
                                    .setRequestMarshaller(
                                            ProtoLiteUtils.marshaller(
                                                    ReplyCommentRequest.getDefaultInstance()))
                                    .setResponseMarshaller(
                                            ProtoLiteUtils.marshaller(
                                                    CommentContext.getDefaultInstance()))
                                    .build();
                }
            }
        }
        return replyOnCommentMethod;
    }

    private static volatile MethodDescriptor getReplyDetailMethod;

    /**
     * Same lazy pattern, taking a CommentLocator request and returning GetReplyDetailResponse.
     */
    public static MethodDescriptor getReplyDetailMethod() {
        MethodDescriptor getReplyDetailMethod;
        if ((getReplyDetailMethod = ReplyServiceGrpc.getReplyDetailMethod) == null) {
            synchronized (ReplyServiceGrpc.class) {
                if ((getReplyDetailMethod = ReplyServiceGrpc.getReplyDetailMethod) == null) {
                    // The response marshaller parses through the parser that
                    // GetReplyDetailResponse's dynamicMethod creates.
                    ReplyServiceGrpc.getReplyDetailMethod = getReplyDetailMethod =
                            MethodDescriptor.<CommentLocator, GetReplyDetailResponse>newBuilder()
                                    .setType(MethodDescriptor.MethodType.UNARY)
                                    .setFullMethodName(MethodDescriptor.generateFullMethodName("com.norvofen.sociallayer.io.ReplyService", "GetReplyDetail"))
                                    .setSampledToLocalTracing(true)
                                    .setRequestMarshaller(
                                            ProtoLiteUtils.marshaller(
                                                    CommentLocator.getDefaultInstance()))
                                    .setResponseMarshaller(
                                            ProtoLiteUtils.marshaller(
                                                    GetReplyDetailResponse.getDefaultInstance()))
                                    .build();
                }
            }
        }
        return getReplyDetailMethod;
    }

    private static volatile MethodDescriptor listCommentRepliesMethod;

    /**
     * Same lazy pattern, taking a CommentPageRequest and returning a CommentThread.
     */
    public static MethodDescriptor listCommentRepliesMethod() {
        MethodDescriptor listCommentRepliesMethod;
        if ((listCommentRepliesMethod = ReplyServiceGrpc.listCommentRepliesMethod) == null) {
            synchronized (ReplyServiceGrpc.class) {
                if ((listCommentRepliesMethod = ReplyServiceGrpc.listCommentRepliesMethod) == null) {
                    ReplyServiceGrpc.listCommentRepliesMethod = listCommentRepliesMethod =
                            MethodDescriptor.<CommentPageRequest, CommentThread>newBuilder()
                                    .setType(MethodDescriptor.MethodType.UNARY)
                                    .setFullMethodName(MethodDescriptor.generateFullMethodName("com.norvofen.sociallayer.io.ReplyService", "ListCommentReplies"))
                                    .setSampledToLocalTracing(true)
                                    .setRequestMarshaller(
                                            ProtoLiteUtils.marshaller(
                                                    CommentPageRequest.getDefaultInstance()))
                                    .setResponseMarshaller(
                                            ProtoLiteUtils.marshaller(
                                                    CommentThread.getDefaultInstance()))
                                    .build();
                }
            }
        }
        return listCommentRepliesMethod;
    }

    private static volatile MethodDescriptor reactOnCommentReplyMethod;

    /**
     * Same lazy pattern, taking a ReactionRequest and returning Empty.
     */
    public static MethodDescriptor reactOnCommentReplyMethod() {
        MethodDescriptor reactOnCommentReplyMethod;
        if ((reactOnCommentReplyMethod = ReplyServiceGrpc.reactOnCommentReplyMethod) == null) {
            synchronized (ReplyServiceGrpc.class) {
                if ((reactOnCommentReplyMethod = ReplyServiceGrpc.reactOnCommentReplyMethod) == null) {
                    // With an Empty response, the caller learns of success only because the call
                    // did not throw.
                    ReplyServiceGrpc.reactOnCommentReplyMethod = reactOnCommentReplyMethod =
                            MethodDescriptor.<ReactionRequest, Empty>newBuilder()
                                    .setType(MethodDescriptor.MethodType.UNARY)
                                    .setFullMethodName(MethodDescriptor.generateFullMethodName("com.norvofen.sociallayer.io.ReplyService", "ReactOnCommentReply"))
                                    .setSampledToLocalTracing(true)
                                    .setRequestMarshaller(
                                            ProtoLiteUtils.marshaller(
                                                    ReactionRequest.getDefaultInstance()))
                                    .setResponseMarshaller(
                                            ProtoLiteUtils.marshaller(
                                                    Empty.getDefaultInstance()))
                                    .build();
                }
            }
        }
        return reactOnCommentReplyMethod;
    }

    private static volatile MethodDescriptor deleteCommentReplyMethod;

    /**
     * Same lazy pattern, taking a ReplyStatusRequest and returning a ReplyRequest2.
     */
    public static MethodDescriptor deleteCommentReplyMethod() {
        MethodDescriptor deleteCommentReplyMethod;
        if ((deleteCommentReplyMethod = ReplyServiceGrpc.deleteCommentReplyMethod) == null) {
            synchronized (ReplyServiceGrpc.class) {
                if ((deleteCommentReplyMethod = ReplyServiceGrpc.deleteCommentReplyMethod) == null) {
                    ReplyServiceGrpc.deleteCommentReplyMethod = deleteCommentReplyMethod =
                            MethodDescriptor.<ReplyStatusRequest, ReplyRequest2>newBuilder()
                                    .setType(MethodDescriptor.MethodType.UNARY)
                                    .setFullMethodName(MethodDescriptor.generateFullMethodName("com.norvofen.sociallayer.io.ReplyService", "DeleteCommentReply"))
                                    .setSampledToLocalTracing(true)
                                    .setRequestMarshaller(
                                            ProtoLiteUtils.marshaller(
                                                    ReplyStatusRequest.getDefaultInstance()))
                                    .setResponseMarshaller(
                                            ProtoLiteUtils.marshaller(
                                                    ReplyRequest2.getDefaultInstance()))
                                    .build();
                }
            }
        }
        return deleteCommentReplyMethod;
    }

    private static volatile MethodDescriptor spamReplyMethod;

    /**
     * Same lazy pattern, taking a ReplyRequest and returning EmptyMessage.
     */
    public static MethodDescriptor spamReplyMethod() {
        MethodDescriptor spamReplyMethod;
        if ((spamReplyMethod = ReplyServiceGrpc.spamReplyMethod) == null) {
            synchronized (ReplyServiceGrpc.class) {
                if ((spamReplyMethod = ReplyServiceGrpc.spamReplyMethod) == null) {
                    ReplyServiceGrpc.spamReplyMethod = spamReplyMethod =
                            MethodDescriptor.<ReplyRequest, EmptyMessage>newBuilder()
                                    .setType(MethodDescriptor.MethodType.UNARY)
                                    .setFullMethodName(MethodDescriptor.generateFullMethodName("com.norvofen.sociallayer.io.ReplyService", "SpamReply"))
                                    .setSampledToLocalTracing(true)
                                    .setRequestMarshaller(
                                            ProtoLiteUtils.marshaller(
                                                    ReplyRequest.getDefaultInstance()))
                                    .setResponseMarshaller(
                                            ProtoLiteUtils.marshaller(
                                                    EmptyMessage.getDefaultInstance()))
                                    .build();
                }
            }
        }
        return spamReplyMethod;
    }

    /**
     * Creates a new blocking-style stub on the given channel.
     */
    public static BlockingStub newStub(Channel channel) {
        // Calls the lambda with the channel and default call options. BlockingStub's constructor
        // is private, so outside code obtains stubs through this method.
        return AbstractBlockingStub.newStub(
                (stubChannel, callOptions) -> new BlockingStub(stubChannel, callOptions),
                channel);
    }

    /**
     * A stub to allow clients to do blocking synchronous calls to the server.
     */
    public static final class BlockingStub extends AbstractBlockingStub<BlockingStub> {
        /**
         * AbstractStub keeps the channel and options and hands them back through getChannel() and
         * getCallOptions().
         */
        private BlockingStub(
                Channel channel,
                io.grpc.CallOptions callOptions) {
            super(channel, callOptions);
        }

        /**
         * The inherited with-methods, such as withDeadline, call build to return a copy that
         * carries new call options, leaving this stub unchanged.
         */
        @Override
        protected BlockingStub build(Channel channel,
                                                        io.grpc.CallOptions callOptions) {
            return new BlockingStub(channel, callOptions);
        }

        /**
         * Blocks the calling thread until the server answers. A failed call throws
         * StatusRuntimeException instead of returning.
         */
        public CommentContext replyOnComment(ReplyCommentRequest request) {
            // The cast is needed because the descriptor is a raw MethodDescriptor.
            return (CommentContext) ClientCalls.blockingUnaryCall(
                    getChannel(), replyOnCommentMethod(), getCallOptions(), request);
        }

        /**
         * Blocking lookup of a single reply by its CommentLocator.
         */
        public GetReplyDetailResponse getReplyDetail(CommentLocator request) {
            return (GetReplyDetailResponse) ClientCalls.blockingUnaryCall(
                    getChannel(), getReplyDetailMethod(), getCallOptions(), request);
        }

        /**
         * Blocking fetch of one page of replies, described by the CommentPageRequest.
         */
        public CommentThread listCommentReplies(CommentPageRequest request) {
            return (CommentThread) ClientCalls.blockingUnaryCall(
                    getChannel(), listCommentRepliesMethod(), getCallOptions(), request);
        }

        /**
         * Blocking call whose Empty result carries no data.
         */
        public Empty reactOnCommentReply(ReactionRequest request) {
            return (Empty) ClientCalls.blockingUnaryCall(
                    getChannel(), reactOnCommentReplyMethod(), getCallOptions(), request);
        }

        /**
         * Blocking call that returns a ReplyRequest2 for the given status request.
         */
        public ReplyRequest2 deleteCommentReply(ReplyStatusRequest request) {
            return (ReplyRequest2) ClientCalls.blockingUnaryCall(
                    getChannel(), deleteCommentReplyMethod(), getCallOptions(), request);
        }

        /**
         * Blocking call that returns an EmptyMessage.
         */
        public EmptyMessage spamReply(ReplyRequest request) {
            return (EmptyMessage) ClientCalls.blockingUnaryCall(
                    getChannel(), spamReplyMethod(), getCallOptions(), request);
        }
    }

}
