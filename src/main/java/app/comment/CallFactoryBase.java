/*
 * Abstract package-private base implementing gRPC's raw StubFactory, declaring no members, so
 * subclasses must supply newStub.
 */
package app.comment;

import io.grpc.stub.AbstractStub;

abstract class CallFactoryBase implements AbstractStub.StubFactory {
    CallFactoryBase() {
    }
}
