package app.event;

/**
 * Asks MainActivity to hide its page tip and, when toRecommend is true, to show the Recommend tab.
 */
public final class PageChangeEvent {
    public final boolean toRecommend;

    public PageChangeEvent(boolean toRecommend) {
        this.toRecommend = toRecommend;
    }

    public final boolean getToRecommend() {
        return this.toRecommend;
    }
}
