/*
 * Models one page of a user's gift records from the gift list endpoint: whether more pages exist,
 * a cursor for the next page and the records. Both the page and each ListBean are Parcelable, with
 * their write and read steps mirrored field by field. GiftListPresenter keeps lp and next from
 * each reply to request the following page.
 */
package com.fenlezo.siye.modules.gift.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenlezo.lib.base.BaseBean;
import com.fenlezo.siye.modules.user.bean.Resume;

import java.util.ArrayList;

public class GiftListResult extends BaseBean implements Parcelable {

    /**
     * next tells the list whether another page can be loaded; lp is the cursor sent back as "lp"
     * for that page.
     */
    private boolean next;
    private String lp;
    private ArrayList<ListBean> list;

    public boolean isNext() {
        return next;
    }

    public String getLp() {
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
        // Parcel has no boolean write here, so true goes out as byte 1 and false as 0; the
        // constructor treats any non-zero byte as true.
        dest.writeByte(this.next ? (byte) 1 : (byte) 0);
        dest.writeString(this.lp);
        // Each element goes through ListBean's own Parcelable code, which is why the read side
        // passes ListBean's class loader.
        dest.writeList(this.list);
    }

    public GiftListResult() {
    }

    protected GiftListResult(Parcel in) {
        this.next = in.readByte() != 0;
        this.lp = in.readString();
        // readList fills a list that is passed in, so an empty list must exist before the call.
        this.list = new ArrayList<ListBean>();
        in.readList(this.list, ListBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<GiftListResult> CREATOR = new Parcelable.Creator<GiftListResult>() {
        @Override
        public GiftListResult createFromParcel(Parcel source) {
            return new GiftListResult(source);
        }

        @Override
        public GiftListResult[] newArray(int size) {
            return new GiftListResult[size];
        }
    };

    public static class ListBean implements Parcelable {


        /**
         * The other user tied to this record; being Parcelable, it is written with
         * writeParcelable.
         */
        private Resume resume;

        private String img;
        private String create_time;
        private String gift_name;
        private int id;

        public Resume getResume() {
            return resume;
        }

        public void setResume(Resume resume) {
            this.resume = resume;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getCreateTime() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getGiftName() {
            return gift_name;
        }

        /**
         * getGiftInfo returns gift_name, getTime returns create_time and getGiftImage returns img,
         * the same values as the plain getters under other names.
         */
        public String getGiftInfo() {
            return gift_name;
        }

        public String getTime() {
            return create_time;
        }

        public String getGiftImage() {
            return img;
        }

        public void setGift_name(String gift_name) {
            this.gift_name = gift_name;
        }

        public int getId() {
            return id;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeParcelable stores the Resume's class along with its fields, so the read side
            // must pass a class loader that can find Resume.
            dest.writeParcelable(this.resume, flags);
            dest.writeString(this.img);
            dest.writeString(this.create_time);
            dest.writeString(this.gift_name);
            dest.writeInt(this.id);
        }

        public ListBean() {
        }

        /**
         * Reads resume, img, create_time, gift_name and id, the same order writeToParcel uses.
         */
        protected ListBean(Parcel in) {
            this.resume = in.readParcelable(Resume.class.getClassLoader());
            this.img = in.readString();
            this.create_time = in.readString();
            this.gift_name = in.readString();
            this.id = in.readInt();
        }

        public static final Parcelable.Creator<ListBean> CREATOR = new Parcelable.Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel source) {
                return new ListBean(source);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };
    }
}
