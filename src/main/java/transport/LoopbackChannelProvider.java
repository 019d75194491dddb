/*
 * Makes every gRPC channel with OkHttp, switching to plaintext when the host is localhost or a
 * loopback literal. builderForAddress checks the given host directly, while builderForTarget first
 * pulls the host out of the target string with host(). isLoopback accepts only numeric literals
 * and localhost, so any other host name keeps TLS even if it resolves to this machine.
 */
package transport;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.Collection;
import java.util.Collections;

import io.grpc.ManagedChannelBuilder;
import io.grpc.ManagedChannelProvider;
import io.grpc.okhttp.OkHttpChannelBuilder;

/**
 * The channel setting of the app's backend clients: a channel to a server on this machine
 * (127.0.0.1, localhost, ::1; the manifest's SERVER_URL points there) is plaintext, as the local
 * backend serves; any other target keeps TLS. EverestBackend2.init registers it, ahead of OkHttp's
 * own provider (on Android the registry loads only its built-in providers).
 */
public final class LoopbackChannelProvider extends ManagedChannelProvider {
    @Override
    protected boolean isAvailable() {
        return true;
    }

    @Override
    protected int priority() {
        return 9;
    }

    @Override
    protected ManagedChannelBuilder<?> builderForAddress(String name, int port) {
        OkHttpChannelBuilder builder = OkHttpChannelBuilder.forAddress(name, port);
        return isLoopback(name) ? builder.usePlaintext() : builder;
    }

    @Override
    protected ManagedChannelBuilder<?> builderForTarget(String target) {
        OkHttpChannelBuilder builder = OkHttpChannelBuilder.forTarget(target);
        return isLoopback(host(target)) ? builder.usePlaintext() : builder;
    }

    @Override
    protected Collection<Class<? extends SocketAddress>> getSupportedSocketAddressTypes() {
        return Collections.singleton(InetSocketAddress.class);
    }

    private static String host(String target) {
        String authority = target.contains("://") ? target.substring(target.indexOf("://") + 3).replaceFirst("^/", "") : target;
        // A bracketed IPv6 host gives what is inside the brackets: '[::1]:443' gives '::1'.
        if (authority.startsWith("[")) return authority.substring(1, authority.indexOf(']'));
        int colon = authority.lastIndexOf(':');
        return colon > 0 && authority.indexOf(':') == colon ? authority.substring(0, colon) : authority;
    }

    private static boolean isLoopback(String host) {
        if (host == null) return false;
        if (host.equals("localhost")) return true;
        try {
            // Literal addresses only: a name is never looked up here.
            return (host.matches("[0-9.]+") || host.contains(":")) && InetAddress.getByName(host).isLoopbackAddress();
        } catch (Exception e) {
            return false;
        }
    }
}
