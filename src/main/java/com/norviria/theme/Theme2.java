/*
 * Describes one visual theme: ARGB colors, opacities, an optional background image given as a URL
 * or path, text shade, key styling, a source enum and a category name. Instances start from the
 * constructor defaults. They are then filled either through ThemeBuilder, which writes private
 * fields via the static assign helpers, or through the public setters. fromTheme converts a
 * server-side Theme, while readFromStream and toJson pass through the private ThemeJson, whose
 * @SerializedName keys make up the theme.json format the repositories read and write. Colors are
 * ints in memory and hex strings in that JSON.
 */
package com.norviria.theme;

import android.graphics.Color;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.norviria.backend.theme.Theme;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;

import app.util.ColorUtils;

public class Theme2 implements Serializable {


    /**
     * Repositories use this as their map key and folder name. It stays null when a theme is built
     * without one.
     */
    private String id;
    private String name;
    /**
     * Packed ARGB ints as used by android.graphics.Color. toJson converts them to hex strings.
     */
    private int backgroundColor;
    /**
     * fromTheme stores a fraction multiplied by 255 and truncated here; the default is 255.
     */
    private int backgroundOpacity;
    /**
     * Holds either a network URL or a local path. The repositories' saveTheme downloads or copies
     * the image and replaces this with the stored file's absolute path.
     */
    private String backgroundImage;
    private int textColor;
    private ThemeShade textShade;
    private boolean showKeyBorders;
    private int keyBackgroundColor;
    private int keyBackgroundOpacity;
    /**
     * Inside this class, ThemeSource resolves to the nested enum, not the package-level interface
     * the repositories implement.
     */
    private ThemeSource source;
    /**
     * Defaults to the text DOWNLOADED, the enum constant's name.
     */
    private String categoryName;
    private String keyBackground;

    /**
     * Builder-made themes such as the fallback keep these defaults for any field not set.
     * readFromStream sets all thirteen fields. fromTheme sets all but keyBackground, which then
     * stays null.
     */
    public Theme2() {
        backgroundColor = 0xffeceff1;
        backgroundOpacity = 255;
        textColor = 0xff222222;
        textShade = ThemeShade.SPECIFIED;
        keyBackgroundColor = 0xffffffff;
        keyBackgroundOpacity = 0;
        source = ThemeSource.DEFAULT;
        categoryName = ThemeSource.DOWNLOADED.name();
    }

    /**
     * Package-private writers that ThemeBuilder uses to reach private fields. They store whatever
     * is passed, null included, without checks.
     */
    static void assignBackgroundColor(Theme2 theme, int backgroundColor) {
        theme.backgroundColor = backgroundColor;
    }

    static void assignBackgroundImage(Theme2 theme, String backgroundImage) {
        theme.backgroundImage = backgroundImage;
    }

    static void assignBackgroundOpacity(Theme2 theme, int backgroundOpacity) {
        theme.backgroundOpacity = backgroundOpacity;
    }

    static void assignCategoryName(Theme2 theme, String categoryName) {
        theme.categoryName = categoryName;
    }

    static void assignId(Theme2 theme, String id) {
        theme.id = id;
    }

    static void assignKeyBackground(Theme2 theme, String keyBackground) {
        theme.keyBackground = keyBackground;
    }

    static void assignKeyBackgroundColor(Theme2 theme, int keyBackgroundColor) {
        theme.keyBackgroundColor = keyBackgroundColor;
    }

    static void assignKeyBackgroundOpacity(Theme2 theme, int keyBackgroundOpacity) {
        theme.keyBackgroundOpacity = keyBackgroundOpacity;
    }

    static void assignName(Theme2 theme, String name) {
        theme.name = name;
    }

    static void assignShowKeyBorders(Theme2 theme, boolean showKeyBorders) {
        theme.showKeyBorders = showKeyBorders;
    }

    static void assignTextColor(Theme2 theme, int textColor) {
        theme.textColor = textColor;
    }

    static void assignTextShade(Theme2 theme, ThemeShade textShade) {
        theme.textShade = textShade;
    }

    static void assignSource(Theme2 theme, ThemeSource source) {
        theme.source = source;
    }

    /**
     * Each call wraps a new Theme2 that starts with the constructor defaults.
     */
    public static ThemeBuilder builder() {
        return new ThemeBuilder();
    }

