/*
 * Holds one emoji glyph with its Unicode version, sort order and shortcodes, filled either by Gson
 * from the asset JSON or by the two factories. Equality and hashing use only the glyph string, and
 * Recent relies on that when it finds, moves and drops entries.
 */
package com.norviria.richcontent.emoji;

import android.net.Uri;
import android.os.Build;

import com.google.gson.annotations.SerializedName;
import com.norviria.richcontent.stickers.StickerPack;

import java.util.Collections;
import java.util.List;

import content.RichContentItem;

public class Emoji implements RichContentItem {
    @SerializedName("emoji")
    public String emoji;

    @SerializedName("version")
    public double version;

    @SerializedName("order")
    public int order;

    @SerializedName("shortcodes")
    public List<String> shortcodes;

    /**
     * Private, so instances come only from the factories or from Gson, which can call it
     * reflectively.
     */
    private Emoji() {
    }
    public static Emoji fromChar (char c) {
        Emoji emoji = new Emoji ();
        emoji.emoji = new String (new char[] { c });
        emoji.version = 0.0;
        emoji.shortcodes = Collections.emptyList ();
        return emoji;
    }
    public static Emoji fromCodePoint (int codePoint) {
        Emoji emoji = new Emoji ();
        // Character.toChars yields a surrogate pair for code points above U+FFFF, so one emoji may
        // be two chars long.
        emoji.emoji = new String(Character.toChars(codePoint));
        emoji.version = 0.0;
        emoji.shortcodes = Collections.emptyList ();
        return emoji;
    }

    @Override
    public boolean equals (Object other) {
        return other instanceof Emoji && ((Emoji) other).emoji.equals (emoji);
    }

    @Override
    public int hashCode () {
        return emoji.hashCode ();
    }

    @Override
    public String toString () {
        return emoji;
    }

    /**
     * Maps an API level to the highest emoji Unicode version the device is taken to render, and
     * JsonBasedEmojiCategory drops anything newer. For example, API 27 (O_MR1) gives 9, and any
     * level below N, including unlisted ones, falls to 6.
     */
    public static int getUnicodeVersionCutOff (int androidApiVersion) {
        if (androidApiVersion >= Build.VERSION_CODES.P) {
            return 10;
        }
        switch (androidApiVersion) {
            case Build.VERSION_CODES.O:
            case Build.VERSION_CODES.O_MR1:
                return 9;
            case Build.VERSION_CODES.N:
            case Build.VERSION_CODES.N_MR1:
                return 8;
            case Build.VERSION_CODES.M:
            case Build.VERSION_CODES.LOLLIPOP:
            case Build.VERSION_CODES.LOLLIPOP_MR1:
            default:
                return 6;
        }
    }
    @Override
    public Uri getContentUri() {
        return null;
    }

    public StickerPack getPack() {
        return null;
    }

    @Override
    public String getThumbnailUri() {
        return null;
    }
}
