/*
 * Serializable model for a keyboard background image, tied to the "app/keyboard/bgImage"
 * collection path by annotation. It extends AuditModel, which receives a key plus creating and
 * updating accounts. It holds a name, an image, a category and a premium flag behind getters and
 * setters. The no-arg constructor leaves these null or false for filling through setters. The
 * nested builder gathers the same values, plus the audit fields it inherits, and passes them all
 * to the full constructor.
 */
package com.norviria.backend.asset;

import baseModel.Account;
import baseModel.AuditModel;

import com.norviria.backend.category.CategoryDTO;
import com.norviria.backend.utils.Image;

import java.io.Serializable;

import storage.CollectionPath;

@CollectionPath(value = "app/keyboard/bgImage")
public class BackgroundImage extends AuditModel implements Serializable {

    private String name;
    private Image image;
    private CategoryDTO category;
    /**
     * False by default; it is read through isPremium() and written through setPremium(), not
     * through a getIsPremium/setIsPremium pair.
     */
    private boolean isPremium;

    public BackgroundImage() {

    }

    public CategoryDTO getCategory() {
        return category;
    }

    public Image getImage() {

        return image;
    }

    public String getName() {
        return name;
    }

    public boolean isPremium() {
        return isPremium;
    }

    public void setCategory(CategoryDTO category) {
        this.category = category;

    }

    public void setImage(Image image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPremium(boolean premium) {
        isPremium = premium;
    }

    /**
     * Passes the audit values to AuditModel first, then stores the model's own fields as given,
     * without copying them.
     */
    public BackgroundImage(String key, Account createdBy, Account lastUpdatedBy,
                           String name,
                           Image image, CategoryDTO category, boolean isPremium
    ) {
        super(key, createdBy, lastUpdatedBy);
        this.name = name;
        this.image = image;
        this.category = category;
        this.isPremium = isPremium;
    }


    /**
     * AuditModel.Builder is parameterized with this builder class itself.
     */
    public static class BackgroundImageBuilder extends AuditModel.Builder<BackgroundImageBuilder> {
        protected String name;
        protected Image image;
        protected CategoryDTO category;
        protected boolean isPremium;

        @Override
        public BackgroundImage build() {
            // key, createdBy and lastUpdatedBy are fields inherited from AuditModel.Builder; any
            // value never set arrives here as null, or false for the premium flag.
            return new BackgroundImage(key, createdBy, lastUpdatedBy, name, image, category, isPremium);
        }

        public BackgroundImageBuilder category(CategoryDTO category) {

            this.category = category;
            return this;
        }

        public BackgroundImageBuilder image(Image image) {
            this.image = image;
            return this;
        }

        public BackgroundImageBuilder isPremium(boolean isPremium) {
            this.isPremium = isPremium;
            return this;

        }

        public BackgroundImageBuilder name(String name) {
            this.name = name;
            return this;
        }

        /**
         * Seeds every model field at once; the fluent setters can still overwrite them before
         * build().
         */
        public BackgroundImageBuilder(Class<BackgroundImageBuilder> baseBuilderClass, String name,
                                      Image image, CategoryDTO category, boolean isPremium) {
            super(baseBuilderClass);
            this.name = name;
            this.image = image;
            this.category = category;
            this.isPremium = isPremium;

        }
    }
}
