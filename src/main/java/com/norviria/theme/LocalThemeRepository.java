/*
 * Keeps an ordered in-memory index of themes saved one folder per theme id under themes in the
 * app's files directory; each folder holds theme.json and sometimes a background image.
 * Construction creates that folder when needed and loads each theme that reads without an
 * IOException, keeping the source its JSON recorded. updateTheme runs saveTheme on a thread pool
 * to write the files, update the index and notify the ThemeManager. deleteTheme removes a folder
 * and its entry. After construction, the index is read and written only under this object's
 * monitor.
 */
package com.norviria.theme;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.util.Pair;
import android.webkit.URLUtil;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.util.DirectoryUtils;
import app.util.MapUtils;
import app.util.ShareUtils;

public class LocalThemeRepository implements ThemeSource {
    private static final String TAG = "f";
    /**
     * Raw map from theme id to Theme2 whose iteration order is what getThemes and getThemeKeys
     * return.
     */
    private LinkedHashMap themes;
    private Gson gson;
    private ThemeManager listener;
    private Context context;
    /**
     * A cached pool reuses idle threads and adds new ones on demand, so saves can overlap.
     */
    private ExecutorService executor =
            Executors.newCachedThreadPool();

    public LocalThemeRepository(Context context, ThemeManager listener) throws IOException {
        themes = new LinkedHashMap();
        gson = new Gson();
        this.listener = listener;
        this.context = context;
        File themeDirectory = new File(context.getFilesDir(), "themes");
        boolean isDirectory = themeDirectory.exists();
        // A plain file on the folder path is deleted so the folder can be created. If the delete
        // fails, the flag stays true and the constructor throws.
        if (isDirectory && !themeDirectory.isDirectory()) {
            isDirectory = !themeDirectory.delete();
            if (isDirectory) {
                throw new IOException("themes file exists instead of directory, could not delete id.");
            }
        }
        if (!isDirectory) {
            isDirectory = themeDirectory.mkdir();
            if (!isDirectory) {
                throw new IOException("Could not create themes directory");
            }
        }
        // list returns null when the path is not a readable directory, which the else branch
        // reports as an IOException.
        String[] themeNames = themeDirectory.list();
        if (themeNames != null) {
            String[] directories = themeNames;
            int count = themeNames.length;

            for (int i = 0; i < count; ++i) {
                String directory = directories[i];

                // A folder lacking theme.json, or failing with any IOException, is logged and
                // skipped. Runtime exceptions from parsing, such as a bad color string, escape and
                // abort construction.
                try {
                    Theme2 theme = this.readTheme(new File(themeDirectory, directory));
                    if (theme != null) {
                        // The source stored under the JSON key type is kept as read. If a later
                        // folder repeats an id, it replaces the value but keeps the earlier
                        // entry's position.
                        this.themes.put(theme.getId(), theme);
                    }
                } catch (IOException e) {
                    Log.e(TAG, "Could not read theme from directory " + directory, e);
                }
            }
            themes = MapUtils.reversed(themes);
        } else {
            throw new IOException("Local theme directories array is null!");
        }
    }

