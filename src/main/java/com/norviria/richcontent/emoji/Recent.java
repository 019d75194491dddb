/*
 * Keeps the most recently picked emoji, at most fifteen, as the first emoji category and saves
 * them as JSON in SharedPreferences. A new emoji goes to the front at once. A re-picked emoji is
 * queued and moved to the front only when the category is entered or left, so positions don't
 * shift while its grid is on screen. The list object is the one shown by the adapter given to
 * setRecentAdapter, so every change is made in place.
 */
package com.norviria.richcontent.emoji;

import android.content.SharedPreferences;
import android.widget.ArrayAdapter;

import com.google.gson.Gson;
import com.norviria.R;

import java.util.LinkedList;
import java.util.List;

public class Recent implements EmojiCategory {

    private static final int MAX_RECENT_EMOJI = 15;
    private SharedPreferences sharedPreferences;
    private Gson gson;
    private static final String RECENT_EMOJI = "recent-emoji";
    private LinkedList<Emoji> recent;
    private ArrayAdapter<Emoji> recentAdapter = null;
    private boolean needToNotify = false;
    private LinkedList<Emoji> toShuffle = new LinkedList<>();

    public Recent(SharedPreferences sharedPreferences) {
        super ();
        this.sharedPreferences = sharedPreferences;
        gson = new Gson();
        loadStored();
    }
    /**
     * Moves re-entered emojis to the front and notifies the adapter. Is a no-op if there is
     * no adapter or nothing is pending.
     */
    private void notifyAdapter () {
        if (recentAdapter != null && needToNotify) {
            // Walks the queue from its tail, the oldest pick, so the newest pick ends up first.
            // For example, picks of A then B queue [B, A]; A moves to the front, then B, giving
            // [B, A, ...].
            for (int i = toShuffle.size() - 1; i >= 0; i--) {
                recent.remove (toShuffle.get (i));
                recent.addFirst (toShuffle.get (i));
                toShuffle.remove(i);
            }
            recentAdapter.notifyDataSetChanged ();
            needToNotify = false;
        }
    }

    private void truncateEmojiList () {
        if (recent.size() > MAX_RECENT_EMOJI) {
            // Drops entries from the tail until fifteen remain; with sixteen entries only index 15
            // is removed.
            for (int i = recent.size() - 1; i >= MAX_RECENT_EMOJI; i--) {
                recent.remove (i);
            }
        }
    }

    public void emojiEntered(Emoji emoji) {
        if (!recent.contains(emoji)) {
            recent.addFirst (emoji);
            truncateEmojiList ();
            if (recentAdapter != null) recentAdapter.notifyDataSetChanged ();
        } else {
            toShuffle.addFirst(emoji);
            // Without an adapter, this pick schedules no move, though the emoji stays queued.
            if (recentAdapter != null) needToNotify = true;
        }
    }

    @Override
    public List<Emoji> getData() {
        return recent;
    }

    @Override
    public int getIconResId() {
        return R.drawable.ic_access_time_white_24dp_wrapper;
    }

    public void loadStored() {
        // The default "{}" parses to a wrapper with a null list, which becomes an empty one.
        String recentEmojiStr = sharedPreferences.getString(RECENT_EMOJI, "{}");
        recent = gson.fromJson (recentEmojiStr, RecentEmojiList.class).emojiList;
        if (recent == null) recent = new LinkedList<Emoji> ();
    }
    @Override
    public void onExit() {
        notifyAdapter ();
    }

    @Override
    public void onEnter() {
        notifyAdapter ();
    }

    /**
     * The adapter to be notified when the recent list changes. We assume the supplied
     * adapter holds the same object as {@link #recent}
     * @param recentAdapter The adapter to notify
     */
    public void setRecentAdapter(ArrayAdapter<Emoji> recentAdapter) {
        this.recentAdapter = recentAdapter;
    }
    public void store() {
        String recentEmojiStr = gson.toJson(new RecentEmojiList(recent));
        sharedPreferences.edit().putString(RECENT_EMOJI, recentEmojiStr).apply();
    }

    /**
     * Wrapper for Gson, so the stored JSON is an object whose emojiList field holds the array.
     */
    public static class RecentEmojiList {
        LinkedList<Emoji> emojiList;

        RecentEmojiList(LinkedList<Emoji> emojiList) {
            super();
            this.emojiList = emojiList;
        }
    }
}
