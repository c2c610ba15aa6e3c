/*
 * Shows a message's content as one line of text via SingleTextBinding; the constructor reads
 * binding right after super returns, so it relies on getLayoutId having already assigned it.
 */
package com.daldeLia.telegram.msgType;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.colorful.mylibrary.widget.BaseLayout;
import com.daldeLia.telegram.entity.msg.MsgBean;

import app.ui.binding.SingleTextBinding;

public final class MsgNotify extends BaseLayout {
    public SingleTextBinding binding;
    public final MsgBean msgBean;

    public MsgNotify(Context context, MsgBean msgBean) {
        super(context);
        this.msgBean = msgBean;
        this.binding.messageText.setText(msgBean.getContent());
    }

    @Override
    public View getLayoutId() {
        SingleTextBinding singleTextBinding = SingleTextBinding.inflate(LayoutInflater.from(this.getContext()), this, false);
        this.binding = singleTextBinding;
        return singleTextBinding.getRoot();
    }

    public final MsgBean getMsgBean() {
        return this.msgBean;
    }
}
