/*
 * Builds the keyboard's top bar: a menu row with theme, voice-typing and sticker buttons plus a
 * logo and banner text, overlaid by a CandidateView that fills the same frame. showTopBar and
 * showCandidateBar switch between the two by flipping visibility. Banner content is parsed from
 * the remote-config string "keyboard_ads" at construction and applied by setKeyboardAdsValue,
 * which also routes taps on the logo, title, subtitle and ad label to onAdClick. Colour and
 * service setters are forwarded to the candidate view so both parts match.
 */
package com.norviria.softkeyboard;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.ViewCompat;
import androidx.core.widget.TextViewCompat;

import com.google.gson.Gson;
import com.norviria.NorviRia;
import com.norviria.R;
import com.norviria.softkeyboard.model.KeyboardAds;
import com.norviria.ui.activity.DeeplinkActivity;
import com.norviria.ui.activity.MainActivity;
import com.norviria.ui.activity.ThemeMenuActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import app.util.AnalyticsEvents;
import app.util.ContextUtilsKt;
import app.util.DisplayUtils;
import app.util.ShareUtils;

public class TopBarView extends FrameLayout {
    private KeyboardAds keyboardAds;
    private AppCompatImageView themeIconView;
    private AppCompatImageView logoView;
    private AppCompatImageView voiceTypingIconView;
    private AppCompatImageView stickerIconView;
    private TextView titleView;
    private TextView subTitleView;
    private TextView adView;

    private CandidateView candidateView;
    private LinearLayout outerLayout;
    private LinearLayout menuView;


    public TopBarView(Context context) {
        super(context);

        initViews();
    }

