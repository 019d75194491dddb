package viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.norviria.backend.theme.Theme;
import com.norvofen.everestdb.NetworkState;

import java.util.Collections;
import java.util.List;

/**
 * The server themes (backend collection app/keyboard/themes) for the theme menu, with the status
 * of their load.
 */
public class ThemeMenuViewModel extends ViewModel {
    private final MutableLiveData<List<Theme>> themes = new MutableLiveData<>();
    private final MutableLiveData<NetworkState> networkState = new MutableLiveData<>();

    /**
     * The backend client that reads the collection is not in the build yet, so the server list
     * stays empty.
     */
    public void loadThemes() {
        themes.setValue(Collections.emptyList());
        networkState.setValue(NetworkState.Companion.getSUCCESS());
    }

    public LiveData<List<Theme>> getThemes() {
        return themes;
    }

    public LiveData<NetworkState> getNetworkState() {
        return networkState;
    }
}
