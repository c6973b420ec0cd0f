/*
 * Copies a collection's elements into an array by walking its iterator rather than trusting
 * size(), so the result matches what was actually iterated even if the collection changed size in
 * between. The one-argument form returns a fresh Object array, or a shared empty one for an empty
 * collection. The two-argument form fills the caller's array when it is large enough, marking the
 * end with null, and otherwise allocates one of the same component type.
 */
@file:JvmName("c_2")

package e.d.b

import java.util.Arrays

/**
 * The shared zero-length result returned for empty collections.
 */
private val a: Array<Any?> = arrayOfNulls(0)

/**
 * Convenience method for converting Collection to Object[].
 */
public fun a(collection: Collection<*>): Array<Any?> {
    val s: Int = collection.size
    if (s != 0) {
        val it: Iterator<*> = collection.iterator()
        if (it.hasNext()) {
            var os: Array<Any?> = arrayOfNulls<Any>(s)
            var i: Int = 0
            while (true) {
                val next: Int = i + 1
                os[i] = it.next()
                if (next >= os.size) {
                    if (!it.hasNext()) return os
                    // grow by about half, capped just below the largest array size
                    var m: Int = (next * 3 + 1) ushr 1
                    if (m <= next) {
                        if (next >= 2147483645) throw OutOfMemoryError()
                        m = 2147483645
                    }
                    os = Arrays.copyOf(os, m)
                } else if (!it.hasNext()) {
                    // When size() reported more elements than were read, the array is trimmed to
                    // the count actually read.
                    return Arrays.copyOf(os, next)
                }
                i = next
            }
        }
    }
    return a
}

/**
 * Convenience method for converting Collection to T[] Array.
 */
@Suppress("UNCHECKED_CAST")
public fun a(collection: Collection<*>, array: Array<Any?>?): Array<Any?> {
    if (array == null) throw NullPointerException()
    val s: Int = collection.size
    if (s == 0) {
        if (array.size > 0) array[0] = null
    } else {
        val it: Iterator<*> = collection.iterator()
        if (it.hasNext()) {
            // A fresh array keeps the caller's runtime element type through reflection.
            var os: Array<Any?> = if (s <= array.size) {
                array
            } else {
                java.lang.reflect.Array.newInstance(array.javaClass.componentType, s) as Array<Any?>
            }
            var i: Int = 0
            while (true) {
                val next: Int = i + 1
                os[i] = it.next()
                if (next >= os.size) {
                    if (!it.hasNext()) return os
                    // grow by about half, capped just below the largest array size
                    var m: Int = (next * 3 + 1) ushr 1
                    if (m <= next) {
                        if (next >= 2147483645) throw OutOfMemoryError()
                        m = 2147483645
                    }
                    os = Arrays.copyOf(os, m)
                } else if (!it.hasNext()) {
                    // the caller's array was big enough: mark the end with null
                    if (os === array) {
                        // On this branch next is below os.size, so the slot exists.
                        array[next] = null
                        return array
                    }
                    return Arrays.copyOf(os, next)
                }
                i = next
            }
        }
        // Here size() was non-zero but the iterator yielded nothing, so this is handled like the
        // empty case.
        if (array.size > 0) array[0] = null
    }
    return array
}
