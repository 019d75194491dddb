/*
 * Callback contract reporting a changed start-to-end range and a selected item.
 */
package resources;

public interface ItemSelectionListener {

    void onRangeChanged(int start, int end);

    void onItemSelected(int item);
}
