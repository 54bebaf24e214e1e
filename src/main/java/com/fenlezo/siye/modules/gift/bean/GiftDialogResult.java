/*
 * Models the server reply behind the gift dialog: a wrapper holding one ObjBean, which carries the
 * sender's gold balance and the list of gifts on offer. GiftsBean is Parcelable so single gifts
 * can be passed through a Parcel; its write and read steps must list fields in the same order.
 */
package com.fenlezo.siye.modules.gift.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenlezo.lib.base.BaseBean;

import java.util.ArrayList;

public class GiftDialogResult extends BaseBean {


    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public static class ObjBean {

        /**
         * The gold balance has only a getter here, so it is set only by whatever fills the object,
         * such as a JSON parser.
         */
        private int gold_account;
        private ArrayList<GiftsBean> gifts;

        public int getGoldAccount() {
            return gold_account;
        }


        public void setGifts(ArrayList<GiftsBean> gifts) {
            this.gifts = gifts;
        }

        public ArrayList<GiftsBean> getGifts() {
            return gifts;
        }

        /**
         * One gift on offer; gold is its cost and img_small its picture.
         */
        public static class GiftsBean implements Parcelable {

            private int gold;
            private String name;
            private int id;
            private String img_small;

            public int getGold() {
                return gold;
            }

            /**
             * Same value as getGold, offered under a price name.
             */
            public int getPrice() {
                return gold;
            }



            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getId() {
                return id;
            }



            public String getImgSmall() {
                return img_small;
            }

            /**
             * Same value as getImgSmall.
             */
            public String getImage() {
                return img_small;
            }

            public void setImg_small(String img_small) {
                this.img_small = img_small;
            }

            /**
             * Has no getter in this class; it is only carried through writeToParcel and the Parcel
             * constructor.
             */
            private int is_default;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Order is gold, name, id, img_small, is_default, and the constructor below must
                // read the fields in exactly this order, or values land in the wrong fields.
                dest.writeInt(this.gold);
                dest.writeString(this.name);
                dest.writeInt(this.id);
                dest.writeString(this.img_small);
                dest.writeInt(this.is_default);
            }

            /**
             * Reads back in the write order; an int and a String swapped here would misread the
             * rest of the parcel.
             */
            protected GiftsBean(Parcel in) {
                this.gold = in.readInt();
                this.name = in.readString();
                this.id = in.readInt();
                this.img_small = in.readString();
                this.is_default = in.readInt();
            }

            public static final Creator<GiftsBean> CREATOR = new Creator<GiftsBean>() {
                @Override
                public GiftsBean createFromParcel(Parcel source) {
                    return new GiftsBean(source);
                }

                @Override
                public GiftsBean[] newArray(int size) {
                    return new GiftsBean[size];
                }
            };
        }
    }

}
