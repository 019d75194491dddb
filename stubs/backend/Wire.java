package backend;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.MessageLite;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the local stand-in backend (see LocalBackend): the server side of the protobuf wire
 * format. The app's message classes are written for a client (requests have setters only,
 * responses getters only), so the stand-in reads requests and writes responses by the field
 * numbers those classes declare.
 */
final class Wire {
    private final Map<Integer, List<Object>> fields = new HashMap<>();
    private final ByteString source;

    private Wire(ByteString source) {
        this.source = source;
    }

    /** The whole message as one of the app's message classes. */
    <T extends MessageLite> T as(T defaultInstance) {
        return new Out().append(source).as(defaultInstance);
    }

    /** Reads the fields of a message the app sent. */
    static Wire read(MessageLite message) {
        return read(message.toByteString());
    }

    static Wire read(ByteString bytes) {
        Wire wire = new Wire(bytes);
        try {
            CodedInputStream in = bytes.newCodedInput();
            for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
                Object value;
                switch (WireFormat.getTagWireType(tag)) {
                    case WireFormat.WIRETYPE_VARINT: value = in.readInt64(); break;
                    case WireFormat.WIRETYPE_FIXED64: value = in.readFixed64(); break;
                    case WireFormat.WIRETYPE_FIXED32: value = (long) in.readFixed32(); break;
                    case WireFormat.WIRETYPE_LENGTH_DELIMITED: value = in.readBytes(); break;
                    default: in.skipField(tag); continue;
                }
                wire.fields.computeIfAbsent(WireFormat.getTagFieldNumber(tag), k -> new ArrayList<>()).add(value);
            }
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
        return wire;
    }

    private Object last(int field) {
        List<Object> values = fields.get(field);
        return values == null ? null : values.get(values.size() - 1);
    }

    String str(int field) {
        Object v = last(field);
        return v == null ? "" : ((ByteString) v).toStringUtf8();
    }

    long num(int field) {
        Object v = last(field);
        return v == null ? 0 : (Long) v;
    }

    boolean bool(int field) {
        return num(field) != 0;
    }

    ByteString bytes(int field) {
        Object v = last(field);
        return v == null ? ByteString.EMPTY : (ByteString) v;
    }

    Wire msg(int field) {
        return read(bytes(field));
    }

    List<ByteString> all(int field) {
        List<Object> values = fields.get(field);
        List<ByteString> out = new ArrayList<>();
        if (values != null) for (Object v : values) out.add((ByteString) v);
        return out;
    }

    /** A map field: entries with the key as field 1 and the value as field 2. */
    Map<String, ByteString> map(int field) {
        Map<String, ByteString> out = new LinkedHashMap<>();
        for (ByteString entry : all(field)) {
            Wire e = read(entry);
            out.put(e.str(1), e.bytes(2));
        }
        return out;
    }

    static Map<String, String> strings(Map<String, ByteString> map) {
        Map<String, String> out = new LinkedHashMap<>();
        for (Map.Entry<String, ByteString> e : map.entrySet()) out.put(e.getKey(), e.getValue().toStringUtf8());
        return out;
    }

    /** Writes a message field by field; as() parses it into one of the app's message classes. */
    static final class Out {
        private final ByteString.Output bytes = ByteString.newOutput();
        private final CodedOutputStream out = CodedOutputStream.newInstance(bytes);

        Out str(int field, String value) {
            return value == null || value.isEmpty() ? this : raw(field, ByteString.copyFromUtf8(value));
        }

        Out num(int field, long value) {
            try {
                if (value != 0) out.writeInt64(field, value);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return this;
        }

        Out bool(int field, boolean value) {
            return num(field, value ? 1 : 0);
        }

        Out raw(int field, ByteString value) {
            try {
                out.writeBytes(field, value);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return this;
        }

        /** Bytes of an encoded message; fields written after them override theirs. */
        Out append(ByteString encoded) {
            try {
                out.writeRawBytes(encoded);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return this;
        }

        Out msg(int field, Out value) {
            return raw(field, value.bytes());
        }

        Out msg(int field, MessageLite value) {
            return value == null ? this : raw(field, value.toByteString());
        }

        Out msgs(int field, List<? extends MessageLite> values) {
            for (MessageLite v : values) msg(field, v);
            return this;
        }

        Out entries(int field, Map<String, ByteString> map) {
            for (Map.Entry<String, ByteString> e : map.entrySet()) {
                raw(field, new Out().str(1, e.getKey()).raw(2, e.getValue()).bytes());
            }
            return this;
        }

        Out strings(int field, Map<String, String> map) {
            Map<String, ByteString> raw = new LinkedHashMap<>();
            for (Map.Entry<String, String> e : map.entrySet()) raw.put(e.getKey(), ByteString.copyFromUtf8(e.getValue()));
            return entries(field, raw);
        }

        ByteString bytes() {
            try {
                out.flush();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return bytes.toByteString();
        }

        @SuppressWarnings("unchecked")
        <T extends MessageLite> T as(T defaultInstance) {
            try {
                return (T) defaultInstance.getParserForType().parseFrom(bytes());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    static <T> List<T> page(List<T> items, String token, int size) {
        int from = token.isEmpty() ? 0 : Integer.parseInt(token);
        if (from >= items.size()) return Collections.emptyList();
        return new ArrayList<>(items.subList(from, Math.min(items.size(), from + (size > 0 ? size : items.size()))));
    }
}
