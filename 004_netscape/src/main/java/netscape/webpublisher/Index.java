/*
 * Wraps a long so it can be sorted through netscape.util.Comparable; compareTo orders by value,
 * returning -1, 0 or 1.
 */
package netscape.webpublisher;

class Index implements netscape.util.Comparable {
    long        value;
    
    Index( long v ) {
        value = v;
    }

    public int compareTo( Object other ) {
        Index	other_index = (Index) other;
        
        if (value < other_index.value)
            return -1;
        else if (value == other_index.value)
            return 0;
        else
            return 1;
    }

}
