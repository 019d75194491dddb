package app.comment;

import io.grpc.CallOptions;
import protolite.ProtoLiteUtils;
import rpc.Channel;
import rpc.MethodDescriptor;
import stub.BaseStub;
import stub.BlockingStub;
import stub.ClientCalls;

public abstract class ReactionServiceGrpc {
    private static volatile MethodDescriptor reactOnContentMethod;

    public static final class ReactionServiceStub extends BlockingStub {
        private ReactionServiceStub(Channel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }

        public EmptyResponse reactOnContent(ReactionInfoRequest reactionInfoRequest) {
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
                    method = MethodDescriptor.newBuilder().setType(MethodDescriptor.MethodType.UNARY).setFullMethodName(MethodDescriptor.generateFullMethodName("com.norvofen.sociallayer.io.ReactionService", "ReactOnContent")).setSampledToLocalTracing(true).setRequestMarshaller(ProtoLiteUtils.marshaller(ReactionInfoRequest.getDefaultInstance())).setResponseMarshaller(ProtoLiteUtils.marshaller(EmptyResponse.getDefaultInstance())).build();
                    reactOnContentMethod = method;
                }
            }
        }
        return method;
    }

    public static ReactionServiceStub newStub(Channel channel) {
        return (ReactionServiceStub) BlockingStub.newStub(new BaseStub.Callback<ReactionServiceStub>() {
            @Override
            public ReactionServiceStub create(Channel channel, CallOptions callOptions) {
                return new ReactionServiceStub(channel, callOptions);
            }
        }, channel);
    }
}
