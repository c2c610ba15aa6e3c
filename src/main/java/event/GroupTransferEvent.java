package event;

/**
 * Posted by GroupTransferActivity once the server confirms the group has a new owner.
 */
public class GroupTransferEvent {
}
