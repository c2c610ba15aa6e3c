/*
 * Response type extending BaseResData whose data is an AppChatStatusBean, a status int and a
 * notice string that can be passed through an Android Parcel.
 */
package com.daldeLia.telegram.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AppChatStatusData extends BaseResData {

    private AppChatStatusBean data;

    public AppChatStatusBean getData() {
        return data;
    }

    public void setData(AppChatStatusBean data) {
        this.data = data;
    }

    public static class AppChatStatusBean implements Parcelable {

        /**
         * Starts at 0 when built with the no-argument constructor.
         */
        private int status = 0;
        private String notice;

        public AppChatStatusBean() {
        }

        /**
         * Reads status then notice, the same order writeToParcel writes them; changing the order
         * in one place but not the other would mix up the values.
         */
        public AppChatStatusBean(Parcel in) {
            status = in.readInt();
            notice = in.readString();
        }

        /**
         * Parcelable needs this static CREATOR to rebuild instances, and arrays of them, from a
         * Parcel.
         */
        public static final Creator<AppChatStatusBean> CREATOR = new Creator<AppChatStatusBean>() {
            @Override
            public AppChatStatusBean createFromParcel(Parcel in) {
                return new AppChatStatusBean(in);
            }

            @Override
            public AppChatStatusBean[] newArray(int size) {
                return new AppChatStatusBean[size];
            }
        };

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getNotice() {
            return notice;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        @Override
        public int describeContents() {
            // 0 declares that the parcelled contents hold no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(status);
            dest.writeString(notice);
        }
    }
}
