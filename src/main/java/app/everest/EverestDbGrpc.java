package app.everest;

import io.grpc.CallOptions;
import ld.g0_2;

public abstract class EverestDbGrpc {
    private static volatile g0_2 incrementCounterMethod;
    private static volatile g0_2 listEverestObjectsMethod;
    private static volatile g0_2 syncEverestObjectsMethod;
    private static volatile g0_2 updateEverestObjectMethod;
    private static volatile g0_2 getEverestObjectMethod;
    private static volatile g0_2 getEverestCounterMethod;
    private static volatile g0_2 createEverestObjectMethod;
    private static volatile g0_2 deleteEverestObjectMethod;
    private static volatile g0_2 subscribeMethod;

    public static final class EverestDbBlockingStub extends rd.b_2 {
        private EverestDbBlockingStub(ld.b_2 channel, CallOptions callOptions){super(channel, callOptions);}
        public EverestCounter getEverestCounter(GetEverestCounterRequest request){return (EverestCounter) rd.f_2.d(c(),
                getGetEverestCounterMethod(), b(), request);}

        public CreateEverestObjectResponse createEverestObject(CreateEverestObjectRequest request){return (CreateEverestObjectResponse) rd.f_2.d(c(),
                getCreateEverestObjectMethod(), b(), request);}

        public DeleteEverestObjectResponse deleteEverestObject(DeleteEverestObjectRequest request){return (DeleteEverestObjectResponse) rd.f_2.d(c(),
                getDeleteEverestObjectMethod(), b(), request);}

        public IncrementCounterResponse incrementCounter(IncrementCounterRequest request){return (IncrementCounterResponse) rd.f_2.d(c(), getIncrementCounterMethod(), b(), request);}

        public ListEverestObjectsResponse listEverestObjects(ListObjectsRequest request){return (ListEverestObjectsResponse) rd.f_2.d(c(), getListEverestObjectsMethod(), b(), request);}

        public SyncEverestObjectsResponse syncEverestObjects(ListEverestObjectsRequest request){return (SyncEverestObjectsResponse) rd.f_2.d(c(), getSyncEverestObjectsMethod(), b(), request);}

        public GetReplyDetailRequest updateEverestObject(ObjectRecord request){return (GetReplyDetailRequest) rd.f_2.d(c(),
                getUpdateEverestObjectMethod(), b(), request);}

        public PutEverestObjectRequest getEverestObject(GetEverestObjectRequest request){return (PutEverestObjectRequest) rd.f_2.d(c(),
                getGetEverestObjectMethod(), b(), request);}

        @Override
        protected EverestDbGrpc.EverestDbBlockingStub a(ld.b_2 channel, CallOptions callOptions){
            return new EverestDbGrpc.EverestDbBlockingStub(channel, callOptions);
        }
    }


    public static g0_2 getGetEverestCounterMethod(){
        g0_2 getGetEverestCounterMethod;
        if ((getGetEverestCounterMethod = EverestDbGrpc.getEverestCounterMethod) == null) {
            synchronized(EverestDbGrpc.class) {
                if ((getGetEverestCounterMethod = EverestDbGrpc.getEverestCounterMethod) == null) {
                    EverestDbGrpc.getEverestCounterMethod = getGetEverestCounterMethod = g0_2.g()
                            .f(g0_2.d_2.UNARY)
                            .b(g0_2.b("io.EverestDbService", "GetEverestCounter"))
                            .e(true)
                            .c(qd.b_2.b(GetEverestCounterRequest.getDefaultInstance())).d(qd.b_2.b(EverestCounter.getDefaultInstance())).a();
                }
            }
        }
        return getGetEverestCounterMethod;
    }


