package com.daldeLia.telegram.entity.msg;

import com.daldeLia.telegram.entity.BaseResData;

/** Reply of set_agora_token. */
public class AgoreTokenData extends BaseResData {
    private AgoreTokenBean data;

    public AgoreTokenData() {
    }

    public AgoreTokenBean getData() {
        return data;
    }

    public void setData(AgoreTokenBean data) {
        this.data = data;
    }


    public static class AgoreTokenBean {
        private String uid_token;

        public AgoreTokenBean() {
        }

        public String getUid_token() {
            return uid_token;
        }

        public void setUid_token(String uid_token) {
            this.uid_token = uid_token;
        }

    }
}
