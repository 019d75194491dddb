/*
 * Routes a click on a sticker view to StickerRichContent.selectTab. The content, pager, position,
 * sticker list and view are captured at construction and passed along on each click.
 */
package com.norviria.richcontent.stickers;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

public final class StickerClickListener implements View.OnClickListener {

    public final ViewPager viewPager;
    public final int position;
    public final List stickers;
    public final View view;

    public final StickerRichContent content;

    public StickerClickListener(StickerRichContent content, ViewPager viewPager, int position, List stickers, View view) {
        this.content = content;
        this.viewPager = viewPager;
        this.position = position;
        this.stickers = stickers;
        this.view = view;
    }

    @Override
    public final void onClick(final View view) {
        // Both views are passed on: the field holds the view captured at construction, and the
        // parameter is the view Android reports as clicked.
        StickerRichContent.selectTab(content, viewPager, position, stickers, this.view, view);
    }

}
