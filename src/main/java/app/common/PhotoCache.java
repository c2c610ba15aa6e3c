/*
 * Process-wide holder of one photo list, reached through a lazily created singleton.
 */
package app.common;

import com.daldeLia.telegram.entity.PhotoData;

import java.util.ArrayList;
import java.util.List;

public class PhotoCache {

    public static PhotoCache instance = null;
    /**
     * Static, so every instance shares this one list.
     */
    public static final ArrayList<PhotoData> photos = new ArrayList<>();

    public static PhotoCache getInstance(){
        if (null == instance){
            synchronized (PhotoCache.class){
                if (null == instance){
                    instance = new PhotoCache();
                }
            }
        }
        return instance;
    }


    /**
     * Replaces the contents with a copy of the given elements; null leaves the list empty.
     */
    public void setPhotos(List<PhotoData> photoDataList){
        photos.clear();
        if (null != photoDataList){
            photos.addAll(photoDataList);
        }
    }

    /**
     * Returns the live list, so callers that change it change the cache.
     */
    public ArrayList<PhotoData> getPhotos(){
        return photos;
    }

}
