/*
 * Declares an abstract base for gRPC stub factories that adds no members.
 */
package app.comment;

import io.grpc.stub.AbstractStub;

abstract class AbstractStubFactory implements AbstractStub.StubFactory {
}
