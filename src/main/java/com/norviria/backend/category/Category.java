/*
 * Serializable model for a keyboard category, stored under "app/keyboard/category" by annotation.
 * It has a name, an integer priority and an image, and carries AuditModel's key and account
 * fields. The empty constructor leaves priority at 0 and the other fields null. The nested
 * ThemeCateogryBuilder collects the same three values along with the inherited audit values and
 * builds a Category with them.
 */
package com.norviria.backend.category;

import baseModel.Account;
import baseModel.AuditModel;

import com.norviria.backend.utils.Image;

import java.io.Serializable;

import storage.CollectionPath;

@CollectionPath(value = "app/keyboard/category")
public class Category extends AuditModel implements Serializable {

    private String name;
    /**
     * A primitive int, so a category built without a priority gets 0, not null.
     */
    private int priority;
    private Image image;

    public Category() {

    }

    public Image getImage() {

        return image;
    }

    public String getName() {
        return name;
    }

    public int getPriority() {
        return priority;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }


    /**
     * Audit values go to AuditModel, then the three model fields are stored as given.
     */
    public Category(String key, Account createdBy, Account lastUpdatedBy,
                    String name, int priority,
                    Image image) {
        super(key, createdBy, lastUpdatedBy);
        this.name = name;
        this.priority = priority;
        this.image = image;

    }


    /**
     * AuditModel.Builder is parameterized with this builder class itself.
     */
    public static class ThemeCateogryBuilder extends AuditModel.Builder<ThemeCateogryBuilder> {
        protected String name;
        protected int priority;
        protected Image image;


        @Override
        public Category build() {
            // Builds a new Category on each call from the builder's current fields and inherited
            // audit values.
            return new Category(key, createdBy, lastUpdatedBy, name, priority, image);
        }

        public ThemeCateogryBuilder image(Image image) {

            this.image = image;
            return this;
        }

        public ThemeCateogryBuilder name(String name) {
            this.name = name;
            return this;
        }

        public ThemeCateogryBuilder priority(int priority) {
            this.priority = priority;
            return this;

        }


        public ThemeCateogryBuilder(Class<ThemeCateogryBuilder> baseBuilderClass, String name, int priority, Image image) {
            super(baseBuilderClass);
            this.name = name;
            this.priority = priority;
            this.image = image;

        }
    }
}
