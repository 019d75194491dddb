package rb;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.norviria.backend.theme.Theme;

import java.util.Collections;
import java.util.List;

/**
 * The server themes (backend collection app/keyboard/themes) in which the detail screen looks up a
 * theme by its id.
 */
public class ThemeDetailViewModel extends ViewModel {
    private final MutableLiveData<List<Theme>> themes = new MutableLiveData<>();

    /**
     * The backend client that reads the collection is not in the build yet, so the list stays
     * empty.
     */
    public void loadThemes() {
        themes.setValue(Collections.emptyList());
    }

    public LiveData<List<Theme>> getThemes() {
        return themes;
    }
}
