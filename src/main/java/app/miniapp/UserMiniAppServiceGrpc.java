package app.miniapp;

import ld.g0_2;

public abstract class UserMiniAppServiceGrpc {
    private static volatile g0_2 authenticateDescriptor = null;
    private static volatile g0_2 miniAppListForUserDescriptor = null;
    private static volatile g0_2 miniAppPinnedDescriptor = null;

    public static g0_2 authenticateMethod() {
        g0_2 descriptor = authenticateDescriptor;
        if (descriptor == null) {
            synchronized (UserMiniAppServiceGrpc.class) {
                descriptor = authenticateDescriptor;
                if (descriptor == null) {
                    g0_2 created = g0_2.g()
                            .f(g0_2.d_2.UNARY)
                            .b(g0_2.b("com.norvofen.everestbackend.account.UserMiniAppService", "Authenticate"))
                            .e(true)
                            .c(qd.b_2.b(AuthenticateRequest.getDefaultInstance()))
                            .d(qd.b_2.b(AuthenticateResponse.getDefaultInstance()))
                            .a();
                    authenticateDescriptor = created;
                    descriptor = created;
                }
            }
        }
        return descriptor;
    }

    public static g0_2 getMiniAppListForUserMethod() {
        g0_2 descriptor = miniAppListForUserDescriptor;
        if (descriptor == null) {
            synchronized (UserMiniAppServiceGrpc.class) {
                descriptor = miniAppListForUserDescriptor;
                if (descriptor == null) {
                    g0_2 created = g0_2.g()
                            .f(g0_2.d_2.UNARY)
                            .b(g0_2.b("com.norvofen.everestbackend.account.UserMiniAppService", "GetMiniAppListForUser"))
                            .e(true)
                            .c(qd.b_2.b(CountryCode.getDefaultInstance()))
                            .d(qd.b_2.b(FeaturedLists.getDefaultInstance()))
                            .a();
                    miniAppListForUserDescriptor = created;
                    descriptor = created;
                }
            }
        }
        return descriptor;
    }

    public static g0_2 isMiniAppPinnedMethod() {
        g0_2 descriptor = miniAppPinnedDescriptor;
        if (descriptor == null) {
            synchronized (UserMiniAppServiceGrpc.class) {
                descriptor = miniAppPinnedDescriptor;
                if (descriptor == null) {
                    g0_2 created = g0_2.g()
                            .f(g0_2.d_2.UNARY)
                            .b(g0_2.b("com.norvofen.everestbackend.account.UserMiniAppService", "IsMiniAppPinned"))
                            .e(true)
                            .c(qd.b_2.b(MiniAppUser.getDefaultInstance()))
                            .d(qd.b_2.b(PinnedState.getDefaultInstance()))
                            .a();
                    miniAppPinnedDescriptor = created;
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
        public AuthenticateResponse authenticate(AuthenticateRequest authenticateRequest) {
            return (AuthenticateResponse) rd.f_2.d(c(), UserMiniAppServiceGrpc.authenticateMethod(), b(), authenticateRequest);
        }

        @Override
        protected BlockingStub a(ld.b_2 channel, io.grpc.b_2 callOptions) {
            return new BlockingStub(channel, callOptions);
        }

        public FeaturedLists getMiniAppListForUser(CountryCode countryCode) {
            return (FeaturedLists) rd.f_2.d(c(), UserMiniAppServiceGrpc.getMiniAppListForUserMethod(), b(), countryCode);
        }

        public PinnedState isMiniAppPinned(MiniAppUser miniAppUser) {
            return (PinnedState) rd.f_2.d(c(), UserMiniAppServiceGrpc.isMiniAppPinnedMethod(), b(), miniAppUser);
        }

        private BlockingStub(ld.b_2 channel, io.grpc.b_2 callOptions) {
            super(channel, callOptions);
        }
    }
}