    public static g0_2 getCreateEverestObjectMethod(){
        g0_2 getCreateEverestObjectMethod;
        if ((getCreateEverestObjectMethod = EverestDbGrpc.createEverestObjectMethod) == null) {
            synchronized(EverestDbGrpc.class) {
                if ((getCreateEverestObjectMethod = EverestDbGrpc.createEverestObjectMethod) == null) {
                    EverestDbGrpc.createEverestObjectMethod = getCreateEverestObjectMethod = g0_2.g()
                            .f(g0_2.d_2.UNARY)
                            .b(g0_2.b("io.EverestDbService", "CreateEverestObject"))
                            .e(true)
                            .c(qd.b_2.b(CreateEverestObjectRequest.getDefaultInstance())).d(qd.b_2.b(CreateEverestObjectResponse.getDefaultInstance())).a();
                }
            }
        }
        return getCreateEverestObjectMethod;
    }


    public static g0_2 getDeleteEverestObjectMethod() {
        g0_2 getDeleteEverestObjectMethod;
        if ((getDeleteEverestObjectMethod = EverestDbGrpc.deleteEverestObjectMethod) == null) {
            synchronized(EverestDbGrpc.class) {
                if ((getDeleteEverestObjectMethod = EverestDbGrpc.deleteEverestObjectMethod) == null) {
                    EverestDbGrpc.deleteEverestObjectMethod = getDeleteEverestObjectMethod = g0_2.g().f(g0_2.d_2.UNARY).b(g0_2.b("io.EverestDbService", "DeleteEverestObject")).e(true).c(qd.b_2.b(DeleteEverestObjectRequest.getDefaultInstance())).d(qd.b_2.b(DeleteEverestObjectResponse.getDefaultInstance())).a();
                }
            }
        }
        return getDeleteEverestObjectMethod;
    }

    public static g0_2 getGetEverestObjectMethod() {
        g0_2 getGetEverestObjectMethod;
        if ((getGetEverestObjectMethod = EverestDbGrpc.getEverestObjectMethod) == null) {
            synchronized(EverestDbGrpc.class) {
                if ((getGetEverestObjectMethod = EverestDbGrpc.getEverestObjectMethod) == null) {
                    EverestDbGrpc.getEverestObjectMethod = getGetEverestObjectMethod = g0_2.g()
                            .f(g0_2.d_2.UNARY)
                            .b(g0_2.b("io.EverestDbService", "GetEverestObject"))
                            .e(true)
                            .c(qd.b_2.b(GetEverestObjectRequest.getDefaultInstance())).d(qd.b_2.b(PutEverestObjectRequest.getDefaultInstance())).a();
                }
            }
        }

        return getGetEverestObjectMethod;
    }



    public static g0_2 getIncrementCounterMethod() {
        g0_2 getIncrementCounterMethod;
        if ((getIncrementCounterMethod = EverestDbGrpc.incrementCounterMethod) == null) {
            synchronized(EverestDbGrpc.class) {
                if ((getIncrementCounterMethod = EverestDbGrpc.incrementCounterMethod) == null) {
                    EverestDbGrpc.incrementCounterMethod = getIncrementCounterMethod = g0_2.g().f(g0_2.d_2.UNARY).b(g0_2.b("io.EverestDbService", "IncrementCounter")).e(true).c(qd.b_2.b(IncrementCounterRequest.getDefaultInstance())).d(qd.b_2.b(IncrementCounterResponse.getDefaultInstance())).a();
                }
            }
        }

        return getIncrementCounterMethod;
    }

    public static g0_2 getListEverestObjectsMethod() {
        g0_2 getListEverestObjectsMethod;
        if ((getListEverestObjectsMethod = EverestDbGrpc.listEverestObjectsMethod) == null) {
            synchronized(EverestDbGrpc.class) {
                if ((getListEverestObjectsMethod = EverestDbGrpc.listEverestObjectsMethod) == null) {
                    EverestDbGrpc.listEverestObjectsMethod = getListEverestObjectsMethod = g0_2.g().f(g0_2.d_2.UNARY).b(g0_2.b("io.EverestDbService", "ListEverestObjects")).e(true).c(qd.b_2.b(ListObjectsRequest.getDefaultInstance())).d(qd.b_2.b(ListEverestObjectsResponse.getDefaultInstance())).a();
                }
            }
        }

        return getListEverestObjectsMethod;
    }

