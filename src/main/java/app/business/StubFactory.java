/*
 * Declares a package-private abstract type over gRPC's raw AbstractStub.StubFactory interface,
 * adding no members.
 */
package app.business;

import io.grpc.stub.AbstractStub;

abstract class StubFactory implements AbstractStub.StubFactory {

}
