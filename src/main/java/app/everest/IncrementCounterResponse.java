/*
 * Defines a protobuf-lite message with a boolean flag and a long value, and exposes a getter only
 * for the long. No setters appear, so instances come from the parser that dynamicMethod creates or
 * from the shared default, where the flag is false and the value is 0. The static block registers
 * that default before any parsing can run.
 */
package app.everest;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class IncrementCounterResponse extends GeneratedMessageLite<IncrementCounterResponse, IncrementCounterResponse.Builder> implements MessageLiteOrBuilder {
   public static final int APPLIED_FIELD_NUMBER = 1;
   public static final int NEWVALUE_FIELD_NUMBER = 2;
   private boolean applied_;
   private long newValue_;
   private static final IncrementCounterResponse DEFAULT_INSTANCE;
   private static volatile Parser<IncrementCounterResponse> PARSER;

   private IncrementCounterResponse() {
   }

   /**
    * Returns 0 when the field is unset, the same as an explicit zero, because a primitive field
    * has no separate presence marker here.
    */
   public long getNewValue() {
      return this.newValue_;
   }

   public static IncrementCounterResponse getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   @Override
   protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
         case NEW_MUTABLE_INSTANCE:
            return new IncrementCounterResponse();
         case NEW_BUILDER:
            return new IncrementCounterResponse.Builder();
         case BUILD_MESSAGE_INFO:
            // The runtime reads and writes applied_ and newValue_ through these names, so they
            // must match the field declarations exactly.
            Object[] objects = new Object[]{"applied_", "newValue_"};
            String info = "\000\002\000\000\001\002\002\000\000\000\001\007\002\002";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
         case GET_DEFAULT_INSTANCE:
            return DEFAULT_INSTANCE;
         case GET_PARSER:
            // Lazily created once, guarded by double-checked locking
            Parser parser = PARSER;
            if (parser == null) {
               synchronized(IncrementCounterResponse.class) {
                  parser = PARSER;
                  if (parser == null) {
                     // The parser is built from DEFAULT_INSTANCE, which the class initializer has
                     // already set before any call can reach this point.
                     parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                     PARSER = parser;
                  }
               }
            }

            return parser;
         case GET_MEMOIZED_IS_INITIALIZED:
            // Always reports initialized, so parsing never rejects a message as incomplete.
            return (byte)1;
         case SET_MEMOIZED_IS_INITIALIZED:
            return null;
         default:
            throw new UnsupportedOperationException();
      }
   }

   static {
      IncrementCounterResponse defaultInstance = new IncrementCounterResponse();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(IncrementCounterResponse.class, DEFAULT_INSTANCE);
   }

   public static final class Builder extends GeneratedMessageLite.Builder<IncrementCounterResponse, IncrementCounterResponse.Builder> implements MessageLiteOrBuilder {
      private Builder() {
         super(IncrementCounterResponse.DEFAULT_INSTANCE);
      }
   }
}
