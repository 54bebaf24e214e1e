/*
 * Parcelable data for one membership perk: a grid icon and label, a detail image and privilege
 * text, and an id the grid adapter uses as item id. Its only constructor reads from a Parcel, and
 * CREATOR calls it. writeToParcel and that constructor must handle the five fields in the same
 * order (int, string, int, string, int). Otherwise values land in the wrong fields.
 */
package com.fenlezo.siye.modules.member.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VipGridViewData implements Parcelable {

    public static final Creator<VipGridViewData> CREATOR = new Creator<VipGridViewData>() {
        // createFromParcel delegates here, so both paths build the object the same way.
        public VipGridViewData createItem(Parcel in) {
            return new VipGridViewData(in);
        }

        public VipGridViewData[] createItems(int size) {
            return new VipGridViewData[size];
        }

        @Override
        public VipGridViewData createFromParcel(Parcel source) {
            return createItem(source);
        }

        @Override
        public VipGridViewData[] newArray(int size) {
            return createItems(size);
        }
    };
    private int            img;
    private String         info;
    private int descImg;
    private String descPrivilege;
    private int            id;

    public int getImage() {
        return img;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getId() {
        return id;
    }

    public int getDescImage() {
        return descImg;
    }

    public String getDescPrivilege() {
        return descPrivilege;
    }

    public void setDescPrivilege(String descPrivilege) {
        this.descPrivilege = descPrivilege;
    }

    @Override
    public int describeContents() {
        // Zero means the written contents carry no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the read order in the Parcel constructor.
        dest.writeInt(img);
        dest.writeString(info);
        dest.writeInt(descImg);
        dest.writeString(descPrivilege);
        dest.writeInt(id);
    }

    protected VipGridViewData(Parcel in) {
        this.img = in.readInt();
        this.info = in.readString();
        this.descImg = in.readInt();
        this.descPrivilege = in.readString();
        this.id = in.readInt();
    }

}
