/*
 * A mutable model of a business profile. fromProfile copies a BusinessProfile's values and wraps
 * each public user profile as an EntityInfo in fields. Getters read the values back, and three
 * setters change parent, owner and published state. Several fields hold values unlike their names:
 * slug holds the address, subtitle the cover image, status the subcategory and published the
 * verified flag.
 */
package com.norvofen.everestdb;

import java.util.ArrayList;
import java.util.List;

import app.business.BusinessProfile;
import app.business.UserProfile;

public class EverestEntity {
    private String id;
    private String title;
    private String slug;
    private String ownerId;
    private String parentId;
    private String type;
    private String subtitle;
    private String description;
    private String imageUrl;
    private String url;
    private double latitude;
    private double longitude;
    private String status;
    private boolean published;
    private List<EntityInfo> fields = new ArrayList<>();
    private List<String> pages = new ArrayList<>();

    /**
     * title takes the account id and ownerId the name: getOwnerId and getTitle read them back
     * crosswise, so getTitle gives the name.
     */
    public static EverestEntity fromProfile(BusinessProfile profile, List<UserProfile> publicProfiles) {
        // Starts with empty fields and pages lists, so an entity never built here still returns
        // non-null lists.
        EverestEntity entity = new EverestEntity();
        entity.id = profile.getAppId();
        entity.title = profile.getAccountId();
        entity.ownerId = profile.getName();
        entity.parentId = profile.getCountry();
        entity.slug = profile.getAddress();
        entity.subtitle = profile.getCoverImage();
        entity.description = profile.getAbout();
        entity.imageUrl = profile.getLogo();
        entity.url = profile.getUrl();
        entity.status = profile.getSubcategory();
        entity.latitude = profile.getLocation().getLatitude();
        entity.longitude = profile.getLocation().getLongitude();
        entity.type = profile.getCategory();
        // Replaces the default empty list with the list object the profile returns.
        entity.pages = profile.getDomainsList();
        entity.published = profile.isVerified();
        // One EntityInfo per public profile, kept in input order; an empty input leaves fields
        // empty.
        for (UserProfile userProfile : publicProfiles) {
            entity.fields.add(EntityInfo.fromRemote(userProfile));
        }
        return entity;
    }

    public String getParentId() {
        return parentId;
    }

    /**
     * EverestRepository.saveEntity compares this value, the account id from fromProfile, with its
     * userId.
     */
    public String getOwnerId() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public List<String> getPages() {
        return pages;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getDescription() {
        return description;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getTitle() {
        return ownerId;
    }

    public String getStatus() {
        return status;
    }

    public String getSlug() {
        return slug;
    }

    public boolean isPublished() {
        return published;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    /**
     * Writes the field that getTitle returns, not the one getOwnerId returns.
     */
    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setPublished(boolean published) {
        this.published = published;
    }
}
