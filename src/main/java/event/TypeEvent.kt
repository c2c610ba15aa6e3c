package event

/** The unread counts changed; open chats redraw their unread badge. */
class TypeEvent
