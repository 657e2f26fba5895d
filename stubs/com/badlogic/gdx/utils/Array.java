/* Stand-in for the libGDX engine (0.9-era API): headless, it draws and plays nothing. */
package com.badlogic.gdx.utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Array<T> implements Iterable<T> {
    private final List<T> items = new ArrayList<T>();

    public Array() {
    }

    public Array(Array<? extends T> array) {
        items.addAll(array.items);
    }

    public void add(T value) {
        items.add(value);
    }

    public T get(int index) {
        return items.get(index);
    }

    public void clear() {
        items.clear();
    }

    @Override
    public Iterator<T> iterator() {
        return items.iterator();
    }
}
