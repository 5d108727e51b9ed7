/*
 * Base iterator that walks a LinkedEntryMap's entries in link order. It starts after the header
 * and stops on reaching it again, so the header acts as the sentinel of a circular list. It fails
 * fast when the map's modCount changes outside this iterator. next() is left to subclasses, which
 * can build it on nextNode.
 */
package unnamed;

import collection.LinkedEntryMap;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class LinkedEntryIterator<T> implements Iterator<T> {
    private LinkedEntryMap        map;
    private LinkedEntry           next;
    private LinkedEntry           lastReturned;
    private int                   expectedModCount;

    LinkedEntryIterator(LinkedEntryMap map) {
        this(map, (byte) 0);
    }

    private LinkedEntryIterator(LinkedEntryMap map, byte b) {
        this.map = map;
        this.next = map.header.next;
        this.lastReturned = null;
        this.expectedModCount = map.modCount;
    }

    @Override
    public final boolean hasNext() {
        return this.next != this.map.header;
    }

    final LinkedEntry nextNode() {
        LinkedEntry e = this.next;
        if (e == this.map.header) {
            throw new NoSuchElementException();
        } else if (this.map.modCount != this.expectedModCount) {
            throw new ConcurrentModificationException();
        } else {
            this.next = e.next;
            this.lastReturned = e;
            return e;
        }
    }

    @Override
    public final void remove() {
        if (this.lastReturned == null) {
            throw new IllegalStateException();
        }
        this.map.removeEntry(this.lastReturned, true);
        this.lastReturned = null;
        // Taking the new modCount after removeEntry keeps this iterator's own removal from making
        // the next call throw.
        this.expectedModCount = this.map.modCount;
    }
}
