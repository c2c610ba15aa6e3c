/*
 * Wraps a RecordVideoEntity as the data payload of a BaseResData response; data stays null until
 * setData is called.
 */
package com.daldeLia.telegram.entity;

public final class RecordVideoData extends BaseResData {
    private RecordVideoEntity data;

    public final RecordVideoEntity getData() {
        return data;
    }
    public final void setData(RecordVideoEntity recordVideoEntity) {
        data = recordVideoEntity;
    }
}
