/*
 * Describes the client side of the io.EverestDbService gRPC service. It covers nine remote
 * methods, each given a MethodDescriptor that pairs a request type and a response protobuf-lite
 * type with marshallers built from their default instances. The static getters build these
 * descriptors lazily and cache them in the volatile fields, all under one lock on
 * EverestDbGrpc.class. Callers get a stub from newBlockingStub or newFutureStub with a Channel.
 * Each stub method then fetches its descriptor and hands it to ClientCalls together with the
 * channel and the stub's CallOptions. The blocking stub covers the eight unary calls, while the
 * future stub exposes only the bidirectional Subscribe stream.
 */
package app.everest;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.MethodDescriptor;
import io.grpc.protobuf.lite.ProtoLiteUtils;
import io.grpc.stub.AbstractAsyncStub;
import io.grpc.stub.AbstractBlockingStub;
import io.grpc.stub.AbstractStub;
import io.grpc.stub.ClientCalls;
import io.grpc.stub.StreamObserver;

import everestproto.CreateEverestObjectRequest;
import everestproto.CreateEverestObjectResponse;
import everestproto.DeleteEverestObjectRequest;
import everestproto.EverestObjectsPageRequest;
import everestproto.GetReplyDetailRequest;
import everestproto.SubscriptionEvent;
import everestproto.SubscriptionRequest;
import everestproto.SyncEverestObjectsResponse;

public abstract class EverestDbGrpc {
    /**
     * Cache for the descriptor built by the matching getter; volatile so that a thread reading it
     * as non-null also sees the fully built descriptor, and every field below follows the same
     * rule.
     */
    private static volatile MethodDescriptor incrementCounterMethod;
    private static volatile MethodDescriptor listEverestObjectsMethod;
    private static volatile MethodDescriptor syncEverestObjectsMethod;
    private static volatile MethodDescriptor updateEverestObjectMethod;
    private static volatile MethodDescriptor getEverestObjectMethod;
    private static volatile MethodDescriptor getEverestCounterMethod;
    private static volatile MethodDescriptor createEverestObjectMethod;
    private static volatile MethodDescriptor deleteEverestObjectMethod;
    private static volatile MethodDescriptor subscribeMethod;

    /**
     * Each call blocks the calling thread until the server answers, and a failed call surfaces as
     * a StatusRuntimeException instead of a return value; the channel and CallOptions come from
     * this stub instance.
     */
    public static final class EverestDbBlockingStub extends AbstractBlockingStub<EverestDbBlockingStub> {
        private EverestDbBlockingStub(Channel channel, CallOptions callOptions){super(channel, callOptions);}
        /**
         * The descriptor getter runs on every call but builds only once; the cast is needed
         * because the descriptors are held as raw MethodDescriptor.
         */
        public EverestCounter getEverestCounter(GetEverestCounterRequest request){return (EverestCounter) ClientCalls.blockingUnaryCall(getChannel(),
                getGetEverestCounterMethod(), getCallOptions(), request);}

        public CreateEverestObjectResponse createEverestObject(CreateEverestObjectRequest request){return (CreateEverestObjectResponse) ClientCalls.blockingUnaryCall(getChannel(),
                getCreateEverestObjectMethod(), getCallOptions(), request);}

        public DeleteEverestObjectResponse deleteEverestObject(DeleteEverestObjectRequest request){return (DeleteEverestObjectResponse) ClientCalls.blockingUnaryCall(getChannel(),
                getDeleteEverestObjectMethod(), getCallOptions(), request);}

        /**
         * Sends IncrementCounterRequest and waits for IncrementCounterResponse; like every method
         * here, it reuses the stub's CallOptions, so a deadline set on the stub applies to each
         * call.
         */
        public IncrementCounterResponse incrementCounter(IncrementCounterRequest request){return (IncrementCounterResponse) ClientCalls.blockingUnaryCall(getChannel(), getIncrementCounterMethod(), getCallOptions(), request);}

        public ListEverestObjectsResponse listEverestObjects(EverestObjectsPageRequest request){return (ListEverestObjectsResponse) ClientCalls.blockingUnaryCall(getChannel(), getListEverestObjectsMethod(), getCallOptions(), request);}

        public SyncEverestObjectsResponse syncEverestObjects(ListEverestObjectsRequest request){return (SyncEverestObjectsResponse) ClientCalls.blockingUnaryCall(getChannel(), getSyncEverestObjectsMethod(), getCallOptions(), request);}

        /**
         * The reply is parsed by the response marshaller set in getUpdateEverestObjectMethod, so
         * that marshaller and this cast must name the same type or the call fails at run time with
         * a ClassCastException.
         */
        public GetReplyDetailRequest updateEverestObject(ObjectRecord request){return (GetReplyDetailRequest) ClientCalls.blockingUnaryCall(getChannel(),
                getUpdateEverestObjectMethod(), getCallOptions(), request);}

