/*
 * Stand-in for the netscape.application UI kit's netscape.util.Comparable:
 * what Sort orders by.
 */
package netscape.util;

public interface Comparable {
    /** Negative, zero or positive as this object comes before, with or after the other. */
    int compareTo(Object other);
}
