/*
 * Abstract, package-private stub factory type that declares no members of its own.
 */
package app.business;

import io.grpc.stub.AbstractStub;

abstract class StubFactoryBase implements AbstractStub.StubFactory {
}
