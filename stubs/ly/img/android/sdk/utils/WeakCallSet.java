package ly.img.android.sdk.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Stand-in for the photo-editor SDK's weak set (the SDK is not served by any registry): holds its
 * members weakly; iteration runs over a copy.
 */
public class WeakCallSet<T> implements Iterable<T> {
    private final Set<T> members = Collections.newSetFromMap(new WeakHashMap<T, Boolean>());

    public synchronized boolean add(T member) {
        return members.add(member);
    }

    public synchronized boolean remove(T member) {
        return members.remove(member);
    }

    public synchronized void clear() {
        members.clear();
    }

    @Override
    public synchronized Iterator<T> iterator() {
        return new ArrayList<>(members).iterator();
    }
}