        /**
         * The same pairing rule holds: the reply is parsed with the PutEverestObjectRequest
         * marshaller from getGetEverestObjectMethod, and the cast relies on it.
         */
        public PutEverestObjectRequest getEverestObject(GetEverestObjectRequest request){return (PutEverestObjectRequest) ClientCalls.blockingUnaryCall(getChannel(),
                getGetEverestObjectMethod(), getCallOptions(), request);}

        /**
         * gRPC calls this when deriving a copy with changed options, such as a deadline, so the
         * copy keeps the blocking stub type.
         */
        @Override
        protected EverestDbGrpc.EverestDbBlockingStub build(Channel channel, CallOptions callOptions){
            return new EverestDbGrpc.EverestDbBlockingStub(channel, callOptions);
        }
    }

    public static MethodDescriptor getGetEverestCounterMethod(){
        MethodDescriptor getGetEverestCounterMethod;
        // Reads the volatile field into a local once, so the fast path costs one volatile read and
        // returns exactly the value it checked.
        if ((getGetEverestCounterMethod = EverestDbGrpc.getEverestCounterMethod) == null) {
            synchronized(EverestDbGrpc.class) {
                // Checked again under the lock because another thread may have built the
                // descriptor while this one waited.
                if ((getGetEverestCounterMethod = EverestDbGrpc.getEverestCounterMethod) == null) {
                    // The full name becomes "io.EverestDbService/GetEverestCounter", which is what
                    // the server matches on; the marshallers turn GetEverestCounterRequest into
                    // bytes and reply bytes into EverestCounter.
                    EverestDbGrpc.getEverestCounterMethod = getGetEverestCounterMethod = MethodDescriptor.<GetEverestCounterRequest, EverestCounter>newBuilder()
                            .setType(MethodDescriptor.MethodType.UNARY)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName("io.EverestDbService", "GetEverestCounter"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(ProtoLiteUtils.marshaller(GetEverestCounterRequest.getDefaultInstance())).setResponseMarshaller(ProtoLiteUtils.marshaller(EverestCounter.getDefaultInstance())).build();
                }
            }
        }
        return getGetEverestCounterMethod;
    }

    public static MethodDescriptor getCreateEverestObjectMethod(){
        MethodDescriptor getCreateEverestObjectMethod;
        if ((getCreateEverestObjectMethod = EverestDbGrpc.createEverestObjectMethod) == null) {
            synchronized(EverestDbGrpc.class) {
                if ((getCreateEverestObjectMethod = EverestDbGrpc.createEverestObjectMethod) == null) {
                    // Same pattern for CreateEverestObject; all getters share the
                    // EverestDbGrpc.class lock, so first-time builds of different descriptors wait
                    // for one another, but only once each.
                    EverestDbGrpc.createEverestObjectMethod = getCreateEverestObjectMethod = MethodDescriptor.<CreateEverestObjectRequest, CreateEverestObjectResponse>newBuilder()
                            .setType(MethodDescriptor.MethodType.UNARY)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName("io.EverestDbService", "CreateEverestObject"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(ProtoLiteUtils.marshaller(CreateEverestObjectRequest.getDefaultInstance())).setResponseMarshaller(ProtoLiteUtils.marshaller(CreateEverestObjectResponse.getDefaultInstance())).build();
                }
            }
        }
        return getCreateEverestObjectMethod;
    }

    public static MethodDescriptor getDeleteEverestObjectMethod() {
        MethodDescriptor getDeleteEverestObjectMethod;
        if ((getDeleteEverestObjectMethod = EverestDbGrpc.deleteEverestObjectMethod) == null) {
            synchronized(EverestDbGrpc.class) {
                if ((getDeleteEverestObjectMethod = EverestDbGrpc.deleteEverestObjectMethod) == null) {
                    // The response marshaller parses replies as DeleteEverestObjectResponse, whose
                    // only field is read with getUsn.
                    EverestDbGrpc.deleteEverestObjectMethod = getDeleteEverestObjectMethod = MethodDescriptor.<DeleteEverestObjectRequest, DeleteEverestObjectResponse>newBuilder().setType(MethodDescriptor.MethodType.UNARY).setFullMethodName(MethodDescriptor.generateFullMethodName("io.EverestDbService", "DeleteEverestObject")).setSampledToLocalTracing(true).setRequestMarshaller(ProtoLiteUtils.marshaller(DeleteEverestObjectRequest.getDefaultInstance())).setResponseMarshaller(ProtoLiteUtils.marshaller(DeleteEverestObjectResponse.getDefaultInstance())).build();
                }
            }
        }
        return getDeleteEverestObjectMethod;
    }

    public static MethodDescriptor getGetEverestObjectMethod() {
        MethodDescriptor getGetEverestObjectMethod;
        if ((getGetEverestObjectMethod = EverestDbGrpc.getEverestObjectMethod) == null) {
            synchronized(EverestDbGrpc.class) {
                if ((getGetEverestObjectMethod = EverestDbGrpc.getEverestObjectMethod) == null) {
                    // Requests are GetEverestObjectRequest carrying a name; replies are parsed
                    // into PutEverestObjectRequest, giving the key, USN and properties map.
                    EverestDbGrpc.getEverestObjectMethod = getGetEverestObjectMethod = MethodDescriptor.<GetEverestObjectRequest, PutEverestObjectRequest>newBuilder()
                            .setType(MethodDescriptor.MethodType.UNARY)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName("io.EverestDbService", "GetEverestObject"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(ProtoLiteUtils.marshaller(GetEverestObjectRequest.getDefaultInstance())).setResponseMarshaller(ProtoLiteUtils.marshaller(PutEverestObjectRequest.getDefaultInstance())).build();
                }
            }
        }

        return getGetEverestObjectMethod;
    }

    public static MethodDescriptor getIncrementCounterMethod() {
        MethodDescriptor getIncrementCounterMethod;
        if ((getIncrementCounterMethod = EverestDbGrpc.incrementCounterMethod) == null) {
            synchronized(EverestDbGrpc.class) {
                if ((getIncrementCounterMethod = EverestDbGrpc.incrementCounterMethod) == null) {
                    // IncrementCounter follows the same unary shape; only its name and message
                    // types differ, and those must match what the server registers under
                    // "io.EverestDbService/IncrementCounter".
                    EverestDbGrpc.incrementCounterMethod = getIncrementCounterMethod = MethodDescriptor.<IncrementCounterRequest, IncrementCounterResponse>newBuilder().setType(MethodDescriptor.MethodType.UNARY).setFullMethodName(MethodDescriptor.generateFullMethodName("io.EverestDbService", "IncrementCounter")).setSampledToLocalTracing(true).setRequestMarshaller(ProtoLiteUtils.marshaller(IncrementCounterRequest.getDefaultInstance())).setResponseMarshaller(ProtoLiteUtils.marshaller(IncrementCounterResponse.getDefaultInstance())).build();
                }
            }
        }

        return getIncrementCounterMethod;
    }

    public static MethodDescriptor getListEverestObjectsMethod() {
        MethodDescriptor getListEverestObjectsMethod;
        if ((getListEverestObjectsMethod = EverestDbGrpc.listEverestObjectsMethod) == null) {
            synchronized(EverestDbGrpc.class) {
                if ((getListEverestObjectsMethod = EverestDbGrpc.listEverestObjectsMethod) == null) {
                    // Paged listing: the request type comes from the everestproto package, while
                    // the response type is resolved in this package.
                    EverestDbGrpc.listEverestObjectsMethod = getListEverestObjectsMethod = MethodDescriptor.<EverestObjectsPageRequest, ListEverestObjectsResponse>newBuilder().setType(MethodDescriptor.MethodType.UNARY).setFullMethodName(MethodDescriptor.generateFullMethodName("io.EverestDbService", "ListEverestObjects")).setSampledToLocalTracing(true).setRequestMarshaller(ProtoLiteUtils.marshaller(EverestObjectsPageRequest.getDefaultInstance())).setResponseMarshaller(ProtoLiteUtils.marshaller(ListEverestObjectsResponse.getDefaultInstance())).build();
                }
            }
        }

        return getListEverestObjectsMethod;
    }

    public static MethodDescriptor getSubscribeMethod() {
        MethodDescriptor getSubscribeMethod;
        if ((getSubscribeMethod = EverestDbGrpc.subscribeMethod) == null) {
            synchronized(EverestDbGrpc.class) {
                if ((getSubscribeMethod = EverestDbGrpc.subscribeMethod) == null) {
                    // The only BIDI_STREAMING descriptor: each side may send any number of
                    // messages, SubscriptionRequest going out and SubscriptionEvent coming back.
                    // It therefore cannot go through blockingUnaryCall and is reached only through
                    // the future stub's subscribe.
                    EverestDbGrpc.subscribeMethod = getSubscribeMethod = MethodDescriptor.<SubscriptionRequest, SubscriptionEvent>newBuilder().setType(MethodDescriptor.MethodType.BIDI_STREAMING).setFullMethodName(MethodDescriptor.generateFullMethodName("io.EverestDbService", "Subscribe")).setSampledToLocalTracing(true).setRequestMarshaller(ProtoLiteUtils.marshaller(SubscriptionRequest.getDefaultInstance())).setResponseMarshaller(ProtoLiteUtils.marshaller(SubscriptionEvent.getDefaultInstance())).build();
                }
            }
        }

        return getSubscribeMethod;
    }

    public static MethodDescriptor getSyncEverestObjectsMethod() {
        MethodDescriptor getSyncEverestObjectsMethod;
        if ((getSyncEverestObjectsMethod = EverestDbGrpc.syncEverestObjectsMethod) == null) {
            synchronized(EverestDbGrpc.class) {
                if ((getSyncEverestObjectsMethod = EverestDbGrpc.syncEverestObjectsMethod) == null) {
                    // Sync sends a ListEverestObjectsRequest and gets a SyncEverestObjectsResponse
                    // back.
                    EverestDbGrpc.syncEverestObjectsMethod = getSyncEverestObjectsMethod = MethodDescriptor.<ListEverestObjectsRequest, SyncEverestObjectsResponse>newBuilder().setType(MethodDescriptor.MethodType.UNARY).setFullMethodName(MethodDescriptor.generateFullMethodName("io.EverestDbService", "SyncEverestObjects")).setSampledToLocalTracing(true).setRequestMarshaller(ProtoLiteUtils.marshaller(ListEverestObjectsRequest.getDefaultInstance())).setResponseMarshaller(ProtoLiteUtils.marshaller(SyncEverestObjectsResponse.getDefaultInstance())).build();
                }
            }
        }

        return getSyncEverestObjectsMethod;
    }

    public static MethodDescriptor getUpdateEverestObjectMethod() {
        MethodDescriptor getUpdateEverestObjectMethod;
        if ((getUpdateEverestObjectMethod = EverestDbGrpc.updateEverestObjectMethod) == null) {
            synchronized(EverestDbGrpc.class) {
                if ((getUpdateEverestObjectMethod = EverestDbGrpc.updateEverestObjectMethod) == null) {
                    // Requests are ObjectRecord messages and replies are GetReplyDetailRequest,
                    // the same pair that the blocking stub's updateEverestObject casts to.
                    EverestDbGrpc.updateEverestObjectMethod = getUpdateEverestObjectMethod = MethodDescriptor.<ObjectRecord, GetReplyDetailRequest>newBuilder().setType(MethodDescriptor.MethodType.UNARY).setFullMethodName(MethodDescriptor.generateFullMethodName("io.EverestDbService", "UpdateEverestObject")).setSampledToLocalTracing(true).setRequestMarshaller(ProtoLiteUtils.marshaller(ObjectRecord.getDefaultInstance())).setResponseMarshaller(ProtoLiteUtils.marshaller(GetReplyDetailRequest.getDefaultInstance())).build();
                }
            }
        }

        return getUpdateEverestObjectMethod;
    }

    public static EverestDbFutureStub newFutureStub(Channel channel) {
        // The factory lets gRPC construct the stub through its private constructor.
        AbstractStub.StubFactory<EverestDbFutureStub> factory = new AbstractStub.StubFactory<EverestDbFutureStub>() {
            @Override
            public EverestDbFutureStub newStub(Channel channel, CallOptions callOptions) {
                return new EverestDbFutureStub(channel, callOptions);
            }
        };
        // newStub calls the factory with the channel and default CallOptions; options such as
        // deadlines are added afterwards through the stub's with methods, which go through build.
        EverestDbFutureStub stub = AbstractAsyncStub.newStub(factory, channel);
        return stub;
    }

    public static EverestDbBlockingStub newBlockingStub(Channel channel) {
        AbstractStub.StubFactory<EverestDbBlockingStub> factory = new AbstractStub.StubFactory<EverestDbBlockingStub>() {
            @Override
            public EverestDbBlockingStub newStub(Channel channel, CallOptions callOptions) {
                return new EverestDbBlockingStub(channel, callOptions);
            }
        };
        // Same factory approach for the blocking stub, again starting from default CallOptions.
        EverestDbGrpc.EverestDbBlockingStub stub = AbstractBlockingStub.newStub(factory, channel);
        return stub;
    }

    /**
     * Extends AbstractAsyncStub and offers only subscribe, whose results arrive through observers
     * rather than return values.
     */
    public static final class EverestDbFutureStub extends AbstractAsyncStub<EverestDbFutureStub> {
        private EverestDbFutureStub(Channel channel, CallOptions callOptions){super(channel, callOptions);}

        @Override
        protected EverestDbFutureStub build(Channel channel, CallOptions callOptions) {
            return new EverestDbFutureStub(channel, callOptions);
        }

        /**
         * Starts the stream at once. The returned observer is where the caller sends
         * SubscriptionRequest messages, and the caller must end it with onCompleted or onError.
         * Server events, errors and completion arrive on responseObserver.
         */
        public StreamObserver subscribe(StreamObserver responseObserver) {
            // A new ClientCall is created on each invocation, so every subscribe opens its own
            // independent stream.
            return ClientCalls.asyncBidiStreamingCall(getChannel().newCall(getSubscribeMethod(), getCallOptions()), responseObserver);
        }

    }
}
