/*
 * Declares an empty abstract base that implements the raw StubFactory interface.
 */
package app.miniapp;

import io.grpc.stub.AbstractStub;

abstract class UserMiniAppServiceStubFactory implements AbstractStub.StubFactory {
}
