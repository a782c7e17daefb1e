/*
 * Sorts keys so that keys with higher values in the owning collector's counts map come first,
 * reading both counts from that map on each comparison.
 */
package cn.com.dorrario.android.collection;

import java.util.Comparator;

/**
 * Orders keys by their count in descending order.
 */
class CountComparator implements Comparator {

    final CountCollector owner;

    CountComparator(CountCollector owner) {
        this.owner = owner;
    }

    /**
     * Example: counts 5 and 3 return -1, so the key with 5 sorts first. Equal counts return 0,
     * tested with equals on the stored values.
     */
    public int compare(Object left, Object right) {
        if (owner.counts.get(left).intValue() < owner.counts.get(right).intValue()) {
            return 1;
        } else if (owner.counts.get(left).equals(owner.counts.get(right))) {
            return 0;
        } else {
            return -1;
        }
    }
}
