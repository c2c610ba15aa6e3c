package com.daldeLia.telegram.entity.msg;

import com.daldeLia.telegram.entity.BaseResData;

/** Reply carrying one stored message (mid, content, timestamp). */
public class SingleMsgData extends BaseResData {
    private SingleMsgBean data;

    public SingleMsgData() {
    }

    public SingleMsgBean getData() {
        return data;
    }

    public void setData(SingleMsgBean data) {
        this.data = data;
    }


    public static class SingleMsgBean {
        private String mid;
        private String content;
        private int timestamp;

        public SingleMsgBean() {
        }

        public String getMid() {
            return mid;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(int timestamp) {
            this.timestamp = timestamp;
        }

    }
}
