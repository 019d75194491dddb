/*
 * Abstract package-private base over gRPC's raw StubFactory; concrete subclasses must implement
 * newStub themselves.
 */
package app.comment;

import io.grpc.stub.AbstractStub;

abstract class ChannelFactoryBase implements AbstractStub.StubFactory {
    ChannelFactoryBase() {
    }
}
