/*
 * Abstract base for the application's modal dialogs, built on the framework's InternalWindow.
 * init() wires a dialog to the main WebPubView, sets the fonts and colors shared by all dialogs,
 * and adds OK and Cancel buttons whose commands come back to performCommand(). Subclasses add
 * their fields, call prepareForContentSize() to size the window and place the buttons, and
 * register which fields to refresh from the current pane selection or to focus. becomeVisible()
 * then refreshes those fields, fixes button overlap and focus, and shows the window modally. OK
 * runs the subclass's onOK(), and Cancel runs onCancel(); either way the dialog then hides. Static
 * path-string helpers, input validators that report problems through an ErrorDlg, a user-auth
 * prompt and a base64 encoder are shared by the subclasses.
 */
package netscape.webpublisher;

import java.net.URL;

import netscape.application.Application;
import netscape.application.BezelBorder;
import netscape.application.Border;
import netscape.application.Color;
import netscape.application.Font;
import netscape.application.FontMetrics;
import netscape.application.InternalWindow;
import netscape.application.Rect;
import netscape.application.Size;
import netscape.application.Target;
import netscape.i18n.application.i18nApplication;
import netscape.util.Vector;

/** DialogWindow -- an internal frame that creates and manages the dialogs used
  *   in Web Publisher.  This abstract class creates an internal window by extending 
  *   InternalWindow and creating a set of default Buttons in the content View (the
  *   content View is set and managed by InternalWindow).
  *   Basic methods for processing commands are also added.  Since the basic responses
  *  may differ depending on the dialog, subclasses must implement the <i>onOK()</i>
  *  response. 
  */
public abstract class DialogWindow extends InternalWindow implements Target {
    /**
     * stringCharsAreLegal() checks input against these characters; the set includes the space
     * character, which the error text reports as "(space)".
     */
    protected String allIllegalChars = "\\!@#$%^&*()|{}[];'\"?` <>";     
     
/** The buttons in the dialog -- <i> must appear in every dialog
  */
    protected DefaultButton okButton;
    /**
     * Cancel is added in init() but can be taken out or put back with setHasCancel().
     */
    protected TitleFitButton cancelButton;

    /**
     * These fonts are static and so shared by every dialog; each init() call replaces them.
     */
    protected static Font smallFont;
    protected static Font plainFont;
    protected static Font boldFont;
    protected static Font buttonFont;

/** The color for dialog elements
  */
    protected static Color backgroundColor;
    /**
     * Set from WebPubView in init(); the static getters below expose them to other classes.
     */
    protected static Color editFieldColor;
    protected static Color selectionColor;
    protected static Border editFieldBorder;   
    /**
     * Gray levels passed to the BezelBorder built for edit fields in init().
     */
    protected final Color borderColor = new Color(191,191,191);
    protected final Color borderLighterColor = new Color(223, 223, 223);
    protected final Color borderDarkerColor = new Color(127, 127, 127);

    /**
     * Height used by addBaseURL() to bottom-align the base URL field with the OK button.
     */
    protected static int editFieldHeight = 20;

/** Layout: the margin at the dialog's left and top edges, the gap between rows, and the border
  * around a dialog's fields
  */
    protected static int leftMargin = 13;
    protected static int interRowGap = 5;
    protected static int dlgBorderWidth = 13;

/** The base URL for the application -- added to the dialog as a DlgTextField
  */
    protected DlgTextField baseURLField;

/** The dialog's useful ties to the AppView
  */
    protected WebPubView mainAppView;
    /**
     * Must be set through setBaseURL() before addBaseURL() is called, which calls toString() on
     * it.
     */
    protected URL baseAppURL;
    
/** The fields that are updated from the current selection when the dialog is shown
  */
    protected DlgEditURLField updatedURLField;
    /**
     * These fields are read by updateFieldsFromSelection(); the flags pick which form of the
     * selected path each field shows.
     */
    protected boolean updatedAsDir;
    protected boolean updatedAsFile;
    protected DlgEditURLField updatedURLField2;
    protected boolean updatedAsDir2;
    protected DlgEditField clearedEditField;
    /**
     * Filled by updateFieldsFromSelection() and exposed by hiddenPath(); it holds the directory
     * that the visible file or last-directory name lives in.
     */
    protected String hiddenPathString;

/** The fields that receive the focus when the dialog is shown
  */
    protected DlgEditURLField focusField;
    /**
     * becomeVisible() focuses focusField if set, else focusEditField, else the content view.
     */
    protected DlgEditField focusEditField;

/** The user auth strings
  */
    protected Vector selectedNames;
    protected String userID;
    protected String password;
    /**
     * Built lazily by base64Encode() on its first call; init() clears it.
     */
    protected char[] base64Table;

/** Constructor/inits -- called by subclasses
  */
    DialogWindow() {}

