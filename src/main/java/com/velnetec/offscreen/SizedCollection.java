package com.velnetec.offscreen;

import java.util.AbstractCollection;
import java.util.Collection;

import kotlin.SinceKotlin;
import kotlin.jvm.internal.markers.KMutableCollection;

@SinceKotlin(version = "1.1")
public abstract class SizedCollection<E> extends AbstractCollection<E> implements Collection<E>, KMutableCollection {
    protected SizedCollection() {
    }

    /**
     * Returns the size of the collection.
     */
    public abstract int count();

    @Override
    public abstract boolean add(E element);

    /**
     * size is final and returns count(), so subclasses change the size only through count().
     */
    @Override
    public final int size() {
        return count();
    }
}
