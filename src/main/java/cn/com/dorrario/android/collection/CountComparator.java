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

    public int compare(Object arg0, Object arg1) {
        if (((Integer) owner.counts.get(arg0)).intValue() < ((Integer) owner.counts.get(arg1)).intValue()) {
            return 1;
        } else if (((Integer) owner.counts.get(arg0)).equals(owner.counts.get(arg1))) {
            return 0;
        } else {
            return -1;
        }
    }
}
