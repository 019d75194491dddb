/*
 * Client-side gRPC bindings for a remote service with three unary calls. Authenticate sends an
 * AuthenticateRequest and returns an AuthenticateResponse. GetMiniAppListForUser turns a
 * CountryCode into FeaturedLists. IsMiniAppPinned turns a MiniAppUser into a PinnedState. Each
 * call's MethodDescriptor is built once, under the class lock, with protobuf lite marshallers made
 * from the message default instances, and it is cached in a volatile field. newBlockingStub wraps
 * a Channel in UserMiniAppServiceBlockingStub, whose methods fetch the descriptor and block until
 * the reply arrives or the call fails.
 */
package app.miniapp;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.MethodDescriptor;
import io.grpc.protobuf.lite.ProtoLiteUtils;
import io.grpc.stub.AbstractBlockingStub;
import io.grpc.stub.AbstractStub;
import io.grpc.stub.ClientCalls;

public abstract class UserMiniAppServiceGrpc {
    /**
     * Volatile so the unlocked first read in each getter never observes a partly built descriptor.
     */
    private static volatile MethodDescriptor authenticateDescriptor = null;
    private static volatile MethodDescriptor miniAppListForUserDescriptor = null;
    private static volatile MethodDescriptor miniAppPinnedDescriptor = null;

    public static MethodDescriptor authenticateMethod() {
        // A local copy keeps the fast path to a single volatile read.
        MethodDescriptor descriptor = authenticateDescriptor;
        if (descriptor == null) {
            synchronized (UserMiniAppServiceGrpc.class) {
                // The second read under the lock stops two threads that both saw null from
                // building two descriptors.
                descriptor = authenticateDescriptor;
                if (descriptor == null) {
                    // The marshallers parse replies through AuthenticateResponse's default
                    // instance and its parser, so the field-name array in that class must match
                    // the server's message.
                    MethodDescriptor created = MethodDescriptor.<AuthenticateRequest, AuthenticateResponse>newBuilder()
                            .setType(MethodDescriptor.MethodType.UNARY)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName("com.norvofen.everestbackend.account.UserMiniAppService", "Authenticate"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(ProtoLiteUtils.marshaller(AuthenticateRequest.getDefaultInstance()))
                            .setResponseMarshaller(ProtoLiteUtils.marshaller(AuthenticateResponse.getDefaultInstance()))
                            .build();
                    // Caching here means later calls skip the lock entirely.
                    authenticateDescriptor = created;
                    descriptor = created;
                }
            }
        }
        return descriptor;
    }

    public static MethodDescriptor getMiniAppListForUserMethod() {
        MethodDescriptor descriptor = miniAppListForUserDescriptor;
        if (descriptor == null) {
            synchronized (UserMiniAppServiceGrpc.class) {
                descriptor = miniAppListForUserDescriptor;
                if (descriptor == null) {
                    // Returns the same FeaturedLists type as the featured call in
                    // MiniAppServiceGrpc, but the request is keyed by a CountryCode.
                    MethodDescriptor created = MethodDescriptor.<CountryCode, FeaturedLists>newBuilder()
                            .setType(MethodDescriptor.MethodType.UNARY)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName("com.norvofen.everestbackend.account.UserMiniAppService", "GetMiniAppListForUser"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(ProtoLiteUtils.marshaller(CountryCode.getDefaultInstance()))
                            .setResponseMarshaller(ProtoLiteUtils.marshaller(FeaturedLists.getDefaultInstance()))
                            .build();
                    miniAppListForUserDescriptor = created;
                    descriptor = created;
                }
            }
        }
        return descriptor;
    }

    public static MethodDescriptor isMiniAppPinnedMethod() {
        MethodDescriptor descriptor = miniAppPinnedDescriptor;
        if (descriptor == null) {
            synchronized (UserMiniAppServiceGrpc.class) {
                descriptor = miniAppPinnedDescriptor;
                if (descriptor == null) {
                    // Same lazy pattern, pairing a MiniAppUser request with a PinnedState reply.
                    MethodDescriptor created = MethodDescriptor.<MiniAppUser, PinnedState>newBuilder()
                            .setType(MethodDescriptor.MethodType.UNARY)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName("com.norvofen.everestbackend.account.UserMiniAppService", "IsMiniAppPinned"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(ProtoLiteUtils.marshaller(MiniAppUser.getDefaultInstance()))
                            .setResponseMarshaller(ProtoLiteUtils.marshaller(PinnedState.getDefaultInstance()))
                            .build();
                    miniAppPinnedDescriptor = created;
                    descriptor = created;
                }
            }
        }
        return descriptor;
    }

    public static UserMiniAppServiceBlockingStub newBlockingStub(Channel channel) {
        // The library calls this factory to create the stub with default call options for blocking
        // use.
        return AbstractBlockingStub.newStub(new AbstractStub.StubFactory<UserMiniAppServiceBlockingStub>() {
            @Override
            public UserMiniAppServiceBlockingStub newStub(Channel channel, CallOptions callOptions) {
                return new UserMiniAppServiceBlockingStub(channel, callOptions);
            }
        }, channel);
    }

    public static final class UserMiniAppServiceBlockingStub extends AbstractBlockingStub<UserMiniAppServiceBlockingStub> {
        public AuthenticateResponse authenticate(AuthenticateRequest authenticateRequest) {
            // Blocks the calling thread; the response carries the token and profile fields defined
            // in AuthenticateResponse.
            return (AuthenticateResponse) ClientCalls.blockingUnaryCall(getChannel(), UserMiniAppServiceGrpc.authenticateMethod(), getCallOptions(), authenticateRequest);
        }

        @Override
        protected UserMiniAppServiceBlockingStub build(Channel channel, CallOptions callOptions) {
            return new UserMiniAppServiceBlockingStub(channel, callOptions);
        }

        public FeaturedLists getMiniAppListForUser(CountryCode countryCode) {
            // Blocks until the server replies; a failure surfaces as a StatusRuntimeException
            // instead of a return value.
            return (FeaturedLists) ClientCalls.blockingUnaryCall(getChannel(), UserMiniAppServiceGrpc.getMiniAppListForUserMethod(), getCallOptions(), countryCode);
        }

        public PinnedState isMiniAppPinned(MiniAppUser miniAppUser) {
            return (PinnedState) ClientCalls.blockingUnaryCall(getChannel(), UserMiniAppServiceGrpc.isMiniAppPinnedMethod(), getCallOptions(), miniAppUser);
        }

        /**
         * Private, so instances come only from newBlockingStub or from build.
         */
        private UserMiniAppServiceBlockingStub(Channel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }
    }
}
