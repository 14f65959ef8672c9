/*
 * Provides the search-expression panel, which shows one input widget at a time for the mode picked
 * in the popup. The modes are words, words in proximity, phrase, literal, document attribute and
 * any pattern, plus a simple any-pattern mode. performCommand hides every other widget, shows the
 * chosen one and records it as activeInputWidget. On "InputWidget.OK" it copies that widget's text
 * into expString and then notifies the SearchPattern. showAdv and showSimple rebuild the popup and
 * swap between the BoolExp row and this view's own Search and Help buttons. setSearchPattern must
 * run before any OK command, because the OK branch calls sp directly.
 */
import netscape.application.Button;
import netscape.application.Color;
import netscape.application.ListItem;
import netscape.application.Popup;
import netscape.application.Target;
import netscape.application.TextField;
import netscape.application.View;

public class BaseSearchExp extends View implements Target, InputWidget {

    /**
     * Command strings used as popup item commands and dispatched by performCommand; ANYEXPSIMPLE
     * never appears in the popup and is only issued by showSimple.
     */
    static final String WORD = "word";
    static final String WORDS = "words";
    static final String PHRASE = "phrase";
    static final String NEAR = "near";
    static final String LITERAL = "literal";
    static final String DOCFIELDS = "docfields";
    static final String ANYEXP = "anyexp";
    static final String ANYEXPSIMPLE = "anyexpsimple";


    /**
     * Holds the text of the active widget as of the last "InputWidget.OK"; it stays empty until
     * then.
     */
    String expString = "";
    Popup exp;
    ContentSearch phrase;
    ContentSearch near;
    ContentSearch words;
    ContentSearch literal;
    ContentSearch anyexp;
    ContentSearch anyexpSimple;
    DocFields docfields;
    BoolExp boolop;
    Button ok;
    TextField label;
    /**
     * Whichever widget performCommand showed most recently; it is null until a mode command has
     * run, so CLEAR or OK before that would fail on the cast.
     */
    InputWidget activeInputWidget;
    SearchPattern sp;
    Button search;
    Button help;

    public BaseSearchExp(int x, int y, int width, int height) {
	super(x ,y, width, height);

	int px = 10;
	int py = 0;

	// The label sits 2 pixels lower than the popup so their text lines up; with px 10 and width
	// 60, the popup starts at x 75 and the attribute fields at x 205.
	label = new TextField(px, py + 2, 60, 20);
	label.setBorder(null);
	label.setBackgroundColor(Color.lightGray);
	label.setTextColor(Color.black);
	label.setStringValue(LangPhrase.lp.For);
	label.setEditable(false);
	label.setSelectable(false);
	label.setTarget(null);
	// right-justified
	label.setJustification(2);

	addSubview(label);

	int bgx = label.x() + label.width() + 5;
	exp = new Popup(bgx, py, 130, 20);
	exp.setTarget(this);

	int docx = bgx + exp.width();
	docfields = new DocFields(this, docx, py, width, height);
	docfields.setTarget(this);

	// The phrase, literal, near, words and anyexp widgets share one rectangle below the popup, so
	// at most one can be shown at a time without overlap.
	phrase = new ContentSearch(this, 10, py + exp.height() + 5, width - px - 10, height - py - 10);
	phrase.setSearchCommand("");
	phrase.setTokenize(false);
	phrase.setTarget(this);

	literal = new ContentSearch(this, 10, py + exp.height() + 5, width - px - 10, height - py - 10);
	literal.setSearchCommand("");
	literal.setTokenize(false);
	literal.setQuotes(true);
	literal.setTarget(this);

	near = new ContentSearch(this, 10, py + exp.height() + 5, width - px - 10, height - py - 10);
	near.setSearchCommand("<near>");
	near.setTarget(this);

	words = new ContentSearch(this, 10, py + exp.height() + 5, width - px - 10, height - py - 10);
	words.setSearchCommand("");
	words.setTarget(this);

	anyexp = new ContentSearch(this, 10, py + exp.height() + 5, width - px - 10, height - py - 10);
	anyexp.setSearchCommand("");
	anyexp.setTokenize(false);
	anyexp.setTarget(this);

	// The simple-mode widget starts at the label's row instead of below the popup, because
	// showSimple takes the popup off the panel.
	anyexpSimple = new ContentSearch(this, 10, label.y(), width - px - 10, height - py - 10);
	anyexpSimple.setSearchCommand("");
	anyexpSimple.setTokenize(false);
	anyexpSimple.setTarget(this);

	int bopx = 10;
	// The boolean row is placed 25 pixels below the near widget's entry field, and the buttons 30
	// pixels below the row's top.
	int bopy = near.entry.y() + near.entry.height() + 25;
	boolop = new BoolExp(bopx, bopy, width - bopx - 10, 50);

	// The two 70-pixel buttons with a 5-pixel gap span 145 pixels, so starting at width - 165 ends
	// them 20 pixels from the right edge.
	int bx = width - 150 - 15;
	int by = boolop.y();
	by += 30;
	help = Button.createPushButton(bx, by, 70, 20);
	help.setTitle(LangPhrase.lp.Help);
	help.setTarget(this);
	help.setCommand("help");
	help.setLoweredColor(Color.white);

	search = Button.createPushButton(help.x() + help.width() + 5, by, 70, 20);
	search.setTitle(LangPhrase.lp.Search);
	search.setTarget(this);
	search.setCommand("search");
	search.setLoweredColor(Color.white);


	setDirty(true);
    }

