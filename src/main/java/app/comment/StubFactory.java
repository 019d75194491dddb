package app.comment;

import io.grpc.stub.AbstractStub;

/**
 * Base for factories that create client stubs on a channel.
 */
abstract class StubFactory implements AbstractStub.StubFactory {
}
