/*
 * Deletes a file or a directory tree bottom-up, since a directory can only be deleted once it is
 * empty.
 */
package app.util;

import java.io.File;

public abstract class DirectoryUtils {
    /**
     * Deletes the file, or the directory with everything under it. True when all of it is gone.
     */
    public static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // Stops at the first child that fails to delete and returns false, leaving the
                // remaining files in place.
                if (!delete(child)) {
                    return false;
                }
            }
        }
        return file.delete();
    }
}