    /**
     * Invoked on an executor thread by updateTheme. It ensures the theme's folder exists, stores
     * the background image there and points the passed theme's backgroundImage at the stored file,
     * which mutates the caller's object. It then writes theme.json, updates the index and notifies
     * the listener. Exceptions propagate and fail the Task.
     */
    private Void saveTheme(Theme2 theme) throws IOException, CloneNotSupportedException {
        File themeDirectory = new File(this.context.getFilesDir(), "themes");
        File tmpDirectory = new File(themeDirectory, theme.getId());
        boolean isDirectory = tmpDirectory.exists();
        if (isDirectory && !tmpDirectory.isDirectory()) {
            isDirectory = !tmpDirectory.delete();
            if (isDirectory) {
                throw new IOException("themes file exists instead of directory, could not delete it.");
            }
        }
        if (!isDirectory) {
            isDirectory = tmpDirectory.mkdirs();
            if (!isDirectory) {
                throw new IOException("Could not create themes directory");
            }
        }

        FileOutputStream os = null;
        FileOutputStream imageOs = null;
        File tmpThemeJson = null;
        File tmpImageFile = null;
        try {
            if (theme.getBackgroundImage() != null) {
                // http and https URLs go through Picasso's blocking get, which must stay off the
                // main thread. Anything else non-null is taken as a local file path and copied.
                if (URLUtil.isNetworkUrl(theme.getBackgroundImage())) {
                    Bitmap icon = Picasso.get()
                            .load(theme.getBackgroundImage())
                            .get();
                    tmpImageFile = new File(tmpDirectory, "background.jpg");
                    imageOs = new FileOutputStream(tmpImageFile);
                    icon.compress(Bitmap.CompressFormat.PNG, 100, imageOs);
                    Log.i("image", "image saved to >>>" + tmpImageFile.getAbsolutePath());
                    theme.setBackgroundImage(tmpImageFile.getAbsolutePath());
                } else {
                    File tmpImage = new File(theme.getBackgroundImage());
                    tmpImageFile = new File(tmpDirectory, "background.jpg");

                    ShareUtils.copyFile(tmpImage, tmpImageFile);
                    theme.setBackgroundImage(tmpImageFile.getAbsolutePath());

                }
            }
            tmpThemeJson = new File(tmpDirectory, "theme.json");
            os = new FileOutputStream(tmpThemeJson);
            // getBytes uses the platform default charset, UTF-8 on Android. The stored JSON
            // records the local image path.
            os.write(theme.toJson(this.gson).getBytes());
            synchronized (this) {
                // An existing id keeps its position and has its value replaced, while a new id is
                // added through MapUtils.putFirst.
                if (this.themes.containsKey(theme.getId())) {
                    this.themes.put(theme.getId(), theme);
                } else {
                    MapUtils.putFirst(this.themes, new Pair(theme.getId(), theme));
                }
            }

            // Runs on the executor thread rather than the caller of updateTheme.
            if (this.listener != null) {
                this.listener.onThemeSaved(theme.getId(), this);
            }

            return null;
        } finally {

            if (imageOs != null) {
                try {
                    imageOs.close();
                } catch (Exception e) {

                }
            }
            if (os != null) {
                try {
                    os.close();
                } catch (Exception e) {

                }
            }

            if (!tmpDirectory.delete()) {
                Log.w(TAG, String.format("Could not delete theme directory %s while cleaning up" +
                        " after exception!", theme.getId()));
            }
        }
    }

    /**
     * A missing theme.json throws FileNotFoundException, which the constructor catches as an
     * IOException.
     */
    private Theme2 readTheme(File folder) throws IOException {
        File themeFile = new File(folder, "theme.json");
        FileInputStream is = new FileInputStream(themeFile);
        Theme2 theme = Theme2.readFromStream(is);
        is.close();
        return theme;
    }

    @Override
    public synchronized Collection getThemes() {
        return Collections.unmodifiableCollection(new ArrayList(this.themes.values()));
    }

    @Override
    public synchronized Theme2 getTheme(String key) {
        return (Theme2) this.themes.get(key);
    }

    @Override
    public synchronized Collection getThemeKeys() {
        return Collections.unmodifiableCollection(new ArrayList(this.themes.keySet()));
    }

    @Override
    public boolean deleteTheme(String key) {
        File themeDirectory = new File(this.context.getFilesDir(), "themes");
        File themeFolder = new File(themeDirectory, key);
        boolean result = true;
        if (themeFolder.exists()) {
            result = DirectoryUtils.delete(themeFolder);
            if (result) {
                synchronized (this) {
                    this.themes.remove(key);
                }
            }

        }
        if(result){
            if (this.listener != null) {
                this.listener.removeTheme(key);
            }
        }

        return result;
    }

    @Override
    public Task updateTheme(Theme2 theme) {
        return Tasks
                .call(executor, () -> {
                    saveTheme(theme);
                    return null;
                });
    }
}
