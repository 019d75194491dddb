/*
 * Client side of one unary call: getProfile sends a ProfileRequest and blocks until an
 * AuthResponse comes back. The method descriptor is built once, on first use, and then shared.
 * newStub wraps a channel in a Stub, and each call reads that stub's channel and call options. The
 * default instances of the message classes serve as prototypes for the marshallers that turn
 * messages into bytes and back.
 */
package profile;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.MethodDescriptor;
import io.grpc.protobuf.lite.ProtoLiteUtils;
import io.grpc.stub.AbstractBlockingStub;
import io.grpc.stub.AbstractStub;
import io.grpc.stub.ClientCalls;

/**
 * Stub for the profile service, which exchanges a sign-in token for the user's profile and a
 * backend token.
 */
public abstract class ProfileServiceGrpc {
    /**
     * Volatile, so the double-checked lock in getGetProfileMethod hands every thread the same
     * finished descriptor.
     */
    private static volatile MethodDescriptor getProfileMethod;

    public static MethodDescriptor getGetProfileMethod() {
        MethodDescriptor method = getProfileMethod;
        if (method == null) {
            synchronized (ProfileServiceGrpc.class) {
                method = getProfileMethod;
                if (method == null) {
                    // The full name joins the service name shown with GetProfile, and it must
                    // match the server's names for the call to reach the method.
                    method = MethodDescriptor.<ProfileRequest, AuthResponse>newBuilder()
                            .setType(MethodDescriptor.MethodType.UNARY)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName(
                                    "com.norvofen.everestbackend.account.ProfileService", "GetProfile"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(ProtoLiteUtils.marshaller(ProfileRequest.getDefaultInstance()))
                            .setResponseMarshaller(ProtoLiteUtils.marshaller(AuthResponse.getDefaultInstance()))
                            .build();
                    getProfileMethod = method;
                }
            }
        }
        return method;
    }

    public static Stub newStub(Channel channel) {
        return AbstractBlockingStub.newStub(new AbstractStub.StubFactory<Stub>() {
            @Override
            public Stub newStub(Channel channel, CallOptions callOptions) {
                return new Stub(channel, callOptions);
            }
        }, channel);
    }

    public static final class Stub extends AbstractBlockingStub<Stub> {
        private Stub(Channel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }

        @Override
        protected Stub build(Channel channel, CallOptions callOptions) {
            // gRPC stub methods such as withDeadline use this to make a copy that carries the new
            // call options.
            return new Stub(channel, callOptions);
        }

        public AuthResponse getProfile(ProfileRequest request) {
            // Blocks the calling thread; gRPC reports a failed call by throwing
            // StatusRuntimeException.
            return (AuthResponse) ClientCalls.blockingUnaryCall(getChannel(), getGetProfileMethod(), getCallOptions(), request);
        }
    }
}
