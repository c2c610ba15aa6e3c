/*
 * Response wrapper on BaseResData whose data field holds one RecordListData, with only a getter
 * and a setter.
 */
package com.daldeLia.telegram.entity;

public final class RecordListEntity extends BaseResData {

    private RecordListData data;

    public final RecordListData getData() {
        return data;
    }

    public final void setData(RecordListData data) {
        this.data = data;
    }
}
