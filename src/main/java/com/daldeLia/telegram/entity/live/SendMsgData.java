/*
 * Wraps one MsgBean as the data of a BaseResData response; data is null until setData is called.
 */
package com.daldeLia.telegram.entity.live;

import com.daldeLia.telegram.entity.BaseResData;
import com.daldeLia.telegram.entity.msg.MsgBean;

public class SendMsgData extends BaseResData {
    private MsgBean data;

    public MsgBean getData() {
        return this.data;
    }

    public void setData(MsgBean msgBean) {
        this.data = msgBean;
    }
}
