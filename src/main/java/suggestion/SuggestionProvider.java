/*
 * Holds only the callback that receives a fetched, untyped suggestion list.
 */
package suggestion;

import java.util.List;

/**
 * Where the keyboard's suggestions come from.
 */
public interface SuggestionProvider {

    interface Callback {
        void onSuggestionsFetched(List suggestions);
    }
}
