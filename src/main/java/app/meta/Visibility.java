/*
 * Lists the four visibility levels and keeps them as Kotlin EnumEntries in declaration order.
 */
package app.meta;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Visibility {
    PUBLIC,
    PROTECTED,
    INTERNAL,
    PRIVATE;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
