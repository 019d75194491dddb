/*
 * MostDownloadedTheme marked with the collection path app/keyboard/trendingTheme. Its one
 * constructor passes every argument up unchanged, so instances created here are published, carry a
 * null Type until setType is called, and take isTrending from the caller.
 */
package com.norviria.backend.theme;

import baseModel.Account;

import com.norviria.backend.category.CategoryDTO;
import com.norviria.backend.utils.Image;

import java.io.Serializable;

import storage.CollectionPath;

@CollectionPath("app/keyboard/trendingTheme")
public class TrendingTheme extends MostDownloadedTheme implements Serializable{


	/**
	 * No no-argument constructor is declared, so creating one needs the full argument list, such
	 * as ThemeBuilder.buildTrendingTheme() supplies.
	 */
	public TrendingTheme(String key, Account createdBy, Account lastUpdatedBy, String name, Image coverImage,
			String backgroundColor, Image backgroundImage, KeyStyle alphabeticalKey, KeyStyle numericalKey,
			KeyStyle flagKey, KeyStyle controlKey, KeyStyle spaceKey, CategoryDTO category, boolean isPremium,
			double backgroundImageOpacity, String fontColor, String fontBackgroundColor, double fontBackgroundOpacity,
			String fontFamily, int totalInstalled, int totoalShared, boolean isTrending, boolean isMostlyDownloaded,
			String description) {

		super(key, createdBy, lastUpdatedBy, name, coverImage, backgroundColor, backgroundImage, alphabeticalKey,
				numericalKey, flagKey, controlKey, spaceKey, category, isPremium, backgroundImageOpacity, fontColor,
				fontBackgroundColor, fontBackgroundOpacity, fontFamily, totalInstalled, totoalShared, isTrending,
				isMostlyDownloaded, description);
	}

}
