// Stand-in under a minified name for an unidentified library's client interceptor (RpcClient adds
// it to the profile stub); no served package could be matched to it. It passes calls on unchanged.
package fc;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.ClientCall;
import io.grpc.ClientInterceptor;
import io.grpc.MethodDescriptor;

public final class e_2 implements ClientInterceptor {
    public e_2(g_2 settings) {
    }

    @Override
    public <ReqT, RespT> ClientCall<ReqT, RespT> interceptCall(MethodDescriptor<ReqT, RespT> method, CallOptions callOptions, Channel next) {
        return next.newCall(method, callOptions);
    }
}
