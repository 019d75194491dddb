/*
 * Creates the keyboard's themed views and recolours drawables. Each create method inflates or
 * builds one view and paints it with the theme's background and text colours; the text colour
 * comes from ThemeUtils, using the theme's shade and colour. The two static helpers tint drawables
 * for callers.
 */
package com.norviria.theme;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.core.graphics.ColorUtils;
import androidx.core.graphics.drawable.DrawableCompat;

import com.norviria.R;
import com.norviria.softkeyboard.DemoTopBarView;
import com.norviria.softkeyboard.LatinKeyboardView;
import com.norviria.softkeyboard.TopBarView;

import java.util.Collection;

import app.util.ThemeUtils;

/**
 * Builds the keyboard's views (keyboard, top bar, keyboard picker) painted with a theme.
 */
public class ThemeViewFactory {
    private final Context context;

    public ThemeViewFactory(Context context) {
        this.context = context;
    }

    public LatinKeyboardView createKeyboardView(Theme2 theme) {
        // Inflated with no parent, so the layout root's own layout parameters are dropped and the
        // caller sets them when attaching the view.
        LatinKeyboardView view = (LatinKeyboardView) LayoutInflater.from(context).inflate(R.layout.keyboard_view, null);
        // generateViewId returns an id that cannot clash with resource-defined ids.
        view.setId(View.generateViewId());
        view.setTheme(theme);
        return view;
    }

    public TopBarView createTopBar(Theme2 theme) {
        TopBarView topBar = new TopBarView(context);
        // The bar is the background darkened by 10% toward black: a white background gives each
        // colour channel roughly 230 instead of 255.
        int background = ColorUtils.blendARGB(theme.getBackgroundColor(), Color.BLACK, 0.1f);
        int text = textColor(theme);
        topBar.setBackgroundColor(background);
        topBar.setTextColors(text, background);
        topBar.setHighlightedColor(text);
        return topBar;
    }

    /**
     * The keyboard picker: a list of the layouts (R.id.listView1) in the theme's colours.
     */
    public FrameLayout createPopupLayout(Theme2 theme) {
        FrameLayout popup = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.keyboard_popup, null);
        ListView list = popup.findViewById(R.id.listView1);
        list.setBackgroundColor(theme.getBackgroundColor());
        // The picker lists the string array's entries; the theme sets only the list background.
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1,
                context.getResources().getStringArray(R.array.keyboard_picker)));
        return popup;
    }

    /**
     * The theme's top bar as shown above its keyboard in a preview (detail and creation screens);
     * a thumbnail's shows no icons.
     */
    public View createThemePreview(Theme2 theme, boolean hideIcons) {
        DemoTopBarView preview = (DemoTopBarView) LayoutInflater.from(context).inflate(R.layout.demo_top_bar, null);
        preview.setTheme(theme);
        if (hideIcons) {
            preview.hideIcons();
        }
        return preview;
    }

    /**
     * Tints the keys' icons with the theme's text colour.
     */
    public void applyThemeToKeyboards(Collection<? extends Keyboard> keyboards, Theme2 theme) {
        int text = textColor(theme);
        for (Keyboard keyboard : keyboards) {
            for (Keyboard.Key key : keyboard.getKeys()) {
                // Keys drawn with labels have no icon and are skipped.
                if (key.icon != null) {
                    // Alpha 255 makes the icon fully opaque.
                    tintDrawable(key.icon, text, 255);
                }
            }
        }
    }

    private int textColor(Theme2 theme) {
        return ThemeUtils.getThemeColor(context.getResources(), theme.getTextShade(), theme.getTextColor());
    }

    /**
     * Lays the colour, at the given alpha (0-255), over the drawable.
     */
    public static void applyTintWithAlpha(Drawable drawable, int color, int alpha) {
        // mutate keeps the filter off other users of the same resource. SRC_ATOP paints only where
        // the drawable has pixels, so alpha 128 lays a half-transparent colour over the icon.
        drawable.mutate().setColorFilter(ColorUtils.setAlphaComponent(color, alpha), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Paints the drawable in the colour and makes it as opaque as alpha (0-255).
     */
    public static void tintDrawable(Drawable drawable, int color, int alpha) {
        // setTint replaces the drawable's colours rather than laying over them, and setAlpha then
        // sets the opacity of the whole drawable.
        Drawable d = drawable.mutate();
        DrawableCompat.setTint(d, color);
        d.setAlpha(alpha);
    }
}
