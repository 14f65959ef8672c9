import netscape.util.Hashtable;

/**
 * Builds name=value pairs joined by "&", each side passed through UrlEncoding.
 */
public class HttpPostEncoder {

    // Encode. Encode a post string
    //
    // Encode the hashtable elements selected with names as a url encoded
    // post string.
    // 
    // @param hashtable
    // 	A netscape hashtable of key-value pairs.
    // @param names
    //    An array of key names defining the fields in the hashtable to be
    // 	selected.
    //
    // @returns
    //   A non-null string. The empty string means none of the names, or none
    //   of the values, was selected.
    public String Encode(Hashtable hashtable, String names[])
    {
	String encoded_url = "";
	UrlEncoding encoder = new UrlEncoding();
	for (int i = 0; i < names.length; i++) {
	    // Empty names are skipped. A null entry in names throws NullPointerException.
	    if (names[i].length() > 0) {
		String val = (String) hashtable.get(names[i]);
		// Missing keys and null values are left out entirely, with no bare "name=".
		if (val != null) {
		    // The first pair has no leading "&". Names {"a","x","b"} with only a and b present
		    // give pair(a) + "&" + pair(b).
		    if (encoded_url.length() == 0) {
			encoded_url = encoded_url +
			      encoder.Encode(names[i])  +
			      "="  +
			      encoder.Encode(val);
		    } else {
			encoded_url = encoded_url +
			      "&"  +
			      encoder.Encode(names[i])  +
			      "="  +
			      encoder.Encode(val);
		    }
		}
	    }
	}
	return encoded_url;
    }

    // Encode. Encode a post string
    //
    // Encode all hashtable elements as a url encoded post string.
    // 
    // @param hashtable
    // 	A netscape hashtable of key-value pairs.
    //
    // @returns
    //   A non-null string. The empty string means no key, or no value,
    //   was selected.
    public String Encode(Hashtable hashtable)
    {
	String encoded_url = "";
	UrlEncoding encoder = new UrlEncoding();
	// The loop uses count() as the length of this snapshot, so the table must not change during
	// encoding.
	Object k[] = hashtable.keysArray();
	for (int i = 0; i < hashtable.count(); i++) {
	    // Every key must be a String, or the cast throws.
	    if (((String)k[i]).length() > 0) {
		String val = (String) hashtable.get(k[i]);
		if (val != null) {
		    if (encoded_url.length() == 0) {
			encoded_url = encoded_url +
			      encoder.Encode((String)k[i]) +
			      "="  +
			      encoder.Encode(val);
		    } else {
			encoded_url = encoded_url +
			      "&"  +
			      encoder.Encode((String)k[i]) +
			      "="  +
			      encoder.Encode(val);
		    }
		}
	    }
	}
	return encoded_url;
    }
}
