import java.util.StringTokenizer;

import netscape.application.TextField;

/**
 * The text of QueryClipBoard: the query's clauses, one per line, each ended by a line feed.
 */
public class QueryArea extends TextField {

    public QueryArea(int x, int y, int width, int height) {
	super(x, y, width, height);
    }

    /** Appends one line, e.g. "<and>( a, b )\n". */
    public void addToken(String line) {
	setStringValue(stringValue() + line);
    }

    /** The number of lines that are not empty. */
    public int itemCount() {
	return new StringTokenizer(stringValue(), "\n").countTokens();
    }

    /** "undo" drops the last line, InputWidget.CLEAR empties the text. */
    public void performCommand(String command, Object sender) {
	if (command.equals(SearchPattern.UNDO)) {
	    String s = stringValue();
	    int end = s.endsWith("\n") ? s.length() - 1 : s.length();
	    setStringValue(s.substring(0, s.lastIndexOf('\n', end - 1) + 1));
	} else if (command.equals(InputWidget.CLEAR)) {
	    setStringValue("");
	} else {
	    super.performCommand(command, sender);
	}
    }
}
