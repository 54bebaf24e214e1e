/*
 * Holds a list of ListBean entries and makes each entry Parcelable so it can travel in a Parcel. A
 * ListBean stores image, name and description strings, an id, a vip_type_limit number with its
 * message, and an ArrayList of Resume in list_user. The protected Parcel constructor reads fields
 * in exactly the order writeToParcel writes them, and CREATOR calls that constructor. Any field
 * that is added must be written and read at the same position in both places.
 */
package com.fenlezo.siye.modules.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenlezo.lib.base.BaseBean;
import com.fenlezo.siye.modules.user.bean.Resume;

import java.util.ArrayList;

public class HomeManShowListResult extends BaseBean{
    /**
     * The outer result itself is not Parcelable; only the ListBean entries are.
     */
    private ArrayList<ListBean> list;

    public ArrayList<ListBean> getList() {
        return list;
    }

    public void setList(ArrayList<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Parcelable {
        private String img;
        private String name;
        private String pdesc;
        private int id;
        private String vip_type_limit_msg;
        private int vip_type_limit;
        private ArrayList<Resume> list_user;

        /**
         * Reads in this order: img, name, pdesc, id, vip_type_limit_msg, vip_type_limit,
         * list_user. It must stay identical to the order in writeToParcel, or the fields that
         * follow will be misread.
         */
        protected ListBean(Parcel in) {
            img = in.readString();
            name = in.readString();
            pdesc = in.readString();
            id = in.readInt();
            vip_type_limit_msg = in.readString();
            vip_type_limit = in.readInt();
            // createTypedArrayList relies on Resume.CREATOR, so Resume must stay Parcelable, and
            // this read must pair with writeTypedList in writeToParcel.
            list_user = in.createTypedArrayList(Resume.CREATOR);
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPdesc() {
            return pdesc;
        }

        public void setPdesc(String pdesc) {
            this.pdesc = pdesc;
        }

        public int getId() {
            return id;
        }

        public String getVip_type_limit_msg() {
            return vip_type_limit_msg;
        }

        public void setVip_type_limit_msg(String vip_type_limit_msg) {
            this.vip_type_limit_msg = vip_type_limit_msg;
        }

        public int getVip_type_limit() {
            return vip_type_limit;
        }

        /**
         * The static CREATOR is the factory Android looks up to rebuild ListBean objects from a
         * Parcel; newArray only allocates an array of the given size full of nulls.
         */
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

        public ArrayList<Resume> getListUser() {
            return list_user;
        }

        public void setList_user(ArrayList<Resume> list_user) {
            this.list_user = list_user;
        }

        @Override
        public int describeContents() {
            // Returns 0 because no field is a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes img, name, pdesc, id, vip_type_limit_msg, vip_type_limit, list_user, the same
            // sequence the Parcel constructor reads; reordering either side breaks the read.
            dest.writeString(img);
            dest.writeString(name);
            dest.writeString(pdesc);
            dest.writeInt(id);
            dest.writeString(vip_type_limit_msg);
            dest.writeInt(vip_type_limit);
            dest.writeTypedList(list_user);
        }
    }
}
