/*
 * Groups string constants for mini-app method names in one annotation type, so code can refer to
 * them by constant instead of by literal. Because retention is SOURCE, the annotation itself is
 * dropped at compile time, while the constants stay usable as compile-time values. Holder is a
 * class with a private constructor and one static instance, which is exposed as the Companion
 * field.
 */
package com.norvofen.miniapp;

import androidx.annotation.Keep;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Method names that can be called on MiniApp
 */
@Retention(RetentionPolicy.SOURCE)
@Keep
public @interface MethodName {
    String INIT = "init";
    String INIT_APP_BUNDLE = "initAppBundle";
    String USER_PROFILE = "getUserProfile";
    String REQUEST_LOGIN = "requestLogin";
    String LOGOUT = "logout";
    String CHECKOUT = "checkout";
    String PAYMENT_COMPLETE = "paymentComplete";
    String ACCESS_TOKEN = "getAccessToken";
    String PRELOAD_WEB = "preloadWeb";
    String SHOW_PRELOAD_WEB = "showPreloadWeb";
    String GET_APP_THEME = "getAppTheme";
    String SET_APP_THEME = "setAppTheme";
    String GET_APP_PREFERENCE = "getAppPreference";
    String SET_APP_PREFERENCE = "setAppPreference";
    String GET_ALL_APP_PREFERENCES = "getAllAppPreferences";
    String SET_ALL_APP_PREFERENCES = "setAllAppPreferences";
    String GET_APP_LANGUAGE = "getAppLanguage";
    String SET_APP_LANGUAGE = "setAppLanguage";
    String CLOSE = "close";
    String SHARE = "share";
    String GET_LOCAL_KUNDALI = "getLocalKundali";
    String IS_LOGIN = "isLoggedIn";
    /**
     * Constant names and values can differ: REQUEST_CALL holds call and IS_LOGIN holds isLoggedIn;
     * callers match on the string value only.
     */
    String REQUEST_CALL = "call";
    String GET_CACHE = "getCache";
    String PUT_CACHE = "putCache";
    String CLEAR_CACHE = "clearCache";
    String CLEAR_ALL_CACHE = "clearAllCache";
    String SET_AUDIO_ACTION = "setAudioAction";
    String GET_AUDIO_CALLBACK = "getAudioCallback";
    String GET_CONTACTS = "getContacts";
    String SHOW_CONTACTS = "showContacts";
    String DOWNLOAD_HWS = "downloadHWS";
    String SET_MOBILE_UI_ACTION = "setMobileUiAction";
    String GET_GEO_LOCATION = "getGeoLocation";
    String QR = "qr";
    String SET_SUBSCRIPTION_ACTION = "setSubscriptionAction";
    String GET_SUBSCRIPTION_CALLBACK = "getSubscriptionCallback";
    String SET_BIOMETRICS_ACTION = "setBiometricsAction";
    String GET_GENERIC_CALLBACK = "getGenericCallback";
    String GET_HWS_HOST_VERSION = "getHWSHostVersion";
    String GET_READ_NEWS_STORY = "getReadNewsStory";
    String MAKE_PAYMENT = "makePayment";
    String GET_APP_BUNDLE_USER_PROFILE = "getAppBundleUserProfile";
    String GET_APP_BUNDLE_ACCESS_TOKEN = "getAppBundleAccessToken";
    /**
     * The value is getCalendarOAuthToken, not a name derived from the constant, so search by value
     * when tracing calls.
     */
    String GET_CALENDAR_SERVER_CODE = "getCalendarOAuthToken";

    /**
     * The private constructor makes INSTANCE the only Holder ever created.
     */
    final class Holder {

        private Holder() {
        }

        static final Holder INSTANCE = new Holder();
    }
    Holder Companion = Holder.INSTANCE;
}
