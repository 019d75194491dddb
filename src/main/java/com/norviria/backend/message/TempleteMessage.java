/*
 * Holds a named pack of text messages with a cover image, premium flag, tag name and category,
 * marked with the storage collection path app/keyboard/messages. Key and the creator and updater
 * accounts come from AuditModel: the full constructor hands those three to the superclass and
 * copies the rest straight into fields. MessagePackBuilder gathers the same values, and its
 * build() calls that constructor. The no-argument constructor and the setters let code fill the
 * object one field at a time instead.
 */
package com.norviria.backend.message;

import baseModel.Account;
import baseModel.AuditModel;

import com.norviria.backend.category.CategoryDTO;
import com.norviria.backend.utils.Image;

import java.io.Serializable;
import java.util.List;

import storage.CollectionPath;

@CollectionPath("app/keyboard/messages")
public class TempleteMessage extends AuditModel implements Serializable {
	private String name;
	private Image coverImage;
	private boolean isPremium;
	/**
	 * Stored by reference rather than copied, so later changes to the caller's list show through
	 * getMessages().
	 */
	private List<String> messages;
	private String tagName;
	private CategoryDTO category;

	public TempleteMessage() {
	}
	public CategoryDTO getCategory() {
		return this.category;
	}

	public Image getCoverImage() {
		return this.coverImage;
	}

	public List<String> getMessages() {
		return this.messages;
	}

	public String getName() {
		return this.name;
	}

	public String getTagName() {
		return this.tagName;
	}

	public boolean isPremium() {
		return this.isPremium;
	}

	public void setCategory(CategoryDTO category) {
		this.category = category;
	}

	public void setCoverImage(Image coverImage) {
		this.coverImage = coverImage;
	}

	public void setMessages(List<String> messages) {
		this.messages = messages;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPremium(boolean isPremium) {
		this.isPremium = isPremium;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

	/**
	 * The strings parameter fills the messages field. The three audit arguments reach AuditModel
	 * before any field here is assigned.
	 */
	public TempleteMessage(String key, Account createdBy, Account lastUpdatedBy, String name, Image coverImage,
			boolean isPremium, List<String> strings, String tagName, CategoryDTO category) {
		super(key, createdBy, lastUpdatedBy);
		this.name = name;
		this.coverImage = coverImage;
		this.isPremium = isPremium;
		this.messages = strings;
		this.tagName = tagName;
		this.category = category;
	}

	/**
	 * Every value starts from this builder's constructor. Chained setters exist only for name,
	 * coverImage, messages and tagName, so isPremium and category keep whatever the constructor
	 * received.
	 */
	public static class MessagePackBuilder extends AuditModel.Builder<MessagePackBuilder> {
		protected String name;
		protected Image coverImage;
		protected boolean isPremium;
		protected List<String> messages;
		protected String tagName;
		protected CategoryDTO category;

		public MessagePackBuilder(Class<MessagePackBuilder> messagePackBuilderClass, String name, Image coverImage,
				boolean isPremium, List<String> strings, String tagName, CategoryDTO category) {
			super(messagePackBuilderClass);
			this.name = name;
			this.coverImage = coverImage;
			this.isPremium = isPremium;
			this.messages = strings;
			this.tagName = tagName;
			this.category = category;
		}

		public MessagePackBuilder coverImage(Image theCoverImage) {
			this.coverImage = theCoverImage;
			return this;
		}

		public MessagePackBuilder name(String theName) {
			this.name = theName;
			return this;
		}

		/**
		 * Sets the messages list that build() hands to the TempleteMessage constructor.
		 */
		public MessagePackBuilder stickers(List<String> messages) {
			this.messages = messages;
			return this;
		}

		public MessagePackBuilder tagName(String theTagName) {
			this.tagName = theTagName;
			return this;
		}

		@Override
		public TempleteMessage build() {
			return new TempleteMessage(this.key, this.createdBy, this.lastUpdatedBy, this.name, this.coverImage,
					this.isPremium, this.messages, this.tagName, this.category);
		}
	}
	
}
