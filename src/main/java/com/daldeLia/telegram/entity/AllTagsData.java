/*
 * Response type extending BaseResData whose data is a list of TagsList entries.
 */
package com.daldeLia.telegram.entity;

import java.util.List;

public class AllTagsData extends BaseResData {
    private List<TagsList> data;

    public List<TagsList> getData() {
        return data;
    }

    public void setData(List<TagsList> data) {
        this.data = data;
    }

    /**
     * One entry pairing a key_type string with a list of string values; both stay null until set.
     */
    public static class TagsList {

        private String key_type;
        private List<String> value;

        public String getKey_type() {
            return key_type;
        }

        public void setKey_type(String key_type) {
            this.key_type = key_type;
        }

        public List<String> getValue() {
            return value;
        }

        public void setValue(List<String> value) {
            this.value = value;
        }
    }
}
