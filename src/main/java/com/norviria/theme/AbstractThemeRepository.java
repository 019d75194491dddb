/*
 * Empty abstract base class holding no state, with only a public no-argument constructor.
 */
package com.norviria.theme;

public abstract class AbstractThemeRepository {
    public AbstractThemeRepository() {
    }
}
