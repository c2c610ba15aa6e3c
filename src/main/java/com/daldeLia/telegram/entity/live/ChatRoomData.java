/*
 * Wraps a ChatRoomBean as the data of a BaseResData response: a list of MsgBean messages plus
 * three string arrays named assistant, manage and service.
 */
package com.daldeLia.telegram.entity.live;

import com.daldeLia.telegram.entity.BaseResData;
import com.daldeLia.telegram.entity.msg.MsgBean;

import java.util.List;

public class ChatRoomData extends BaseResData {
    private ChatRoomBean data;

    public ChatRoomBean getData() {
        return this.data;
    }

    public void setData(ChatRoomBean chatRoomBean) {
        this.data = chatRoomBean;
    }

    public static class ChatRoomBean {
        /**
         * The arrays are stored and returned as the same references with no copying, so a caller's
         * changes to an array show through the bean; each is null until set.
         */
        private String[] assistant;
        private List<MsgBean> data;
        private String[] manage;
        private String[] service;

        public String[] getAssistant() {
            return this.assistant;
        }

        public List<MsgBean> getData() {
            return this.data;
        }

        public String[] getManage() {
            return this.manage;
        }

        public String[] getService() {
            return this.service;
        }

        public void setAssistant(String[] assistant) {
            this.assistant = assistant;
        }

        public void setData(List<MsgBean> list) {
            this.data = list;
        }

        public void setManage(String[] manage) {
            this.manage = manage;
        }

        public void setService(String[] service) {
            this.service = service;
        }
    }
}
