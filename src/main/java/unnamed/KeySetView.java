/*
 * Set view over a CompactMap's keys. Size, membership, removal and clear all go straight to the
 * map, so a change made through the view is a change to the map.
 */
package unnamed;

import collection.CompactMap;

import java.util.AbstractSet;
import java.util.Iterator;

public final class KeySetView extends AbstractSet {
    private CompactMap map;

    public KeySetView (CompactMap map) {
        super();
        this.map = map;
    }

    public final int size() {
        return (map.size);
    }

    public final Iterator iterator() {
        return (new ValueIterator(this, map));
    }

    public final boolean contains(Object object) {
        return (map.containsKey(object));
    }

    public final boolean remove(Object object) {
        // Returns true only when removeKey gives back a non-null result.
        return (map.removeKey(object) != null);
    }

    public final void clear() {
        map.clear();
    }
}
