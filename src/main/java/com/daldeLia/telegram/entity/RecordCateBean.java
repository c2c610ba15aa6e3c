/*
 * A category entry with a cate key, a name and an int type, set and read with no checks.
 */
package com.daldeLia.telegram.entity;

public final class RecordCateBean {

    private String cate;
    private String name;
    /**
     * Starts at 1, not 0, so an entry whose type is never set reports 1.
     */
    private int type = 1;

    public final String getCate() {
        return cate;
    }

    public final String getName() {
        return name;
    }

    public final int getType() {
        return type;
    }

    public final void setCate(String cate) {
        this.cate = cate;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setType(int type) {
        this.type = type;
    }
}
