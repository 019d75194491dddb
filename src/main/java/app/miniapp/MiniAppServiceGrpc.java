package app.miniapp;

import ld.g0_2;

public abstract class MiniAppServiceGrpc {
    private static volatile g0_2 featuredMiniAppsDescriptor = null;
    private static volatile g0_2 miniAppBySlugDescriptor = null;
    private static volatile g0_2 miniAppByIdDescriptor = null;

    public static g0_2 getMiniAppByIdMethod() {
        g0_2 descriptor = miniAppByIdDescriptor;
        if (descriptor == null) {
            synchronized (MiniAppServiceGrpc.class) {
                descriptor = miniAppByIdDescriptor;
                if (descriptor == null) {
                    g0_2 created = g0_2.g()
                            .f(g0_2.d_2.UNARY)
                            .b(g0_2.b("com.norvofen.everestbackend.account.MiniAppService", "GetMiniAppById"))
                            .e(true)
                            .c(qd.b_2.b(MiniAppId.getDefaultInstance()))
                            .d(qd.b_2.b(MiniAppRef.getDefaultInstance()))
                            .a();
                    miniAppByIdDescriptor = created;
                    descriptor = created;
                }
            }
        }
        return descriptor;
    }

    public static g0_2 getMiniAppBySlugMethod() {
        g0_2 descriptor = miniAppBySlugDescriptor;
        if (descriptor == null) {
            synchronized (MiniAppServiceGrpc.class) {
                descriptor = miniAppBySlugDescriptor;
                if (descriptor == null) {
                    g0_2 created = g0_2.g()
                            .f(g0_2.d_2.UNARY)
                            .b(g0_2.b("com.norvofen.everestbackend.account.MiniAppService", "GetMiniAppBySlug"))
                            .e(true)
                            .c(qd.b_2.b(MiniAppSlug.getDefaultInstance()))
                            .d(qd.b_2.b(MiniAppRef.getDefaultInstance()))
                            .a();
                    miniAppBySlugDescriptor = created;
                    descriptor = created;
                }
            }
        }
        return descriptor;
    }

    public static g0_2 getFeaturedMiniAppsMethod() {
        g0_2 descriptor = featuredMiniAppsDescriptor;
        if (descriptor == null) {
            synchronized (MiniAppServiceGrpc.class) {
                descriptor = featuredMiniAppsDescriptor;
                if (descriptor == null) {
                    g0_2 created = g0_2.g()
                            .f(g0_2.d_2.UNARY)
                            .b(g0_2.b("com.norvofen.everestbackend.account.MiniAppService", "GetFeaturedMiniApps"))
                            .e(true)
                            .c(qd.b_2.b(Location.getDefaultInstance()))
                            .d(qd.b_2.b(FeaturedLists.getDefaultInstance()))
                            .a();
                    featuredMiniAppsDescriptor = created;
                    descriptor = created;
                }
            }
        }
        return descriptor;
    }

    public static BlockingStub newStub(ld.b_2 channel) {
        return (BlockingStub) rd.b_2.g(new rd.c_2.a_2() {
            @Override
            public BlockingStub a(ld.b_2 channel, io.grpc.b_2 callOptions) {
                return new BlockingStub(channel, callOptions);
            }
        }, channel);
    }

    public static final class BlockingStub extends rd.b_2 {
        @Override
        protected BlockingStub a(ld.b_2 channel, io.grpc.b_2 callOptions) {
            return new BlockingStub(channel, callOptions);
        }

        public FeaturedLists getFeaturedMiniApps(Location location) {
            return (FeaturedLists) rd.f_2.d(c(), MiniAppServiceGrpc.getFeaturedMiniAppsMethod(), b(), location);
        }

        public MiniAppRef getMiniAppById(MiniAppId miniAppId) {
            return (MiniAppRef) rd.f_2.d(c(), MiniAppServiceGrpc.getMiniAppByIdMethod(), b(), miniAppId);
        }

        public MiniAppRef getMiniAppBySlug(MiniAppSlug miniAppSlug) {
            return (MiniAppRef) rd.f_2.d(c(), MiniAppServiceGrpc.getMiniAppBySlugMethod(), b(), miniAppSlug);
        }

        private BlockingStub(ld.b_2 channel, io.grpc.b_2 callOptions) {
            super(channel, callOptions);
        }
    }
}
