/*
 * Keeps AccountListAdapter's behavior and changes only the row layout that getLayoutRes returns.
 */
package com.norvofen.sociallayer.adapter;

import com.norvofen.everestdb.LayoutIds2;

public class SimpleCommentAdapter extends AccountListAdapter {
    @Override
    public int getLayoutRes() {
        return LayoutIds2.simpleCommentItem;
    }
}
