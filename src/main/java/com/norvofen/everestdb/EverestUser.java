/*
 * A user model built from a UserProfile, with a FirebaseUser filling in a missing photo.
 * createFrom copies each profile field through the setters and turns the profile's business
 * entries into BusinessAccountInfo objects. isBusinessAdmin and isBusinessMember then scan that
 * list by business id. The remaining members are plain getters and setters over the fields.
 */
package com.norvofen.everestdb;

import android.text.TextUtils;

import com.google.firebase.auth.FirebaseUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import profile.BusinessInfo;
import profile.UserProfile;

public class EverestUser {

    private String id;
    private String userName;
    private String displayName;
    private String about;
    private String photoUrl;
    private String coverPhotoUrl;
    private String email;
    private String mobileNumber;
    private boolean verified;
    private boolean suspended;
    /**
     * Starts as an empty list, so the business checks return false on a fresh instance rather than
     * failing.
     */
    private List<BusinessAccountInfo> businessAccountInfoList = new ArrayList<>();
    private Map<String, String> metadata = new HashMap<>();
    private boolean isAppAdmin;

    /**
     * Copies each BusinessInfo, in order, into a new BusinessAccountInfo. The role is looked up
     * through Role.valueOf from the profile's role value.
     */
    private static List<BusinessAccountInfo> businessAccountInfos(UserProfile userProfile) {
        List<BusinessAccountInfo> businessAccountInfoList = new ArrayList<>();
        for (BusinessInfo businessInfo : userProfile.getBusinessInfoListList()) {
            BusinessAccountInfo businessAccountInfo = new BusinessAccountInfo();
            businessAccountInfo.setId(businessInfo.getId());
            businessAccountInfo.setLogo(businessInfo.getLogo());
            businessAccountInfo.setName(businessInfo.getName());
            businessAccountInfo.setRole(BusinessAccountInfo.Role.valueOf(businessInfo.getRole()));
            businessAccountInfo.setVerified(businessInfo.isVerified());
            businessAccountInfoList.add(businessAccountInfo);
        }
        return businessAccountInfoList;
    }

    /**
     * Fills a new user from the profile. The FirebaseUser is consulted only for the photo.
     */
    static EverestUser createFrom(UserProfile userProfile, FirebaseUser firebaseUser) {
        EverestUser everestUser = new EverestUser();
        String userId = userProfile.getUserId();
        String userName = userProfile.getUsername();
        String displayName = userProfile.getDisplayName();
        String about = userProfile.getAbout();
        String photoUrl = userProfile.getPhotoUrl();
        // TextUtils.isEmpty treats null and "" alike. Example: a profile photo of "" with a
        // Firebase photo set gives the Firebase URI's string. If both are missing, the profile's
        // value is kept. Because of short-circuiting, firebaseUser is only dereferenced when the
        // profile photo is empty.
        if (TextUtils.isEmpty(photoUrl) && firebaseUser.getPhotoUrl() != null) {
            photoUrl = firebaseUser.getPhotoUrl().toString();
        }
        String coverPhotoUrl = userProfile.getCoverPhotoUrl();
        String email = userProfile.getEmail();
        String mobileNumber = userProfile.getPhoneNumber();
        boolean verified = userProfile.getVerified();
        boolean suspended = userProfile.getSuspended();
        Map<String, String> metadata = userProfile.getMetadataMap();
        boolean isAppAdmin = userProfile.getAdmin();

        everestUser.setId(userId);
        everestUser.setUserName(userName);
        everestUser.setDisplayName(displayName);
        everestUser.setAbout(about);
        everestUser.setPhotoUrl(photoUrl);
        everestUser.setCoverPhotoUrl(coverPhotoUrl);
        everestUser.setEmail(email);
        everestUser.setMobileNumber(mobileNumber);
        everestUser.setVerified(verified);
        everestUser.setSuspended(suspended);
        // Builds a new BusinessAccountInfo list rather than sharing the profile's entries.
        everestUser.setBusinessAccountInfoList(businessAccountInfos(userProfile));
        everestUser.setMetadata(metadata);
        everestUser.setAppAdmin(isAppAdmin);
        return everestUser;
    }


    public String getAbout() {
        return about;
    }

    public List<BusinessAccountInfo> getBusinessAccountInfoList() {
        return businessAccountInfoList;
    }

    public String getCoverPhotoUrl() {
        return coverPhotoUrl;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    public Map<String, String> getMetadata() {
        return metadata;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    /**
     * True on the first entry whose id equals businessId and whose role is ADMIN. A null role
     * compares as false, but a null businessId throws NullPointerException.
     */
    public boolean isBusinessAdmin(String businessId) {
        for (BusinessAccountInfo businessAccountInfo : businessAccountInfoList) {
            if (businessId.equals(businessAccountInfo.getId()) && BusinessAccountInfo.Role.ADMIN.equals(businessAccountInfo.getRole())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Compares from the entry's side, so a null businessId gives false, while an entry with a null
     * id throws. Any role counts, so admins are members too.
     */
    public boolean isBusinessMember(String businessId) {
        for (BusinessAccountInfo businessAccountInfo : businessAccountInfoList) {
            if (businessAccountInfo.getId().equals(businessId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the id set through setId, which createFrom takes from the profile's user id.
     */
    public String getUid() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isSuspended() {
        return suspended;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    /**
     * Stores the given list itself, so later changes to that list show up in the business checks.
     */
    public void setBusinessAccountInfoList(List<BusinessAccountInfo> businessAccountInfoList) {
        this.businessAccountInfoList = businessAccountInfoList;
    }

    public void setCoverPhotoUrl(String coverPhotoUrl) {
        this.coverPhotoUrl = coverPhotoUrl;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Stores the given map itself, not a copy.
     */
    public void setMetadata(Map<String, String> metadata) {
        this.metadata = metadata;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setSuspended(boolean suspended) {
        this.suspended = suspended;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public boolean isAppAdmin() {
        return isAppAdmin;
    }

    public void setAppAdmin(boolean appAdmin) {
        isAppAdmin = appAdmin;
    }
}
