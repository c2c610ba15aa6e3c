package event

/** Asks the open chat to scroll to its newest message. */
class ScrollBottomEvent
