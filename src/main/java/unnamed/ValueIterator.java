package unnamed;

import collect.LinkedMap;

/**
 * Iterates over the values of the map.
 */
final class ValueIterator extends LinkedEntryIterator {
    /**
     * Yields each node's value rather than the node; the view argument is not used.
     */
    ValueIterator(KeySetView view, LinkedMap map) {
        super(map);
    }

    @Override
    public final Object next() {
        return this.nextNode().value;
    }
}
