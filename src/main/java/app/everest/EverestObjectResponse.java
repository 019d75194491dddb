/*
 * Holds one nested PutEverestObjectRequest as field 1 of a protobuf-lite message. No setters are
 * defined here, so instances come either from the parser that dynamicMethod hands out or from the
 * shared default instance. The static block creates and registers that default when the class
 * loads. The runtime then calls dynamicMethod for new instances, builders, the field layout and
 * the parser, and each of those comes from that one default.
 */
package app.everest;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class EverestObjectResponse extends GeneratedMessageLite<EverestObjectResponse, EverestObjectResponse.Builder> implements MessageLiteOrBuilder {
   public static final int EVEREST_OBJECT_FIELD_NUMBER = 1;
   /**
    * Stays null until a parsed message fills it, so readers should use getEverestObject rather
    * than this field.
    */
   private PutEverestObjectRequest everestObject_;
   private static final EverestObjectResponse DEFAULT_INSTANCE;
   private static volatile Parser<EverestObjectResponse> PARSER;

   private EverestObjectResponse() {
   }

   /**
    * Never returns null: when the field is unset it falls back to PutEverestObjectRequest's shared
    * default instance.
    */
   public PutEverestObjectRequest getEverestObject() {
      PutEverestObjectRequest everestObject = this.everestObject_;
      if (everestObject == null) {
         everestObject = PutEverestObjectRequest.getDefaultInstance();
      }

      return everestObject;
   }

   public static EverestObjectResponse getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   @Override
   protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
      switch (method) {
         case NEW_MUTABLE_INSTANCE:
            return new EverestObjectResponse();
         case NEW_BUILDER:
            return new EverestObjectResponse.Builder();
         case BUILD_MESSAGE_INFO:
            // newMessageInfo finds the field by this exact name, so renaming everestObject_ means
            // updating this entry in step.
            Object[] objects = new Object[]{"everestObject_"};
            String info = "\000\001\000\000\001\001\001\000\000\000\001\011";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
         case GET_DEFAULT_INSTANCE:
            return DEFAULT_INSTANCE;
         case GET_PARSER:
            // Lazily created once, guarded by double-checked locking
            Parser parser = PARSER;
            if (parser == null) {
               synchronized(EverestObjectResponse.class) {
                  parser = PARSER;
                  if (parser == null) {
                     parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                     PARSER = parser;
                  }
               }
            }

            return parser;
         case GET_MEMOIZED_IS_INITIALIZED:
            // Always reports initialized, so the set case below has nothing to record and returns
            // null.
            return (byte)1;
         case SET_MEMOIZED_IS_INITIALIZED:
            return null;
         default:
            throw new UnsupportedOperationException();
      }
   }

   static {
      EverestObjectResponse defaultInstance = new EverestObjectResponse();
      DEFAULT_INSTANCE = defaultInstance;
      // Registering lets the protobuf runtime look up the default by class, which parsing and
      // builder creation rely on.
      GeneratedMessageLite.registerDefaultInstance(EverestObjectResponse.class, DEFAULT_INSTANCE);
   }

   public static final class Builder extends GeneratedMessageLite.Builder<EverestObjectResponse, EverestObjectResponse.Builder> implements MessageLiteOrBuilder {
      private Builder() {
         super(EverestObjectResponse.DEFAULT_INSTANCE);
      }
   }
}
