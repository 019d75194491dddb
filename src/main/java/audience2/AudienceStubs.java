/*
 * Provides a blocking gRPC client for one unary call that sends an UpdateAudienceRequest and waits
 * for an UpdateAudienceResponse. newStub wraps a channel in an AudienceStub through an anonymous
 * factory. Each updateAudience call fetches the shared method descriptor and passes it, with the
 * stub's channel and call options, to the blocking unary helper. The descriptor is built once on
 * first use and cached in a volatile static field. Protobuf lite marshals both messages, using
 * their default instances as prototypes.
 */
package audience2;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.MethodDescriptor;
import io.grpc.protobuf.lite.ProtoLiteUtils;
import io.grpc.stub.AbstractBlockingStub;
import io.grpc.stub.AbstractStub;
import io.grpc.stub.ClientCalls;

public abstract class AudienceStubs {

    public static final class AudienceStub extends AbstractBlockingStub<AudienceStub> {
        @Override
        protected AudienceStub build(
                Channel channel, CallOptions callOptions) {
            return new AudienceStub(channel, callOptions);
        }

        /**
         * Blocks the calling thread until the server replies and throws StatusRuntimeException if
         * the call fails; the cast is needed because the descriptor is held as a raw type.
         */
        public UpdateAudienceResponse updateAudience(UpdateAudienceRequest request) {
            return (UpdateAudienceResponse) ClientCalls.blockingUnaryCall(
                    getChannel(), getUpdateAudienceMethod(), getCallOptions(), request);
        }

        private AudienceStub(Channel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }
    }

    /**
     * Volatile, so a thread that reads a non-null descriptor also sees it fully built.
     */
    private static volatile MethodDescriptor getUpdateAudienceMethod;

    public static MethodDescriptor getUpdateAudienceMethod() {
        MethodDescriptor getUpdateAudienceMethod;
        // Reads the field once into a local, so the fast path costs one volatile read; the second
        // check under the class lock keeps two racing threads from each building a descriptor.
        if ((getUpdateAudienceMethod = AudienceStubs.getUpdateAudienceMethod) == null) {
            synchronized (AudienceStubs.class) {
                if ((getUpdateAudienceMethod = AudienceStubs.getUpdateAudienceMethod) == null) {
                    AudienceStubs.getUpdateAudienceMethod = getUpdateAudienceMethod =
                            MethodDescriptor.<UpdateAudienceRequest, UpdateAudienceResponse>newBuilder()
                                    .setType(MethodDescriptor.MethodType.UNARY)
                                    .setFullMethodName(MethodDescriptor.generateFullMethodName(
                                            "norvofen.audience.v1.Audience", "updateAudience"))
                                    .setSampledToLocalTracing(true)
                                    .setRequestMarshaller(ProtoLiteUtils.marshaller(
                                            UpdateAudienceRequest.getDefaultInstance()))
                                    .setResponseMarshaller(ProtoLiteUtils.marshaller(
                                            UpdateAudienceResponse.getDefaultInstance()))
                                    .build();
                }
            }
        }
        return getUpdateAudienceMethod;
    }

    public static AudienceStub newStub(Channel channel) {
        return AbstractBlockingStub.newStub(
                new AbstractStub.StubFactory<AudienceStub>() {
                    @Override
                    public AudienceStub newStub(
                            Channel channel,
                            CallOptions callOptions) {
                        return new AudienceStub(channel, callOptions);
                    }
                }, channel);
    }
}
