/*
 * A small top bar used in the preview. It holds a theme icon, another icon and a suggestion label,
 * which it can hide or recolour from a Theme2. The child views are looked up once inflation
 * finishes, so hideIcons and setTheme work only on an inflated instance.
 */
package com.norviria.softkeyboard;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.norviria.R;
import com.norviria.theme.Theme2;

import app.util.ThemeUtils;

public class DemoTopBarView extends LinearLayout {

    private ImageView themeIconView;
    private View patroIconView;
    private TextView suggestionView;

    public DemoTopBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DemoTopBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void hideIcons() {
        themeIconView.setVisibility(GONE);
        patroIconView.setVisibility(GONE);
        suggestionView.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        // The fields stay null until this runs, so calling hideIcons or setTheme on a view created
        // in code, without inflation, would throw.
        themeIconView = (ImageView) findViewById(R.id.themeIcon);
        patroIconView = findViewById(R.id.patroIcon);
        suggestionView = (TextView) findViewById(R.id.suggestionText);
        super.onFinishInflate();
    }

    public void setTheme(Theme2 theme) {
        setBackgroundColor(
                ColorUtils.blendARGB(theme.getBackgroundColor(), Color.BLACK, 0.1f));
        int themeColor = ThemeUtils.getThemeColor(getResources(), theme.getTextShade(), theme.getTextColor());
        // The same derived text colour tints the icon and colours the suggestion text, so the two
        // always match.
        themeIconView.setColorFilter(themeColor);
        suggestionView.setTextColor(themeColor);
    }
}
