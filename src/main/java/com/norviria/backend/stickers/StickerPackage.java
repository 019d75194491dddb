/*
 * Holds a sticker pack marked with the storage collection path app/keyboard/stickers. It carries a
 * name, cover image, premium flag, a list of Sticker entries, tag name, author name and URL,
 * description, category and an int priority. AuditModel supplies the key and the creator and
 * updater accounts through the full constructor, which passes them to super and copies every other
 * argument into its field. StickerPackageBuilder gathers the same values, and its build() forwards
 * them to that constructor. The no-argument constructor and setters allow field-by-field filling
 * instead.
 */
package com.norviria.backend.stickers;

import baseModel.Account;
import baseModel.AuditModel;

import com.norviria.backend.category.CategoryDTO;
import com.norviria.backend.model.Sticker;
import com.norviria.backend.utils.Image;

import java.io.Serializable;
import java.util.List;

import storage.CollectionPath;

@CollectionPath("app/keyboard/stickers")
public class StickerPackage extends AuditModel implements Serializable {
	private String mimeType;
	private String name;
	private Image coverImage;
	private boolean isPremium;
	/**
	 * Stored by reference: the list given to the constructor, builder or setter is the same object
	 * getStickers() returns.
	 */
	private List<Sticker> stickers;
	private String tagName;
	private String authorName;
	private String authorUrl;
	private String description;
	private CategoryDTO category;
	/**
	 * A plain int with no range check. It is 0 when never set.
	 */
	private int priority;

	public StickerPackage() {
	}

	public String getAuthorName() {
		return this.authorName;
	}

	public String getAuthorUrl() {
		return this.authorUrl;
	}

	public CategoryDTO getCategory() {
		return this.category;
	}

	public Image getCoverImage() {
		return this.coverImage;
	}

	public String getDescription() {
		return this.description;
	}

	public String getName() {
		return this.name;
	}

	public int getPriority() {
		return this.priority;
	}

	public List<Sticker> getStickers() {
		return this.stickers;
	}

	public String getTagName() {
		return this.tagName;
	}

	public boolean isPremium() {
		return this.isPremium;
	}

	public void setAuthorName(String authorName) {
		this.authorName = authorName;
	}

	public void setAuthorUrl(String authorUrl) {
		this.authorUrl = authorUrl;
	}

	public void setCategory(CategoryDTO category) {
		this.category = category;
	}

	public void setCoverImage(Image coverImage) {
		this.coverImage = coverImage;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPremium(boolean isPremium) {
		this.isPremium = isPremium;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public void setStickers(List<Sticker> stickers) {
		this.stickers = stickers;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

	/**
	 * Takes every field except mimeType, which stays null on this path. The three audit arguments
	 * go to AuditModel first.
	 */
	public StickerPackage(String key, Account createdBy, Account lastUpdatedBy, String name, Image coverImage,
			boolean isPremium, List<Sticker> stickers, String tagName, String authorName, String authorUrl,
			String description, CategoryDTO category, int priority) {
		super(key, createdBy, lastUpdatedBy);
		this.name = name;
		this.coverImage = coverImage;
		this.isPremium = isPremium;
		this.stickers = stickers;
		this.tagName = tagName;
		this.authorName = authorName;
		this.authorUrl = authorUrl;
		this.description = description;
		this.category = category;
		this.priority = priority;
	}

	/**
	 * category is neither a constructor parameter here nor reachable through a chained setter.
	 * build() therefore passes null for it unless the protected field is assigned directly.
	 */
	public static class StickerPackageBuilder extends AuditModel.Builder<StickerPackageBuilder> {
		protected CategoryDTO category;
		protected String name;
		protected Image coverImage;
		protected boolean isPremium;
		protected List<Sticker> stickers;
		protected String tagName;
		protected String authorName;
		protected String authorUrl;
		protected String description;
		protected int priority;

		/**
		 * The Class parameter accepts only StickerPackageBuilder.class or null, matching the type
		 * argument given to AuditModel.Builder.
		 */
		public StickerPackageBuilder(Class<StickerPackageBuilder> stickerPackageBuilderClass, String name, Image coverImage,
				boolean isPremium, List<Sticker> stickers, String tagName, String authorName, String authorUrl,
				String description, int priority) {
			super(stickerPackageBuilderClass);
			this.name = name;
			this.coverImage = coverImage;
			this.isPremium = isPremium;
			this.stickers = stickers;
			this.tagName = tagName;
			this.authorName = authorName;
			this.authorUrl = authorUrl;
			this.description = description;
			this.priority = priority;
		}

		public StickerPackageBuilder authorName(String theAuthorName) {
			this.authorName = theAuthorName;
			return this;
		}

		public StickerPackageBuilder authorUrl(String theAuthorUrl) {
			this.authorUrl = theAuthorUrl;
			return this;
		}

		public StickerPackageBuilder coverImage(Image theCoverImage) {
			this.coverImage = theCoverImage;
			return this;
		}

		public StickerPackageBuilder description(String theDescription) {
			this.description = theDescription;
			return this;
		}

		public StickerPackageBuilder name(String theName) {
			this.name = theName;
			return this;
		}

		/**
		 * Any int is accepted, negatives included, and it reaches StickerPackage.priority
		 * unchanged.
		 */
		public StickerPackageBuilder priority(int thePriority) {
			this.priority = thePriority;
			return this;
		}

		public StickerPackageBuilder stickers(List<Sticker> stickers) {
			this.stickers = stickers;
			return this;
		}

		public StickerPackageBuilder tagName(String theTagName) {
			this.tagName = theTagName;
			return this;
		}

		@Override
		public StickerPackage build() {
			return new StickerPackage(this.key, this.createdBy, this.lastUpdatedBy, this.name, this.coverImage,
					this.isPremium, this.stickers, this.tagName, this.authorName, this.authorUrl, this.description,
					this.category, this.priority);
		}
	}
}
