package app.rpc.stubs;

import stub.Callbacks;

abstract class OtherStubFactoryBase implements Callbacks.Callback {
}
