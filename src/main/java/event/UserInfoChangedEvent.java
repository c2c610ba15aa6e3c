package event;

/**
 * Posted by UserInfoActivity when the signed-in user's own profile changed; the Me tab refetches it.
 */
public class UserInfoChangedEvent {
}