    /**
     * Must run before the dialog is laid out or shown, because it creates the buttons that
     * prepareForContentSize(), becomeVisible() and setFocusField() use. It also resets all
     * selection and focus bindings, so subclasses register fields after calling it.
     */
    public void init(WebPubView main_view) {
        sizeTo(300, 150);
        
        updatedURLField=null;
        updatedAsDir=false;
        updatedAsFile=false;
        updatedURLField2=null;
        updatedAsDir2=false;
        focusField=null;
        focusEditField=null;
        clearedEditField=null;
        hiddenPathString="";
        userID="";
        password="";
        base64Table = null;
        Font.defaultFont().name();
        
        smallFont = new Font("Helvetica", Font.PLAIN, 10);
        plainFont = new Font("Helvetica", Font.PLAIN, 12);
        boldFont = new Font("Helvetica", Font.BOLD, 12);
        buttonFont = new Font("Helvetica", Font.BOLD, 12);
       
        // Without a main view the dialog has no owner or root view; the error is logged and the
        // application is asked to stop.
        if (main_view != null) {
            mainAppView = main_view;
            setRootView(main_view.rootView());
            setOwner(main_view);
        } else {
            WebPubView.debugPrint(1, "Error: NULL main window in DialogWindow.init() -- terminating applet");
            Application.application().stopRunning();
        }
        backgroundColor = WebPubView.dialogBackgroundColor();
        editFieldColor = WebPubView.dialogEditFieldColor();
        selectionColor = WebPubView.dialogSelectionColor();
        // A one-pixel bezel in the three border grays, stored statically for edit fields to share.
        editFieldBorder = new BezelBorder(1, borderColor,
                                          borderLighterColor, borderDarkerColor);

       // Set up the buttons -- make okButton default button
    		okButton = new DefaultButton(70, 95, 60, 20);
    		okButton.setTitle(i18nApplication.getUIString("commonDlgOKButtonTitle"));
        okButton.setCommand("buttonOK");
        okButton.setTarget(this);
        okButton.setFont(buttonFont);
        contentView().addSubview(okButton);
        
        cancelButton = new TitleFitButton(170, 95, 60, 20);
        cancelButton.setTitle(i18nApplication.getUIString("commonDlgCancelButtonTitle"));
        cancelButton.setCommand("buttonCancel");
        cancelButton.setTarget(this);
        cancelButton.setFont(buttonFont);
        contentView().addSubview(cancelButton);

        contentView().setBackgroundColor(backgroundColor);
    }


/** Queries for and responses for the dialog
  */
    protected abstract void onOK(Object arg);
    
