/*
 * Builds a fixed-size window with a message label and OK and Cancel buttons, with subclasses
 * supplying the OK action through onOK. init must run before setHasCancel or setMessage, since it
 * creates the fields they use. Each button sends its command string back to this window through
 * performCommand, which calls a private handler. OK runs onOK and then hides the window; Cancel
 * only hides it.
 */
package netscape.webpublisher;

import netscape.application.Button;
import netscape.application.Color;
import netscape.application.ExternalWindow;
import netscape.application.Target;
import netscape.application.TextField;

//-----------------------------------------------------------------------------
// OK/Cancel Dialog Class
//-----------------------------------------------------------------------------

public abstract class OkCancelDlg extends ExternalWindow implements Target 
{
	TextField	messageField;
	Button		okButton;
	Button		cancelButton;

	OkCancelDlg() {}

	public void init() 
	{
		this.sizeTo(300, 110);
		this.moveTo(100, 200);

		// Message (the 'point' of the OKCancel)
		messageField = new TextField(25,5, 250, 45);
		messageField.setStringValue("OK/Cancel Dialog Box Class ");
		messageField.setBackgroundColor(Color.lightGray);
		messageField.setBorder(null);				 // make label's text field border color match dlg
		this.rootView().addSubview(messageField);

		// Ok button
		okButton = new Button(75, 55, 50, 20);
		okButton.setTitle("OK");
		// This string must match the one compared in performCommand, or the click does nothing.
		okButton.setCommand("buttonOK");
		okButton.setTarget(this);
		this.rootView().addSubview(okButton);

		// Cancel button (can be removed with setHasCancel)
		cancelButton = new Button(175, 55, 50, 20);
		cancelButton.setTitle("Cancel");
		cancelButton.setCommand("buttonCancel");
		cancelButton.setTarget(this);
		this.rootView().addSubview(cancelButton);
	}

	//-------------------------------------------------------------------------
	/** Performs actions for the Target aspects of the OKCancel pane
 	*/

	public void performCommand(String command, Object arg)
	{
		// Any other command string is ignored.
		if (command.equals("buttonOK")) {
			this.buttonOK(arg);
		} else if (command.equals("buttonCancel")) {
			this.buttonCancel(arg);
		}
	}

	/**
	 * Moving OK by 50 centres it alone: x 75 with width 50 has its centre at 100, and moving it to
	 * 125 puts the centre at 150, half of the width of 300. Each call shifts OK whatever its
	 * current place is.
	 */
	protected void setHasCancel( boolean has_cancel ) {
		if ( has_cancel ) {
			this.okButton.moveBy(-50,0);
			this.rootView().addSubview(this.cancelButton);
		} else {
			this.okButton.moveBy(50,0);
			this.cancelButton.removeFromSuperview();
		}
	}

	//-------------------------------------------------------------------------

	private void buttonOK( Object arg )
	{
		// The window hides after onOK even if onOK returns early.
		this.onOK(arg);
		this.hide();
	}

	//-------------------------------------------------------------------------

	private void buttonCancel( Object arg )
	{
		this.hide();
	}

	//-------------------------------------------------------------------------

	public void setMessage( String message )
	{
		this.messageField.setStringValue(message);
	}


	// Derived class must provide functionality
	protected abstract void onOK( Object arg );

}
