package com.norviria.backend.theme;

import java.io.Serializable;

import xf.a_2;

@a_2("app/keyboard/communityTheme")
public class CommunityTheme extends Theme implements Serializable {

	public CommunityTheme() {
	}

}
