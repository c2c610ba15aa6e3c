package event

import com.daldeLia.telegram.entity.msg.MsgBean

/** A message to put at the top (newest end) of the open one-to-one chat. */
class MsgInsertEvent(val msg: MsgBean)
