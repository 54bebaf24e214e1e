/*
 * Holds one page of follow records: a boolean flag, the string lp, and the records themselves.
 * Each ListBean record carries a Resume, an id, update and show time strings, and two display
 * values, isShowTitle and holderType. The page and its records both implement Parcelable so they
 * can be passed between Android components. For each type, the Parcel constructor must read fields
 * in exactly the order writeToParcel writes them. The page writes its records with writeTypedList
 * and reads them back through ListBean.CREATOR.
 */
package com.fenlezo.siye.modules.user.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenlezo.lib.base.BaseBean;

import java.util.ArrayList;

public class FollowResult extends BaseBean implements Parcelable {
    /**
     * Returned by getNext; in the parcel it is a single byte, 1 for true and 0 for false.
     */
    private boolean next;
    /**
     * String returned by getLastPage and set by setLp, carried unchanged through the parcel.
     */
    private String lp;
    private ArrayList<ListBean> list;


    /**
     * Reads the byte flag, then lp, then the typed list, matching writeToParcel; a change to
     * either side must be made on both.
     */
    protected FollowResult(Parcel in) {
        next = in.readByte() != 0;
        lp = in.readString();
        list = in.createTypedArrayList(ListBean.CREATOR);
    }

    /**
     * The Parcelable contract requires this static field; Android uses it to rebuild instances and
     * arrays from a Parcel.
     */
    public static final Creator<FollowResult> CREATOR = new Creator<FollowResult>() {
        @Override
        public FollowResult createFromParcel(Parcel in) {
            return new FollowResult(in);
        }

        @Override
        public FollowResult[] newArray(int size) {
            return new FollowResult[size];
        }
    };

    public boolean getNext() {
        return next;
    }

    public String getLastPage() {
        return lp;
    }

    public void setLp(String lp) {
        this.lp = lp;
    }

    public ArrayList<ListBean> getList() {
        return list;
    }

    public void setList(ArrayList<ListBean> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag is stored as a byte and read back as true whenever it is nonzero.
        dest.writeByte((byte) (next ? 1 : 0));
        dest.writeString(lp);
        // Each element is written through ListBean.writeToParcel; the constructor rebuilds the
        // list with ListBean.CREATOR.
        dest.writeTypedList(list);
    }

    public static class ListBean implements Parcelable {
        private Resume resume;
        private int id;
        private String update_time;
        private String show_time;
        private boolean isShowTitle;
        private int holderType;
        /**
         * This field and user_sign are not written by writeToParcel, so after unparcelling they
         * keep their defaults of 0 and null.
         */
        private int close_friend_grade;

        private String user_sign;

        public void setUser_sign(String user_sign) {
            this.user_sign = user_sign;
        }

        public String getShowTime() {
            return show_time;
        }

        /**
         * Returns the same show_time as getShowTime.
         */
        public String getTime() {
            return show_time;
        }

        /**
         * Id of the follow record, which resume/follow_del takes.
         */
        public int getFollowId() {
            return id;
        }

        public void setShow_time(String show_time) {
            this.show_time = show_time;
        }

        public ListBean() {
        }


        /**
         * Order must match writeToParcel: resume, update_time, show_time, id, holderType,
         * isShowTitle. Resume's class loader is passed so the nested Parcelable class can be
         * resolved.
         */
        public ListBean(Parcel in) {
            resume = in.readParcelable(Resume.class.getClassLoader());
            update_time = in.readString();
            show_time = in.readString();
            id = in.readInt();
            holderType = in.readInt();
            isShowTitle = in.readByte() != 0;

        }

        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel in) {
                return new ListBean(in);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };

        public boolean isShowTitle() {
            return isShowTitle;
        }

        public void setShowTitle(boolean showTitle) {
            isShowTitle = showTitle;
        }

        public int getHolderType() {
            return holderType;
        }

        public void setHolderType(int holderType) {
            this.holderType = holderType;
        }

        public Resume getResume() {
            return resume;
        }

        public void setResume(Resume resume) {
            this.resume = resume;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // If resume is null, writeParcelable writes a null marker and readParcelable returns
            // null on the other side.
            dest.writeParcelable(resume, flags);
            dest.writeString(update_time);
            dest.writeString(show_time);
            dest.writeInt(id);
            dest.writeInt(holderType);
            dest.writeByte((byte) (isShowTitle ? 1 : 0));

        }
    }
}
