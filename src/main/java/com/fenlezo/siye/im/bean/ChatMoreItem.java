/*
 * Model for one row of ChatMoreAdapter: the icon and title are shown, and userId is used when a
 * row opens the detail or report screen.
 */
package com.fenlezo.siye.im.bean;

public class ChatMoreItem {
    private int imageResId;
    private String title;
    private int userId;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getImageResId() {
        return imageResId;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
