/*
 * One page of news: the NewsBean list plus an int next, both stored and returned exactly as set.
 */
package com.daldeLia.telegram.entity;

import java.util.List;

public final class NewsData {

    private List<NewsBean> list;

    /**
     * Defaults to 0 if never set.
     */
    private int next;

    public final List<NewsBean> getList() {
        return list;
    }

    public final int getNext() {
        return next;
    }

    public final void setList(List<NewsBean> list) {
        this.list = list;
    }

    public final void setNext(int next) {
        this.next = next;
    }
}
