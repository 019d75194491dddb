package app.business;

import stub.Callbacks;

abstract class StubFactory implements Callbacks.Callback {

}
