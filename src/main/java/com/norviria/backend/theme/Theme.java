/*
 * Describes a theme marked with the storage collection path app/keyboard/themes. It holds a name,
 * cover and background images, a background colour, five KeyStyle key groups, font settings, two
 * opacities, a category, install and share counters, and premium, trending, most-downloaded and
 * published flags. The full constructor hands key and the two accounts to AuditModel and copies
 * the rest into fields. ThemeBuilder, from newBuilder(), gathers values through chained setters.
 * It then yields a plain Theme with build(), or a MostDownloadedTheme or TrendingTheme with
 * buildMostDownloaded() and buildTrendingTheme(). Those last two forward every value except
 * isPublished.
 */
package com.norviria.backend.theme;

import baseModel.Account;
import baseModel.AuditModel;

import com.norviria.backend.category.CategoryDTO;
import com.norviria.backend.utils.Image;

import java.io.Serializable;

import storage.CollectionPath;

@CollectionPath("app/keyboard/themes")
public class Theme extends AuditModel implements Serializable {

	private String name;
	private Image coverImage;
	/**
	 * Kept as an unchecked String; fontColor and fontBackgroundColor are treated the same way.
	 */
	private String backgroundColor;
	private Image backgroundImage;
	/**
	 * One KeyStyle per key group. Any of them may be null, since neither the constructor nor the
	 * builder checks them.
	 */
	private KeyStyle alphabeticalKey;
	private KeyStyle numericalKey;
	private KeyStyle flagKey;
	private KeyStyle controlKey;
	private KeyStyle spaceKey;
	private CategoryDTO category;
	private boolean isPremium;
	/**
	 * Stored exactly as given with no range check, as is fontBackgroundOpacity.
	 */
	private double backgroundImageOpacity;
	private String fontColor;
	private String fontBackgroundColor;
	private double fontBackgroundOpacity;
	private String fontFamily;
	/**
	 * These counters are plain ints set by the caller. Nothing here increments them or guards
	 * against negative values or overflow.
	 */
	private int totalInstalled;
	private int totoalShared;
	private boolean isTrending;
	private boolean isMostlyDownloaded;
	private String description;
	/**
	 * False after Theme() and otherwise taken from the full constructor's argument.
	 * MostDownloadedTheme and TrendingTheme always pass true.
	 */
	private boolean isPublished;

	public Theme() {
	}
	/**
	 * Returns a fresh ThemeBuilder on each call, so separate builders share no state.
	 */
	public static ThemeBuilder newBuilder() {
        return new ThemeBuilder();
    }
	public KeyStyle getAlphabeticalKey() {
		return this.alphabeticalKey;
	}

	public String getBackgroundColor() {
		return this.backgroundColor;
	}

	public Image getBackgroundImage() {
		return this.backgroundImage;
	}

	public double getBackgroundImageOpacity() {
		return this.backgroundImageOpacity;
	}

	public CategoryDTO getCategory() {
		return this.category;
	}

	public KeyStyle getControlKey() {
		return this.controlKey;
	}

	public Image getCoverImage() {
		return this.coverImage;
	}

	public String getDescription() {
		return this.description;
	}

	public KeyStyle getFlagKey() {
		return this.flagKey;
	}

	public String getFontBackgroundColor() {
		return this.fontBackgroundColor;
	}

	public double getFontBackgroundOpacity() {
		return this.fontBackgroundOpacity;
	}

	public String getFontColor() {
		return this.fontColor;
	}

	public String getFontFamily() {
		return this.fontFamily;
	}

	public String getName() {
		return this.name;
	}

	public KeyStyle getNumericalKey() {
		return this.numericalKey;
	}

	public KeyStyle getSpaceKey() {
		return this.spaceKey;
	}

	public int getTotalInstalled() {
		return this.totalInstalled;
	}

	public int getTotoalShared() {
		return this.totoalShared;
	}

