package com.daldeLia.telegram.entity.msg;

import com.daldeLia.telegram.entity.BaseResData;
import java.util.List;

/** Messages kept while offline (msg) and the mids revoked meanwhile (revoke). */
public class OffLineData extends BaseResData {
    private OffLineBean data;

    public OffLineData() {
    }

    public OffLineBean getData() {
        return data;
    }

    public void setData(OffLineBean data) {
        this.data = data;
    }


    public static class OffLineBean {
        private List<MsgBean> msg;
        private List<RevokeBean> revoke;

        public OffLineBean() {
        }

        public List<MsgBean> getMsg() {
            return msg;
        }

        public void setMsg(List<MsgBean> msg) {
            this.msg = msg;
        }

        public List<RevokeBean> getRevoke() {
            return revoke;
        }

        public void setRevoke(List<RevokeBean> revoke) {
            this.revoke = revoke;
        }

    }
    public static class RevokeBean {
        private String mid;

        public RevokeBean() {
        }

        public String getMid() {
            return mid;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

    }
}
