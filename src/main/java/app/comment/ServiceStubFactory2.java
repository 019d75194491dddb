/*
 * Declares an abstract, package-private gRPC StubFactory type with no members of its own.
 */
package app.comment;

import io.grpc.stub.AbstractStub;

abstract class ServiceStubFactory2 implements AbstractStub.StubFactory {
}
