package app.event;

/**
 * Posted by JoinGroupAgreeActivity after a join request was agreed or refused.
 */
public final class GroupApplyChange {
}