    public static g0_2 getSubscribeMethod() {
        g0_2 getSubscribeMethod;
        if ((getSubscribeMethod = EverestDbGrpc.subscribeMethod) == null) {
            synchronized(EverestDbGrpc.class) {
                if ((getSubscribeMethod = EverestDbGrpc.subscribeMethod) == null) {
                    EverestDbGrpc.subscribeMethod = getSubscribeMethod = g0_2.g().f(g0_2.d_2.BIDI_STREAMING).b(g0_2.b("io.EverestDbService", "Subscribe")).e(true).c(qd.b_2.b(SubscribeRequest.getDefaultInstance())).d(qd.b_2.b(SubscribeResponse.getDefaultInstance())).a();
                }
            }
        }

        return getSubscribeMethod;
    }

    public static g0_2 getSyncEverestObjectsMethod() {
        g0_2 getSyncEverestObjectsMethod;
        if ((getSyncEverestObjectsMethod = EverestDbGrpc.syncEverestObjectsMethod) == null) {
            synchronized(EverestDbGrpc.class) {
                if ((getSyncEverestObjectsMethod = EverestDbGrpc.syncEverestObjectsMethod) == null) {
                    EverestDbGrpc.syncEverestObjectsMethod = getSyncEverestObjectsMethod = g0_2.g().f(g0_2.d_2.UNARY).b(g0_2.b("io.EverestDbService", "SyncEverestObjects")).e(true).c(qd.b_2.b(ListEverestObjectsRequest.getDefaultInstance())).d(qd.b_2.b(SyncEverestObjectsResponse.getDefaultInstance())).a();
                }
            }
        }

        return getSyncEverestObjectsMethod;
    }

    public static g0_2 getUpdateEverestObjectMethod() {
        g0_2 getUpdateEverestObjectMethod;
        if ((getUpdateEverestObjectMethod = EverestDbGrpc.updateEverestObjectMethod) == null) {
            synchronized(EverestDbGrpc.class) {
                if ((getUpdateEverestObjectMethod = EverestDbGrpc.updateEverestObjectMethod) == null) {
                    EverestDbGrpc.updateEverestObjectMethod = getUpdateEverestObjectMethod = g0_2.g().f(g0_2.d_2.UNARY).b(g0_2.b("io.EverestDbService", "UpdateEverestObject")).e(true).c(qd.b_2.b(ObjectRecord.getDefaultInstance())).d(qd.b_2.b(GetReplyDetailRequest.getDefaultInstance())).a();
                }
            }
        }

        return getUpdateEverestObjectMethod;
    }

    public static EverestDbFutureStub newFutureStub(ld.b_2 channel) {
        rd.c_2.a_2 factory = new rd.c_2.a_2() {
            @Override
            public EverestDbFutureStub a(ld.b_2 channel, CallOptions callOptions) {
                return new EverestDbFutureStub(channel, callOptions);
            }
        };
        EverestDbFutureStub stub = (EverestDbFutureStub) rd.a_2.g(factory, channel);
        return stub;
    }

    public static EverestDbBlockingStub newBlockingStub(ld.b_2 channel) {
        rd.c_2.a_2 factory = new rd.c_2.a_2() {
            @Override
            public EverestDbBlockingStub a(ld.b_2 channel, CallOptions callOptions) {
                return new EverestDbBlockingStub(channel, callOptions);
            }
        };
        EverestDbGrpc.EverestDbBlockingStub stub = (EverestDbGrpc.EverestDbBlockingStub) rd.b_2.g(factory, channel);
        return stub;
    }

    public static final class EverestDbFutureStub extends rd.a_2 {
        private EverestDbFutureStub(ld.b_2 channel, CallOptions callOptions){super(channel, callOptions);}

        @Override
        protected EverestDbFutureStub a(ld.b_2 channel, CallOptions callOptions) {
            return new EverestDbFutureStub(channel, callOptions);
        }

        public rd.g_2 subscribe(rd.g_2 responseObserver) {
            return rd.f_2.a(c().f(getSubscribeMethod(), b()), responseObserver);
        }

    }
}
