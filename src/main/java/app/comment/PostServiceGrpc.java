/*
 * Defines the client side of a remote post service: two lazily built unary method descriptors and
 * a blocking stub that calls them. Each stub method fetches its descriptor, then hands the
 * channel, the stub's call options and the request to ClientCalls.blockingUnaryCall, which blocks
 * the calling thread until the reply arrives. Both descriptor getters lock on
 * PostServiceGrpc.class and publish through volatile fields, so each descriptor is built once and
 * shared by all stubs.
 */
package app.comment;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.MethodDescriptor;
import io.grpc.protobuf.lite.ProtoLiteUtils;
import io.grpc.stub.AbstractBlockingStub;
import io.grpc.stub.AbstractStub;
import io.grpc.stub.ClientCalls;

public abstract class PostServiceGrpc {
    private static volatile MethodDescriptor insertContentMetaDataMethodField = null;
    private static volatile MethodDescriptor postSummaryMethod = null;

    public static MethodDescriptor getInsertContentMetaDataMethod() {
        // Reading the volatile field once into a local keeps the fast path to a single volatile
        // read; the synchronized recheck stops two threads from building competing descriptors.
        MethodDescriptor descriptor = insertContentMetaDataMethodField;
        if (descriptor == null) {
            synchronized (PostServiceGrpc.class) {
                descriptor = insertContentMetaDataMethodField;
                if (descriptor == null) {
                    // The full name joins the service and method names with a slash; marshallers
                    // built from the ContentRecord and EmptyMessage2 default instances serialize
                    // the request and parse the reply.
                    descriptor = MethodDescriptor.<ContentRecord, EmptyMessage2>newBuilder().setType(MethodDescriptor.MethodType.UNARY)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName("com.norvofen.sociallayer.io.PostService", "InsertContentMetaData"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(ProtoLiteUtils.marshaller(ContentRecord.getDefaultInstance()))
                            .setResponseMarshaller(ProtoLiteUtils.marshaller(EmptyMessage2.getDefaultInstance()))
                            .build();
                    insertContentMetaDataMethodField = descriptor;
                }
            }
        }
        return descriptor;
    }

    public static MethodDescriptor getPostSummaryMethod() {
        MethodDescriptor descriptor = postSummaryMethod;
        if (descriptor == null) {
            synchronized (PostServiceGrpc.class) {
                descriptor = postSummaryMethod;
                if (descriptor == null) {
                    // Same pattern as the insert descriptor, here sending a ReactionSummary and
                    // parsing a ReactionDetails reply.
                    descriptor = MethodDescriptor.<ReactionSummary, ReactionDetails>newBuilder().setType(MethodDescriptor.MethodType.UNARY)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName("com.norvofen.sociallayer.io.PostService", "GetPostSummary"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(ProtoLiteUtils.marshaller(ReactionSummary.getDefaultInstance()))
                            .setResponseMarshaller(ProtoLiteUtils.marshaller(ReactionDetails.getDefaultInstance()))
                            .build();
                    postSummaryMethod = descriptor;
                }
            }
        }
        return descriptor;
    }

    public static PostServiceStub newStub(Channel channel) {
        return AbstractBlockingStub.newStub(new AbstractStub.StubFactory<PostServiceStub>() {
            @Override
            public PostServiceStub newStub(Channel channel, CallOptions callOptions) {
                return new PostServiceStub(channel, callOptions);
            }
        }, channel);
    }

    public static final class PostServiceStub extends AbstractBlockingStub<PostServiceStub> {
        private PostServiceStub(Channel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }

        @Override
        protected PostServiceStub build(Channel channel, CallOptions callOptions) {
            return new PostServiceStub(channel, callOptions);
        }

        public EmptyMessage2 insertContentMetaData(ContentRecord contentRecord) {
            // blockingUnaryCall throws StatusRuntimeException if the call fails, and otherwise
            // returns the parsed EmptyMessage2.
            return (EmptyMessage2) ClientCalls.blockingUnaryCall(getChannel(), PostServiceGrpc.getInsertContentMetaDataMethod(), getCallOptions(), contentRecord);
        }

        public ReactionDetails getPostSummary(ReactionSummary reactionSummary) {
            return (ReactionDetails) ClientCalls.blockingUnaryCall(getChannel(), PostServiceGrpc.getPostSummaryMethod(), getCallOptions(), reactionSummary);
        }
    }
}
