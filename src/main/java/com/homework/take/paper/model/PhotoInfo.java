/*
 * Parcelable model for one photo: its ids, local paths, URLs, size, rotation, selection flags and
 * marked rectangles. clo makes a partial copy, and writeToParcel and the Parcel constructor move
 * the fields across process boundaries. Those two must handle the same fields in the same order.
 */
package com.homework.take.paper.model;

import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.homework.common.utils.INoProguard;

import java.util.ArrayList;

/**
 * funtion: 图片信息.
 */
public class PhotoInfo implements Parcelable, INoProguard {
    /**
     * Values meant for viewType; note viewType is neither copied by clo nor written to the parcel,
     * so it comes back as 0.
     */
    public static final int VIEW_TYPE_OLD_BUSS = 0;
    public static final int VIEW_TYPE_ERROR_RECT = 2;
    public int viewType;
    public int index;
    public int rotate;
    /**
     * Strings start empty, but after unparceling they may be null if null was written.
     */
    public String originPid = "";
    public String ocrPid = "";
    public String ocrPicPath = "";
    public String originPicPath = "";
    public String originPicUrl = "";
    public String ocrPicUrl = "";
    public long width = 0;
    public long height = 0;
    public boolean isSel;
    public boolean isSelOrignPic;
    public long state = 0;
    public ArrayList<RectF> mListRectF = new ArrayList<>();

    public PhotoInfo() {

    }

    /**
     * Shallow, partial copy: viewType, state, mRectFIndex and mSelRectF are not copied, and
     * mListRectF is the same list object, so changing rectangles on the copy also changes them on
     * the original.
     */
    public PhotoInfo clo() {
        PhotoInfo info = new PhotoInfo();
        info.index = this.index;
        info.rotate = this.rotate;
        info.ocrPicPath = this.ocrPicPath;
        info.originPicPath = this.originPicPath;
        info.isSel = this.isSel;
        info.isSelOrignPic = this.isSelOrignPic;

        info.originPid = originPid;
        info.ocrPid = ocrPid;
        info.originPicUrl = originPicUrl;
        info.ocrPicUrl = ocrPicUrl;
        info.width = width;
        info.height = height;
        info.mListRectF = mListRectF;
        return info;
    }

    @Override
    public String toString() {
        // Leaves out the local paths, viewType, state and the selected rectangle fields.
        return "PhotoInfo{" +
                "index=" + index +
                ", rotate=" + rotate +
                ", isSel=" + isSel +
                ", isSelOrignPic=" + isSelOrignPic +
                ", originPid='" + originPid + '\'' +
                ", ocrPid='" + ocrPid + '\'' +
                ", originPicUrl='" + originPicUrl + '\'' +
                ", ocrPicUrl='" + ocrPicUrl + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", mListRectF=" + mListRectF +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 圈框位置
     */
    public int mRectFIndex;
    /**
     * May be null; writeParcelable and readParcelable carry a null through unchanged.
     */
    public RectF mSelRectF;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here must match the Parcel constructor field by field; a new field has to be added
        // at the same position in both, or every later read is shifted. Each boolean is one byte,
        // 1 for true and 0 for false.
        dest.writeInt(this.index);
        dest.writeInt(this.rotate);
        dest.writeByte(this.isSel ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSelOrignPic ? (byte) 1 : (byte) 0);
        dest.writeString(this.originPid);
        dest.writeString(this.ocrPid);
        dest.writeString(this.ocrPicPath);
        dest.writeString(this.originPicPath);
        dest.writeString(this.originPicUrl);
        dest.writeString(this.ocrPicUrl);
        dest.writeLong(this.width);
        dest.writeLong(this.height);
        dest.writeLong(this.state);
        dest.writeTypedList(this.mListRectF);
        dest.writeInt(this.mRectFIndex);
        dest.writeParcelable(this.mSelRectF, flags);
    }

    public PhotoInfo(Parcel in) {
        this.index = in.readInt();
        this.rotate = in.readInt();
        this.isSel = in.readByte() != 0;
        this.isSelOrignPic = in.readByte() != 0;
        this.originPid = in.readString();
        this.ocrPid = in.readString();
        this.ocrPicPath = in.readString();
        this.originPicPath = in.readString();
        this.originPicUrl = in.readString();
        this.ocrPicUrl = in.readString();
        this.width = in.readLong();
        this.height = in.readLong();
        this.state = in.readLong();
        // Reads back the list written by writeTypedList, using RectF.CREATOR to rebuild each
        // element.
        this.mListRectF = in.createTypedArrayList(RectF.CREATOR);
        this.mRectFIndex = in.readInt();
        this.mSelRectF = in.readParcelable(RectF.class.getClassLoader());
    }

    /**
     * Android's Parcelable contract looks this static field up to rebuild PhotoInfo objects and
     * arrays.
     */
    public static final Parcelable.Creator<PhotoInfo> CREATOR = new Parcelable.Creator<PhotoInfo>() {
        @Override
        public PhotoInfo createFromParcel(Parcel source) {
            return new PhotoInfo(source);
        }

        @Override
        public PhotoInfo[] newArray(int size) {
            return new PhotoInfo[size];
        }
    };
}
