/*
 * Holds a payload of a total count and a list of ExtUserBean entries as the data field of a
 * BaseResData subclass. The total is stored as given and is not derived from the list's size.
 */
package com.daldeLia.telegram.entity.user;

import com.daldeLia.telegram.entity.BaseResData;

import java.util.List;

public class ForbiddenListData extends BaseResData {
    private ForbiddenBean data;

    public ForbiddenBean getData() {
        return data;
    }

    public void setData(ForbiddenBean data) {
        this.data = data;
    }

    public static class ForbiddenBean{
        private int total;
        private List<ExtUserBean> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<ExtUserBean> getList() {
            return list;
        }

        public void setList(List<ExtUserBean> list) {
            this.list = list;
        }
    }
}
