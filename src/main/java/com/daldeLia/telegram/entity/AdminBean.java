package com.daldeLia.telegram.entity;

/** Whether the viewer may manage the shown message. */
public class AdminBean {
    private boolean isAdmin;

    public AdminBean() {
    }

    public boolean isAdmin() {
        return isAdmin;
    }

    public void setAdmin(boolean isAdmin) {
        this.isAdmin = isAdmin;
    }

}
