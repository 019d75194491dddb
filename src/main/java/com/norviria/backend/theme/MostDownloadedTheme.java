/*
 * Theme marked with the collection path app/keyboard/most-downloaded-theme, carrying an extra Type
 * tag. Its full constructor always sets the inherited published flag to true.
 */
package com.norviria.backend.theme;

import baseModel.Account;

import com.norviria.backend.category.CategoryDTO;
import com.norviria.backend.utils.Image;

import java.io.Serializable;

import storage.CollectionPath;

@CollectionPath("app/keyboard/most-downloaded-theme")
public class MostDownloadedTheme extends Theme implements Serializable {
	/**
	 * Neither constructor sets this field, so it stays null until setType is called.
	 */
	private Type type;

	public MostDownloadedTheme(String key, Account createdBy, Account lastUpdatedBy, String name, Image coverImage,
			String backgroundColor, Image backgroundImage, KeyStyle alphabeticalKey, KeyStyle numericalKey,
			KeyStyle flagKey, KeyStyle controlKey, KeyStyle spaceKey, CategoryDTO category, boolean isPremium,
			double backgroundImageOpacity, String fontColor, String fontBackgroundColor, double fontBackgroundOpacity,
			String fontFamily, int totalInstalled, int totoalShared, boolean isTrending, boolean isMostlyDownloaded,
			String description) {
		// The final true is Theme's isPublished argument, so every theme built through this
		// constructor starts out published.
		super(key, createdBy, lastUpdatedBy, name, coverImage, backgroundColor, backgroundImage, alphabeticalKey,
				numericalKey, flagKey, controlKey, spaceKey, category, isPremium, backgroundImageOpacity, fontColor,
				fontBackgroundColor, fontBackgroundOpacity, fontFamily, totalInstalled, totoalShared, isTrending,
				isMostlyDownloaded, description, true);
	}

    public Type getType() {
		return this.type;
	}

	public void setType(Type type) {
		this.type = type;
	}

	public MostDownloadedTheme() {
	}

	/**
	 * The values the type field can hold. Nothing in this class picks one automatically.
	 */
	public static enum Type {
		HAMRO_THEME, COMMUNITY_THEME
	}
}