    /**
     * Redirects every button and entry field to send "search" and "help" straight to the
     * SearchPattern instead of this view; the view's own OK path also relies on sp being set here.
     */
    public void setSearchPattern(SearchPattern sp) {
	this.sp = sp;
	search.setTarget(this.sp);
	help.setTarget(this.sp);
	boolop.setSearchPattern(sp);
	words.entry.setCommand("search");
	words.setTarget(this.sp);
	phrase.entry.setCommand("search");
	phrase.setTarget(this.sp);
	literal.entry.setCommand("search");
	literal.setTarget(this.sp);
	near.entry.setCommand("search");
	near.setTarget(this.sp);
	near.entry.setCommand("search");
	anyexp.setTarget(this.sp);
	anyexp.entry.setCommand("search");
	anyexpSimple.setTarget(this.sp);
	anyexpSimple.entry.setCommand("search");
	docfields.setTarget(this.sp);
	docfields.entry.setCommand("search");
    }

    /**
     * Makes an 80-pixel push button whose command is its own title, with this view as target; the
     * caller must add it as a subview.
     */
    Button addPushButton(String title, int x, int y) {
        Button button = Button.createPushButton(x, y, 80, 20);
        button.setTitle(title);
        button.setTarget(this);
        button.setCommand(title);
        button.setLoweredColor(Color.white);
        return button;
    }
    /**
     * Rebuilds the popup in full mode, where the Attribute entry appears only when docfields
     * reports attributes. It then tries to keep the user's previous choice and shows the matching
     * widget.
     */
    void buildFullExpMenu() {
	if(!exp.isInViewHierarchy()) addSubview(exp);
	String cmd = "";
	int index = 0;
	int count = 0;
	// The previous selection, item count and index are saved before removeAllItems wipes them.
	ListItem li = exp.selectedItem();
	if(li != null) {
	    count = exp.count();
	    cmd = exp.selectedItem().command();
	    index = exp.selectedIndex();
	}

	exp.removeAllItems();
	exp.addItem(LangPhrase.lp.Words, this.WORDS);
	exp.addItem(LangPhrase.lp.Words_in_proximity, this.NEAR);
	exp.addItem(LangPhrase.lp.Phrase, this.PHRASE);
	exp.addItem(LangPhrase.lp.Literal, this.LITERAL);
	if(docfields != null) {
	    if(docfields.hasAttributes()) {
		exp.addItem(LangPhrase.lp.Attribute, this.DOCFIELDS);
	    }
	}
	exp.addItem(LangPhrase.lp.Any_pattern, this.ANYEXP);
	
	// The simple case applies when the same command still sits at the same index. For example,
	// Literal at index 3 is unaffected by the Attribute entry, which is added after it.
	if((li != null) && (index < exp.count()) && (cmd.equals(exp.itemAt(index).command()))) {
	    exp.setCommand(exp.itemAt(index).command());
	    exp.selectItem(exp.itemAt(index));
	} else {
	    // The Attribute entry may have been inserted or dropped. If the menu grew, move down by the
	    // items added to follow the shifted item. If it shrank, clamp to the last item.
	    if(li != null) {
		// Example: the menu had 5 items with Any pattern selected at index 4, and Attribute is now
		// inserted at index 4. Index becomes 4 + (6 - 5) = 5, which is Any pattern again.
		if(count < exp.count()) {
		    index += exp.count() - count;
		} else if(exp.count()  <= index) {
		    while(index >= exp.count()) {
			index--;
		    }
		}
		exp.setCommand(exp.itemAt(index).command());
		exp.selectItem(exp.itemAt(index));
		this.performCommand(exp.itemAt(index).command(), exp);
	    } else {
		// With no earlier selection the first item, Words, becomes the default mode.
		exp.setCommand(exp.itemAt(0).command());
		exp.selectItem(exp.itemAt(0));
		this.performCommand(exp.itemAt(0).command(), exp);
	    }
	}
    }

