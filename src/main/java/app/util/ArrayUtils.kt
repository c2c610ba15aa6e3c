package app.util

object ArrayUtils {
    /**
     * Returns a new array with the component type of [reference] and the given length.
     *
     * @param reference an array whose component type is used for the new array
     * @param size      the length of the array to create
     * @return A new array of the given component type and length with every
     * element set to the default value for that type.
     */
    fun <T> newArray(reference: Array<T>, size: Int): Array<T> {

        // Reflection creates an array of the runtime component type (e.g. String[] rather than
        // Object[]), so the cast holds; every element is null.
        @Suppress("UNCHECKED_CAST") val newInstance = java.lang.reflect.Array.newInstance(reference.javaClass.componentType, size) as Array<T>
        return newInstance
    }

    fun checkRange(toIndex: Int, size: Int) {

        // toIndex equal to size is allowed as an exclusive end; negative values are not checked
        // here.
        if (toIndex > size)
            throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
    }
}
