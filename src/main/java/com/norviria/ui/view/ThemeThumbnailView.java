/*
 * Draws a small keyboard-like preview of a Theme2 inside a RelativeLayout. setTheme builds the
 * children: a top bar from ThemeViewFactory, a background, a centred sample key, a bottom bar, a
 * spinner and a check overlay. It then applies the theme's colours and key style. A network
 * background image loads through Picasso into a ThumbnailTarget, whose callbacks show and hide the
 * spinner and set the background. A local file is decoded straight away. setChecked uses views
 * created in setTheme, so it must not run first.
 */
package com.norviria.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.ViewCompat;

import com.norviria.R;
import com.norviria.theme.Theme2;
import com.norviria.theme.ThemeViewFactory;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.squareup.picasso.MemoryPolicy;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import app.util.DisplayUtils;
import app.util.FileUtils;
import app.util.ThemeUtils;

public class ThemeThumbnailView extends RelativeLayout {
    private AppCompatTextView titleView;
    private View backgroundView;
    private static final int TEXT_COLOR = Color.argb(255, 0, 0, 0);
    private static final int TITLE_COLOR = Color.argb(255, 38, 50, 56);

    /**
     * Black at 64 of 255 alpha, about 25%, dims the preview when checked.
     */
    private static final int OVERLAY_COLOR = Color.argb(64, 0, 0, 0);
    private static final int SHADOW_COLOR = Color.argb(0x40, 0, 0, 0);

    private View checkOverlay;
    private AppCompatImageView checkIcon;
    private ThemeViewFactory previewFactory;
    private ProgressBar loadingProgress;
    /**
     * Picasso holds a Target only weakly, so each pending ThumbnailTarget stays here until one of
     * its callbacks removes it.
     */
    private final Set pendingTargets = new HashSet();

    /**
     * Converts a dp count into pixels for this display; toDp(12) gives 12 dp in pixels.
     */
    private int toDp(int pixels) {
        return DisplayUtils.dpToPixels(pixels, getContext());
    }

    private void initPreview() {
        previewFactory = new ThemeViewFactory(getContext());
    }

