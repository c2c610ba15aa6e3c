/*
 * Holds one page of RecordVideoBean items with an integer count and next value, all stored and
 * returned without checks.
 */
package com.daldeLia.telegram.entity;

import java.util.List;

public final class RecordVideoEntity {
    private int count;
    /**
     * Null until set; getList returns the stored reference itself, so callers share the same list.
     */
    private List<RecordVideoBean> list;
    private int next;

    public final int getCount() {
        return count;
    }
    public final List<RecordVideoBean> getList() {
        return list;
    }
    public final int getNext() {
        return next;
    }
    public final void setCount(int count) {
        this.count = count;
    }
    public final void setList(List<RecordVideoBean> list) {
        this.list = list;
    }
    public final void setNext(int next) {
        this.next = next;
    }
}
