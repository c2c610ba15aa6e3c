/*
 * Describes one media item by uri, name, path, type, width, height, size, duration, time and
 * orientation. It also tracks whether the item is selected, whether the original is selected, two
 * extra path strings and a click index. As a Parcelable, it writes every field except clickIndex,
 * in one fixed order, so a copy rebuilt from a parcel always has clickIndex 0. The nine-argument
 * constructor fills the descriptive fields and leaves pressPath, compressPath and orientation at
 * their defaults.
 */
package com.daldeLia.telegram.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings("unused")
public class PhotoData implements Parcelable {

    private Uri uri;
    private String name;
    private String path;
    private String type;
    private int width;
    private int height;
    private long size;
    private long duration;
    private String pressPath;
    private String compressPath;
    private long time;
    private boolean selected;
    private boolean selectedOriginal;
    /**
     * Not written to the parcel; the default 0 is what any unparcelled copy holds.
     */
    private int clickIndex = 0;

    // 角度
    private int orientation = 0;

    public PhotoData() {
    }

    /**
     * Parameter order differs from the field and parcel order: name comes first and uri second,
     * and time comes before width and height. For example, PhotoData("a.jpg", uri, "/p/a.jpg",
     * 1000L, 640, 480, 2048L, 0L, "image/jpeg") sets time 1000, width 640, height 480, size 2048
     * and duration 0. Swapping the long time with size would compile but store the wrong values.
     */
    public PhotoData(String name, Uri uri, String path, long time, int width, int height, long size, long duration, String type) {
        this.name = name;
        this.uri = uri;
        this.path = path;
        this.time = time;
        this.width = width;
        this.height = height;
        this.type = type;
        this.size = size;
        this.duration = duration;
        // Both flags start false; this matches the field defaults, so a newly built item is
        // unselected.
        this.selected = false;
        this.selectedOriginal = false;
    }


    /**
     * Reads in exactly the order writeToParcel writes: uri, three strings, two ints, three longs,
     * two flag bytes, two strings and the orientation int. uri is read with Uri's class loader so
     * the Uri type can be resolved when it is rebuilt.
     */
    public PhotoData(Parcel in) {
        uri = in.readParcelable(Uri.class.getClassLoader());
        name = in.readString();
        path = in.readString();
        type = in.readString();
        width = in.readInt();
        height = in.readInt();
        size = in.readLong();
        duration = in.readLong();
        time = in.readLong();
        // Any non-zero byte becomes true; this pairs with the 1/0 bytes written for the two flags.
        selected = in.readByte() != 0;
        selectedOriginal = in.readByte() != 0;
        pressPath = in.readString();
        compressPath = in.readString();
        orientation = in.readInt();
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcelled contents hold no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor read for read. A new field has to go
        // into both at the same position, or later values are read into the wrong fields.
        dest.writeParcelable(uri, flags);
        dest.writeString(name);
        dest.writeString(path);
        dest.writeString(type);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeLong(size);
        dest.writeLong(duration);
        dest.writeLong(time);
        // Booleans are written as one byte each, 1 for true and 0 for false, because the
        // constructor decodes them with readByte.
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeByte((byte) (selectedOriginal ? 1 : 0));
        dest.writeString(pressPath);
        dest.writeString(compressPath);
        dest.writeInt(orientation);
    }

    /**
     * Android finds this static field by name to rebuild PhotoData from a Parcel; it delegates to
     * the Parcel constructor.
     */
    public static final Creator<PhotoData> CREATOR = new Creator<PhotoData>() {
        @Override
        public PhotoData createFromParcel(Parcel in) {
            return new PhotoData(in);
        }

        @Override
        public PhotoData[] newArray(int size) {
            return new PhotoData[size];
        }
    };

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getPressPath() {
        return pressPath;
    }

    public void setPressPath(String pressPath) {
        this.pressPath = pressPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public int getClickIndex() {
        return clickIndex;
    }

    /**
     * The value set here is lost when the object is parcelled; the rebuilt copy reads 0.
     */
    public void setClickIndex(int clickIndex) {
        this.clickIndex = clickIndex;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelectedOriginal() {
        return selectedOriginal;
    }

    public void setSelectedOriginal(boolean selectedOriginal) {
        this.selectedOriginal = selectedOriginal;
    }
}
