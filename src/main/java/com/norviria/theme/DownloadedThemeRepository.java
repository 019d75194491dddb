/*
 * Keeps an ordered in-memory index of themes stored one folder per theme id under
 * downloaded_themes in the app's files directory; each folder holds theme.json and possibly a
 * background image. The constructor creates that folder when needed and loads each theme that
 * reads without an IOException, marking it DOWNLOADED. updateTheme runs saveTheme on a thread
 * pool, which writes the files, updates the index and notifies the ThemeManager. deleteTheme
 * removes a folder and its entry. The index is only touched under this object's monitor once
 * construction ends, so the getters hand out copies taken under that lock.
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

public class DownloadedThemeRepository implements ThemeSource {
    private static final String TAG = "c";
    /**
     * Raw map from theme id to Theme2. Its iteration order is the order getThemes and getThemeKeys
     * report.
     */
    private LinkedHashMap themes;
    private Gson gson;
    private ThemeManager listener;
    private Context context;
    /**
     * A cached pool reuses idle threads and starts new ones on demand, so several saves can run at
     * the same time.
     */
    private ExecutorService executor =
            Executors.newCachedThreadPool();

    public DownloadedThemeRepository(Context context, ThemeManager listener) throws IOException {
        themes = new LinkedHashMap();
        gson = new Gson();
        this.listener = listener;
        this.context = context;
        File themeDirectory = new File(context.getFilesDir(), "downloaded_themes");
        boolean isDirectory = themeDirectory.exists();
        // A plain file sitting on the folder path is deleted so the folder can be made. If that
        // delete fails, the flag stays true and construction throws.
        if (isDirectory && !themeDirectory.isDirectory()) {
            isDirectory = !themeDirectory.delete();
            if (isDirectory) {
                throw new IOException("downloaded_themes file exists instead of directory, could not delete id.");
            }
        }
        if (!isDirectory) {
            isDirectory = themeDirectory.mkdir();
            if (!isDirectory) {
                throw new IOException("Could not create downloaded_themes directory");
            }
        }
        // list returns null when the path is not a readable directory; the else branch turns that
        // into an IOException.
        String[] themeNames = themeDirectory.list();
        if (themeNames != null) {
            String[] directories = themeNames;
            int count = themeNames.length;

            for (int i = 0; i < count; ++i) {
                String directory = directories[i];

                // A folder without theme.json, or one that fails with an IOException, is logged
                // and skipped. Runtime exceptions from parsing, such as an unparseable color
                // string, are not caught here and abort construction.
                try {
                    Theme2 theme = this.readTheme(new File(themeDirectory, directory));
                    if (theme != null) {
                        // Whatever type the JSON recorded, a theme loaded here is marked
                        // DOWNLOADED.
                        theme.setSource(Theme2.ThemeSource.DOWNLOADED);
                        // A later folder whose JSON carries an id already seen replaces the value
                        // but keeps the first entry's position in the LinkedHashMap.
                        this.themes.put(theme.getId(), theme);
                    }
                } catch (IOException e) {
                    Log.e(TAG, "Could not read theme from directory " + directory, e);
                }
            }
            themes = MapUtils.reversed(themes);
        } else {
            throw new IOException("Downloaded theme directories array is null!");
        }
    }

    /**
     * Runs on an executor thread through updateTheme and makes sure the theme's folder exists. It
     * then stores the background image in that folder and points the passed theme's
     * backgroundImage at the stored file, which changes the caller's object. After that it writes
     * theme.json, inserts or replaces the index entry, and tells the listener. Any exception
     * propagates and fails the Task.
     */
    private Void saveTheme(Theme2 theme) throws IOException, CloneNotSupportedException {
        File themeDirectory = new File(this.context.getFilesDir(), "downloaded_themes");
        File tmpDirectory = new File(themeDirectory, theme.getId());
        boolean isDirectory = tmpDirectory.exists();
        if (isDirectory && !tmpDirectory.isDirectory()) {
            isDirectory = !tmpDirectory.delete();
            if (isDirectory) {
                throw new IOException("downloaded_themes file exists instead of directory, could not delete it.");
            }
        }
        if (!isDirectory) {
            isDirectory = tmpDirectory.mkdirs();
            if (!isDirectory) {
                throw new IOException("Could not create downloaded_themes directory");
            }
        }

        FileOutputStream os = null;
        FileOutputStream imageOs = null;
        File tmpThemeJson = null;
        File tmpImageFile = null;
        try {
            if (theme.getBackgroundImage() != null) {
                // http and https URLs are fetched with Picasso's blocking get, which must not run
                // on the main thread; the executor keeps it off. Any other non-null value is
                // treated as a local file path and copied.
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
            // getBytes uses the platform default charset, UTF-8 on Android. The JSON already holds
            // the rewritten local image path.
            os.write(theme.toJson(this.gson).getBytes());
            synchronized (this) {
                // An id that is already indexed is replaced in place and keeps its position. A new
                // id goes through MapUtils.putFirst.
                if (this.themes.containsKey(theme.getId())) {
                    this.themes.put(theme.getId(), theme);
                } else {
                    MapUtils.putFirst(this.themes, new Pair(theme.getId(), theme));
                }
            }

            // Called on the executor thread, not on the thread that called updateTheme.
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
     * A missing theme.json makes FileInputStream throw FileNotFoundException, an IOException the
     * constructor catches. Parsing uses a fresh Gson.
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
        File themeDirectory = new File(this.context.getFilesDir(), "downloaded_themes");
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
