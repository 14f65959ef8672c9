/*
 * Splits a string at single spaces, one token per call, stripping one pair of surrounding double
 * quotes.
 */
package netscape.net;

public class HTTPIndexStringTokenizer {

    protected String theString;

    public HTTPIndexStringTokenizer(String s)
    {
	theString = s;
    }

    /**
     * For "\"size\" 42", calls return "size", then "42", then ""; two spaces in a row yield an
     * empty token.
     */
    public String nextToken()
    {
	String temp = new String();

	if (theString.length() == 0)
	    return new String();
	
	int spaceindex = theString.indexOf(" ");

	if (spaceindex == -1) {
	    temp = theString;
	    theString = new String();
	}
	else {
	    temp = theString.substring(0, spaceindex);
	    try {
	    		theString = theString.substring(spaceindex + 1);
		} 
	    catch (StringIndexOutOfBoundsException e) {
	    	  theString = new String("");
	    }
	}
		
	if (temp.length() > 0 && temp.charAt(0) == '"' && temp.charAt(temp.length() - 1) == '"')
	    temp = temp.substring(1, temp.length() - 1);

	return temp;
    }
}
