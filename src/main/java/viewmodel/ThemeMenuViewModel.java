/*
 * Fetches the themes collection from the backend and publishes the themes and a load state as
 * LiveData. Becoming observed triggers a fetch through the themes LiveData's onActive, and
 * loadThemes may also be called directly. Both paths share networkState, which reads LOADING for
 * the length of a request and so keeps onActive from starting a second one.
 */
package viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.norviria.backend.theme.Theme;
import com.norvofen.everestdb.ChangeBatch;
import com.norvofen.everestdb.DocumentSnapshot;
import com.norvofen.everestdb.EverestBackend2;
import com.norvofen.everestdb.NetworkState;

import java.util.ArrayList;
import java.util.List;

import storage.CollectionPath;

/**
 * The server themes (backend collection app/keyboard/themes) for the theme menu, with the status
 * of their load.
 */
public class ThemeMenuViewModel extends ViewModel {
    private final MutableLiveData<List<Theme>> themes = new MutableLiveData<List<Theme>>() {
        /** Observed anew (pull to refresh re-observes): the collection is fetched again, unless a load runs. */
        @Override
        protected void onActive() {
            // networkState is declared below, but this runs only once the object is built and
            // observed.
            if (!NetworkState.Companion.getLOADING().equals(networkState.getValue())) {
                loadThemes();
            }
        }
    };
    private final MutableLiveData<NetworkState> networkState = new MutableLiveData<>();

    public void loadThemes() {
        // LOADING is set before the request goes out, so the onActive guard sees it at once;
        // setValue has to be called on the main thread.
        networkState.setValue(NetworkState.Companion.getLOADING());
        // Reads the path from Theme's runtime annotation; Theme must carry CollectionPath, or
        // getAnnotation returns null here.
        String path = Theme.class.getAnnotation(CollectionPath.class).value();
        EverestBackend2.getInstance().document(path).get()
                .addOnSuccessListener(batch -> {
                    themes.setValue(toThemes(batch));
                    networkState.setValue(NetworkState.Companion.getSUCCESS());
                })
                .addOnFailureListener(e -> networkState.setValue(NetworkState.Companion.error(e.getMessage())));
    }

    /** The themes of a loaded collection; records that don't read as a theme are skipped. */
    public static List<Theme> toThemes(ChangeBatch batch) {
        List<Theme> list = new ArrayList<>();
        // Null records give an empty list rather than an error.
        if (batch.getRecords() != null) {
            for (DocumentSnapshot document : batch.getRecords()) {
                Theme theme = document.toObject(Theme.class);
                if (theme != null) {
                    list.add(theme);
                }
            }
        }
        return list;
    }

    public LiveData<List<Theme>> getThemes() {
        return themes;
    }

    public LiveData<NetworkState> getNetworkState() {
        return networkState;
    }
}
