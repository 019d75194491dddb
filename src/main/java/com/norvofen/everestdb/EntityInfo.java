/*
 * Holds eight string fields that the static fromRemote factory copies out of a remote user
 * profile.
 */
package com.norvofen.everestdb;

import app.business.UserProfile;

public class EntityInfo {
    private String id;
    private String parentId;
    private String ownerId;
    private String type;
    private String title;
    private String subtitle;
    private String slug;
    private String status;

    /**
     * Each field takes a profile value named differently from itself: id gets the app id, title
     * the account id, slug the user id, subtitle the username, ownerId the profile image and
     * parentId the email.
     */
    public static EntityInfo fromRemote(UserProfile userProfile) {

        EntityInfo info=new EntityInfo();
        info.id=userProfile.getAppId();
        info.title=userProfile.getAccountId();
        info.slug=userProfile.getUserId();
        info.subtitle=userProfile.getUsername();
        info.ownerId=userProfile.getProfileImage();
        info.parentId=userProfile.getEmail();
        // name() is called on the role, so a profile with a null role throws here; status gets the
        // role name and type gets the profile status.
        info.status=userProfile.getRole().name();
        info.type=userProfile.getStatus();
        return info;
    }
}
