/*
 * Describes four unary calls of a remote business-account service and offers a blocking client
 * stub for them. Each call has a volatile descriptor field that its getter fills on first use. The
 * getter sets the method type, the service's full method name and protobuf-lite marshallers built
 * from each message's default instance. Stub methods fetch that descriptor and pass it, with the
 * stub's channel and call options, to ClientCalls.blockingUnaryCall, then cast the untyped reply.
 * AppBusinessAccountId and BusinessAccountIdRequest both map to
 * BusinessAccountWithMembersResponse, AccountSelection maps to BusinessAccountWithMembers, and
 * BusinessAccountWrapper maps to EmptyMessage.
 */
package app.business;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.MethodDescriptor;
import io.grpc.protobuf.lite.ProtoLiteUtils;
import io.grpc.stub.AbstractBlockingStub;
import io.grpc.stub.AbstractStub;
import io.grpc.stub.ClientCalls;

public abstract class BusinessAccountServiceGrpc {

  // Static method descriptors that strictly reflect the proto.
  private static volatile MethodDescriptor businessAccountProfileAsPublicMethod;

  public static MethodDescriptor getBusinessAccountProfileAsPublicMethod() {
    MethodDescriptor getBusinessAccountProfileAsPublicMethod;
    // The fast path reads the field once without locking; only a null result takes the class lock.
    if ((getBusinessAccountProfileAsPublicMethod = BusinessAccountServiceGrpc.businessAccountProfileAsPublicMethod) == null) {
      synchronized (BusinessAccountServiceGrpc.class) {
          // Re-read under the lock so a descriptor installed by another thread in the meantime is
          // reused instead of replaced.
          getBusinessAccountProfileAsPublicMethod = BusinessAccountServiceGrpc.businessAccountProfileAsPublicMethod;
          if ((getBusinessAccountProfileAsPublicMethod) == null) {
              // Assigns the static field and the local in one statement; the marshallers parse
              // each message into a copy of the given default instance.
              getBusinessAccountProfileAsPublicMethod = BusinessAccountServiceGrpc.businessAccountProfileAsPublicMethod = MethodDescriptor.<AppBusinessAccountId, BusinessAccountWithMembersResponse>newBuilder()
                  .setType(MethodDescriptor.MethodType.UNARY)
                  .setFullMethodName(MethodDescriptor.generateFullMethodName("com.norvofen.everestbackend.account.BusinessAccountService", "GetBusinessAccountProfileAsPublic"))
                  .setSampledToLocalTracing(true)
                  .setRequestMarshaller(ProtoLiteUtils.marshaller(
                      AppBusinessAccountId.getDefaultInstance()))
                  .setResponseMarshaller(ProtoLiteUtils.marshaller(
                      BusinessAccountWithMembersResponse.getDefaultInstance()))
                  .build();
          }
      }
    }
    return getBusinessAccountProfileAsPublicMethod;
  }

  private static volatile MethodDescriptor businessAccountProfileAsUserMethod;

  /**
   * Same lazy, lock-checked construction as the public-profile descriptor, for the call that takes
   * a BusinessAccountIdRequest.
   */
  public static MethodDescriptor getBusinessAccountProfileAsUserMethod() {
    MethodDescriptor getBusinessAccountProfileAsUserMethod;
    if ((getBusinessAccountProfileAsUserMethod = BusinessAccountServiceGrpc.businessAccountProfileAsUserMethod) == null) {
      synchronized (BusinessAccountServiceGrpc.class) {
          getBusinessAccountProfileAsUserMethod = BusinessAccountServiceGrpc.businessAccountProfileAsUserMethod;
          if ((getBusinessAccountProfileAsUserMethod) == null) {
              getBusinessAccountProfileAsUserMethod = businessAccountProfileAsUserMethod = MethodDescriptor.<BusinessAccountIdRequest, BusinessAccountWithMembersResponse>newBuilder()
                  .setType(MethodDescriptor.MethodType.UNARY)
                  .setFullMethodName(MethodDescriptor.generateFullMethodName("com.norvofen.everestbackend.account.BusinessAccountService", "GetBusinessAccountProfileAsUser"))
                  .setSampledToLocalTracing(true)
                  .setRequestMarshaller(ProtoLiteUtils.marshaller(
                      BusinessAccountIdRequest.getDefaultInstance()))
                  .setResponseMarshaller(ProtoLiteUtils.marshaller(
                      BusinessAccountWithMembersResponse.getDefaultInstance()))
                  .build();
          }
      }
    }
    return getBusinessAccountProfileAsUserMethod;
  }

  private static volatile MethodDescriptor businessAccountProfileAsBusinessAccountMethod;

