/*
 * Scans the listed package directories for generated message classes, fills each one through
 * reflection with sample values, and checks that its bytes parse back to an equal message and hold
 * every sample string that was set. filled builds the messages, mapValue supplies map values, and
 * field reads a message's backing field.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** Every protocol message, filled through its builder, survives serialize and parse unchanged. */
public class ProtocolMessagesTest {
    private static final String[] PACKAGES = {"app/comment", "app/everest", "app/business", "app/miniapp", "audience2", "profile", "everestproto"};

    @Test
    public void everyMessageRoundTrips() throws Exception {
        // Finds the class root from one known class: AccountInfo2.class sits in app/comment, so
        // three parent steps reach the directory that holds app/.
        File root = new File(GeneratedMessageLite.class.getClassLoader().getResource("app/comment/AccountInfo2.class").toURI()).getParentFile().getParentFile().getParentFile();
        int checked = 0;
        for (String pkg : PACKAGES) {
            // Every .class file is tried, nested builders and enums included; those that are not
            // concrete messages are skipped just below.
            for (String file : new File(root, pkg).list()) {
                Class<?> c = Class.forName(pkg.replace('/', '.') + "." + file.replace(".class", ""));
                if (!GeneratedMessageLite.class.isAssignableFrom(c) || Modifier.isAbstract(c.getModifiers())) continue;
                // Depth 2 fills the message and its nested messages, whose own nested messages
                // stay at their defaults.
                MessageLite message = filled(c, 2);
                byte[] bytes = message.toByteArray();
                assertEquals(c.getName(), message, message.getParserForType().parseFrom(bytes));
                // A string setter whose own name is now the field's value (setTitle put "setTitle"
                // in title_) must find that text in the bytes read as ISO-8859-1, one char per
                // byte.
                for (Method m : message.toBuilder().getClass().getDeclaredMethods()) {
                    // each string the message holds is on the wire as a string
                    if (m.getParameterCount() == 1 && m.getParameterTypes()[0] == String.class && Modifier.isPublic(m.getModifiers())
                            && m.getName().equals(field(message, m.getName().substring(3)))) {
                        assertTrue(c.getName() + "." + m.getName(), new String(bytes, "ISO-8859-1").contains(m.getName()));
                    }
                }
                checked++;
            }
        }
        assertTrue(checked > 100);
    }

    private static Object mapValue(Type type, int depth) throws Exception {
        if (!(type instanceof ParameterizedType)) return null;
        // For a Map<K, V> parameter only V decides the sample; an unsupported V yields null, and
        // filled then skips that setter.
        Type v = ((ParameterizedType) type).getActualTypeArguments()[1];
        return v == String.class ? "value" : v instanceof Class && MessageLite.class.isAssignableFrom((Class<?>) v) ? filled((Class<?>) v, depth - 1) : null;
    }

    private static Object field(Object message, String name) throws IllegalAccessException {
        try {
            Field f = message.getClass().getDeclaredField(Character.toLowerCase(name.charAt(0)) + name.substring(1) + "_");
            f.setAccessible(true);
            return f.get(message);
        } catch (NoSuchFieldException oneofMember) {
            return null;
        }
    }

    /** Builds a message of the class with each builder setter given a sample value. */
    private static MessageLite filled(Class<?> c, int depth) throws Exception {
        Field defaultInstance = c.getDeclaredField("DEFAULT_INSTANCE");
        defaultInstance.setAccessible(true);
        MessageLite.Builder builder = ((MessageLite) defaultInstance.get(null)).toBuilder();
        if (depth == 0) return builder.build();
        for (Method m : builder.getClass().getMethods()) {
            if (m.getDeclaringClass() != builder.getClass() || m.getParameterCount() != 1) continue;
            Class<?> t = m.getParameterTypes()[0];
            // Each string setter gets its own name as value; enums take their second constant, or
            // the first when there is only one (1 % 1 = 0); a Builder parameter gets a filled
            // enclosing message turned back into a builder.
            Object value = t == String.class ? m.getName()
                    : t == long.class ? 1234567890123L : t == int.class ? 42 : t == boolean.class ? true : t == double.class ? 2.5
                    : t.isEnum() ? t.getEnumConstants()[1 % t.getEnumConstants().length]
                    : MessageLite.class.isAssignableFrom(t) ? filled(t, depth - 1)
                    : MessageLite.Builder.class.isAssignableFrom(t) ? filled(t.getEnclosingClass(), depth - 1).toBuilder()
                    : t == Iterable.class ? new ArrayList<>(Collections.singletonList("item"))
                    : t == Map.class ? Collections.singletonMap("key", mapValue(m.getGenericParameterTypes()[0], depth))
                    : null;
            // Maps holding a null value are skipped, and so are Iterable setters whose signature
            // does not mention String, since the only list sample is a string.
            if (value == null || (t == Map.class && ((Map<?, ?>) value).containsValue(null)) || (t == Iterable.class && !m.toGenericString().contains("String"))) continue;
            m.invoke(builder, value);
        }
        return builder.build();
    }
}
