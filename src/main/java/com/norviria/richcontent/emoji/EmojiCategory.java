package com.norviria.richcontent.emoji;

import java.util.List;

/**
 * One tab of the emoji keyboard. EmojiRichContent calls onEnter and onExit as the selected page
 * changes.
 */
public interface EmojiCategory {
    /**
     * @return The data to be displayed
     */
    List<Emoji> getData();
    /**
     * @return The resource ID for the icon to display
     */
    int getIconResId();
    /**
     * Called when the category is exited by the user
     */
    void onExit();
    /**
     * Called when the category is entered by the user
     */
    void onEnter();
}
