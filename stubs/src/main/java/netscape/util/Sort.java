/*
 * Stand-in for the netscape.application UI kit's netscape.util.Sort: sorts
 * an array (Strings or netscape.util.Comparables) and a parallel array with it.
 */
package netscape.util;

import java.util.Arrays;

public class Sort {

    /**
     * Sorts keys[start .. start+count-1], ascending or descending, and moves
     * the same entries of parallel (when not null) alike. Equal keys keep their order.
     */
    public static void sort(Object[] keys, Object[] parallel, int start, int count, boolean ascending) {
        if (count <= 0) {
            return;   // an empty range touches neither array (a failed listing holds none)
        }
        Integer[] order = new Integer[count];
        for (int i = 0; i < count; i++) {
            order[i] = start + i;
        }
        Arrays.sort(order, (a, b) -> {
            int c = compare(keys[a], keys[b]);
            return ascending ? c : -c;
        });
        Object[] sortedKeys = new Object[count];
        Object[] sortedParallel = new Object[count];
        for (int i = 0; i < count; i++) {
            sortedKeys[i] = keys[order[i]];
            if (parallel != null) {
                sortedParallel[i] = parallel[order[i]];
            }
        }
        System.arraycopy(sortedKeys, 0, keys, start, count);
        if (parallel != null) {
            System.arraycopy(sortedParallel, 0, parallel, start, count);
        }
    }

    @SuppressWarnings("unchecked")
    private static int compare(Object a, Object b) {
        if (a instanceof Comparable) {
            return ((Comparable) a).compareTo(b);
        }
        return ((java.lang.Comparable<Object>) a).compareTo(b);
    }
}
