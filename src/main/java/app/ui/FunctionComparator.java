/*
 * Adapts a two-argument Kotlin function into a Comparator. compare invokes the function and turns
 * its Integer result into an int, so ordering follows whatever sign the function returns.
 */
package app.ui;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionComparator<T> implements Comparator<T>
{
    public final Function2<T, T, Integer> comparison;


    @SuppressWarnings("unchecked")
    public FunctionComparator(Function2<? super T, ? super T, Integer> function)
    {
        super();
        Intrinsics.checkNotNullParameter(function, "function");
        this.comparison = (Function2<T, T, Integer>) function;
    }

    @Override
    public int compare(T first, T second)
    {
        return ((Number) this.comparison.invoke(first, second)).intValue();
    }
}
