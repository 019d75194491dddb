/*
 * Menu section model holding a title, its themes as given and an optional create action;
 * groupByCategory turns a flat server list into sections.
 */
package com.norviria.theme;

import com.norviria.backend.theme.Theme;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One section of the theme menu: a title, its themes and an optional create action.
 */
public class ThemeCategory {
    private final String title;
    private Collection<Theme2> themes;
    private Runnable listener;

    public ThemeCategory(String title, Collection<Theme2> themes) {
        this.title = title;
        this.themes = themes;
    }

    /**
     * Server themes grouped by their category name, in the order the categories first appear.
     */
    public static List<ThemeCategory> groupByCategory(List<Theme> themes) {
        Map<String, List<Theme2>> groups = new LinkedHashMap<>();
        for (Theme theme : themes) {
            // A theme with no category, or with an unnamed one, lands in the null-named group,
            // which LinkedHashMap allows.
            String name = theme.getCategory() != null ? theme.getCategory().getName() : null;
            List<Theme2> group = groups.get(name);
            if (group == null) {
                group = new ArrayList<>();
                groups.put(name, group);
            }
            // Each server theme is converted to the keyboard's own Theme2 type.
            group.add(Theme2.fromTheme(theme));
        }
        List<ThemeCategory> categories = new ArrayList<>();
        // For example, themes A in X, B uncategorised and C in X give section X with A and C, then
        // section null with B.
        for (Map.Entry<String, List<Theme2>> entry : groups.entrySet()) {
            categories.add(new ThemeCategory(entry.getKey(), entry.getValue()));
        }
        return categories;
    }

    public String getTitle() {
        return title;
    }

    public Collection<Theme2> getThemes() {
        return themes;
    }

    public void setThemes(Collection<Theme2> themes) {
        // The caller's collection is stored as is; ThemeMenuAdapter reads it again on every bind.
        this.themes = themes;
    }

    /** The section's create action, or null. */
    public Runnable getListener() {
        return listener;
    }

    public void setListener(Runnable listener) {
        this.listener = listener;
    }
}
