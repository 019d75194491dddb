/*
 * Copies id, name and image out of either an EverestUser or a BusinessAccountInfo when it is
 * constructed, so later changes to the source object are not seen here. isBusinessAccount records
 * which constructor ran. All fields are public and can also be changed directly.
 */
package com.norvofen.sociallayer;

import com.norvofen.everestdb.BusinessAccountInfo;
import com.norvofen.everestdb.EverestUser;

/**
 * An account a user can act as, or that reacted to content: the personal account of a user, or
 * a business account.
 */
public class AccountInfo {
    public String id;
    public String name;
    public String image;
    /**
     * This flag has no getter and is read as a field. It is false after the user constructor and
     * true after the business constructor.
     */
    public boolean isBusinessAccount;

    public AccountInfo(EverestUser user) {
        id = user.getUid();
        name = user.getDisplayName();
        image = user.getPhotoUrl();
        isBusinessAccount = false;
    }

    public AccountInfo(BusinessAccountInfo account) {
        id = account.getId();
        name = account.getName();
        image = account.getLogo();
        isBusinessAccount = true;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
