/*
 * One fetch of the theme collection feeds a LiveData list that the screen observes.
 */
package rb;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.norviria.backend.theme.Theme;
import com.norvofen.everestdb.EverestBackend2;

import java.util.List;

import storage.CollectionPath;
import viewmodel.ThemeMenuViewModel;

/**
 * The server themes (backend collection app/keyboard/themes) in which the detail screen looks up a
 * theme by its id.
 */
public class ThemeDetailViewModel extends ViewModel {
    private final MutableLiveData<List<Theme>> themes = new MutableLiveData<>();

    public void loadThemes() {
        // Theme must carry CollectionPath; without it, getAnnotation returns null and this line
        // throws.
        String path = Theme.class.getAnnotation(CollectionPath.class).value();
        // Only a successful fetch sets the list, so it stays null until the first success, and
        // each later success replaces it.
        EverestBackend2.getInstance().document(path).get()
                .addOnSuccessListener(batch -> themes.setValue(ThemeMenuViewModel.toThemes(batch)));
    }

    public LiveData<List<Theme>> getThemes() {
        return themes;
    }
}
