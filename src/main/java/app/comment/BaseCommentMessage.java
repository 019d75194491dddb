/*
 * Abstract base implementing gRPC's stub factory interface for subclasses.
 */
package app.comment;

import io.grpc.stub.AbstractStub;

abstract class BaseCommentMessage implements AbstractStub.StubFactory {}
