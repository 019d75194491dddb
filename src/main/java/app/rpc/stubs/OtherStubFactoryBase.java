/*
 * Abstract, package-private type that adds no members to gRPC's StubFactory interface.
 */
package app.rpc.stubs;

import io.grpc.stub.AbstractStub;

abstract class OtherStubFactoryBase implements AbstractStub.StubFactory {
}
