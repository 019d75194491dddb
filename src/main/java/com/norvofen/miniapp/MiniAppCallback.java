/*
 * Receives mini-app results as an auth user with an error, a flag, text, or a Jyotish response.
 */
package com.norvofen.miniapp;

public interface MiniAppCallback {
    void onAuthResult(MiniAppAuthUser authUser, JSError jsError);

    void onFlag(boolean flag);

    void onText(String text);

    void onJyotishResult(JyotishCallResponse jyotishCallResponse);
}
