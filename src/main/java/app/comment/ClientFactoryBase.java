/*
 * Abstract package-private base implementing gRPC's raw StubFactory, leaving newStub to concrete
 * subclasses.
 */
package app.comment;

import io.grpc.stub.AbstractStub;

abstract class ClientFactoryBase implements AbstractStub.StubFactory {
    ClientFactoryBase() {
    }
}