    /**
     * @param theme server theme to be converted to client theme
     * @return the converted client theme
     */
    public static Theme2 fromTheme(Theme theme) {
        // Fractions become 0..255 values by multiplying by 255 and truncating, so a background
        // image opacity of 0.25 gives 63. Key opacity is the complement of the font background
        // opacity: 0.5 gives 255 - 127 = 128. Borders show whenever that complement is not 255, so
        // 0.0, or anything below 1/255, gives opacity 255 and no borders. A null background image
        // stays null.
        return Theme2.builder()
                .id(theme.getKey())
                .name(theme.getName())
                .backgroundColor(ColorUtils.parseColor(theme.getBackgroundColor()))
                .backgroundImage(theme.getBackgroundImage() != null ?
                        theme.getBackgroundImage().getPhotoUrl() : null)
                .backgroundOpacity((int) (theme.getBackgroundImageOpacity() * 255.0))

                .textColor(ColorUtils.parseColorOr(theme.getFontColor(), 0xff000000))
                .showKeyBorders((255 - (int) (theme.getFontBackgroundOpacity() * 255.0)) != 255)
                .keyBackgroundColor(ColorUtils.parseColor(theme.getFontBackgroundColor()))
                .keyBackgroundOpacity(255 - (int) (theme.getFontBackgroundOpacity() * 255.0))
                .textShade(ThemeShade.SPECIFIED)
                .source(ThemeSource.SERVER)
                .categoryName(theme.getCategory().getName())
                .build();
    }

    /**
     * Creates a fresh Gson on every call. The caller owns the stream and must close it.
     */
    public static Theme2 readFromStream(InputStream inputStream) {
        return readFromStream(inputStream, new Gson());
    }

    public static Theme2 readFromStream(InputStream is, Gson gson) {
        // InputStreamReader without a charset decodes with the platform default, UTF-8 on Android.
        // Gson calls ThemeJson's no-argument constructor before filling fields, so keys absent
        // from the file keep its defaults.
        ThemeJson json = gson.fromJson(new InputStreamReader(is), ThemeJson.class);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse. That
        // exception reaches the caller, and the repositories catch only IOException.
        return Theme2.builder()
                .id(ThemeJson.getId(json))
                .name(ThemeJson.getName(json))
                .backgroundColor(Color.parseColor(ThemeJson.getBackgroundColor(json)))
                .backgroundImage(ThemeJson.getBackgroundImage(json))
                .backgroundOpacity(ThemeJson.getBackgroundOpacity(json))
                .keyBackground(ThemeJson.getKeyBackground(json))
                .showKeyBorders(ThemeJson.isShowKeyBorders(json))
                .textColor(Color.parseColor(ThemeJson.getTextColor(json)))
                .textShade(ThemeJson.getTextShade(json))
                .keyBackgroundColor(Color.parseColor(ThemeJson.getKeyBackgroundColor(json)))
                .keyBackgroundOpacity(ThemeJson.getKeyBackgroundOpacity(json))
                .source(ThemeJson.getSource(json))
                .categoryName(ThemeJson.getCategoryName(json))
                .build();
    }

    public ThemeShade getTextShade() {
        return textShade;
    }

    public ThemeSource getSource() {
        return source;
    }

