/*
 * CommunityTheme marked with the collection path user/{userId}/keyboard/custom_theme, adding no
 * fields of its own.
 */
package com.norviria.backend.theme;

import java.io.Serializable;

import storage.CollectionPath;

@CollectionPath("user/{userId}/keyboard/custom_theme")
public class UserCustomTheme extends CommunityTheme implements Serializable{

	public UserCustomTheme() {
	}

}
