/*
 * Groups three RecordBean lists (list, more and record) with one RecordVideoBean detail into a
 * single payload. Each member is null until its setter runs, and the class adds no checks or
 * derived values.
 */
package com.daldeLia.telegram.entity;

import java.util.List;

public final class RecordListData {

    private List<RecordBean> list;
    private List<RecordBean> more;
    private List<RecordBean> record;
    /**
     * Unlike the other three members, this is a single object, not a list, so callers read it
     * directly instead of iterating.
     */
    private RecordVideoBean detail;

    public final RecordVideoBean getDetail() {
        return detail;
    }

    public final List<RecordBean> getList() {
        return list;
    }

    public final List<RecordBean> getMore() {
        return more;
    }

    public final List<RecordBean> getRecord() {
        return record;
    }

    public final void setDetail(RecordVideoBean detail) {
        this.detail = detail;
    }

    public final void setList(List<RecordBean> list) {
        this.list = list;
    }

    public final void setMore(List<RecordBean> more) {
        this.more = more;
    }

    public final void setRecord(List<RecordBean> record) {
        this.record = record;
    }
}
