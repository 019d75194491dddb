/*
 * Fallback emoji category built once from a fixed code-point range, with no-op enter and exit
 * hooks and a mood icon for its tab.
 */
package com.norviria.richcontent.emoji;

import com.norviria.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The smileys tab used when the emoji files in the assets can't be read: the Unicode emoticons
 * block, U+1F600 to U+1F64F.
 */
public class Smileys implements EmojiCategory {
    private final List<Emoji> smileys = new ArrayList<>();

    public Smileys() {
        // The bounds are inclusive, giving 0x50, that is 80 emoji, in code-point order.
        for (int codePoint = 0x1F600; codePoint <= 0x1F64F; codePoint++) {
            smileys.add(Emoji.fromCodePoint(codePoint));
        }
    }

    @Override
    public List<Emoji> getData() {
        return smileys;
    }

    @Override
    public int getIconResId() {
        return R.drawable.ic_mood_white_24dp;
    }

    @Override
    public void onExit() {
    }

    @Override
    public void onEnter() {
    }
}
