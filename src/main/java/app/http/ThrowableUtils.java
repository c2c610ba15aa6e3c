/*
 * Follows getCause links from a throwable to the last one in the chain. A throwable without a
 * cause is returned itself, and null is rejected.
 */
package app.http;

public class ThrowableUtils
{

    /**
     * Returns the root cause of {@code throwable}.
     */
    public static Throwable getRootCause(Throwable throwable)
    {
        if (throwable == null)
        {
            throw new IllegalArgumentException("Cannot unwrap null throwable");
        }
        Throwable rootCause = throwable;
        while (throwable != null)
        {
            rootCause = throwable;
            throwable = throwable.getCause();
        }
        return rootCause;
    }
}
