package event;

/**
 * Posted by DbDao when a cached user's name or avatar changed.
 */
public class UserChangedEvent {
}
