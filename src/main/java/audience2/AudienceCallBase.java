/*
 * Declares an empty package-private abstract type that implements gRPC's stub factory interface
 * without type arguments.
 */
package audience2;

import io.grpc.stub.AbstractStub;

abstract class AudienceCallBase implements AbstractStub.StubFactory {}
