/*
 * Read-only serializable holder of a category name; nothing here sets it, so it stays null unless
 * deserialisation fills it.
 */
package com.norviria.backend.category;

import java.io.Serializable;

/**
 * The category a backend model belongs to, as embedded in the model.
 */
public class CategoryDTO implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
