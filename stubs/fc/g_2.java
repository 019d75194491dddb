// Stand-in under a minified name for an unidentified library's interceptor settings (built with
// b().a() and handed to fc.e_2 in RpcClient); no served package could be matched to it. It holds
// no settings.
package fc;

public final class g_2 {
    public static g_2 b() {
        return new g_2();
    }

    public g_2 a() {
        return this;
    }
}
