package app.comment;

import stub.BaseStub;

abstract class ServiceStubFactory2 implements BaseStub.Callback {
}
