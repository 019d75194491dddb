/*
 * Client side of a gRPC service with four unary methods: three fetch a user profile using
 * different request types, and one updates it. Each method's MethodDescriptor is built on first
 * request and cached in a volatile static field, using double-checked locking on the class object.
 * Its marshallers serialize protobuf-lite messages, based on each type's default instance. Stub,
 * obtained through newStub, sends each request over a Channel with ClientCalls.blockingUnaryCall
 * and fetches the matching descriptor at call time.
 */
package app.business;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.MethodDescriptor;
import io.grpc.protobuf.lite.ProtoLiteUtils;
import io.grpc.stub.AbstractBlockingStub;
import io.grpc.stub.AbstractStub;
import io.grpc.stub.ClientCalls;

public abstract class UserProfileServiceGrpc {
    /**
     * Descriptor caches stay null until their getter first runs; volatile ensures that a
     * descriptor published inside the lock is seen fully built by threads that read it outside the
     * lock.
     */
    private static volatile MethodDescriptor businessAccountMethod;
    private static volatile MethodDescriptor publicMethod;
    private static volatile MethodDescriptor updateUserProfileMethod;
    private static volatile MethodDescriptor userMethod;

    /**
     * Reads the field once into a local and takes the class lock only when it is null, then
     * re-checks inside so concurrent first callers build just one descriptor; later calls return
     * the cached one without locking.
     */
    public static MethodDescriptor getUserProfileAsBusinessAccountMethod() {
        MethodDescriptor getUserProfileAsBusinessAccountMethod = businessAccountMethod;
        if (getUserProfileAsBusinessAccountMethod == null) {
            synchronized (UserProfileServiceGrpc.class) {
                getUserProfileAsBusinessAccountMethod = businessAccountMethod;
                if (getUserProfileAsBusinessAccountMethod == null) {
                    // The full name is the service name and method name joined by a slash, and the
                    // server must register the same name for calls to reach it;
                    // setSampledToLocalTracing(true) marks the method for local trace sampling.
                    getUserProfileAsBusinessAccountMethod = MethodDescriptor.<CurrentBusinessAccountUser, UserProfileResponse>newBuilder()
                            .setType(MethodDescriptor.MethodType.UNARY)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName(
                                    "com.norvofen.everestbackend.account.UserProfileService",
                                    "GetUserProfileAsBusinessAccount"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(ProtoLiteUtils.marshaller(CurrentBusinessAccountUser.getDefaultInstance()))
                            .setResponseMarshaller(ProtoLiteUtils.marshaller(UserProfileResponse.getDefaultInstance()))
                            .build();
                    businessAccountMethod = getUserProfileAsBusinessAccountMethod;
                }
            }
        }
        return getUserProfileAsBusinessAccountMethod;
    }

    /**
     * Same lazy pattern as the business-account getter, with AppUserId as request and
     * UserProfileWrapper as response.
     */
    public static MethodDescriptor getUserProfileAsPublicMethod() {
        MethodDescriptor getUserProfileAsPublicMethod = publicMethod;
        if (getUserProfileAsPublicMethod == null) {
            synchronized (UserProfileServiceGrpc.class) {
                getUserProfileAsPublicMethod = publicMethod;
                if (getUserProfileAsPublicMethod == null) {
                    getUserProfileAsPublicMethod = MethodDescriptor.<AppUserId, UserProfileWrapper>newBuilder()
                            .setType(MethodDescriptor.MethodType.UNARY)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName(
                                    "com.norvofen.everestbackend.account.UserProfileService",
                                    "GetUserProfileAsPublic"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(ProtoLiteUtils.marshaller(AppUserId.getDefaultInstance()))
                            .setResponseMarshaller(ProtoLiteUtils.marshaller(UserProfileWrapper.getDefaultInstance()))
                            .build();
                    publicMethod = getUserProfileAsPublicMethod;
                }
            }
        }
        return getUserProfileAsPublicMethod;
    }

    /**
     * Same pattern; it shares UserProfileWrapper as response type with the public variant but
     * takes UserIdRequest.
     */
    public static MethodDescriptor getUserProfileAsUserMethod() {
        MethodDescriptor getUserProfileAsUserMethod = userMethod;
        if (getUserProfileAsUserMethod == null) {
            synchronized (UserProfileServiceGrpc.class) {
                getUserProfileAsUserMethod = userMethod;
                if (getUserProfileAsUserMethod == null) {
                    getUserProfileAsUserMethod = MethodDescriptor.<UserIdRequest, UserProfileWrapper>newBuilder()
                            .setType(MethodDescriptor.MethodType.UNARY)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName(
                                    "com.norvofen.everestbackend.account.UserProfileService",
                                    "GetUserProfileAsUser"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(ProtoLiteUtils.marshaller(UserIdRequest.getDefaultInstance()))
                            .setResponseMarshaller(ProtoLiteUtils.marshaller(UserProfileWrapper.getDefaultInstance()))
                            .build();
                    userMethod = getUserProfileAsUserMethod;
                }
            }
        }
        return getUserProfileAsUserMethod;
    }

    /**
     * Same pattern for the update call, pairing UpdateUserProfileRequest with
     * UpdateUserProfileResponse, a class that declares no fields.
     */
    public static MethodDescriptor getUpdateUserProfileMethod() {
        MethodDescriptor getUpdateUserProfileMethod = updateUserProfileMethod;
        if (getUpdateUserProfileMethod == null) {
            synchronized (UserProfileServiceGrpc.class) {
                getUpdateUserProfileMethod = updateUserProfileMethod;
                if (getUpdateUserProfileMethod == null) {
                    getUpdateUserProfileMethod = MethodDescriptor.<UpdateUserProfileRequest, UpdateUserProfileResponse>newBuilder()
                            .setType(MethodDescriptor.MethodType.UNARY)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName(
                                    "com.norvofen.everestbackend.account.UserProfileService",
                                    "UpdateUserProfile"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(ProtoLiteUtils.marshaller(UpdateUserProfileRequest.getDefaultInstance()))
                            .setResponseMarshaller(ProtoLiteUtils.marshaller(UpdateUserProfileResponse.getDefaultInstance()))
                            .build();
                    updateUserProfileMethod = getUpdateUserProfileMethod;
                }
            }
        }
        return getUpdateUserProfileMethod;
    }

    /**
     * The anonymous factory lets gRPC create the first Stub bound to channel with default
     * CallOptions.
     */
    public static Stub newStub(Channel channel) {
        return AbstractBlockingStub.newStub(new AbstractStub.StubFactory<Stub>() {
            @Override
            public Stub newStub(Channel channel, CallOptions callOptions) {
                return new Stub(channel, callOptions);
            }
        }, channel);
    }

    /**
     * Blocking stub: each method waits for the single response and returns it cast to the
     * descriptor's response type; a failed call surfaces as a StatusRuntimeException thrown from
     * ClientCalls.
     */
    public static final class Stub extends AbstractBlockingStub<Stub> {
        private Stub(Channel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }

        /**
         * The inherited with... methods (deadline, interceptors and so on) call this to produce a
         * copy bound to the new CallOptions, leaving the original stub unchanged.
         */
        @Override
        protected Stub build(Channel channel, CallOptions callOptions) {
            return new Stub(channel, callOptions);
        }

        /**
         * The descriptor is fetched per call, so the first call also triggers its lazy
         * construction.
         */
        public UserProfileResponse getUserProfileAsBusinessAccount(CurrentBusinessAccountUser request) {
            return (UserProfileResponse) ClientCalls.blockingUnaryCall(getChannel(), UserProfileServiceGrpc.getUserProfileAsBusinessAccountMethod(), getCallOptions(), request);
        }

        public UserProfileWrapper getUserProfileAsPublic(AppUserId request) {
            return (UserProfileWrapper) ClientCalls.blockingUnaryCall(getChannel(), UserProfileServiceGrpc.getUserProfileAsPublicMethod(), getCallOptions(), request);
        }

        public UserProfileWrapper getUserProfileAsUser(UserIdRequest request) {
            return (UserProfileWrapper) ClientCalls.blockingUnaryCall(getChannel(), UserProfileServiceGrpc.getUserProfileAsUserMethod(), getCallOptions(), request);
        }

        /**
         * The request's profile can only have been set to a non-null value, because the builder's
         * setter rejects null.
         */
        public UpdateUserProfileResponse updateUserProfile(UpdateUserProfileRequest request) {
            return (UpdateUserProfileResponse) ClientCalls.blockingUnaryCall(getChannel(), UserProfileServiceGrpc.getUpdateUserProfileMethod(), getCallOptions(), request);
        }
    }
}
