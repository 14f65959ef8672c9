/*
 * Shows a three-line error message with only an OK button, putting a localized lead-in before the
 * first line and a localized ending after the title. It also turns numeric HTTP response codes
 * into localized text.
 */
package netscape.webpublisher;

import java.util.MissingResourceException;

import netscape.application.InternalWindow;
import netscape.i18n.application.i18nApplication;

/**
 * A dialog for displaying a three-line 
 * error message, with an OK button.
 */
public class ErrorDlg extends ThreeTextDlg {
	
	public static final int MalformedURLCode = 9000;

public ErrorDlg(	WebPubView main_wnd, String titlestr, 
                    String msg1, String msg2, String msg3 ) {
    super.init(main_wnd, 
        i18nApplication.getUIString( "errorDlgLine1Head" ) + msg1, msg2, msg3 );

    super.setHasCancel( false );
    setTitle(titlestr + i18nApplication.getUIString( "errorDlgTitleEnding" ));
    setFocusField( hiddenEditField );
}

/**
 * @override
 */
protected void onOK( Object arg ) {
}

@Override
public void becomeVisible() {
	mainView().stopWaitCursor();
    super.becomeVisible();
}

public static String stringFromReturnCode( int err_code ) {
    String      err_string_selector = "errorHTTPResponseString";
    String      err_string = "???";
    
    // The lookup key is the prefix plus the code, so 404 looks up "errorHTTPResponseString404". A
    // missing key falls back to the generic string followed by " ( 404 )".
    err_string_selector = err_string_selector + String.valueOf(err_code);
    
    try {
        err_string = i18nApplication.getUIString( err_string_selector );
    } catch ( MissingResourceException e) {
        err_string = i18nApplication.getUIString( "errorHTTPResponseStringOther" );
        err_string += " ( ";
        err_string += String.valueOf( err_code );
        err_string += " )";
    }
    
    return err_string;
}

}