    public TopBarView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.top_bar_view, this);

        themeIconView = findViewById(R.id.ivThemeIcon);
        voiceTypingIconView = findViewById(R.id.ivVoiceTyping);
        stickerIconView = findViewById(R.id.ivStickerIcon);
        logoView = findViewById(R.id.ivHamroIcon);
        outerLayout = findViewById(R.id.outerLinearLayout);

        menuView = findViewById(R.id.menuView);
        titleView = findViewById(R.id.tvTitle);
        subTitleView = findViewById(R.id.tvSubTitle);
        adView = findViewById(R.id.tvAd);

        // Title text shrinks between 13 and 15 sp, subtitle between 10 and 18 sp, in 1 sp steps,
        // to fit their bounds.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(titleView, 13, 15, 1, TypedValue.COMPLEX_UNIT_SP);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(subTitleView, 10, 18, 1, TypedValue.COMPLEX_UNIT_SP);

        candidateView = new CandidateView(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Added after inflating, so it is the frame's last child and draws above the menu when
        // visible.
        addView(candidateView, params);

        ViewCompat.setBackground(themeIconView, ContextUtilsKt.getSelectableBackgroundDrawable(getContext()));
        ViewCompat.setBackground(voiceTypingIconView, ContextUtilsKt.getSelectableBackgroundDrawable(getContext()));
        ViewCompat.setBackground(stickerIconView, ContextUtilsKt.getSelectableBackgroundDrawable(getContext()));

        themeIconView.setOnClickListener(this::onThemeIconClick);
        // Static because it needs only the keyboard's shared instance, not this view.
        voiceTypingIconView.setOnClickListener(TopBarView::onVoiceTypingClick);
        stickerIconView.setOnClickListener(this::onStickerIconClick);

        String adsString = NorviRia.getInstance().getRemoteConfig().getString("keyboard_ads");
        KeyboardAds ads = null;
        try {
            // Gson returns null for empty input, which setKeyboardAdsValue replaces with a default
            // KeyboardAds; a parse error falls back to the default too.
            ads = new Gson().fromJson(adsString, KeyboardAds.class);
        } catch (Exception ex) {
            Log.w("keyboard", ex.getLocalizedMessage());
            ads = new KeyboardAds();
        }
        setKeyboardAdsValue(ads);
    }

    private void onThemeIconClick(View view) {
        AnalyticsEvents.logTopBarThemeClicked(getContext());
        startMainAndThemeMenu();
    }

    private static void onVoiceTypingClick(View view) {
        SoftKeyboard.getInstance().openVoiceInput();
    }

    private void onStickerIconClick(View view) {
        AnalyticsEvents.logTopBarStickerClicked(getContext());
        SoftKeyboard.getInstance().showEmojiPanel(true);
    }

    private void onAdClick(View view) {
        // A deeplink wins; with no ads or empty ads the fixed app page opens instead, and
        // non-empty ads without a deeplink do nothing.
        if (keyboardAds != null && !TextUtils.isEmpty(keyboardAds.getDeeplink())) {
            openDeeplink(keyboardAds.getDeeplink());
        } else if (keyboardAds == null || keyboardAds.isEmpty()) {
            ShareUtils.openAppPage("com.norvofen", getContext());
        }
    }

    private void openDeeplink(String deepLink) {
        if (!TextUtils.isEmpty(deepLink)) {
            if (keyboardAds != null) {
                AnalyticsEvents.logKeyboardBannerClicked(getContext(), keyboardAds);
            }
            try {
                // Accepts web URLs or links DeeplinkActivity recognises; NEW_TASK is required to
                // start an activity from a context that is not an activity.
                if (URLUtil.isValidUrl(deepLink) || DeeplinkActivity.isDeeplink(getContext(), Uri.parse(deepLink))) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(deepLink));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                } else {
                    Toast.makeText(getContext(), " This is not a valid link", Toast.LENGTH_LONG).show();
                }
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(getContext(), " You don't have any browser to open web page", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void startMainAndThemeMenu() {
        Intent mainIntent = new Intent(getContext(), MainActivity.class);
        // The main activity starts in a cleared task and the theme menu is stacked on top of it.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        Intent themeMenuIntent = new Intent(getContext(), ThemeMenuActivity.class);

        getContext().startActivities(new ArrayList<Intent>() {
            {
                add(mainIntent);
                add(themeMenuIntent);
            }
        }.toArray(new Intent[0]));
    }

    /**
     * Clears old suggestions before returning to the default menu, so they don't reappear when the
     * candidate bar shows again.
     */
    public void resetTopBar() {
        candidateView.clearCandidates();
        showTopBar(true);
    }

    public void showTopBar(boolean defaultView) {
        // INVISIBLE keeps both children laid out while only one shows; defaultView false removes
        // the banner and logo from the layout with GONE.
        candidateView.setVisibility(View.INVISIBLE);
        menuView.setVisibility(View.VISIBLE);

        if(defaultView){
            outerLayout.setVisibility(VISIBLE);
            logoView.setVisibility(VISIBLE);
        }
        else {
            outerLayout.setVisibility(GONE);
            logoView.setVisibility(GONE);
        }
    }

    public void showCandidates(List words, boolean scrollTop, boolean typedWordRecommended) {
        candidateView.setCandidates(words, scrollTop, typedWordRecommended);
    }

    public void setTextColors(int textColor, int backgroundColor) {
        candidateView.setTextColor(textColor);
        if (titleView != null) {
            titleView.setTextColor(textColor);
        }
        if (subTitleView != null) {
            subTitleView.setTextColor(textColor);
        }
        if (adView != null) {
            adView.setTextColor(textColor);
        }
        if (themeIconView != null) {
            themeIconView.setColorFilter(textColor);
        }
        // The logo background is tinted 70% text and 30% background: white text on black gives 0.7
        // × 255, about 178 per channel.
        if (logoView.getBackground() != null) {
            logoView.getBackground().setColorFilter(ColorUtils.blendARGB(textColor, backgroundColor, 0.3f), PorterDuff.Mode.SRC_ATOP);
        }
        if (voiceTypingIconView != null) {
            voiceTypingIconView.setColorFilter(textColor);
        }
        if (stickerIconView != null) {
            stickerIconView.setColorFilter(textColor);
        }
    }

    public void showCandidateBar() {
        candidateView.setVisibility(View.VISIBLE);
        menuView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setBackgroundColor(int color) {
        // Forwarded so the candidate strip, which paints its own background, matches the bar.
        super.setBackgroundColor(color);

        candidateView.setBackgroundColor(color);
    }

    public void setHighlightedColor(int highlightColor) {
        candidateView.setHighlightedColor(highlightColor);
    }

    /**
     * Field initialisers run right after the superclass constructor, before initViews, so this
     * listener exists when setKeyboardAdsValue first attaches it.
     */
    private View.OnClickListener clickListener = this::onAdClick;

    public void setKeyboardAdsValue(KeyboardAds keyboardAds) {
        // A null value becomes a default KeyboardAds, so the field is non-null after this call.
        if (keyboardAds == null) {
            keyboardAds = new KeyboardAds();
        }
        this.keyboardAds = keyboardAds;
        if (titleView != null) {
            titleView.setText(keyboardAds.getTitle());
            titleView.setVisibility(TextUtils.isEmpty(keyboardAds.getTitle()) ? View.GONE : View.VISIBLE);
        }
        if (subTitleView != null) {
            subTitleView.setText(keyboardAds.getSubTitle());
            subTitleView.setVisibility(TextUtils.isEmpty(keyboardAds.getSubTitle()) ? View.GONE : View.VISIBLE);
        }
        if (adView != null) {
            // The ad label shows only when isAd is true; the title and subtitle hide when their
            // text is empty.
            adView.setText("Ad . ");
            adView.setVisibility(keyboardAds.isAd() ? View.VISIBLE : View.GONE);
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) logoView.getLayoutParams();
        // A remote image is 30 dp tall and ratio × 30 dp wide, e.g. ratio 2.5 gives 75 × 30 dp,
        // and Picasso loads it center-cropped to that pixel size. Without an image, empty ads show
        // the built-in 30 × 30 dp logo and other ads collapse the logo to zero size.
        if (!TextUtils.isEmpty(keyboardAds.getImageUrl())) {
            layoutParams.width = DisplayUtils.dpToPixels((int) (keyboardAds.getImageRatio() * 30.0), getContext());
            layoutParams.height = DisplayUtils.dpToPixels(30, getContext());
            Picasso.get()
                    .load(keyboardAds.getImageUrl())
                    .resize(DisplayUtils.dpToPixels((int) (keyboardAds.getImageRatio() * 30.0), getContext()), DisplayUtils.dpToPixels(30, getContext()))
                    .centerCrop()
                    .into(logoView);
        } else {
            if (keyboardAds.isEmpty()) {
                layoutParams.width = DisplayUtils.dpToPixels(30, getContext());
                layoutParams.height = DisplayUtils.dpToPixels(30, getContext());
                logoView.setImageResource(R.drawable.patro);
            } else {
                layoutParams.width = 0;
                layoutParams.height = 0;
                logoView.setImageBitmap(null);
            }
        }

        // Reattached on each call; all four targets share one listener.
        logoView.setOnClickListener(clickListener);
        if (titleView != null) {
            titleView.setOnClickListener(clickListener);
        }
        if (subTitleView != null) {
            subTitleView.setOnClickListener(clickListener);
        }
        if (adView != null) {
            adView.setOnClickListener(clickListener);
        }
    }

    public void setService(SoftKeyboard softKeyboard) {
        candidateView.setService(softKeyboard);
    }
}
