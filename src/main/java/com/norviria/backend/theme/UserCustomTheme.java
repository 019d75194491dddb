package com.norviria.backend.theme;

import java.io.Serializable;

import xf.a_2;

@a_2("user/{userId}/keyboard/custom_theme")
public class UserCustomTheme extends CommunityTheme implements Serializable{

	public UserCustomTheme() {
	}

}
