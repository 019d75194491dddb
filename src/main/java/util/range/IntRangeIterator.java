/*
 * Iterates an arithmetic progression of ints from first toward last by step, as a Kotlin
 * IntIterator; hasMore records whether the final value is still to come.
 */
package util.range;

import kotlin.collections.IntIterator;

import java.util.NoSuchElementException;

public final class IntRangeIterator extends IntIterator {
    private final int end;
    private boolean hasMore;
    private int next;
    private final int step;

    public IntRangeIterator(int first, int last, int step) {
        boolean nonEmpty;
        this.step = step;
        this.end = last;
        if (step > 0) {
            nonEmpty = first <= last;
        } else {
            nonEmpty = first >= last;
        }
        this.hasMore = nonEmpty;
        this.next = !nonEmpty ? last : first;
    }

    /**
     * Returns next and advances it by step until next equals end; that value is returned once
     * while hasMore flips to false. Example: (1, 5, 2) yields 1, 3, 5; (5, 1, 1) is empty, so
     * nextInt throws at once. The walk ends only when next equals end exactly.
     */
    @Override
    public int nextInt() {
        int value = this.next;
        if (value == this.end) {
            if (this.hasMore) {
                this.hasMore = false;
            } else {
                throw new NoSuchElementException();
            }
        } else {
            this.next = this.step + value;
        }
        return value;
    }

    @Override
    public boolean hasNext() {
        return this.hasMore;
    }
}
