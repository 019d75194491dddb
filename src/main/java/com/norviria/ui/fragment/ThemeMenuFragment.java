/*
 * Shows a scrolling list of theme sections in a ThemeMenuAdapter. onAttach creates the view model,
 * starts the load, subscribes, and builds fixed sections from the asset, local and downloaded
 * theme sources. Later deliveries from the view model add server sections grouped by category. A
 * pull-to-refresh subscribes again. Results from screens started with request codes 11122 and 1133
 * reload the local section, and for 1133 the downloaded section too. A key supplied by the host
 * activity opens that theme's detail screen once.
 */
package com.norviria.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norviria.NorviRia;
import com.norviria.R;
import com.norviria.backend.theme.Theme;
import com.norviria.theme.ThemeCategory;
import com.norviria.theme.Theme2;
import com.norviria.theme.ThemeManager;
import com.norviria.theme.ThemeMenuAdapter;
import com.norviria.theme.ThemeSource;
import com.norviria.ui.activity.ThemeCreationActivity;
import com.norviria.ui.activity.ThemeDetailActivity;
import com.norviria.ui.activity.ThemeMenuActivity;
import com.norvofen.everestdb.NetworkState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.util.AnalyticsEvents;

import viewmodel.ThemeMenuViewModel;

public class ThemeMenuFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private ThemeMenuViewModel viewModel;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.theme_menu_recycler)
    RecyclerView themeMenuRecycler;
    /**
     * Read from the host activity on each delivery; when a delivered theme has this key, its
     * detail screen opens.
     */
    private String selectedThemeKey;
    /**
     * Set once the selected theme's detail screen has opened, so later deliveries and refreshes do
     * not open it again for this fragment instance.
     */
    private boolean themeOpened = false;
    private ThemeMenuAdapter adapter;
    private ThemeSource localRepository;
    private ThemeCategory localSection;
    private ThemeSource assetRepository;
    private ThemeCategory assetSection;
    private ThemeSource downloadedRepository;
    private ThemeCategory downloadedSection;
    /**
     * Sections added from view model data, kept so the next delivery can remove exactly these and
     * leave the fixed sections alone.
     */
    private final List<ThemeCategory> serverSections = new ArrayList<>();


    private ThemeManager repositoryProvider;

    private void initViewModel() {
        viewModel = new ViewModelProvider(this).get(ThemeMenuViewModel.class);
    }

    /**
     * Drives the refresh spinner from the load status; an error also shows the state's message in
     * a short toast.
     */
    private void onLoadState(NetworkState state) {
        switch (state.getStatus()) {
            case LOADING:
                swipeRefreshLayout.setRefreshing(true);
                break;
            case ERROR:
                Toast.makeText(requireContext(), state.getMessage(), Toast.LENGTH_SHORT).show();
                swipeRefreshLayout.setRefreshing(false);
                break;
            case SUCCESS:
                swipeRefreshLayout.setRefreshing(false);
                break;
        }
    }

    /**
     * Groups the delivered themes by category, swaps out the previous server sections, and adds
     * only groups that have themes. Empty groups are neither shown nor tracked. The selected-key
     * check runs inside the category loop, so an empty category list never triggers it;
     * themeOpened limits it to one opening.
     */
    private void onThemesLoaded(List<Theme> themes) {
        Log.d("pa1", "themes:" + themes.toString());
        List<ThemeCategory> categories = ThemeCategory.groupByCategory(themes);
        // Sections from an earlier delivery are replaced, so a refresh doesn't list them twice.
        for (ThemeCategory section : serverSections) {
            adapter.removeCategory(section);
        }
        serverSections.clear();
        Iterator<ThemeCategory> iterator = categories.iterator();
        while (iterator.hasNext()) {
            ThemeCategory category = iterator.next();
            if (!category.getThemes().isEmpty()) {
                adapter.addCategory(category);
                serverSections.add(category);
            }
            // The host must be a ThemeMenuActivity or this cast throws.
            ThemeMenuActivity activity = (ThemeMenuActivity) getActivity();
            selectedThemeKey = activity.getSelectedThemeKey();
            if (!TextUtils.isEmpty(selectedThemeKey) && !themeOpened) {
                for (Theme theme : themes) {
                    if (theme.getKey().equals(selectedThemeKey)) {
                        ThemeDetailActivity.start(this, Theme2.fromTheme(theme));
                        themeOpened = true;
                        break;
                    }
                }
            }
        }
    }

    private void openThemeDetail(Theme2 theme) {
        ThemeDetailActivity.start(this, theme);
    }

    /**
     * Same steps as the create request in onAttach: log the click, then open creation for the
     * "local-repository" source.
     */
    private void openThemeCreation(Context context) {
        AnalyticsEvents.logThemeCreateClicked(context);
        ThemeCreationActivity.startFromFragment(this, "local-repository", null);
    }

    /**
     * Removing first means repeated calls, one per refresh, replace the observers rather than
     * stacking them. Both observers are tied to this fragment's lifecycle, and re-observing makes
     * LiveData hand over its latest value again.
     */
    private void observeData() {
        removeObservers();
        viewModel.getNetworkState().observe(this, networkState -> {
            onLoadState(networkState);
        });
        viewModel.getThemes().observe(this, themes -> {
            onThemesLoaded(themes);
        });
    }

    /**
     * removeObservers(this) only drops observers owned by this fragment.
     */
    private void removeObservers() {
        if (viewModel.getThemes().hasObservers()) {
            viewModel.getThemes().removeObservers(this);
        }
        if (viewModel.getNetworkState().hasObservers()) {
            viewModel.getNetworkState().removeObservers(this);
        }
    }

    /**
     * onAttach runs before this, so the adapter given to the RecyclerView already holds the fixed
     * sections.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_theme_menu, container, false);
        ButterKnife.bind(this, view);
        swipeRefreshLayout.setOnRefreshListener(this);
        themeMenuRecycler.setAdapter(adapter);
        themeMenuRecycler.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        return view;
    }

    /**
     * Re-subscribes instead of calling loadThemes, so the list is rebuilt from the current
     * LiveData values.
     */
    @Override
    public void onRefresh() {
        observeData();
    }

    /**
     * Results other than RESULT_OK are ignored. Code 11122 reloads only the local section. Code
     * 1133 also reloads the downloaded section and drops it when its source is now empty. Both
     * sections are skipped if their source was not found in onAttach.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 11122) {
            if (resultCode == Activity.RESULT_OK) {
                if (localRepository != null && localSection != null) {
                    localSection.setThemes(localRepository.getThemes());
                    adapter.refresh();
                }
            }
        } else if (requestCode == 1133) {
            if (resultCode == Activity.RESULT_OK) {
                if (localRepository != null && localSection != null) {
                    localSection.setThemes(localRepository.getThemes());
                }
                if (downloadedRepository != null && downloadedSection != null) {
                    Collection<Theme2> downloadedThemes = downloadedRepository.getThemes();
                    if (downloadedThemes.isEmpty()) {
                        adapter.removeCategory(downloadedSection);
                    } else {
                        downloadedSection.setThemes(downloadedThemes);
                        adapter.notifyCategoryChanged(downloadedSection, 2);
                    }
                }
                adapter.refresh();
            }
        }
    }

    /**
     * LiveData does not deliver until the fragment is started, so observing before the adapter
     * exists here does not reach onThemesLoaded with a null adapter. Sections are added in the
     * order asset, local, downloaded. A source lookup that yields null skips its section. Source
     * fields survive re-attach; sections and the adapter are rebuilt each time.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initViewModel();
        viewModel.loadThemes();
        observeData();
        adapter = new ThemeMenuAdapter(theme -> {
            openThemeDetail(theme);
        });
        repositoryProvider = NorviRia.getInstance().getThemeManager();

        if (assetRepository == null) {
            assetRepository = repositoryProvider.getThemeSource("asset-based-repository");
        }
        if (assetRepository != null) {
            assetSection = new ThemeCategory(context.getString(R.string.default_themes), assetRepository.getThemes());
            adapter.addCategory(assetSection);
        }

        if (localRepository == null) {
            localRepository = repositoryProvider.getThemeSource("local-repository");
        }
        if (localRepository != null) {
            localSection = new ThemeCategory(context.getString(R.string.my_themes), localRepository.getThemes());
            // Tapping the local section's action starts theme creation with the attach context.
            localSection.setListener(() -> openThemeCreation(context));
            adapter.addCategory(localSection);
        }

        if (downloadedRepository == null) {
            downloadedRepository = repositoryProvider.getThemeSource("downloaded-repository");
        }
        if (downloadedRepository != null) {
            downloadedSection = new ThemeCategory(context.getString(R.string.downloaded_themes), downloadedRepository.getThemes());
            // An empty downloaded section is built but not added, so onActivityResult can fill it
            // later.
            if (!downloadedSection.getThemes().isEmpty()) {
                adapter.addCategory(downloadedSection);
            }
        }
        ThemeMenuActivity activity = (ThemeMenuActivity) getActivity();
        // The host can ask for creation right away, for example when opened from a create
        // shortcut.
        if (activity.isCreateThemeRequested()) {
            AnalyticsEvents.logThemeCreateClicked(context);
            ThemeCreationActivity.startFromFragment(this, "local-repository", null);
        }
    }
}
