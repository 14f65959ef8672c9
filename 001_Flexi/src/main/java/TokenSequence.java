/**
 * Turns typed text into the search engine's list of operands: the words (split at blanks and
 * commas; a "quoted phrase" stays one token, quotes kept) joined by ", ". For example
 * java applet "server side" gives java, applet, "server side".
 */
public class TokenSequence {

    public TokenSequence() {
    }

    public String scanTokens(String text) {
	StringBuffer tokens = new StringBuffer();
	int i = 0;
	while (i < text.length()) {
	    char c = text.charAt(i);
	    if (c <= ' ' || c == ',') {
		i++;
		continue;
	    }
	    int end = i + 1;
	    if (c == '"') {
		end = text.indexOf('"', end) < 0 ? text.length() : text.indexOf('"', end) + 1;
	    } else {
		while (end < text.length() && text.charAt(end) > ' ' && text.charAt(end) != ',')
		    end++;
	    }
	    if (tokens.length() > 0)
		tokens.append(", ");
	    tokens.append(text.substring(i, end));
	    i = end;
	}
	return tokens.toString();
    }
}