    public ThemeThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPreview();
    }

    public ThemeThumbnailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPreview();
    }

    /**
     * Tints the bitmap drawable with the theme's background colour and opacity before it replaces
     * the solid colour. Both the file path and the Picasso callback use it.
     */
    private void applyBackground(Theme2 theme, Drawable bound) {
        ThemeViewFactory.applyTintWithAlpha(bound, theme.getBackgroundColor(), theme.getBackgroundOpacity());
        ViewCompat.setBackground(backgroundView, bound);
    }

    /**
     * Needs setTheme to have run, since the overlay and icon are null until then.
     */
    public void setChecked(boolean checked) {
        checkOverlay.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
        checkIcon.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Each call adds a new set of children to this layout. The theme is stored as the tag so
     * holders of the view can read it back.
     */
    public void setTheme(Theme2 theme) {
        setTag(theme);
        LayoutParams topBarParams = new LayoutParams(LayoutParams.MATCH_PARENT, toDp(12));
        topBarParams.addRule(ALIGN_PARENT_TOP);
        View topDemoBar = previewFactory.createThemePreview(theme, true);
        addView(topDemoBar, topBarParams);
        backgroundView = new View(getContext());
        LayoutParams backgroundParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // If no child has the id demoTopBarId, RelativeLayout ignores this rule and the background
        // starts at the top.
        backgroundParams.addRule(RelativeLayout.BELOW, R.id.demoTopBarId);
        addView(backgroundView, backgroundParams);
        titleView = new AppCompatTextView(getContext());
        // A sample letter stands in for a key so text colour and key background can be shown.
        titleView.setText("A");
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setTextColor(TEXT_COLOR);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_VERTICAL);
        titleParams.addRule(CENTER_HORIZONTAL);
        // setMargins takes raw pixels, so these 5 are not scaled by density.
        titleParams.setMargins(5, 5, 5, 5);
        addView(titleView, titleParams);
        View keyboardNavView = new View(getContext());
        keyboardNavView.setBackgroundResource(R.drawable.rounded_transparent_rectangle);
        LayoutParams keyboardNavParams = new LayoutParams(toDp(50), toDp(10));
        keyboardNavParams.addRule(CENTER_HORIZONTAL);
        keyboardNavParams.addRule(ALIGN_PARENT_BOTTOM);
        keyboardNavParams.bottomMargin = (toDp(2));
        addView(keyboardNavView, keyboardNavParams);

        // Hidden until Picasso's onPrepareLoad shows it for a network load.
        loadingProgress = new ProgressBar(getContext());
        LayoutParams params = new LayoutParams(toDp(48), toDp(48));
        params.addRule(CENTER_IN_PARENT);
        loadingProgress.setVisibility(GONE);
        addView(loadingProgress, params);
        checkOverlay = new View(getContext());
        checkOverlay.setBackgroundColor(OVERLAY_COLOR);
        checkOverlay.setVisibility(INVISIBLE);
        LayoutParams overlayParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(checkOverlay, overlayParams);
        checkIcon = new AppCompatImageView(getContext());
        checkIcon.setImageResource(R.drawable.ic_check_white_24dp_wrapper);
        checkIcon.setVisibility(INVISIBLE);
        checkIcon.setScaleX(0.75f);
        checkIcon.setScaleY(0.75f);
        // Shares the overlay's match-parent params, so the scaled-down check icon sits over the
        // whole preview.
        addView(checkIcon, overlayParams);

        // The solid colour shows when there is no image, while a network image loads, or if it
        // fails.
        backgroundView.setBackgroundColor(theme.getBackgroundColor());

        // If there's a background image, draw it on background view
        if (theme.getBackgroundImage() != null) {
            ThumbnailTarget target = new ThumbnailTarget(theme);
            pendingTargets.add(target);
            // The crop size is 100 by 54 dp; at density 2.0 that is 200 by 108 pixels.
            int width = DisplayUtils.dpToPixels(100, getContext());
            int height = DisplayUtils.dpToPixels(54, getContext());
            if (URLUtil.isNetworkUrl(theme.getBackgroundImage())) {
                Picasso.get()
                    .load(theme.getBackgroundImage())
                    .resize(width, height)
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .centerCrop().into(target);
            } else {
                // Runs on the calling thread. extractThumbnail centre-crops to the target size,
                // and OPTIONS_RECYCLE_INPUT lets it recycle the full-size decoded bitmap.
                final Bitmap s = ThumbnailUtils.extractThumbnail(FileUtils.loadBitmapFromUri
                    (Uri.fromFile(new File(theme.getBackgroundImage()))),
                    width, height,
                    ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
                applyBackground(theme, new BitmapDrawable(getContext().getResources(), s));
            }
        }
        // The resolved shade replaces the black TEXT_COLOR set above.
        int textShade = ThemeUtils.getThemeColor(getContext().getResources(),
            theme.getTextShade(), theme.getTextColor());
        titleView.setTextColor(textShade);
        Drawable bgDrawable;
        // Three cases set the key look. With borders on a non-default theme, the custom key
        // drawable is tinted. With borders on a default theme, the default drawable is used
        // untinted. Without borders, a borderless drawable is tinted with the background colour at
        // 76 of 255, about 30%.
        if (theme.isShowKeyBorders()) {
            if (theme.getSource() != Theme2.ThemeSource.DEFAULT) {
                bgDrawable = getResources().getDrawable(R.drawable.btn_key_background_custom);
                // White, fully opaque key background
                if (theme.getKeyBackgroundColor() == Color.WHITE && theme.getKeyBackgroundOpacity() == 0xff) {
                    // Tint with the background colour at about 70% opacity
                    ThemeViewFactory.applyTintWithAlpha(bgDrawable, theme.getBackgroundColor(), 0xb2);
                } else {
                    ThemeViewFactory.tintDrawable(bgDrawable, theme.getKeyBackgroundColor(), theme.getKeyBackgroundOpacity());
                }
            } else {
                bgDrawable = getResources().getDrawable(R.drawable.btn_key_background_default);
            }
        } else {
            bgDrawable = getResources().getDrawable(R.drawable.btn_key_no_background);
            ThemeViewFactory.applyTintWithAlpha(bgDrawable, theme.getBackgroundColor(), 76);
        }
        titleView.setBackgroundDrawable(bgDrawable);

    }

    /**
     * Keeps the theme the load began with, so the tint matches that theme when the bitmap arrives.
     */
    private class ThumbnailTarget implements Target {
        private final Theme2 theme;

        ThumbnailTarget(Theme2 theme) {
            this.theme = theme;
        }


        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
            loadingProgress.setVisibility(View.VISIBLE);
        }

        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            // Removing itself on failure as well as success lets the set release every finished
            // target.
            pendingTargets.remove(this);
            loadingProgress.setVisibility(GONE);
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            pendingTargets.remove(this);
            loadingProgress.setVisibility(GONE);
            Drawable bound = new BitmapDrawable(getContext().getResources(), bitmap);
            applyBackground(theme, bound);
        }


    }
}
