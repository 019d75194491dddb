/*
 * Client side of one unary gRPC call that sends a ContentPageRequest and receives a
 * ContentReactionResponse. getContentUserReactionInfoMethod builds the call descriptor once, with
 * protobuf-lite marshallers made from each message's default instance, and caches it.
 * newBlockingStub wraps a Channel in a BlockingStub whose only call blocks the thread until a
 * response arrives or the call fails.
 */
package app.comment;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.MethodDescriptor;
import io.grpc.protobuf.lite.ProtoLiteUtils;
import io.grpc.stub.AbstractBlockingStub;
import io.grpc.stub.AbstractStub;
import io.grpc.stub.ClientCalls;

public abstract class ContentUserReactionGrpc {

    /**
     * Volatile so that the double-checked locking below hands every thread a fully built
     * descriptor.
     */
    private static volatile MethodDescriptor<ContentPageRequest,
            ContentReactionResponse> getContentUserReactionInfoMethod;

    public static MethodDescriptor<ContentPageRequest,
            ContentReactionResponse> getContentUserReactionInfoMethod() {
        MethodDescriptor<ContentPageRequest, ContentReactionResponse> getContentUserReactionInfoMethod;
        // The assignment inside the test copies the field into the local variable, so later reads
        // use the local rather than the volatile field.
        if ((getContentUserReactionInfoMethod = ContentUserReactionGrpc.getContentUserReactionInfoMethod) == null) {
            synchronized (ContentUserReactionGrpc.class) {
                if ((getContentUserReactionInfoMethod = ContentUserReactionGrpc.getContentUserReactionInfoMethod) == null) {
                    ContentUserReactionGrpc.getContentUserReactionInfoMethod = getContentUserReactionInfoMethod =
                            MethodDescriptor.<ContentPageRequest, ContentReactionResponse>newBuilder()
                            .setType(MethodDescriptor.MethodType.UNARY)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName("com.norvofen.sociallayer.io.ContentToUserReactionInfoService", "GetContentUserReactionInfo"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(ProtoLiteUtils.marshaller(ContentPageRequest.getDefaultInstance()))
                            .setResponseMarshaller(ProtoLiteUtils.marshaller(ContentReactionResponse.getDefaultInstance()))
                            .build();
                }
            }
        }
        return getContentUserReactionInfoMethod;
    }

    public static ContentUserReactionGrpc.BlockingStub newBlockingStub(Channel channel) {
        // The factory lets gRPC create the first stub. build below lets calls such as
        // withDeadlineAfter make copies on the same channel with changed call options.
        return AbstractBlockingStub.newStub(
                new AbstractStub.StubFactory
                        <ContentUserReactionGrpc.BlockingStub>() {
                    @Override
                    public ContentUserReactionGrpc.BlockingStub newStub(Channel channel, CallOptions callOptions) {
                        return new ContentUserReactionGrpc.BlockingStub(channel, callOptions);
                    }
                }, channel);
    }

    public static final class BlockingStub extends AbstractBlockingStub<BlockingStub> {
        @Override
        protected ContentUserReactionGrpc.BlockingStub build(Channel channel, CallOptions callOptions) {
            return new ContentUserReactionGrpc.BlockingStub(channel, callOptions);
        }

        private BlockingStub(
                Channel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }

        public ContentReactionResponse getContentUserReactionInfo(ContentPageRequest request) {
            // Throws StatusRuntimeException when the call ends with a non-OK status.
            return ClientCalls
                    .blockingUnaryCall(this.getChannel(),
                            ContentUserReactionGrpc.getContentUserReactionInfoMethod(), this.getCallOptions(), request);
        }
    }

}