    /**
     * Only an OK command sent by okButton itself closes the dialog; any other sender only gets a
     * warning on stderr and the dialog stays open. Cancel is accepted from any sender, and other
     * commands are ignored.
     */
    public void performCommand(String command, Object arg) {
        if (command.equals("buttonOK")) {
            if (arg.equals(okButton)) {
                buttonOK(arg);
            } else {
                System.err.println("Warning: attempt to use \"buttonOK\" command with unknown sender: " +arg);
            }
        } else if (command.equals("buttonCancel")) {
            buttonCancel(arg);
        }
    }

/** Setting up the buttons -- before showModal()
  */
    protected void prepareForContentSize(int width, int height) {
        // Room is added under the content for the button row: button height plus 18 pixels.
        Size window_size = windowSizeForContentSize(width,
                                     height + okButton.height() + 18);
        sizeTo(window_size.width,  window_size.height);
        
        Rect main_rect = mainView().bounds();
        // Centers on the main view using the content size, not the full window size.
        int xpos = main_rect.x + (main_rect.width - width)/2;  
        int ypos = main_rect.y + (main_rect.height - height)/2;
        moveTo(xpos, ypos);

          // OK's right edge sits 13 pixels inside the content's right edge, 5 pixels below the
          // content; for width 300 and a 60-pixel button, x = 227. Cancel sits a further 13 pixels
          // left: 300 - 26 - 60 - 60 = 154, so its right edge (214) leaves a 13-pixel gap.
          okButton.moveTo(width-13 - okButton.width(), height + 5);
          cancelButton.moveTo(width-26 - cancelButton.width() - okButton.width(), height + 5);

        setResizable(false);
    }
        
/** Shows the dialog modally
  */
    public void becomeVisible() {
        // Without the combo list view the selection refresh, button check and focus setup are
        // skipped; the dialog is only centered and shown.
        if (mainAppView.comboListView == null) {
            center();
            showModally();
            return;
        }
// Update the fields from the current selection
        updateFieldsFromSelection();

// Save statics
        WebPubView.visibleDlg = this;

// Make sure the Cancel Button is not running into OK Button
        int cancel_button_x1 = cancelButton.bounds().x + cancelButton.width();
  
        // Keeps at least 13 pixels between the buttons; for example, a Cancel at x 170 and 80
        // pixels wide ends at 250, and 250 + 13 = 263 exceeds an OK at 227 by 36, so Cancel moves
        // left by 36.
        if (cancel_button_x1 + 13 > okButton.bounds().x) {
            int cancel_overlap =  cancel_button_x1 + 13 - okButton.bounds().x;
            cancelButton.moveBy(-cancel_overlap, 0);
        } 
        
        if (focusField != null) {
            focusField.setFocusedView();
            // The caret goes to the end of the existing text so the user can append to it.
            focusField.setInsertionPoint(focusField.fieldStringValue().length());
        } else if (focusEditField != null) {
            focusEditField.setFocusedView();
            focusEditField.setInsertionPoint(focusEditField.stringValue().length());            
        } else {
            contentView().setFocusedView();
        } 

// Center and modal it up
        center();
        showModally();
    }

/** Fields for dialogs are updated automatically when selection changes
  */
    public void updateFieldsFromSelection() {
      String field_text;
        int num_selected=1;
        
        // Cleared first so a value from an earlier showing does not linger when no file mode is
        // set.
        hiddenPathString = "";
        
        if (updatedURLField != null) {
            if ((updatedAsDir) && (updatedAsFile == false)) {
                field_text = dirString(mainAppView.paneHandler.selectedFilePath());
            } else if ((updatedAsDir) && (updatedAsFile)) {
                // For a directory selection such as "/docs/img/", the field gets "img/" and the
                // hidden path is first "/docs/img/", then, because the field ends in "/", the
                // parent "/docs/". For "/docs/a.html" the field gets "a.html" and the hidden path
                // "/docs/".
                field_text = fileOrLastDirString(mainAppView.paneHandler.selectedFilePath());
                hiddenPathString = dirString(mainAppView.paneHandler.selectedFilePath());  
                if (field_text.endsWith("/")) {
                    hiddenPathString = dirString(hiddenPathString.
                                substring(0, hiddenPathString.length() - 1)); 
                } 
            } else if (updatedAsFile) {
                field_text = fileString(mainAppView.paneHandler.selectedFilePath());
                hiddenPathString = dirString(mainAppView.paneHandler.selectedFilePath());
            } else {
                field_text = mainAppView.paneHandler.selectedFilePath();
            } 

            if (num_selected > 1)
                field_text += ", ... ("+num_selected+" items)";

            // The leading "/" is dropped for display, so "/docs/" shows as "docs/"; a lone "/" is
            // kept because of the length check.
            if ((field_text.length() > 1) && (field_text.startsWith("/"))) {
                field_text = field_text.substring(1);
            }

            updatedURLField.setStringValue(field_text);
        } 

        if (updatedURLField2 != null) {
            if (updatedAsDir2 == false) {
                field_text = mainAppView.paneHandler.selectedFilePath();
            } else {
                field_text = dirString(mainAppView.paneHandler.selectedFilePath());
            }
            if ((field_text.length() > 1) && (field_text.startsWith("/"))) {
                field_text = field_text.substring(1);
            } 
            updatedURLField2.setStringValue(field_text);
        }

        // When both fields report the same URL string, the second field is changed to the parent
        // directory so they differ: "docs/img/" becomes "docs/img", then "docs/".
        if ((updatedURLField != null) && (updatedURLField2 != null)) {
            if (updatedURLField.urlStringValue().
                            compareTo(updatedURLField2.urlStringValue()) == 0) {
                String new_str2 = updatedURLField2.urlStringValue();

                if (new_str2.endsWith("/")) {
                    new_str2 = new_str2.substring(0, 
                                    updatedURLField2.urlStringValue().length() - 1);
                }
                int last_slash_index = new_str2.lastIndexOf("/");
                if (last_slash_index != -1) {
                    new_str2 = new_str2.substring(0, last_slash_index + 1);
                }
                if ((new_str2.length() > 1) && (new_str2.startsWith("/"))) {
                    new_str2 = new_str2.substring(1);
                }                
                updatedURLField2.setStringValue(new_str2);
            }
        }

        // Cleared on every showing so input from an earlier use is not carried over.
        if (clearedEditField != null) {
            clearedEditField.setStringValue("");
        }
    }


/** A blank edit field can be used to display base URL
  */
    public void addBaseURL(int dlg_width, int dlg_height) {    
        // The field is sized to the text width in plainFont and placed so its bottom lines up with
        // the OK button's bottom: top = dlg_height + 5 + button height - 20. It is created and
        // filled here but not added to any view.
        URL base = baseAppURL;
        String base_str = "Base: " + base.toString();        
        FontMetrics metrics = plainFont().fontMetrics();
        int base_wid = metrics.stringWidth(base_str);
        baseURLField = new DlgTextField(13,
                                        dlg_height + okButton.height() + 5 - editFieldHeight,
                                        base_wid,
                                        editFieldHeight);
        baseURLField.setStringValue(base_str);
    }

