/*
 * Loads the shared DictionaryStore with the application context on the IntentService worker
 * thread, once for each delivered intent.
 */
package com.norviria.service;

import android.app.IntentService;
import android.content.Intent;

import app.spelling.DictionaryStore;

public class DictionaryLoaderService extends IntentService {

    public DictionaryLoaderService() {
        super("DictionaryLoaderService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        DictionaryStore.getInstance().load(getApplicationContext());
    }
}
