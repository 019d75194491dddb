/*
 * Contract exposing two country strings through getCountryIn and getCountryNotIn.
 */
package com.norvofen.miniapp;

import androidx.annotation.Keep;

@Keep
public interface CountryInterface {
    public String getCountryIn();

    public String getCountryNotIn();
}
