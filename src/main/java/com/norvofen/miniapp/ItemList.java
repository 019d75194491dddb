/*
 * Holds a list taken from the DefaultItems singleton when constructed.
 */
package com.norvofen.miniapp;

import java.util.List;

import lists.DefaultItems;

public final class ItemList {
    private List items = DefaultItems.INSTANCE.getItems();
}
