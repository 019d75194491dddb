/*
 * Defines a protobuf-lite request message that carries two strings and a long. Callers build it
 * through newBuilder and the Builder's setters. Each Builder setter calls copyOnWrite before
 * delegating to the matching private setter on its instance, so a message already built from that
 * builder is not altered by later calls. Strings start empty and the setters reject null, so the
 * code shown never stores null in key_ or group_.
 */
package app.everest;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.util.Objects;

public final class IncrementCounterRequest extends GeneratedMessageLite<IncrementCounterRequest, IncrementCounterRequest.Builder> implements MessageLiteOrBuilder {
   public static final int KEY_FIELD_NUMBER = 1;
   public static final int GROUP_FIELD_NUMBER = 2;
   public static final int COUNTTOINCR_FIELD_NUMBER = 3;
   private String key_ = "";
   private String group_ = "";
   /**
    * Defaults to 0; the Builder here offers no setter for it.
    */
   private long countToIncr_;
   private static final IncrementCounterRequest DEFAULT_INSTANCE;
   private static volatile Parser<IncrementCounterRequest> PARSER;

   private IncrementCounterRequest() {
   }

   private void setGroup(String value) {
      // Throws NullPointerException before assigning, so a null argument leaves the previous value
      // in place.
      Objects.requireNonNull(value);
      this.group_ = value;
   }

   private void setKey(String value) {
      Objects.requireNonNull(value);
      this.key_ = value;
   }

   public static IncrementCounterRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static IncrementCounterRequest.Builder newBuilder() {
      // Each call yields a fresh builder whose values start at the defaults, so separate builders
      // do not share state.
      return (IncrementCounterRequest.Builder)DEFAULT_INSTANCE.createBuilder();
   }

   @Override
   protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
         case NEW_MUTABLE_INSTANCE:
            return new IncrementCounterRequest();
         case NEW_BUILDER:
            return new IncrementCounterRequest.Builder();
         case BUILD_MESSAGE_INFO:
            // The runtime binds fields by these names in this order, so renaming or reordering a
            // field means updating this array in step.
            Object[] objects = new Object[]{"key_", "group_", "countToIncr_"};
            String info = "\000\003\000\000\001\003\003\000\000\000\001\u0208\002\u0208\003\002";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
         case GET_DEFAULT_INSTANCE:
            return DEFAULT_INSTANCE;
         case GET_PARSER:
            // Lazily created once, guarded by double-checked locking
            Parser parser = PARSER;
            if (parser == null) {
               synchronized(IncrementCounterRequest.class) {
                  parser = PARSER;
                  if (parser == null) {
                     parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                     PARSER = parser;
                  }
               }
            }

            return parser;
         case GET_MEMOIZED_IS_INITIALIZED:
            return (byte)1;
         case SET_MEMOIZED_IS_INITIALIZED:
            return null;
         default:
            throw new UnsupportedOperationException();
      }
   }

   static {
      IncrementCounterRequest defaultInstance = new IncrementCounterRequest();
      DEFAULT_INSTANCE = defaultInstance;
      // Registration must come after DEFAULT_INSTANCE is assigned, because the runtime and
      // newBuilder both start from this object.
      GeneratedMessageLite.registerDefaultInstance(IncrementCounterRequest.class, DEFAULT_INSTANCE);
   }

   public static final class Builder extends GeneratedMessageLite.Builder<IncrementCounterRequest, IncrementCounterRequest.Builder> implements MessageLiteOrBuilder {
      private Builder() {
         super(IncrementCounterRequest.DEFAULT_INSTANCE);
      }

      public IncrementCounterRequest.Builder setGroup(String value) {
         // copyOnWrite gives this builder its own instance when the current one may already be
         // shared, so the private setter below cannot change a message that was already built.
         this.copyOnWrite();
         this.instance.setGroup(value);
         return this;
      }

      /**
       * Returns this for chaining; for example, newBuilder().setKey("k").setGroup("g").build()
       * yields key k, group g and a count of 0.
       */
      public IncrementCounterRequest.Builder setKey(String value) {
         this.copyOnWrite();
         this.instance.setKey(value);
         return this;
      }
   }
}
