/*
 * Loads one emoji category from a JSON array in the app's assets. It keeps only the emoji that the
 * device's API level is taken to render, ordered by their order field. A missing or unreadable
 * asset throws IOException to the caller.
 */
package com.norviria.richcontent.emoji;

import android.content.Context;
import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class JsonBasedEmojiCategory implements EmojiCategory {
    private int iconResourceId;
    private List<Emoji> emojiList = new ArrayList<Emoji>();

    public JsonBasedEmojiCategory(Context context, String pathToEmoji, int resourceId) throws IOException {
        super ();
        iconResourceId = resourceId;
        Gson gson = new Gson();
        InputStream inputStream = context.getAssets().open(pathToEmoji);
        Type listType = new TypeToken<List<Emoji>>() { }.getType();
        List<Emoji> tmpList = gson.fromJson(new InputStreamReader(inputStream, "UTF-8"), listType);
        for (Emoji e : tmpList) {
            // On API 26, for example, the cutoff is 9, so a version 10 emoji is skipped and a 9.0
            // one is kept.
            if (e.version <= Emoji.getUnicodeVersionCutOff(Build.VERSION.SDK_INT)) emojiList.add(e);
        }
        // Ascending by order field; Collections.sort is stable, so equal order values keep their
        // file order.
        Collections.sort(emojiList, (e1, e2) -> e1.order - e2.order);
    }

    @Override
    public List<Emoji> getData() {
        return emojiList;
    }

    @Override
    public int getIconResId() {
        return iconResourceId;
    }

    @Override
    public void onExit() {

    }

    @Override
    public void onEnter() {

    }
}
