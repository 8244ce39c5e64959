package com.velnetec.offscreen

import kotlin.jvm.internal.Ref

/**
 * Groups elements of the original grouping and counts the number of elements in each group.
 */
@SinceKotlin("1.1")
public fun <T, K> Grouping<T, K>.eachCount(): Map<K, Int> {
    // counts are kept in mutable holders and unwrapped to plain values at the end
    val destination = LinkedHashMap<K, Ref.IntRef?>()
    val iterator = sourceIterator()
    while (iterator.hasNext()) {
        val key = keyOf(iterator.next())
        var counter = destination[key]
        // A counter is created only the first time a key appears; later hits reuse it.
        if (counter == null && !destination.containsKey(key)) {
            counter = Ref.IntRef()
        }
        counter as Ref.IntRef
        counter.element++
        destination[key] = counter
    }
    // Replaces each counter with its count in the same map, keeping first-seen key order.
    return destination.mapValuesInPlace { it.value!!.element }
}

/**
 * Values are swapped in place, so the same map is returned with its value type recast.
 */
@Suppress("UNCHECKED_CAST")
private inline fun <K, V, R> MutableMap<K, V>.mapValuesInPlace(f: (Map.Entry<K, V>) -> R): MutableMap<K, R> {
    for (entry in entries) {
        (entry as MutableMap.MutableEntry<K, R>).setValue(f(entry))
    }
    return this as MutableMap<K, R>
}