    /**
     * Same as the String version, applied to the URL's string form.
     */
    public static String dirString(URL url) {
        String dir_string;
     
        String url_string = url.toString();
        
        dir_string = url_string;
        
        return dirString(dir_string);
    }


  
    /**
     * Keeps everything up to and including the last "/": "a/b/c.html" gives "a/b/" and "a/b/"
     * stays "a/b/". With no slash the result is "/" (for example, "file" gives "/"), so the result
     * always ends in "/".
     */
    public static String dirString(String file_string) {
        String dir_string;
        
        dir_string = file_string;
        
        int dir_end_index = dir_string.lastIndexOf('/');
            if (dir_end_index != -1) {
                dir_string = dir_string.substring(0, dir_end_index + 1);
            } else {
                dir_string = "";
            }   
        if (dir_string.endsWith("/") == false) {               
            dir_string = dir_string + "/";
        }

        return dir_string;
    } 

    /**
     * Drops one trailing "/" first, so a directory path yields its parent: "a/b/c/" gives "a/b/",
     * while "a/b/c.html" also gives "a/b/". With no remaining slash the result is "/".
     */
    public static String containingDirString(String file_string) {
        String dir_string;
        
        dir_string = file_string;
        
        if (dir_string.endsWith("/")) {
            dir_string = file_string.substring(0, file_string.length() - 1);
        }
        
        int dir_end_index = dir_string.lastIndexOf('/');
        if (dir_end_index != -1) {
            dir_string = dir_string.substring(0, dir_end_index + 1);
        } else {
            dir_string = "";
        }   
        if (dir_string.endsWith("/") == false) {               
            dir_string = dir_string + "/";
        }
        
        return dir_string;
    } 


