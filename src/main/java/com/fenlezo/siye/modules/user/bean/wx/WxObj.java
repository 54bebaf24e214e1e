/*
 * Holds one record's image links (full, example and small), a state code with its message, a
 * delete flag and button text, and lets it travel between Android components as a Parcelable.
 * writeToParcel flattens the seven fields in one fixed order, the Parcel constructor reads them
 * back in that same order, and CREATOR rebuilds instances through that constructor.
 */
package com.fenlezo.siye.modules.user.bean.wx;

import android.os.Parcel;
import android.os.Parcelable;

public class WxObj implements Parcelable {
    private String img_example;
    private String img;
    private String state_msg;
    private int is_del;
    private int state;
    private String img_small;
    private String btn_text;

    /**
     * Reads fields in exactly the order writeToParcel writes them: three strings, two ints, then
     * two strings. Adding, removing or reordering a field must change both methods together, or
     * values land in the wrong fields.
     */
    protected WxObj(Parcel in) {
        img_example = in.readString();
        img = in.readString();
        state_msg = in.readString();
        is_del = in.readInt();
        state = in.readInt();
        img_small = in.readString();
        btn_text = in.readString();
    }

    public String getImg_example() {
        return img_example;
    }

    public void setImg_example(String img_example) {
        this.img_example = img_example;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getState_msg() {
        return state_msg;
    }

    public void setState_msg(String state_msg) {
        this.state_msg = state_msg;
    }

    public int getIs_del() {
        return is_del;
    }

    public void setIs_del(int is_del) {
        this.is_del = is_del;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getImg_small() {
        return img_small;
    }

    public void setImg_small(String img_small) {
        this.img_small = img_small;
    }

    public String getBtn_text() {
        return btn_text;
    }

    public void setBtn_text(String btn_text) {
        this.btn_text = btn_text;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field carries a file descriptor or other special object.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(img_example);
        dest.writeString(img);
        dest.writeString(state_msg);
        dest.writeInt(is_del);
        dest.writeInt(state);
        dest.writeString(img_small);
        dest.writeString(btn_text);
    }

    /**
     * The Parcelable framework looks this field up to unparcel WxObj. newArray returns an array of
     * the requested size whose slots are all null.
     */
    public static final Creator<WxObj> CREATOR = new Creator<WxObj>() {
        @Override
        public WxObj createFromParcel(Parcel in) {
            return new WxObj(in);
        }

        @Override
        public WxObj[] newArray(int size) {
            return new WxObj[size];
        }
    };
}
