package netscape.webpublisher;

import netscape.application.TextField;

/**
 * This class is a special-purpose subclass of netscape.webpublisher.DlgEditField
 * that is used by several of the dialog classes in WebPublisher.  Its purpose is to
 * prepend the base string to the filename
 * text string before passing it on, and to strip off this
 * same prefix from strings for display to the user.
 *
 * Basically this string looks like: "/server/dir/user/filename"
 *
 * We use setFieldStringValue() and fieldStringValue() to get/set the
 * shortened user-visible URL string (in the above example, "filename")
 *
 * Similarly, urlStringValue() retrieves the full URL string.
 *
 * @see DialogWindow
 */


public class DlgEditURLField extends DlgEditField {
	/** The partial URL pathname for the ultimate target of the URL. */
	protected String baseString;
   
    /**
     * Creates a dialog control panel edit field for a URL
     * @param  int x, y, width, height.
     */

	DlgEditURLField(int x, int y, int wid, int ht) 
	{
		super(x, y, wid, ht);
	}

	/**
	 * Creates a dialog control panel edit field; height will be
	 * automatically calculated based on font size.
 	 * @param  int x, y, width
 	 */

	DlgEditURLField(int x, int y, int wid)
	{
		super(x, y, wid);
	}

	/**
	 *  Tell this URL Field what the common base string is (once)
	 *
	 * @param String base - left part of the URL that stays the same.
	 */

	public void setBaseString(String base) 
	{
		baseString = base;
        // base must be non-null. An empty base is kept as is, with no slash added, so the field
        // shows the full string.
        if (baseString.length() == 0)
            return;
		if (!baseString.endsWith("/"))
			baseString = baseString + "/";
	}

    /**
     * Set this field's string value to a chopped-off version of
     * the input parameter:  "/server/dir/user/filename" is shortened
     * to "filename"...
     * @param  str  String containing the text that will be shown to the user.
     */

    public void setStringValue(String str) {
        String str_val = str;

        // Until setBaseString has been called, this ignores its input and leaves the field as it
        // was.
        if (baseString == null)
            return;

        if (str.startsWith(baseString))
            str_val = str.substring(baseString.length());
        	
        // Only one leading slash is removed, so "//x" is shown as "/x".
        if (str_val.startsWith("/"))
	       str_val = str_val.substring(1);
        super.setStringValue(str_val);
    }

    /**
     * Set this field's string value without processing
     * @param  str  String containing the text that will be shown to the user.
     */

    public void setFieldStringValue(String str_val) {
        super.setStringValue(str_val);
    }


    /**
     * Intercept the text typed in, before putting in URL/server context
     * @return String returns the full pathname for this URL.
     */

    public String urlStringValue() {
		// A lone "/" stands for the base itself, and "/x" is read as "x" under the base; any other
		// text is appended to the base as typed.
		if(super.stringValue().startsWith("/") && super.stringValue().length() == 1){
	       return baseString;
		} else if(super.stringValue().startsWith("/") && super.stringValue().length() > 1) {
           return baseString + super.stringValue().substring(1);
		} else {
			return baseString + super.stringValue();
		}
    }

	/**
	 * Intercept the text typed in, before putting in URL/server context
     * @return String returns the part of the URL typed by the user --
     * without 'base path' stuff...
     */

    public String fieldStringValue() {
    	return super.stringValue();
    }

	/**
	 * Override startFocus to override the default TextField
	 * behavior of putting the text insertion caret at the very beginning
	 * of the string (which can be confusing)
     * Set caret position at end of text field.
	 */

    public void startFocus()
    {
        // The caret is placed at the end before focus is taken, so typing appends to the existing
        // name.
        setInsertionPoint(super.stringValue().length());
        super.startFocus();
    }
}
