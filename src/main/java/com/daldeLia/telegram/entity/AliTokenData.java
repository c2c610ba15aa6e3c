/*
 * Response type extending BaseResData whose data payload is a single OssToken, null until set.
 */
package com.daldeLia.telegram.entity;

public final class AliTokenData extends BaseResData {
    private OssToken data;

    public final OssToken getData() {
        return this.data;
    }

    public final void setData(OssToken ossToken) {
        this.data = ossToken;
    }
}
