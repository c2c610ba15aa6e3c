/*
 * Mutable pair of a title flag and a title name: isTitle starts false and titleName null, and
 * setTitle changes only the flag, never titleName.
 */
package com.daldeLia.telegram.entity;

public class BaseTitleData {
    private boolean isTitle = false;
    private String titleName;

    public String getTitleName() {
        return titleName;
    }

    public boolean isTitle() {
        return isTitle;
    }

    public void setTitle(boolean title) {
        isTitle = title;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }
}
