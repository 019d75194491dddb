/*
 * Client-side gRPC bindings for a remote mini-app service with three unary calls: look up a
 * mini-app by id, look up a mini-app by slug, and fetch featured lists for a location. Each call
 * has a MethodDescriptor that is built lazily, once, under the class lock and cached in a volatile
 * field. Each descriptor carries protobuf lite marshallers made from the request and response
 * default instances. newBlockingStub wraps a Channel in MiniAppServiceBlockingStub. Each stub
 * method fetches its descriptor and blocks on ClientCalls.blockingUnaryCall until the server
 * replies or the call fails.
 */
package app.miniapp;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.MethodDescriptor;
import io.grpc.protobuf.lite.ProtoLiteUtils;
import io.grpc.stub.AbstractBlockingStub;
import io.grpc.stub.AbstractStub;
import io.grpc.stub.ClientCalls;

public abstract class MiniAppServiceGrpc {
    /**
     * Volatile so that the unlocked first read in each getter sees a fully constructed descriptor,
     * never a partly built one.
     */
    private static volatile MethodDescriptor featuredMiniAppsDescriptor = null;
    private static volatile MethodDescriptor miniAppBySlugDescriptor = null;
    private static volatile MethodDescriptor miniAppByIdDescriptor = null;

    public static MethodDescriptor getMiniAppByIdMethod() {
        // Copied into a local so that the fast path reads the volatile field only once.
        MethodDescriptor descriptor = miniAppByIdDescriptor;
        if (descriptor == null) {
            synchronized (MiniAppServiceGrpc.class) {
                // Re-read under the lock because another thread may have built the descriptor
                // after the first check; without it, two different descriptors could be handed
                // out.
                descriptor = miniAppByIdDescriptor;
                if (descriptor == null) {
                    // generateFullMethodName joins service and method with a slash, and the server
                    // routes on that path, so the strings must match the server definition exactly
                    // or calls fail as unimplemented.
                    MethodDescriptor created = MethodDescriptor.<MiniAppId, MiniAppRef>newBuilder()
                            .setType(MethodDescriptor.MethodType.UNARY)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName("com.norvofen.everestbackend.account.MiniAppService", "GetMiniAppById"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(ProtoLiteUtils.marshaller(MiniAppId.getDefaultInstance()))
                            .setResponseMarshaller(ProtoLiteUtils.marshaller(MiniAppRef.getDefaultInstance()))
                            .build();
                    // Stored before returning, so later calls take the lock-free path.
                    miniAppByIdDescriptor = created;
                    descriptor = created;
                }
            }
        }
        return descriptor;
    }

    public static MethodDescriptor getMiniAppBySlugMethod() {
        MethodDescriptor descriptor = miniAppBySlugDescriptor;
        if (descriptor == null) {
            synchronized (MiniAppServiceGrpc.class) {
                descriptor = miniAppBySlugDescriptor;
                if (descriptor == null) {
                    // Same pattern as getMiniAppByIdMethod, with a slug request; it returns the
                    // same response type as the lookup by id.
                    MethodDescriptor created = MethodDescriptor.<MiniAppSlug, MiniAppRef>newBuilder()
                            .setType(MethodDescriptor.MethodType.UNARY)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName("com.norvofen.everestbackend.account.MiniAppService", "GetMiniAppBySlug"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(ProtoLiteUtils.marshaller(MiniAppSlug.getDefaultInstance()))
                            .setResponseMarshaller(ProtoLiteUtils.marshaller(MiniAppRef.getDefaultInstance()))
                            .build();
                    miniAppBySlugDescriptor = created;
                    descriptor = created;
                }
            }
        }
        return descriptor;
    }

    public static MethodDescriptor getFeaturedMiniAppsMethod() {
        MethodDescriptor descriptor = featuredMiniAppsDescriptor;
        if (descriptor == null) {
            synchronized (MiniAppServiceGrpc.class) {
                descriptor = featuredMiniAppsDescriptor;
                if (descriptor == null) {
                    // Same pattern again, with a Location request and a FeaturedLists response.
                    MethodDescriptor created = MethodDescriptor.<Location, FeaturedLists>newBuilder()
                            .setType(MethodDescriptor.MethodType.UNARY)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName("com.norvofen.everestbackend.account.MiniAppService", "GetFeaturedMiniApps"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(ProtoLiteUtils.marshaller(Location.getDefaultInstance()))
                            .setResponseMarshaller(ProtoLiteUtils.marshaller(FeaturedLists.getDefaultInstance()))
                            .build();
                    featuredMiniAppsDescriptor = created;
                    descriptor = created;
                }
            }
        }
        return descriptor;
    }

    public static MiniAppServiceBlockingStub newBlockingStub(Channel channel) {
        // The anonymous factory lets the gRPC library create the stub with default call options
        // for a blocking stub.
        return AbstractBlockingStub.newStub(new AbstractStub.StubFactory<MiniAppServiceBlockingStub>() {
            @Override
            public MiniAppServiceBlockingStub newStub(Channel channel, CallOptions callOptions) {
                return new MiniAppServiceBlockingStub(channel, callOptions);
            }
        }, channel);
    }

    public static final class MiniAppServiceBlockingStub extends AbstractBlockingStub<MiniAppServiceBlockingStub> {
        @Override
        protected MiniAppServiceBlockingStub build(Channel channel, CallOptions callOptions) {
            return new MiniAppServiceBlockingStub(channel, callOptions);
        }

        public FeaturedLists getFeaturedMiniApps(Location location) {
            // Blocks the calling thread; a failed call surfaces as a StatusRuntimeException, not
            // as a null result.
            return (FeaturedLists) ClientCalls.blockingUnaryCall(getChannel(), MiniAppServiceGrpc.getFeaturedMiniAppsMethod(), getCallOptions(), location);
        }

        public MiniAppRef getMiniAppById(MiniAppId miniAppId) {
            return (MiniAppRef) ClientCalls.blockingUnaryCall(getChannel(), MiniAppServiceGrpc.getMiniAppByIdMethod(), getCallOptions(), miniAppId);
        }

        public MiniAppRef getMiniAppBySlug(MiniAppSlug miniAppSlug) {
            return (MiniAppRef) ClientCalls.blockingUnaryCall(getChannel(), MiniAppServiceGrpc.getMiniAppBySlugMethod(), getCallOptions(), miniAppSlug);
        }

        /**
         * Private, so stubs come only from newBlockingStub or from build.
         */
        private MiniAppServiceBlockingStub(Channel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }
    }
}
