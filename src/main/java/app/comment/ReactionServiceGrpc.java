/*
 * gRPC client support for a reaction service with one unary method that sends a
 * ReactionInfoRequest and returns an EmptyResponse. newStub wraps a Channel in a
 * ReactionServiceStub. Each reactOnContent call blocks in ClientCalls.blockingUnaryCall, using the
 * descriptor that getReactOnContentMethod builds once and caches in a volatile static field.
 */
package app.comment;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.MethodDescriptor;
import io.grpc.protobuf.lite.ProtoLiteUtils;
import io.grpc.stub.AbstractBlockingStub;
import io.grpc.stub.AbstractStub;
import io.grpc.stub.ClientCalls;

public abstract class ReactionServiceGrpc {
    /**
     * Null until the first getReactOnContentMethod call; volatile so the unlocked read sees a
     * fully built descriptor.
     */
    private static volatile MethodDescriptor reactOnContentMethod;

    public static final class ReactionServiceStub extends AbstractBlockingStub<ReactionServiceStub> {
        private ReactionServiceStub(Channel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }

        public EmptyResponse reactOnContent(ReactionInfoRequest reactionInfoRequest) {
            // Blocks the calling thread until the server answers; a failed call surfaces as a
            // runtime exception thrown by ClientCalls.
            return (EmptyResponse) ClientCalls.blockingUnaryCall(getChannel(), ReactionServiceGrpc.getReactOnContentMethod(), getCallOptions(), reactionInfoRequest);
        }

        @Override
        protected ReactionServiceStub build(Channel channel, CallOptions callOptions) {
            return new ReactionServiceStub(channel, callOptions);
        }
    }

    // Builds the descriptor once, guarded by double-checked locking.
    public static MethodDescriptor getReactOnContentMethod() {
        MethodDescriptor method = reactOnContentMethod;
        if (method == null) {
            synchronized (ReactionServiceGrpc.class) {
                method = reactOnContentMethod;
                if (method == null) {
                    // The marshallers parse and serialize using the default instances of the lite
                    // message types. The full name joins the service name and the method name with
                    // a slash.
                    method = MethodDescriptor.<ReactionInfoRequest, EmptyResponse>newBuilder().setType(MethodDescriptor.MethodType.UNARY).setFullMethodName(MethodDescriptor.generateFullMethodName("com.norvofen.sociallayer.io.ReactionService", "ReactOnContent")).setSampledToLocalTracing(true).setRequestMarshaller(ProtoLiteUtils.marshaller(ReactionInfoRequest.getDefaultInstance())).setResponseMarshaller(ProtoLiteUtils.marshaller(EmptyResponse.getDefaultInstance())).build();
                    reactOnContentMethod = method;
                }
            }
        }
        return method;
    }

    public static ReactionServiceStub newStub(Channel channel) {
        // This anonymous factory lets the base class create ReactionServiceStub instances with the
        // channel and default call options.
        return AbstractBlockingStub.newStub(new AbstractStub.StubFactory<ReactionServiceStub>() {
            @Override
            public ReactionServiceStub newStub(Channel channel, CallOptions callOptions) {
                return new ReactionServiceStub(channel, callOptions);
            }
        }, channel);
    }
}
