package backend;

import com.google.protobuf.MessageLite;

import io.grpc.Context;
import io.grpc.Contexts;
import io.grpc.InsecureServerCredentials;
import io.grpc.Metadata;
import io.grpc.MethodDescriptor;
import io.grpc.Server;
import io.grpc.ServerCall;
import io.grpc.ServerCallHandler;
import io.grpc.ServerInterceptor;
import io.grpc.ServerInterceptors;
import io.grpc.ServerServiceDefinition;
import io.grpc.Status;
import io.grpc.inprocess.InProcessServerBuilder;
import io.grpc.okhttp.OkHttpServerBuilder;
import io.grpc.stub.ServerCalls;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * Stand-in for the app's gRPC backend, which cannot be reached from here: the social layer
 * (comments, replies, posts, reactions), EverestDb (objects, sync, subscriptions, counters), user
 * and business accounts, mini apps, the audience service and the profile token exchange. A real
 * grpc-java server over in-memory data, built from the app's own method descriptors and messages.
 * Tests run it in-process (startInProcess); a run starts it on loopback (start(port) or main).
 */
public final class LocalBackend {
    static final Metadata.Key<String> AUTHORIZATION = Metadata.Key.of("authorization", Metadata.ASCII_STRING_MARSHALLER);
    static final Context.Key<String> USER = Context.key("user");
    static final String APP_ID = "local";

    public final Accounts accounts = new Accounts();
    public final SocialService social = new SocialService(accounts);
    public final EverestStore everest = new EverestStore();
    private final Map<String, ServerServiceDefinition.Builder> services = new LinkedHashMap<>();
    private Server server;

    private LocalBackend() {
        accounts.register(this);
        social.register(this);
        everest.register(this);
    }

    /** Starts the backend in this process under the given name (InProcessChannelBuilder.forName). */
    public static LocalBackend startInProcess(String name) throws IOException {
        LocalBackend backend = new LocalBackend();
        backend.server = backend.addServices(InProcessServerBuilder.forName(name).directExecutor()).build().start();
        return backend;
    }

    /** Starts the backend on a plaintext loopback port. */
    public static LocalBackend start(int port) throws IOException {
        LocalBackend backend = new LocalBackend();
        // A server just stopped on the same port may take a moment to let it go: try again briefly.
        for (int attempt = 1; ; attempt++) {
            try {
                backend.server = backend.addServices(OkHttpServerBuilder.forPort(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), InsecureServerCredentials.create())).build().start();
                return backend;
            } catch (IOException e) {
                if (attempt == 50) throw e;
                try {
                    Thread.sleep(100);
                } catch (InterruptedException interrupted) {
                    throw e;
                }
            }
        }
    }

    public static void main(String[] args) throws Exception {
        LocalBackend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 50051);
        System.out.println("Local backend listening on 127.0.0.1:" + backend.server.getPort());
        backend.server.awaitTermination();
    }

    /** Stops the backend and waits until its port is closed. */
    public void stop() {
        try {
            server.shutdownNow().awaitTermination();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private <T extends io.grpc.ServerBuilder<T>> T addServices(T builder) {
        ServerInterceptor caller = new ServerInterceptor() {
            @Override
            public <Q, R> ServerCall.Listener<Q> interceptCall(ServerCall<Q, R> call, Metadata headers, ServerCallHandler<Q, R> next) {
                String auth = headers.get(AUTHORIZATION);
                String user = auth == null ? null : accounts.userForToken(auth.replaceFirst("^Bearer ", ""));
                if (auth != null && user == null) {
                    call.close(Status.UNAUTHENTICATED.withDescription("unknown token"), new Metadata());
                    return new ServerCall.Listener<Q>() {};
                }
                return Contexts.interceptCall(Context.current().withValue(USER, user), call, headers, next);
            }
        };
        for (ServerServiceDefinition.Builder service : services.values()) {
            builder.addService(ServerInterceptors.intercept(service.build(), caller));
        }
        return builder;
    }

    /** The signed-in caller of the current call, or null. */
    static String caller() {
        return USER.get();
    }

    static String callerOrGuest() {
        String user = USER.get();
        return user == null ? "guest" : user;
    }

    ServerServiceDefinition.Builder service(MethodDescriptor<?, ?> method) {
        return services.computeIfAbsent(method.getServiceName(), ServerServiceDefinition::builder);
    }

    /** Serves a unary method of the app's stubs with a handler that reads the request's fields. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    void unary(MethodDescriptor method, Function<Wire, MessageLite> handler) {
        service(method).addMethod(method, ServerCalls.asyncUnaryCall((ServerCalls.UnaryMethod) (request, response) -> {
            MessageLite result;
            try {
                result = handler.apply(Wire.read((MessageLite) request));
            } catch (RuntimeException e) {
                response.onError(Status.fromThrowable(e).asRuntimeException());
                return;
            }
            response.onNext(result);
            response.onCompleted();
        }));
    }

    static RuntimeException notFound(String what) {
        return Status.NOT_FOUND.withDescription(what).asRuntimeException();
    }
}