    public boolean isShowKeyBorders() {
        return showKeyBorders;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    /**
     * The repositories' saveTheme calls this to point at the copied or downloaded image.
     */
    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public void setBackgroundOpacity(int backgroundOpacity) {
        this.backgroundOpacity = backgroundOpacity;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKeyBackgroundColor(int keyBackgroundColor) {
        this.keyBackgroundColor = keyBackgroundColor;
    }

    public void setKeyBackgroundOpacity(int keyBackgroundOpacity) {
        this.keyBackgroundOpacity = keyBackgroundOpacity;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShowKeyBorders(boolean showKeyBorders) {
        this.showKeyBorders = showKeyBorders;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /**
     * DownloadedThemeRepository calls this on each theme it loads.
     */
    public void setSource(ThemeSource source) {
        this.source = source;
    }

    /**
     * Mirrors readFromStream field by field, so a field written here also has to be read there to
     * survive a save and reload. Colors go through ColorUtils.toHexString and must come back in a
     * form Color.parseColor accepts.
     */
    public String toJson(Gson gson) {
        ThemeJson json = new ThemeJson();
        ThemeJson.setId(json, this.id);
        ThemeJson.setName(json, this.name);
        ThemeJson.setBackgroundColor(json, ColorUtils.toHexString(this.backgroundColor));
        ThemeJson.setBackgroundImage(json, this.backgroundImage);
        ThemeJson.setBackgroundOpacity(json, this.backgroundOpacity);
        ThemeJson.setKeyBackground(json, this.keyBackground);
        ThemeJson.setShowKeyBorders(json, this.showKeyBorders);
        ThemeJson.setTextColor(json, ColorUtils.toHexString(this.textColor));
        ThemeJson.setTextShade(json, this.textShade);
        ThemeJson.setKeyBackgroundColor(json, ColorUtils.toHexString(this.keyBackgroundColor));
        ThemeJson.setKeyBackgroundOpacity(json, this.keyBackgroundOpacity);
        // The source is stored under the JSON key type.
        ThemeJson.setSource(json, this.source);
        ThemeJson.setCategoryName(json, this.categoryName);
        return gson.toJson(json);
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public int getBackgroundOpacity() {
        return backgroundOpacity;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getId() {
        return id;
    }

    public int getKeyBackgroundColor() {
        return keyBackgroundColor;
    }

    public int getKeyBackgroundOpacity() {
        return keyBackgroundOpacity;
    }

    public String getName() {
        return name;
    }

    public int getTextColor() {
        return textColor;
    }

    /**
     * Gson writes and reads these constants by name, so renaming one changes what existing
     * theme.json files map to.
     */
    public enum ThemeShade {
        DARK,
        LIGHT,
        SPECIFIED,
    }

    /**
     * Stored in theme.json under type, also by constant name. New themes default to DEFAULT,
     * fromTheme sets SERVER, and DownloadedThemeRepository overwrites whatever it loads with
     * DOWNLOADED.
     */
    public enum ThemeSource {
        DEFAULT,
        USER,
        SERVER,
        DOWNLOADED,
        SERVER_EDITED
    }

    /**
     * Fills one Theme2 in place. build returns that same object, so builder calls made after build
     * still change it, and calling build twice returns the same instance.
     */
    public static class ThemeBuilder {
        private Theme2 theme;

        public ThemeBuilder() {
            theme = new Theme2();
        }

        public Theme2 build() {
            return theme;
        }

        public ThemeBuilder backgroundColor(int backgroundColor) {
            assignBackgroundColor(theme, backgroundColor);
            return this;
        }

        public ThemeBuilder backgroundImage(String backgroundImage) {
            assignBackgroundImage(theme, backgroundImage);
            return this;
        }

        public ThemeBuilder backgroundOpacity(int backgroundOpacity) {
            assignBackgroundOpacity(theme, backgroundOpacity);
            return this;
        }

        public ThemeBuilder categoryName(String categoryName) {
            assignCategoryName(theme, categoryName);
            return this;
        }

        public ThemeBuilder id(String id) {
            assignId(theme, id);
            return this;
        }

        public ThemeBuilder keyBackground(String keyBackground) {
            assignKeyBackground(theme, keyBackground);
            return this;
        }

        public ThemeBuilder keyBackgroundColor(int keyBackgroundColor) {
            assignKeyBackgroundColor(theme, keyBackgroundColor);
            return this;
        }

        public ThemeBuilder keyBackgroundOpacity(int keyBackgroundOpacity) {
            assignKeyBackgroundOpacity(theme, keyBackgroundOpacity);
            return this;
        }

        public ThemeBuilder name(String name) {
            assignName(theme, name);
            return this;
        }

        public ThemeBuilder showKeyBorders(boolean showKeyBorders) {
            assignShowKeyBorders(theme, showKeyBorders);
            return this;
        }

        public ThemeBuilder textColor(int textColor) {
            assignTextColor(theme, textColor);
            return this;
        }

        public ThemeBuilder textShade(ThemeShade textShade) {
            assignTextShade(theme, textShade);
            return this;
        }

        public ThemeBuilder source(ThemeSource source) {
            assignSource(theme, source);
            return this;
        }

    }

    private static class ThemeJson {

        @SerializedName("id")
        private String id;
        @SerializedName("name")
        private String name;
        @SerializedName("backgroundColor")
        private String backgroundColor;
        @SerializedName("backgroundOpacity")
        private int backgroundOpacity;
        @SerializedName("backgroundImage")
        private String backgroundImage;
        @SerializedName("textColor")
        private String textColor;
        @SerializedName("textShade")
        private ThemeShade textShade;
        @SerializedName("showKeyBorders")
        private boolean showKeyBorders;
        @SerializedName("keyBackgroundColor")
        private String keyBackgroundColor;
        /**
         * The key is exactly keyBackgroungOpacity. toJson writes it under that string, and a file
         * using any other spelling reads back the default 0.
         */
        @SerializedName("keyBackgroungOpacity")
        private int keyBackgroundOpacity;
        @SerializedName("keyBackground")
        private String keyBackground;
        /**
         * Held under the key type, not source.
         */
        @SerializedName("type")
        private ThemeSource source;
        @SerializedName("categoryName")
        private String categoryName;

        /**
         * Gson invokes this before reading, so these are the values for keys a file omits. id,
         * name, backgroundImage and keyBackground stay null when absent. The colors are strings
         * here, which readFromStream hands to Color.parseColor.
         */
        private ThemeJson() {

            backgroundColor = "#ECEFF1";
            backgroundOpacity = 255;
            textColor = "#222222";
            textShade = ThemeShade.SPECIFIED;
            keyBackgroundColor = "#FFFFFF";
            keyBackgroundOpacity = 0;
            source = ThemeSource.DEFAULT;
            // Same category default as Theme2's constructor.
            categoryName = ThemeSource.DOWNLOADED.name();
        }

        static String getBackgroundColor(ThemeJson instance) {
            return instance.backgroundColor;
        }

        static String getBackgroundImage(ThemeJson instance) {
            return instance.backgroundImage;
        }

        static int getBackgroundOpacity(ThemeJson instance) {
            return instance.backgroundOpacity;
        }

        static String getCategoryName(ThemeJson instance) {
            return instance.categoryName;
        }

        static String getId(ThemeJson instance) {
            return instance.id;
        }

        static String getKeyBackground(ThemeJson instance) {
            return instance.keyBackground;
        }

        static String getKeyBackgroundColor(ThemeJson instance) {
            return instance.keyBackgroundColor;
        }

        static int getKeyBackgroundOpacity(ThemeJson instance) {
            return instance.keyBackgroundOpacity;
        }

        static String getName(ThemeJson instance) {
            return instance.name;
        }

        static boolean isShowKeyBorders(ThemeJson instance) {
            return instance.showKeyBorders;
        }

        static String getTextColor(ThemeJson instance) {
            return instance.textColor;
        }

        static ThemeShade getTextShade(ThemeJson instance) {
            return instance.textShade;
        }

        static ThemeSource getSource(ThemeJson instance) {
            return instance.source;
        }

        static void setBackgroundColor(ThemeJson instance, String backgroundColor) {
            instance.backgroundColor = backgroundColor;
        }

        static void setBackgroundImage(ThemeJson instance, String backgroundImage) {
            instance.backgroundImage = backgroundImage;
        }

        static void setBackgroundOpacity(ThemeJson instance, int backgroundOpacity) {
            instance.backgroundOpacity = backgroundOpacity;
        }

        static void setCategoryName(ThemeJson instance, String categoryName) {
            instance.categoryName = categoryName;
        }

        static void setId(ThemeJson instance, String id) {
            instance.id = id;
        }

        static void setKeyBackground(ThemeJson instance, String keyBackground) {
            instance.keyBackground = keyBackground;
        }

        static void setKeyBackgroundColor(ThemeJson instance, String keyBackgroundColor) {
            instance.keyBackgroundColor = keyBackgroundColor;
        }

        static void setKeyBackgroundOpacity(ThemeJson instance, int keyBackgroundOpacity) {
            instance.keyBackgroundOpacity = keyBackgroundOpacity;
        }

        static void setName(ThemeJson instance, String name) {
            instance.name = name;
        }

        static void setShowKeyBorders(ThemeJson instance, boolean showKeyBorders) {
            instance.showKeyBorders = showKeyBorders;
        }

        static void setTextColor(ThemeJson instance, String textColor) {
            instance.textColor = textColor;
        }

        static void setTextShade(ThemeJson instance, ThemeShade textShade) {
            instance.textShade = textShade;
        }

        static void setSource(ThemeJson instance, ThemeSource source) {
            instance.source = source;
        }
    }
}
