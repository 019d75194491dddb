package audience2;

import io.grpc.CallOptions;
import ld.g0_2;

public abstract class AudienceStubs {

    public static final class AudienceStub extends rd.b_2 {
        @Override
        protected AudienceStub a(
                ld.b_2 channel, CallOptions callOptions) {
            return new AudienceStub(channel, callOptions);
        }

        public UpdateAudienceResponse updateAudience(UpdateAudienceRequest request) {
            return (UpdateAudienceResponse) rd.f_2.d(
                    c(), getUpdateAudienceMethod(), b(), request);
        }

        private AudienceStub(ld.b_2 channel, CallOptions callOptions) {
            super(channel, callOptions);
        }
    }

    private static volatile g0_2 getUpdateAudienceMethod;

    public static g0_2 getUpdateAudienceMethod() {
        g0_2 getUpdateAudienceMethod;
        if ((getUpdateAudienceMethod = AudienceStubs.getUpdateAudienceMethod) == null) {
            synchronized (AudienceStubs.class) {
                if ((getUpdateAudienceMethod = AudienceStubs.getUpdateAudienceMethod) == null) {
                    AudienceStubs.getUpdateAudienceMethod = getUpdateAudienceMethod =
                            g0_2.g()
                                    .f(g0_2.d_2.UNARY)
                                    .b(g0_2.b(
                                            "norvofen.audience.v1.Audience", "updateAudience"))
                                    .e(true)
                                    .c(qd.b_2.b(
                                            UpdateAudienceRequest.getDefaultInstance()))
                                    .d(qd.b_2.b(
                                            UpdateAudienceResponse.getDefaultInstance()))
                                    .a();
                }
            }
        }
        return getUpdateAudienceMethod;
    }

    public static AudienceStub newStub(ld.b_2 channel) {
        return (AudienceStub) rd.b_2.g(
                new rd.c_2.a_2() {
                    @Override
                    public AudienceStub a(
                            ld.b_2 channel,
                            CallOptions callOptions) {
                        return new AudienceStub(channel, callOptions);
                    }
                }, channel);
    }
}
