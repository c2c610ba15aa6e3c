package app.event;

/**
 * Posted by BallListView when a list is pulled to refresh; LiveFrag reloads the matches.
 */
public final class RefreshEvent {
}
