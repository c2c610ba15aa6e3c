package com.daldeLia.telegram.entity;

import com.daldeLia.telegram.entity.live.TVUser;
import java.util.List;

/** Reply listing the hot anchors. */
public class HotAnchorData extends BaseResData {
    private List<TVUser> data;

    public HotAnchorData() {
    }

    public List<TVUser> getData() {
        return data;
    }

    public void setData(List<TVUser> data) {
        this.data = data;
    }

}
