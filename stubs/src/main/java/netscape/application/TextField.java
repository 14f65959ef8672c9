/*
 * Stand-in for the netscape.application UI kit's TextField: a line of text,
 * editable or not. keyDown types into it; Return sends its command to its
 * target and Tab moves the focus to its tab field.
 */
package netscape.application;

public class TextField extends Control implements Target {
    String text = "";
    int selectionStart, selectionEnd;
    Font font = Font.defaultFont();
    Color textColor = Color.black, backgroundColor = Color.white, selectionColor = Color.lightGray;
    Border border = BezelBorder.loweredBezel();
    int justification;
    boolean editable = true, selectable = true;
    TextFilter filter;
    View tabField, backtabField;

    public TextField(int x, int y, int width, int height) {
        super(x, y, width, height);
    }

    public void setStringValue(String value) {
        text = value == null ? "" : value;
        selectionStart = selectionEnd = text.length();
    }

    public String stringValue() {
        return text;
    }

    public void setFont(Font font) {
        this.font = font;
    }

    public void setTextColor(Color color) {
        textColor = color;
    }

    public void setBackgroundColor(Color color) {
        backgroundColor = color;
    }

    public void setSelectionColor(Color color) {
        selectionColor = color;
    }

    public void setBorder(Border border) {
        this.border = border;
    }

    /** 0 left, 1 centred, 2 right. */
    public void setJustification(int justification) {
        this.justification = justification;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public void setInsertionPoint(int position) {
        selectionStart = selectionEnd = Math.max(0, Math.min(position, text.length()));
    }

    public void setFilter(TextFilter filter) {
        this.filter = filter;
    }

    public void setTabField(View view) {
        tabField = view;
    }

    public void setBacktabField(View view) {
        backtabField = view;
    }

    /** The text plus a margin of 3 pixels on each side. */
    public Size minSize() {
        FontMetrics fm = font.fontMetrics();
        return new Size(fm.stringWidth(text) + 6, fm.height() + 6);
    }

    /** "selectText" selects the whole text. */
    public void performCommand(String command, Object sender) {
        if ("selectText".equals(command)) {
            selectionStart = 0;
            selectionEnd = text.length();
        }
    }

    /**
     * The filter sees the key first and may change or refuse it. Return sends
     * the command, Tab focuses the tab field; in an editable field Backspace
     * and printable keys replace the selection or edit at the insertion point.
     */
    public void keyDown(KeyEvent event) {
        if (filter != null && !filter.acceptsEvent(this, event, new netscape.util.Vector())) {
            return;
        }
        if (event.isReturnKey()) {
            sendCommand();
        } else if (event.isTabKey()) {
            if (tabField != null) {
                tabField.setFocusedView();
            }
        } else if (editable && event.isBackspaceKey()) {
            if (selectionStart == selectionEnd && selectionStart > 0) {
                selectionStart--;
            }
            replaceSelection("");
        } else if (editable && event.isPrintableKey()) {
            replaceSelection(String.valueOf((char) event.key));
        }
    }

    private void replaceSelection(String s) {
        text = text.substring(0, selectionStart) + s + text.substring(selectionEnd);
        selectionStart = selectionEnd = selectionStart + s.length();
    }
}
