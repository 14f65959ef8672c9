/*
 * Holds one header field and its value, joining any further values into one comma-separated
 * string.
 */
package netscape.net;

public class HTTPHeader {

    protected String field;
    protected String value;


    public HTTPHeader(String f, String v)
    {
	field = f;
	value = v;
    }


    // --- Public methods -------------------------------------------------------

    public void addValue(String v)
    {
	// With value "a", addValue("b") gives "a, b"; value must be non-null here.
	value = value.concat(", ");
	value = value.concat(v);
    }

    public String getField() { return field; }
    public String getValue() { return value; }
}