    /**
     * Returns the text after the last "/", or the whole string if there is none: "a/b/c.html"
     * gives "c.html", while "a/b/" gives an empty string.
     */
    public static String fileString(String path_string) {
        String file_string;
    
        file_string = path_string;
    
        int dir_end_index = path_string.lastIndexOf('/');
        if (dir_end_index != -1) {
            file_string = path_string.substring(dir_end_index + 1);
        }

        return  file_string;
    }
        
    /**
     * Files give their last segment ("a/b.html" gives "b.html"). A path ending in "/" gives its
     * last directory name with one trailing slash: "a/b/c/" gives "c/", and "c/" stays "c/".
     */
    public static String fileOrLastDirString(String path_string) {
        String file_string;
    
        file_string = path_string;
  
        if (!path_string.endsWith("/")) {            
            int dir_end_index = path_string.lastIndexOf('/');
            if (dir_end_index != -1) {
                file_string = path_string.substring(dir_end_index + 1);
            }
        } else { // have trailing slash -- process as dir
            file_string = path_string.substring(0, path_string.length() - 1);
            int dir_end_index = file_string.lastIndexOf('/');
            if (dir_end_index != -1) {
                // The substring is taken from the untrimmed path, so it keeps the trailing slash;
                // the check below then adds nothing.
                file_string = path_string.substring(dir_end_index + 1);
            }
            if (!file_string.endsWith("/")) {
                file_string += "/";
            }
        }
        return file_string;   
    }
  

    /**
     * Each illegal character is reported once, in the order of allIllegalChars, each followed by a
     * space: "my file#.html" is reported as "# (space) ". If any is found, an ErrorDlg is shown
     * and false is returned.
     */
    protected boolean stringCharsAreLegal(String str, String dlg_title) {
        boolean legal = true;
        String illegalCharsFound = "";

        for (int i = 0; i < allIllegalChars.length(); i++) {
            int illegalCharIndex = str.indexOf(allIllegalChars.charAt(i));
            if (illegalCharIndex != -1) {
                legal = false;
                if (str.charAt(illegalCharIndex) != ' ') {
                    illegalCharsFound += str.charAt(illegalCharIndex);
                } else {
                    illegalCharsFound += "(space)";
                }
                illegalCharsFound += ' ';               
            }
        }
        if (legal == false) {
            String display_str = str;
            // The prefix is stripped using the main view's base URL, not this dialog's baseAppURL,
            // so the error shows the relative path.
            if (str.startsWith(mainView().baseURL().toString())) {
                display_str = str.substring(mainView().baseURL().toString().length());
            }
            ErrorDlg dlg = new ErrorDlg(mainAppView,
                                        dlg_title, 
                                        i18nApplication.getUIString("commonDlgIllegalCharsError") + illegalCharsFound,
                                        display_str,
                                        i18nApplication.getUIString("commonDlgIllegalCharsHead")); 
            dlg.becomeVisible();
        }
        return legal;
    }


  /**
   * Same reporting as stringCharsAreLegal(), but only for ":", which that character set does not
   * include.
   */
  protected boolean stringIsColonFree(String str, String dlg_title) {
        boolean legal = true;
        String illegalCharsFound = "";

            int illegalCharIndex = str.indexOf(":");
            if (illegalCharIndex != -1) {
                legal = false;
                illegalCharsFound += " \":\" (colon)";              
            }
 
        if (legal == false) {
            String display_str = str;
            if (str.startsWith(mainView().baseURL().toString())) {
                display_str = str.substring(mainView().baseURL().toString().length());
            }
            ErrorDlg dlg = new ErrorDlg(mainAppView,
                                        dlg_title, 
                                        i18nApplication.getUIString("commonDlgIllegalCharsError") +"  "+  illegalCharsFound,
                                        display_str,
                                        i18nApplication.getUIString("commonDlgIllegalCharsHead")); 
            dlg.becomeVisible();
        }
        return legal;
    }


