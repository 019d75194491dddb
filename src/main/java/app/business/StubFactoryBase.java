package app.business;

import stub.Callbacks;

abstract class StubFactoryBase implements Callbacks.Callback {
}
