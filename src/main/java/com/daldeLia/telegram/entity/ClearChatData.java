package com.daldeLia.telegram.entity;

/** Reply of get_clear_time: the auto-clear period. */
public class ClearChatData extends BaseResData {
    private ClearBean data;

    public ClearChatData() {
    }

    public ClearBean getData() {
        return data;
    }

    public void setData(ClearBean data) {
        this.data = data;
    }


    public static class ClearBean {
        private long time;

        public ClearBean() {
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

    }
}