  /**
   * Lazy descriptor for the call that sends an AccountSelection and replies with
   * BusinessAccountWithMembers, not the members response type the other two profile calls use.
   */
  public static MethodDescriptor getBusinessAccountProfileAsBusinessAccountMethod() {
    MethodDescriptor getBusinessAccountProfileAsBusinessAccountMethod;
    if ((getBusinessAccountProfileAsBusinessAccountMethod = businessAccountProfileAsBusinessAccountMethod) == null) {
      synchronized (BusinessAccountServiceGrpc.class) {
          getBusinessAccountProfileAsBusinessAccountMethod = businessAccountProfileAsBusinessAccountMethod;
          if ((getBusinessAccountProfileAsBusinessAccountMethod) == null) {
              getBusinessAccountProfileAsBusinessAccountMethod = businessAccountProfileAsBusinessAccountMethod = MethodDescriptor.<AccountSelection, BusinessAccountWithMembers>newBuilder()
                  .setType(MethodDescriptor.MethodType.UNARY)
                  .setFullMethodName(MethodDescriptor.generateFullMethodName("com.norvofen.everestbackend.account.BusinessAccountService", "GetBusinessAccountProfileAsBusinessAccount"))
                  .setSampledToLocalTracing(true)
                  .setRequestMarshaller(ProtoLiteUtils.marshaller(
                      AccountSelection.getDefaultInstance()))
                  .setResponseMarshaller(ProtoLiteUtils.marshaller(
                      BusinessAccountWithMembers.getDefaultInstance()))
                  .build();
          }
      }
    }
    return getBusinessAccountProfileAsBusinessAccountMethod;
  }

  private static volatile MethodDescriptor updateBusinessAccountMethod;

  /**
   * Lazy descriptor for the update call, whose reply is an EmptyMessage.
   */
  public static MethodDescriptor getUpdateBusinessAccountMethod() {
    MethodDescriptor getUpdateBusinessAccountMethod;
    if ((getUpdateBusinessAccountMethod = BusinessAccountServiceGrpc.updateBusinessAccountMethod) == null) {
      synchronized (BusinessAccountServiceGrpc.class) {
          getUpdateBusinessAccountMethod = BusinessAccountServiceGrpc.updateBusinessAccountMethod;
          if ((getUpdateBusinessAccountMethod) == null) {
              getUpdateBusinessAccountMethod = updateBusinessAccountMethod = MethodDescriptor.<BusinessAccountWrapper, EmptyMessage>newBuilder()
                  .setType(MethodDescriptor.MethodType.UNARY)
                  .setFullMethodName(MethodDescriptor.generateFullMethodName("com.norvofen.everestbackend.account.BusinessAccountService", "UpdateBusinessAccount"))
                  .setSampledToLocalTracing(true)
                  .setRequestMarshaller(ProtoLiteUtils.marshaller(
                      BusinessAccountWrapper.getDefaultInstance()))
                  .setResponseMarshaller(ProtoLiteUtils.marshaller(
                      EmptyMessage.getDefaultInstance()))
                  .build();
          }
      }
    }
    return getUpdateBusinessAccountMethod;
  }

  /**
   * Creates a new blocking stub for the service
   */
  public static Stub newStub(Channel channel) {

    // The anonymous factory lets the base class create the first Stub on this channel with default
    // call options.
    return AbstractBlockingStub.newStub(new AbstractStub.StubFactory<Stub>() {
      @Override
      public Stub newStub(Channel channel, CallOptions callOptions) {
        return new Stub(channel, callOptions);
      }
    }, channel);
  }

  /**
   * Each call holds the calling thread until the server answers; a failed call surfaces as a gRPC
   * status exception instead of a return value.
   */
  public static final class Stub extends AbstractBlockingStub<Stub> {
    @Override
    protected Stub build(Channel channel, CallOptions callOptions) {
      return new Stub(channel, callOptions);
    }

    public BusinessAccountWithMembers getBusinessAccountProfileAsBusinessAccount(AccountSelection request) {
      // The descriptors are raw, so the reply arrives as Object; each cast must match the response
      // marshaller its descriptor was built with.
      return (BusinessAccountWithMembers) ClientCalls.blockingUnaryCall(
          getChannel(), getBusinessAccountProfileAsBusinessAccountMethod(), getCallOptions(), request);
    }

    public BusinessAccountWithMembersResponse getBusinessAccountProfileAsPublic(AppBusinessAccountId request) {
      return (BusinessAccountWithMembersResponse) ClientCalls.blockingUnaryCall(
          getChannel(), getBusinessAccountProfileAsPublicMethod(), getCallOptions(), request);
    }

    public BusinessAccountWithMembersResponse getBusinessAccountProfileAsUser(BusinessAccountIdRequest request) {
      return (BusinessAccountWithMembersResponse) ClientCalls.blockingUnaryCall(
          getChannel(), getBusinessAccountProfileAsUserMethod(), getCallOptions(), request);
    }

    public EmptyMessage updateBusinessAccount(BusinessAccountWrapper request) {
      return (EmptyMessage) ClientCalls.blockingUnaryCall(
          getChannel(), getUpdateBusinessAccountMethod(), getCallOptions(), request);
    }

    /**
     * Private, so stubs come only from newStub or from build.
     */
    private Stub(
        Channel channel, CallOptions callOptions) {
      super(channel, callOptions);
    }
  }

}
