/*
 * Mutable holder for one business account membership, filled in by SocialKitClient from profile
 * protos and read back when a request must name the acting account; fields stay null or false
 * until set.
 */
package com.norvofen.everestdb;

/**
 * A business account the signed-in user belongs to, and the user's role in it.
 */
public class BusinessAccountInfo {
    private String id;
    private String name;
    private String logo;
    private boolean verified;
    private Role role;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public Role getRole() {
        return role;
    }

    public void setRole(Role role) {
        this.role = role;
    }

    /** The role names the server sends. */
    public enum Role {
        /**
         * Constant names must match the server's role strings exactly, because they are parsed
         * with Role.valueOf and written back with name().
         */
        MEMBER, ADMIN, OWNER
    }
}