   /**
    * Only an empty string fails; a string of spaces passes here.
    */
   protected boolean checkForNoEntry(String str, String dlg_title) {
            boolean legal = true;
 
            if (str.length() == 0) {
                legal = false;
            }
            if (legal == false) {
                ErrorDlg dlg = new ErrorDlg(mainAppView,
                                        dlg_title, 
                                        i18nApplication.getUIString("commonDlgNoEntryError1"),
                                        i18nApplication.getUIString("commonDlgNoEntryError2"),
                                        i18nApplication.getUIString("commonDlgNoEntryError3")); 
                dlg.becomeVisible();
            }
            return legal;
        }   

/**  A button can be removed if not needed
  */
    protected void setHasCancel(boolean has_cancel)  {
        // Putting Cancel back adds it to the content view again at its last position.
        if (has_cancel == false) {
            cancelButton.removeFromSuperview();
        } else {
            contentView().addSubview(cancelButton);
        }
    }

/*  Generic button processing responses
  */
    private void buttonOK(Object sender) {
        onOK(sender);
        hide();
        mainView().setFocusedView();
    }

    private void buttonCancel(Object sender) {
        onCancel();
        hide();
        mainView().setFocusedView();
    }
 
/*  Called when Cancel is pressed; subclasses may override
  */ 
    public void onCancel() {}
 
/*  Fields updated from the selection
  */
    public void setUpdatedURLField(DlgEditURLField field) {
        // The field is made read-only, grey and borderless unless the directory flag is already
        // on, so setUpdateURLFieldAsDir(true) must come first to keep it editable.
        updatedURLField=field;

        if ((updatedURLField != null) && (!updatedAsDir)) {
            updatedURLField.setEditable(false);
            updatedURLField.setSelectable(false);
            updatedURLField.setBackgroundColor(WebPubView.generalGrey);
            updatedURLField.setBorder(null);
        }
    }

    /**
     * Sets the flag, and makes an already registered field editable with a white lowered bezel,
     * whatever value b has.
     */
    public void setUpdateURLFieldAsDir(boolean b) {
        updatedAsDir = b;
        if (updatedURLField !=null) {
            updatedURLField.setEditable(true);
            updatedURLField.setSelectable(true);
            updatedURLField.setBackgroundColor(Color.white);
            updatedURLField.setBorder(BezelBorder.loweredBezel());
        }
    }

    /**
     * Makes an already registered field read-only and grey, whatever value b has; call order
     * against setUpdateURLFieldAsDir() decides the final look.
     */
    public void setUpdateURLFieldAsFileOnly(boolean b) {
        updatedAsFile = b;
        if (updatedURLField !=null) {
            updatedURLField.setEditable(false);
            updatedURLField.setSelectable(false);
            updatedURLField.setBackgroundColor(WebPubView.generalGrey);	
            updatedURLField.setBorder(null);
       }
    }

    /**
     * Works like setUpdatedURLField() for the second field, using updatedAsDir2.
     */
    public void setUpdatedURLField2(DlgEditURLField field) {
        updatedURLField2=field;

        if ((updatedURLField2 != null) && (!updatedAsDir2)) {
            updatedURLField2.setEditable(false);
            updatedURLField2.setSelectable(false);
            updatedURLField2.setBackgroundColor(WebPubView.generalGrey);
            updatedURLField2.setBorder(null);
        }
    }

    /**
     * Unlike the first field's setter, this one leaves the border as it is.
     */
    public void setUpdateURLField2AsDir(boolean b) {
        updatedAsDir2 = b;
        if (updatedURLField2 !=null) {
            updatedURLField2.setEditable(true);
            updatedURLField2.setSelectable(true);
            updatedURLField2.setBackgroundColor(Color.white);
       }
    }

    public void setClearedEditField(DlgEditField field) {
        clearedEditField=field;
    }

    /**
     * The field must not be null. It is handed okButton and cancelButton through
     * setButtonToClick() and setButtonForEsc(); becomeVisible() prefers this field over one set
     * with the DlgEditField overload.
     */
    public void setFocusField(DlgEditURLField field) {
        focusField = field;
        field.setButtonToClick(okButton);
        field.setButtonForEsc(cancelButton);
    }

    public void setFocusField(DlgEditField field) {
        focusEditField = field;
        field.setButtonToClick(okButton);
        field.setButtonForEsc(cancelButton);
    }

    public void setFocusAgain() {}

/*  Shared colors and fonts, set in init()
  */
    public static Color backgroundColor() { return backgroundColor; }
    public static Color editFieldColor() { return editFieldColor; }
    public static Color selectionColor() { return selectionColor; }

