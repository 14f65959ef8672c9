import java.util.StringTokenizer;

/**
 * Reads the search service's collection list (NS-search-page=contents, NS-rdm-output=YES), a
 * resource description message: SOIF templates "@COLLECTION { url", then one line
 * "Name{length}:\tvalue" per attribute (the value is length characters long), then "}". Each
 * template with a CollectionName gives a CollectionDesc; its document attributes come from
 * FieldsWithTypes ("Title:TXT,Last-Modified:DAT"), else from FieldsSupported (as text). No
 * answer (null) gives no collections.
 */
public class RdmParser {

    int collmax = 256;
    int count;
    public CollectionDesc colldesc[] = new CollectionDesc[collmax];

    public RdmParser(String body) {
	if (body == null)
	    return;
	int pos = body.indexOf('@');
	while (pos >= 0 && count < collmax) {
	    int eol = body.indexOf('\n', pos);
	    boolean collection = body.regionMatches(true, pos, "@COLLECTION", 0, 11);
	    CollectionDesc cd = new CollectionDesc();
	    pos = eol < 0 ? body.length() : eol + 1;
	    // attribute lines up to the template's closing brace
	    while (true) {
		while (pos < body.length() && body.charAt(pos) <= ' ')
		    pos++;
		if (pos >= body.length() || body.charAt(pos) == '}')
		    break;
		int open = body.indexOf('{', pos);
		int close = body.indexOf("}:", open + 1);
		if (open < 0 || close < 0)
		    return;
		String name = body.substring(pos, open).trim();
		int start = Math.min(close + 3, body.length());
		int end = Math.min(start + Integer.parseInt(body.substring(open + 1, close).trim()), body.length());
		try {
		    CollectionDesc.class.getDeclaredField(name).set(cd, body.substring(start, end));
		} catch (Exception e) {
		    // not a collection attribute
		}
		pos = end;
	    }
	    if (collection && cd.CollectionName != null) {
		if (cd.CollectionAlias == null)
		    cd.CollectionAlias = cd.CollectionName;
		addAttributes(cd, cd.FieldsWithTypes != null ? cd.FieldsWithTypes : cd.FieldsSupported);
		colldesc[count++] = cd;
	    }
	    pos = body.indexOf('@', pos);
	}
    }

    /** One AttributeDesc per "name[:type]" of the list; the alias is the name, the type TXT by default. */
    void addAttributes(CollectionDesc cd, String fields) {
	cd.attrDesc = new AttributeDesc[cd.attrmax];
	StringTokenizer st = new StringTokenizer(fields == null ? "" : fields, ",");
	while (st.hasMoreTokens() && cd.attrcount < cd.attrmax) {
	    String field = st.nextToken().trim();
	    int colon = field.indexOf(':');
	    String name = colon < 0 ? field : field.substring(0, colon).trim();
	    String type = colon < 0 ? AttrTypeOp.TXT : field.substring(colon + 1).trim();
	    cd.attrDesc[cd.attrcount++] = new AttributeDesc(name, name, type);
	}
    }

    public int collectionCount() {
	return count;
    }

    /** The collection of that CollectionName, or null. */
    public CollectionDesc collectionDesc(String collectionName) {
	for (int i = 0; i < count; i++) {
	    if (colldesc[i].CollectionName.equals(collectionName))
		return colldesc[i];
	}
	return null;
    }
}
