/*
 * Wraps a LiveDetailsEntity as the data of a BaseResData response, pairing one LiveDetailsBean in
 * detail with a further list of TVUser entries in more.
 */
package com.daldeLia.telegram.entity.live;

import com.daldeLia.telegram.entity.BaseResData;
import com.daldeLia.telegram.entity.LiveDetailsBean;

import java.util.List;

public class LiveDetailsData extends BaseResData {
    private LiveDetailsEntity data;

    public LiveDetailsEntity getData() {
        return this.data;
    }

    public void setData(LiveDetailsEntity liveDetailsEntity) {
        this.data = liveDetailsEntity;
    }

    public static class LiveDetailsEntity {
        private LiveDetailsBean detail;
        /**
         * Set independently of detail and null until set, so readers should expect either field to
         * be absent.
         */
        private List<TVUser> more;

        public LiveDetailsBean getDetail() {
            return this.detail;
        }

        public List<TVUser> getMore() {
            return this.more;
        }

        public void setDetail(LiveDetailsBean liveDetailsBean) {
            this.detail = liveDetailsBean;
        }

        public void setMore(List<TVUser> list) {
            this.more = list;
        }
    }
}
