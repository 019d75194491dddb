/*
 * A KeyboardView that draws each key itself from a Theme2: a tinted background drawable, then a
 * centred label. It also fetches a theme background image sized to the keyboard, from the network
 * through Picasso or synchronously from a local file. setTheme must run before the first measure
 * or draw, because onMeasure and onDraw dereference the theme without a null check. Shift and
 * caps-lock flags set through setShiftedState are kept on the DemoKeyboard and read back in
 * onDraw. Long presses on space and cancel are turned into custom key codes.
 */
package com.norviria.softkeyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodSubtype;
import android.webkit.URLUtil;

import androidx.core.view.ViewCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.norviria.R;
import com.norviria.theme.Theme2;
import com.norviria.theme.ThemeViewFactory;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import app.util.DisplayUtils;
import app.util.FileUtils;
import app.util.ThemeUtils;

public class LatinKeyboardView extends KeyboardView {

    /**
     * Set once from the constructor context; it decides whether dispatchTouchEvent forwards
     * touches at all.
     */
    private boolean isActivityContext;

    public LatinKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        isActivityContext = context instanceof Activity;
    }

    public LatinKeyboardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        isActivityContext = context instanceof Activity;
    }

    void setSubtypeOnSpaceKey(final InputMethodSubtype subtype) {
        final DemoKeyboard keyboard = (DemoKeyboard) getKeyboard();
        invalidateAllKeys();
    }

    /**
     * The flags are stored on the DemoKeyboard, where onDraw reads them to choose uppercase
     * labels. The return value comes from the platform setShifted.
     */
    public boolean setShiftedState(final boolean isShifted, final boolean isCapsLock) {
        ((DemoKeyboard) getKeyboard()).setCapsLockActive(isCapsLock);
        ((DemoKeyboard) getKeyboard()).setShiftActive(isShifted);
        return setShifted(isShifted);
    }

    private Paint paint = new Paint();
    private Theme2 theme;

    /**
     * The theme change takes effect on the next draw because every key is invalidated. The
     * background image is reloaded only when onMeasure sees a size change.
     */
    public void setTheme(Theme2 theme) {
        this.theme = theme;
        invalidateAllKeys();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // When hosted in an activity this returns false, so the keyboard never reacts. Any
        // exception thrown during normal dispatch is logged and recorded to Crashlytics, and the
        // event is reported as consumed.
        try {
            // Touches are ignored when hosted in an activity
            return !isActivityContext && super.dispatchTouchEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            return true;
        }
    }

    /**
     * The size used for the last background load. It is compared on each measure so the image is
     * not fetched again for an unchanged size.
     */
    private int lastWidth, lastHeight;

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Keyboard keyboard = (DemoKeyboard) getKeyboard();
        if (keyboard == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            int width = keyboard.getMinWidth() + getPaddingLeft() + getPaddingRight();
            int height = keyboard.getHeight() + getPaddingTop() + getPaddingBottom();
            // Returning early leaves the background as it was, so a theme changed at the same size
            // keeps its old background until the size changes.
            if (lastWidth == width && lastHeight == height) return;
            lastWidth = width;
            lastHeight = height;
            // The flat theme colour is set first and shows until an image, if any, replaces it.
            setBackgroundColor(theme.getBackgroundColor());
            String backgroundImage = theme.getBackgroundImage();
            if (backgroundImage != null) {
                // Picasso holds targets only weakly, so each target is kept in pendingTargets
                // until it succeeds or fails; otherwise it could be collected and its callback
                // lost.
                final ThemeBackgroundTarget target = new ThemeBackgroundTarget(theme);
                pendingTargets.add(target);
                if (URLUtil.isNetworkUrl(backgroundImage)) {
                    Picasso.get()
                            .load(backgroundImage)
                            .resize(width, height)
                            .centerCrop()
                            .resize(width, height)
                            .centerCrop()
                            .into(target);
                } else {
                    // A value that is not a network URL is treated as a file path. It is decoded
                    // on the calling thread, centre-cropped to the keyboard size, and the decoded
                    // source bitmap is recycled.
                    Bitmap bitmap = ThumbnailUtils.extractThumbnail(
                            FileUtils.loadBitmapFromUri(Uri.fromFile(new File(backgroundImage))),
                            width,
                            height,
                            ThumbnailUtils.OPTIONS_RECYCLE_INPUT);

                    Drawable drawable = new BitmapDrawable(getContext().getResources(), bitmap);
                    applyBackgroundDrawable(drawable, theme);
                }
            }
        }
    }

    // Keeps strong references to pending Picasso targets until they finish
    private Set pendingTargets = new HashSet();

    /**
     * Captures the theme at request time, so a finished load is tinted with that theme's colour
     * and opacity even if the theme has changed since.
     */
    private class ThemeBackgroundTarget implements Target {
        private final Theme2 theme;

        ThemeBackgroundTarget(Theme2 theme) {
            this.theme = theme;
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
            // Removing itself releases the strong reference; afterwards the image is applied the
            // same way as the local-file path.
            pendingTargets.remove(this);
            Drawable drawable = new BitmapDrawable(getContext().getResources(), bitmap);
            applyBackgroundDrawable(drawable, theme);
        }

        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            pendingTargets.remove(this);
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
        }
    }

    private void applyBackgroundDrawable(Drawable drawable, Theme2 theme) {
        // The image is tinted with the theme background colour at the theme's opacity before it
        // becomes the view background.
        ThemeViewFactory.applyTintWithAlpha(drawable, theme.getBackgroundColor(), theme.getBackgroundOpacity());
        ViewCompat.setBackground(LatinKeyboardView.this, drawable);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // If the derived text colour is 0, the custom key drawing is skipped entirely and only the
        // inherited drawing runs.
        int keyColor =
                ThemeUtils.getThemeColor(getResources(), theme.getTextShade(), theme.getTextColor());

        final int keyBgAlpha = theme.getKeyBackgroundOpacity();
        final int keyBgColor = theme.getKeyBackgroundColor();
        if (keyColor != 0) {
            paint.setColor(keyColor);
            paint.setAntiAlias(true);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setAlpha(255);

            for (Keyboard.Key key : getKeyboard().getKeys()) {
                Drawable drawable = null;
                final int[] state = key.getCurrentDrawableState();
                // There are three cases. With borders on and a non-default theme, a custom key
                // shape is tinted. With borders on and the default theme, the default key drawable
                // is used untinted. With borders off, a borderless drawable gets the theme
                // background colour at low alpha.
                if (theme.isShowKeyBorders()) {
                    if (theme.getSource() != Theme2.ThemeSource.DEFAULT) {
                        drawable = getResources().getDrawable(R.drawable.btn_key_background_custom);
                        if (keyBgColor == Color.WHITE && keyBgAlpha == 255) {
                            // Default Case (key bg=>white, bg opacity=>100)
                            ThemeViewFactory.applyTintWithAlpha(drawable, theme.getBackgroundColor(), 178);
                        } else {
                            // Any other key colour or opacity is used as chosen.
                            ThemeViewFactory.tintDrawable(drawable, keyBgColor, keyBgAlpha);
                        }
                    } else {
                        drawable = getResources().getDrawable(R.drawable.btn_key_background_default);
                    }
                } else {
                    // Border toggle is switched off
                    drawable = getResources().getDrawable(R.drawable.btn_key_no_background);
                    // Integer arithmetic gives 255 * 30 / 100 = 76, which is about 30% opacity.
                    ThemeViewFactory.applyTintWithAlpha(drawable, theme.getBackgroundColor(), 255 * 30 / 100);
                }
                // Copying the key's drawable state lets pressed and other states show in the
                // selector drawable.
                drawable.setState(state);

                // Draw the background
                drawable.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
                drawable.draw(canvas);

                if (key.label != null) {
                    // The mode-switch labels use a smaller bold 16sp font; all other labels use
                    // 24sp in the normal weight.
                    if ("123".contentEquals(key.label) || "abc".contentEquals(key.label)) {
                        paint.setTextSize(
                                DisplayUtils.spToPixels(16, getContext()));
                        paint.setTypeface(Typeface.DEFAULT_BOLD);
                        canvas.drawText(key.label.toString(),
                                key.x + key.width / 2,
                                key.y + key.height / 2 + (paint.getTextSize() - paint.descent()) / 2,
                                paint);
                    } else {
                        paint.setTextSize(
                                DisplayUtils.spToPixels(24, getContext()));
                        paint.setTypeface(Typeface.DEFAULT);
                        // Labels are uppercased only when shift and caps lock are both active;
                        // shift alone draws the label as it is.
                        if (((DemoKeyboard) getKeyboard()).isShiftActive() &&
                                ((DemoKeyboard) getKeyboard()).isCapsLockActive()) {
                            canvas.drawText(key.label.toString().toUpperCase(),
                                    key.x + key.width / 2,
                                    key.y + key.height / 2 + (paint.getTextSize() - paint.descent()) / 2,
                                    paint);
                        } else {
                            canvas.drawText(key.label.toString(),
                                    key.x + key.width / 2, key.y + key.height / 2 + (paint.getTextSize() - paint.descent()) / 2,
                                    paint);
                        }
                    }
                }
            }
        }
        // The inherited drawing runs after the custom pass, on top of it.
        super.onDraw(canvas);
    }

    @Override
    protected boolean onLongPress(Keyboard.Key key) {
        // Long pressing space or cancel sends a custom key code
        Log.v("AND", " k =" + key.codes[0]);
        // Any other key falls through to the platform long-press handling.
        switch (key.codes[0]) {
            case ' ':
                getOnKeyboardActionListener().onKey(-200, null);
                return true;
            case Keyboard.KEYCODE_CANCEL:
                getOnKeyboardActionListener().onKey(-100, null);
                return true;
        }
        return super.onLongPress(key);
    }

}
