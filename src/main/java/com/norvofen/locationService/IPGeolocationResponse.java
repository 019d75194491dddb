/*
 * Plain Gson data holder for an IP geolocation lookup. Each field is filled from the JSON key in
 * its SerializedName annotation, or from its own field name for ip and region, and is read back
 * through getters and changed through setters. Coordinates stay as strings, exactly as received.
 * Identity covers only country code, city and region, so responses for different IPs in the same
 * place count as equal. The nested Timezone keeps only the zone name from the time_zone object.
 */
package com.norvofen.locationService;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

@Keep
public class IPGeolocationResponse {

    /**
     * There is no SerializedName here, so Gson reads this from the JSON key ip.
     */
    private String ip;
    /**
     * Filled from continent_code; the JSON key, not the field name, decides what Gson reads.
     */
    @SerializedName("continent_code")
    private String continetCode;
    @SerializedName("continent_name")
    private String continentName;
    @SerializedName("country_code2")
    private String countryCode;
    @SerializedName("country_name")
    private String countryName;
    @SerializedName("country_capital")
    private String capitalCity;
    @SerializedName("district")
    private String district;
    @SerializedName("city")
    private String city;
    /**
     * Kept as a string, so callers must parse it before numeric use; it stays null when the key is
     * absent.
     */
    @SerializedName("latitude")
    private String latitude;
    @SerializedName("longitude")
    private String longitude;
    /**
     * Gson builds a Timezone from the nested time_zone object, keeping only its name key.
     */
    @SerializedName("time_zone")
    private Timezone timezone;
    /**
     * Nepali-language forms of the names, read from the keys ending in ne.
     */
    @SerializedName("city_ne")
    private String cityInNepali;
    @SerializedName("country_ne")
    private String countryInNepali;
    @SerializedName("country_name_ne_short")
    private String countryNameShortInNepali;
    @SerializedName("country_name_short")
    private String countryShortName;
    /**
     * Read from the key region; this is one of the three fields that decide equality.
     */
    private String region;

    /**
     * Compares only countryCode, city and region, null-safely; e.g. two responses with NP,
     * Kathmandu and Bagmati but different ip values are equal. The getClass check means a subclass
     * instance is never equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        IPGeolocationResponse that = (IPGeolocationResponse) o;
        return Objects.equals(countryCode, that.countryCode) &&
                Objects.equals(city, that.city) &&
                Objects.equals(region, that.region);
    }

    public String getCapitalCity() {
        return capitalCity;
    }

    public String getCity() {
        return city;
    }

    public String getCityInNepali() {
        return cityInNepali;
    }

    public String getContinentName() {
        return continentName;
    }

    public String getContinetCode() {
        return continetCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryInNepali() {
        return countryInNepali;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getCountryNameShortInNepali() {
        return countryNameShortInNepali;
    }

    public String getCountryShortName() {
        return countryShortName;
    }

    public String getDistrict() {
        return district;
    }

    public String getIp() {
        return ip;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getRegion() {
        return region;
    }

    public Timezone getTimezone() {
        return timezone;
    }

    /**
     * Hashes the same three fields that equals compares; changing one without the other breaks
     * HashMap and HashSet lookups.
     */
    @Override
    public int hashCode() {
        return Objects.hash(countryCode, city, region);
    }

    public void setCapitalCity(String capitalCity) {
        this.capitalCity = capitalCity;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityInNepali(String cityInNepali) {
        this.cityInNepali = cityInNepali;
    }

    public void setContinentName(String continentName) {
        this.continentName = continentName;
    }

    public void setContinetCode(String continetCode) {
        this.continetCode = continetCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryInNepali(String countryInNepali) {
        this.countryInNepali = countryInNepali;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setCountryNameShortInNepali(String countryNameShortInNepali) {
        this.countryNameShortInNepali = countryNameShortInNepali;
    }

    public void setCountryShortName(String countryShortName) {
        this.countryShortName = countryShortName;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setTimezone(Timezone timezone) {
        this.timezone = timezone;
    }

    /**
     * The timezone prints through Timezone's default toString, which that class does not override.
     */
    @Override
    public String toString() {
        return "IPGeolocationResponse{" +
                "ip='" + ip + '\'' +
                ", continetCode='" + continetCode + '\'' +
                ", continentName='" + continentName + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", countryName='" + countryName + '\'' +
                ", capitalCity='" + capitalCity + '\'' +
                ", district='" + district + '\'' +
                ", city='" + city + '\'' +
                ", latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                ", timezone=" + timezone +
                ", cityInNepali='" + cityInNepali + '\'' +
                ", countryInNepali='" + countryInNepali + '\'' +
                ", countryNameShortInNepali='" + countryNameShortInNepali + '\'' +
                ", countryShortName='" + countryShortName + '\'' +
                ", region='" + region + '\'' +
                '}';
    }

    /**
     * Static nested holder for the time_zone object; Gson matches its name field to the key name.
     */
    @Keep
    public static class Timezone {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
