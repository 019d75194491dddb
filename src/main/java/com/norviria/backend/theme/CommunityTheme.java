/*
 * Theme marked with the storage collection path app/keyboard/communityTheme, adding no fields of
 * its own.
 */
package com.norviria.backend.theme;

import java.io.Serializable;

import storage.CollectionPath;

@CollectionPath("app/keyboard/communityTheme")
public class CommunityTheme extends Theme implements Serializable {

	public CommunityTheme() {
	}

}
