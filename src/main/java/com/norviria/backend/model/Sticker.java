/*
 * Describes one sticker: photo URLs, a thumbnail, a tag name, animated and uploaded flags, and a
 * string-keyed map of SizedImage entries, exposed through plain getters and setters plus a
 * toString.
 */
package com.norviria.backend.model;

import com.norviria.backend.utils.SizedImage;

import java.util.HashMap;
import java.util.Map;

public class Sticker {
	private boolean isAnimated;
	private String photoUrl;
	private String photoWhiteBgUrl;
	private String tagName;
	private String thumbnail;
	private boolean uploaded;
	/**
	 * Starts as an empty HashMap, so getImages() returns null only after setImages(null).
	 * setImages replaces the whole map rather than merging into it.
	 */
	private Map<String, SizedImage> images =new HashMap<>();

	public Map<String, SizedImage> getImages() {
		return this.images;
	}

	public String getPhotoUrl() {
		return this.photoUrl;
	}

	public String getPhotoWhiteBgUrl() {
		return this.photoWhiteBgUrl;
	}

	public String getTagName() {
		return this.tagName;
	}

	public String getThumbnail() {
		return this.thumbnail;
	}

	public boolean isAnimated() {
		return this.isAnimated;
	}

	public boolean isUploaded() {
		return this.uploaded;
	}

	public void setAnimated(boolean isAnimated) {
		this.isAnimated = isAnimated;
	}

	public void setImages(Map<String, SizedImage> images) {
		this.images = images;
	}

	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}

	public void setPhotoWhiteBgUrl(String photoWhiteBgUrl) {
		this.photoWhiteBgUrl = photoWhiteBgUrl;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public void setUploaded(boolean uploaded) {
		this.uploaded = uploaded;
	}

	@Override
	public String toString() {
		return "Sticker{" +
				"photoUrl='" + photoUrl + '\'' +
				", isAnimated=" + isAnimated +
				", tagName='" + tagName + '\'' +
				", images=" + images +
				", uploaded=" + uploaded +
				'}';
	}
}
