/*
 * Response type extending BaseResData whose data is a ConfigBean of limits for forwarding and
 * group size plus settings for swapping one domain string for another.
 */
package com.daldeLia.telegram.entity;

public class ConfigData extends BaseResData {

    private ConfigBean data;

    public ConfigBean getData() {
        return data;
    }

    public void setData(ConfigBean data) {
        this.data = data;
    }

    /**
     * Every int limit reads 0 and domain_replace reads false until set, so an unset bean means no
     * domain replacement by the flag's own comment. Nothing in this class enforces the limits or
     * performs the replacement.
     */
    public static class ConfigBean {
        private int forward_message_count;//单次可转发 n 条消息
        private int forward_chat_count;//单次可在 n 个会话中转发
        private int group_member_limit;//群人数上限
        private boolean domain_replace;//域名替换开关，true 替换，false 不替换
        private String original_domain;//原始域名
        private String new_domain;//新域名

        public int getForward_message_count() {
            return forward_message_count;
        }

        public void setForward_message_count(int forward_message_count) {
            this.forward_message_count = forward_message_count;
        }

        public int getForward_chat_count() {
            return forward_chat_count;
        }

        public void setForward_chat_count(int forward_chat_count) {
            this.forward_chat_count = forward_chat_count;
        }

        public int getGroup_member_limit() {
            return group_member_limit;
        }

        public void setGroup_member_limit(int group_member_limit) {
            this.group_member_limit = group_member_limit;
        }

        /**
         * original_domain and new_domain are independent strings; nothing here checks that both
         * are present when domain_replace is true.
         */
        public String getNew_domain() {
            return new_domain;
        }

        public void setNew_domain(String new_domain) {
            this.new_domain = new_domain;
        }

        public String getOriginal_domain() {
            return original_domain;
        }

        public void setOriginal_domain(String original_domain) {
            this.original_domain = original_domain;
        }

        public boolean isDomain_replace() {
            return domain_replace;
        }

        public void setDomain_replace(boolean domain_replace) {
            this.domain_replace = domain_replace;
        }
    }
}
