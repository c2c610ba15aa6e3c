package com.daldeLia.telegram.entity;

/** Reply of get_version: the newest app version. */
public class UpdateData extends BaseResData {
    private UpdateBean data;

    public UpdateData() {
    }

    public UpdateBean getData() {
        return data;
    }

    public void setData(UpdateBean data) {
        this.data = data;
    }


    public static class UpdateBean {
        private String ver;
        private int state;
        private String content;
        private String url;
        private String md5_sign;

        public UpdateBean() {
        }

        public String getVer() {
            return ver;
        }

        public void setVer(String ver) {
            this.ver = ver;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getMd5_sign() {
            return md5_sign;
        }

        public void setMd5_sign(String md5_sign) {
            this.md5_sign = md5_sign;
        }

    }
}
