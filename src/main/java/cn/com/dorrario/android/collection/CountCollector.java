package cn.com.dorrario.android.collection;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts how often each key is seen; {@link CountComparator} orders keys by these counts.
 */
class CountCollector {

    final Map<Object, Integer> counts = new HashMap<Object, Integer>();
}