    public static Font plainFont() { return plainFont; }
    public static Font boldFont() { return boldFont; }
    public static Font buttonFont() { return buttonFont; }

/*  MainView access
  */
    public WebPubView mainView() { return mainAppView; }
    /**
     * Read by addBaseURL(); it is not the base URL that the validators use, which comes from
     * mainView().
     */
    public void setBaseURL(URL url) { baseAppURL = url; }
    public URL baseURL() { return baseAppURL; }
    /**
     * Valid after updateFieldsFromSelection() has run, and empty when no file mode applies.
     */
    public String hiddenPath() { return hiddenPathString; }
   
    /**
     * Returns true only when UserIDDlg reports that a name is needed and OK is pressed in it. The
     * password and the basic-auth string are then stored on WebPubView and the wait cursor is
     * started; in every other case nothing is stored.
     */
    public boolean askForUserAuth() {
        UserIDDlg dlg = new UserIDDlg();
                  
        if ( dlg.initAndGetUserNameIfNeeded(mainView())) {
            dlg.becomeVisible();
            if (  dlg.okWasPressed() ) {
                String pass_str = dlg.password();
                WebPubView.setPasswordString(pass_str);
                String full_str = dlg.basicAuthString();
                WebPubView.setAuthString(full_str);
                WebPubView.debugPrint(2, "Set auth string");
                mainView().startWaitCursor();                             
                return true;
            } else {
               return false;
            }
        } else {
            return false;
        }
    } 


/*  Encodes the string as base64, one character per byte
 */

    protected String base64Encode(String str) {
        String result = "";

        if (base64Table == null) {
            base64Table = new char[65];
            fillBase64Table();
        }

        int str_groups = str.length() / 3;
        int str_extra = str.length() % 3;

        for (int grp=0; grp < str_groups; grp++) {
            long val = 0;
            val += (str.charAt(grp*3)) * 256 * 256;
            val += (str.charAt(grp*3+1)) * 256;
            val += str.charAt(grp*3+2);

            long val64 = (val & (long)0xfc0000) / (long)(64*64*64);
            result += base64Table[(int)val64];
            val64 = (val & (long)0x3f000) / (long)(64*64);
            result += base64Table[(int)val64];
            val64 = (val & (long)0xfc0) / (long)64;
            result += base64Table[(int)val64];
            val64 = (val & (long)0x3f);
            result += base64Table[(int)val64];
        }

        // A single leftover character gives two table characters and "=="; "M" gives indexes 19
        // and 16, which is "TQ==".
        if (str_extra == 1) {
            long val = str.charAt(str.length()-1) * 256 * 256;

            long val64 = (val & (long)0xfc0000) / (long)(64*64*64);
            result += base64Table[(int)val64];
            val64 = (val & (long)0x3f000) / (long)(64*64);
            result += base64Table[(int)val64];            
            result += '=';
            result += '=';
        }
        
        // Two leftover characters give three table characters and one "=".
        if (str_extra == 2) {
            long val = str.charAt(str.length()-2) * 256 * 256;
            val += str.charAt(str.length()-1) * 256;

            long val64 = (val & (long)0xfc0000) / (long)(64*64*64);
            result += base64Table[(int)val64];
            val64 = (val & (long)0x3f000) / (long)(64*64);
            result += base64Table[(int)val64]; 
            val64 = (val & (long)0xfc0) / (long)64;
            result += base64Table[(int)val64];           
            result += '=';
        }
        return result;
    }


    /**
     * Fills indexes 0 to 63 in order: A-Z at 0-25, a-z at 26-51, 0-9 at 52-61, then "+" at 62 and
     * "/" at 63.
     */
    private void fillBase64Table() {
        int i;
        for (i=0; i<26; i++) {
            base64Table[i] = (char)('A'+i);
        }
        for (; i<52; i++) {
            base64Table[i] = (char)('a'+i-26);
        }
        for (; i<62; i++) {
            base64Table[i] = (char)('0'+i-52);
        }
        base64Table[i++] = '+';
        base64Table[i++] = '/';
    }

}