    /**
     * sets up the search menu for simple search mode
     */
    void buildSimpleExpMenu() {
	// Simple mode leaves a single Any pattern item and takes the popup off the panel; setDirty
	// forces the now-empty area to redraw.
	if(exp != null) {
	    exp.removeAllItems();
	    exp.addItem(LangPhrase.lp.Any_pattern, this.ANYEXP);
	    if(exp.isInViewHierarchy()) {
		exp.removeFromSuperview();
		setDirty(true);
	    }
	}
    }

    public void hide() {
    }
    
    public void show() {

    }

    /**
     * The BoolExp row brings its own Help and Search buttons, so this view's pair is removed to
     * avoid duplicates. The final performCommand shows the widget for the current popup selection.
     */
    public void showAdv() {
	buildFullExpMenu();
	if(!boolop.isInViewHierarchy()) addSubview(boolop);
	if((search != null) && (search.isInViewHierarchy())) search.removeFromSuperview();
	if((help != null) && (help.isInViewHierarchy())) help.removeFromSuperview();

	performCommand(exp.itemAt(exp.selectedIndex()).command(), exp);
    }

    public void showSimple() {
	// Simple mode drops the boolean row and the popup and shows the any-pattern field at the top.
	// It then re-adds this view's own Search and Help buttons.
	if(boolop.isInViewHierarchy()) boolop.removeFromSuperview();
	this.buildSimpleExpMenu();
	docfields.hide();
	this.performCommand(ANYEXPSIMPLE, this);
	if(!search.isInViewHierarchy()) addSubview(search);
	if(!help.isInViewHierarchy()) addSubview(help);

    }

    public void show(View view) {

    }

    public String stringValue() {
	return expString;
    }

    public void setStringValue(String s) {
	expString = s;
    }

    /**
     * Each mode branch hides the six other widgets before showing its own, keeping exactly one
     * visible and recorded as active.
     */
    public void performCommand(String cmd, Object target) {
	if(cmd.equals(this.PHRASE)) {
	    anyexpSimple.hide();
	    docfields.hide();
	    near.hide();
	    words.hide();
	    anyexp.hide();
	    phrase.show();
	    literal.hide();
	    activeInputWidget = phrase;
	    return;
	}
	if(cmd.equals(this.LITERAL)) {
	    anyexpSimple.hide();
	    docfields.hide();
	    near.hide();
	    words.hide();
	    anyexp.hide();
	    phrase.hide();
	    literal.show();
	    activeInputWidget = literal;
	    return;
	}
	if(cmd.equals(this.NEAR)) {
	    anyexpSimple.hide();
	    phrase.hide();
	    anyexp.hide();
	    docfields.hide();
	    words.hide();
	    literal.hide();
	    near.show();
	    activeInputWidget = near;
	    return;
	}
	if(cmd.equals(this.WORDS)) {
	    anyexpSimple.hide();
	    phrase.hide();
	    near.hide();
	    anyexp.hide();
	    literal.hide();
	    docfields.hide();
	    words.show();
	    activeInputWidget = words;
	    return;
	}
	if(cmd.equals(this.DOCFIELDS)) {
	    anyexpSimple.hide();
	    near.hide();
	    phrase.hide();
	    anyexp.hide();
	    words.hide();
	    literal.hide();
	    docfields.show();
	    activeInputWidget = docfields;
	    return;
	}
	if(cmd.equals(this.ANYEXP)) {
	    anyexpSimple.hide();
	    docfields.hide();
	    near.hide();
	    words.hide();
	    phrase.hide();
	    literal.hide();
	    anyexp.show();
	    activeInputWidget = anyexp;
	    return;
	}
	if(cmd.equals(this.ANYEXPSIMPLE)) {
	    docfields.hide();
	    near.hide();
	    words.hide();
	    literal.hide();
	    phrase.hide();
	    anyexp.hide();
	    anyexpSimple.show();
	    activeInputWidget = anyexpSimple;
	    return;
	}
	// Clearing is forwarded to whichever widget is active; the cast requires that widget to
	// implement Target.
	if(cmd.equals("InputWidget.CLEAR")) {
	    ((Target)activeInputWidget).performCommand("InputWidget.CLEAR", this);
	    return;
	}
	// The order matters: the active widget first finalises its value, expString then copies it,
	// and only after that is the SearchPattern told, so it can read stringValue().
	if(cmd.equals("InputWidget.OK")) {
	    ((Target)activeInputWidget).performCommand("InputWidget.OK", this);
	    expString = activeInputWidget.stringValue();
	    sp.performCommand("InputWidget.OK", this);
	}	
    }


}
