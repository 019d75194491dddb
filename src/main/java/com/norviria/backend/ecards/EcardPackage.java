/*
 * Serializable model for a package of e-cards, stored under "app/keyboard/ecards" by annotation,
 * and carrying AuditModel's key and account fields. A package has a name, a cover image, a premium
 * flag, a list of e-card images, a tag name and a category. The empty constructor leaves every
 * field null or false for filling through setters. The nested builder holds the same fields on top
 * of the inherited audit values, and build() passes them to the full constructor in its parameter
 * order.
 */
package com.norviria.backend.ecards;

import baseModel.Account;
import baseModel.AuditModel;

import com.norviria.backend.category.CategoryDTO;
import com.norviria.backend.utils.Image;

import java.io.Serializable;
import java.util.List;

import storage.CollectionPath;

@CollectionPath(value = "app/keyboard/ecards")
public class EcardPackage extends AuditModel implements Serializable {
    private String name;
    private Image coverImage;
    /**
     * Read through isPremium() and written through setPremium(); false unless it is set.
     */
    private boolean isPremium;
    /**
     * Stored by reference by both the setter and the constructor, so changes the caller later
     * makes to the list show up in this package.
     */
    private List<Image> ecards;
    private String tagName;
    private CategoryDTO category;

    public EcardPackage() {

    }

    public CategoryDTO getCategory() {
        return category;
    }

    public Image getCoverImage() {
        return coverImage;
    }

    public List<Image> getEcards() {
        return ecards;
    }

    public String getName() {
        return name;
    }

    public String getTagName() {
        return tagName;
    }

    public boolean isPremium() {
        return isPremium;
    }

    public void setCategory(CategoryDTO category) {
        this.category = category;
    }

    public void setCoverImage(Image coverImage) {

        this.coverImage = coverImage;
    }

    public void setEcards(List<Image> ecards) {
        this.ecards = ecards;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPremium(boolean premium) {
        isPremium = premium;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    /**
     * Audit values go to AuditModel; the remaining fields are assigned in the same order as the
     * parameters.
     */
    public EcardPackage(String key, Account createdBy, Account lastUpdatedBy,
                        String name, Image coverImage,
                        boolean isPremium, List<Image> ecards,
                        String tagName, CategoryDTO category) {
        super(key, createdBy, lastUpdatedBy);

        this.name = name;
        this.coverImage = coverImage;
        this.isPremium = isPremium;
        this.ecards = ecards;
        this.tagName = tagName;
        this.category = category;
    }

    /**
     * AuditModel.Builder is parameterized with this builder class itself.
     */
    public static class EcardPackageBuilder extends AuditModel.Builder<EcardPackageBuilder> {
        protected CategoryDTO category;
        protected String name;
        protected Image coverImage;
        protected boolean isPremium;
        protected List<Image> ecards;
        protected String tagName;

        @Override
        public EcardPackage build() {
            // The argument order must match the constructor's parameter order: name, coverImage,
            // isPremium, ecards, tagName, category.
            return new EcardPackage(key, createdBy, lastUpdatedBy,
                    name, coverImage,
                    isPremium, ecards,
                    tagName, category);
        }

        public EcardPackageBuilder coverImage(Image coverImage) {
            this.coverImage = coverImage;
            return this;
        }

        /**
         * The list is kept as given and passed to the package without copying.
         */
        public EcardPackageBuilder ecards(List<Image> ecards) {
            this.ecards = ecards;
            return this;
        }

        public EcardPackageBuilder name(String name) {
            this.name = name;
            return this;
        }

        public EcardPackageBuilder tagName(String tagName) {
            this.tagName = tagName;
            return this;
        }

        /**
         * Seeds five of the builder fields; isPremium can be given only here, since no fluent
         * setter for it is shown.
         */
        public EcardPackageBuilder(Class<EcardPackageBuilder> baseBuilderClass, String
                name, Image coverImage, boolean isPremium, List<Image> ecards, String tagName) {
            super(baseBuilderClass);
            this.name = name;
            this.coverImage = coverImage;
            this.isPremium = isPremium;
            this.ecards = ecards;
            this.tagName = tagName;

        }
    }


}