	public boolean isMostlyDownloaded() {
		return this.isMostlyDownloaded;
	}

	public boolean isPremium() {
		return this.isPremium;
	}

	public boolean isPublished() {
		return this.isPublished;
	}

	public boolean isTrending() {
		return this.isTrending;
	}

	/**
	 * Setters store the object passed in, so a KeyStyle or Image handed over here is the same
	 * instance the matching getter later returns.
	 */
	public void setAlphabeticalKey(KeyStyle alphabeticalKey) {
		this.alphabeticalKey = alphabeticalKey;
	}

	public void setBackgroundColor(String backgroundColor) {
		this.backgroundColor = backgroundColor;
	}

	public void setBackgroundImage(Image backgroundImage) {
		this.backgroundImage = backgroundImage;
	}

	public void setBackgroundImageOpacity(double backgroundImageOpacity) {
		this.backgroundImageOpacity = backgroundImageOpacity;
	}

	public void setCategory(CategoryDTO category) {
		this.category = category;
	}

	public void setControlKey(KeyStyle controlKey) {
		this.controlKey = controlKey;
	}

	public void setCoverImage(Image coverImage) {
		this.coverImage = coverImage;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setFlagKey(KeyStyle flagKey) {
		this.flagKey = flagKey;
	}

	public void setFontBackgroundColor(String fontBackgroundColor) {
		this.fontBackgroundColor = fontBackgroundColor;
	}

	public void setFontBackgroundOpacity(double fontBackgroundOpacity) {
		this.fontBackgroundOpacity = fontBackgroundOpacity;
	}

	public void setFontColor(String fontColor) {
		this.fontColor = fontColor;
	}

	public void setFontFamily(String fontFamily) {
		this.fontFamily = fontFamily;
	}

	public void setMostlyDownloaded(boolean isMostlyDownloaded) {
		this.isMostlyDownloaded = isMostlyDownloaded;
	}

	public void setName(String name) {
		this.name = name;
	}
	public void setNumericalKey(KeyStyle numericalKey) {
		this.numericalKey = numericalKey;
	}
	public void setPremium(boolean isPremium) {
		this.isPremium = isPremium;
	}
	public void setPublished(boolean isPublished) {
		this.isPublished = isPublished;
	}

	public void setSpaceKey(KeyStyle spaceKey) {
		this.spaceKey = spaceKey;
	}

	public void setTotalInstalled(int totalInstalled) {
		this.totalInstalled = totalInstalled;
	}

	public void setTotoalShared(int totoalShared) {
		this.totoalShared = totoalShared;
	}

	public void setTrending(boolean isTrending) {
		this.isTrending = isTrending;
	}
	/**
	 * Used by ThemeBuilder.build() and, with isPublished fixed to true, by MostDownloadedTheme.
	 * The three audit arguments reach AuditModel before any field here is assigned.
	 */
	public Theme(String key, Account createdBy, Account lastUpdatedBy, String name, Image coverImage,
			String backgroundColor, Image backgroundImage, KeyStyle alphabeticalKey, KeyStyle numericalKey,
			KeyStyle flagKey, KeyStyle controlKey, KeyStyle spaceKey, CategoryDTO category, boolean isPremium,
			double backgroundImageOpacity, String fontColor, String fontBackgroundColor, double fontBackgroundOpacity,
			String fontFamily, int totalInstalled, int totoalShared, boolean isTrending,boolean isMostlyDownloaded, 
			String description, boolean isPublished) {
		super(key, createdBy, lastUpdatedBy);
		this.name = name;
		this.coverImage = coverImage;
		this.backgroundColor = backgroundColor;
		this.backgroundImage = backgroundImage;
		this.alphabeticalKey = alphabeticalKey;
		this.numericalKey = numericalKey;
		this.flagKey = flagKey;
		this.controlKey = controlKey;
		this.spaceKey = spaceKey;
		this.category = category;
		this.isPremium = isPremium;
		this.backgroundImageOpacity = backgroundImageOpacity;
		this.fontColor = fontColor;
		this.fontBackgroundColor = fontBackgroundColor;
		this.fontBackgroundOpacity = fontBackgroundOpacity;
		this.fontFamily = fontFamily;
		this.totalInstalled = totalInstalled;
		this.totoalShared = totoalShared;
		this.isTrending = isTrending;
		this.isMostlyDownloaded = isMostlyDownloaded;
		this.description = description;
		this.isPublished = isPublished;
	}

	/**
	 * Mutable builder whose protected fields mirror Theme's. Numbers and flags never set keep Java
	 * defaults (0, 0.0, false), and object fields stay null when a build method runs.
	 */
	public static class ThemeBuilder extends AuditModel.Builder<ThemeBuilder> {
		protected String name;
		protected Image coverImage;
		protected String backgroundColor;
		protected Image backgroundImage;
		protected KeyStyle alphabeticalKey;
		protected KeyStyle numericalKey;
		protected KeyStyle flagKey;
		protected KeyStyle controlKey;
		protected KeyStyle spaceKey;
		protected CategoryDTO category;
		protected boolean isPremium;
		protected double backgroundImageOpacity;
		protected String fontColor;
		protected String fontBackgroundColor;
		protected double fontBackgroundOpacity;
		protected String fontFamily;
		protected int totalInstalled;
		protected int totoalShared;
		protected boolean isTrending;
		protected boolean isMostlyDownloaded;
		protected String description;
		protected boolean isPublished;

		public ThemeBuilder() {
			// Hands ThemeBuilder.class to AuditModel.Builder, matching the type argument in the
			// extends clause.
			super(ThemeBuilder.class);
		}
		public ThemeBuilder alphabeticalKey(KeyStyle theAlphabeticalKey) {
			this.alphabeticalKey = theAlphabeticalKey;
			return this;
		}

		public ThemeBuilder backgroundColor(String theBackgroundColor) {
			this.backgroundColor = theBackgroundColor;
			return this;
		}

		public ThemeBuilder backgroundImage(Image theBackgroundImage) {
			this.backgroundImage = theBackgroundImage;
			return this;
		}

		/**
		 * Stored without clamping, and it reaches Theme.backgroundImageOpacity unchanged.
		 */
		public ThemeBuilder backgroundImageOpacity(double theBackgroundImageOpacity) {
			this.backgroundImageOpacity = theBackgroundImageOpacity;
			return this;
		}

		/**
		 * Builds from the current fields but does not pass this.isPublished, because the
		 * MostDownloadedTheme constructor always publishes. The resulting Type is null. Example: a
		 * builder given isPublished(false) still yields a theme whose isPublished() returns true.
		 */
		public MostDownloadedTheme buildMostDownloaded() {

			return new MostDownloadedTheme(this.key, this.createdBy, this.lastUpdatedBy, this.name, this.coverImage,
					this.backgroundColor, this.backgroundImage, this.alphabeticalKey, this.numericalKey, this.flagKey,
					this.controlKey, this.spaceKey, this.category, this.isPremium, this.backgroundImageOpacity, this.fontColor,
					this.fontBackgroundColor, this.fontBackgroundOpacity, this.fontFamily, this.totalInstalled,
					this.totoalShared, this.isTrending, this.isMostlyDownloaded, this.description);
		}

		/**
		 * Takes the same arguments as buildMostDownloaded(), so the TrendingTheme is published
		 * too. isTrending still comes from the builder, so this object reports isTrending() false
		 * unless isTrending(true) was called first.
		 */
		public TrendingTheme buildTrendingTheme() {
			return new TrendingTheme(this.key, this.createdBy, this.lastUpdatedBy, this.name, this.coverImage,
					this.backgroundColor, this.backgroundImage, this.alphabeticalKey, this.numericalKey, this.flagKey,
					this.controlKey, this.spaceKey, this.category, this.isPremium, this.backgroundImageOpacity, this.fontColor,
					this.fontBackgroundColor, this.fontBackgroundOpacity, this.fontFamily, this.totalInstalled,
					this.totoalShared, this.isTrending, this.isMostlyDownloaded, this.description);
		}

		/**
		 * Read by all three build methods; without this call the built theme's category is null.
		 */
		public ThemeBuilder category(CategoryDTO theCategory) {
			this.category = theCategory;
			return this;
		}

		public ThemeBuilder controlKey(KeyStyle theControlKey) {
			this.controlKey = theControlKey;
			return this;
		}

		public ThemeBuilder coverImage(Image coverImage) {
			this.coverImage = coverImage;
			return this;
		}

		public ThemeBuilder description(String theDescription) {
			this.description = theDescription;
			return this;
		}

		public ThemeBuilder flagKey(KeyStyle theFlagKey) {
			this.flagKey = theFlagKey;
			return this;
		}

		public ThemeBuilder fontBackgroundColor(String theFontBackgroundColor) {
			this.fontBackgroundColor = theFontBackgroundColor;
			return this;
		}

		public ThemeBuilder fontBackgroundOpacity(double theFontBackgroundOpacity) {
			this.fontBackgroundOpacity = theFontBackgroundOpacity;
			return this;
		}

		public ThemeBuilder fontColor(String theFontColor) {
			this.fontColor = theFontColor;
			return this;
		}

		public ThemeBuilder fontFamily(String theFontFamily) {
			this.fontFamily = theFontFamily;
			return this;
		}

		/**
		 * All three build methods read this value, so even a MostDownloadedTheme's own flag
		 * depends on this call.
		 */
		public ThemeBuilder isMostlyDownloaded(boolean isMostlyDownloaded) {
			this.isMostlyDownloaded = isMostlyDownloaded;
			return this;
		}

		public ThemeBuilder isPremium(boolean isPremium) {
			this.isPremium = isPremium;
			return this;
		}

		/**
		 * Only build() reads this value; buildMostDownloaded() and buildTrendingTheme() ignore it.
		 */
		public ThemeBuilder isPublished(boolean isPublished) {
			this.isPublished = isPublished;
			return this;
		}

		public ThemeBuilder isTrending(boolean isTrending) {
			this.isTrending = isTrending;
			return this;
		}

		public ThemeBuilder name(String theName) {
			this.name = theName;
			return this;
		}
		public ThemeBuilder numericalKey(KeyStyle theNumericalKey) {
			this.numericalKey = theNumericalKey;
			return this;
		}

		public ThemeBuilder spaceKey(KeyStyle theSpaceKey) {
			this.spaceKey = theSpaceKey;
			return this;
		}

		/**
		 * Seeds the install counter, which Theme keeps as an int with no sign or overflow check.
		 */
		public ThemeBuilder totalInstalled(int theTotalInstalled) {
			this.totalInstalled = theTotalInstalled;
			return this;
		}
		public ThemeBuilder totoalShared(int theTotoalShared) {
			this.totoalShared = theTotoalShared;
			return this;
		}
		public ThemeBuilder totoalShared(boolean theTotoalShared) {
			this.isTrending = theTotoalShared;
			return this;
		}

		@Override
		public Theme build() {
			return new Theme(this.key, this.createdBy, this.lastUpdatedBy, this.name, this.coverImage,
					this.backgroundColor, this.backgroundImage, this.alphabeticalKey, this.numericalKey, this.flagKey,
					this.controlKey, this.spaceKey, this.category, this.isPremium, this.backgroundImageOpacity, this.fontColor,
					this.fontBackgroundColor, this.fontBackgroundOpacity, this.fontFamily, this.totalInstalled,
					this.totoalShared, this.isTrending, this.isMostlyDownloaded, this.description, this.isPublished);

		}
	}
}
