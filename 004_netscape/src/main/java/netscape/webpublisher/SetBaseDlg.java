package netscape.webpublisher;

import java.net.MalformedURLException;
import java.net.URL;

import netscape.application.FontMetrics;
import netscape.i18n.application.i18nApplication;

public class SetBaseDlg extends DialogWindow {

	DlgTextField messageField;
	DlgEditField editField;
	DlgTextField urlHeadLabel;

	URL htmlBaseParam;
	URL thisSetting;

	final int content_width = 370;
	/**
	 * Height covers two rows of edit-field height with 5 px gaps, plus a 13 px margin.
	 */
	final int content_height = (editFieldHeight + 5) * 2 + 13;

  SetBaseDlg(WebPubView main_view) {

    super.init(main_view);
    prepareForContentSize(content_width, content_height);
    setResizable(false);

    String title = i18nApplication.getUIString("setBasePrefLocalLabel");
    FontMetrics metrics = plainFont().fontMetrics();
		int title_width = metrics.stringWidth(title);
		messageField = new DlgTextField(13, 13, title_width);
		messageField.setStringValue(title);
		contentView().addSubview(messageField);

    htmlBaseParam = main_view.baseURL();
    String non_editable_base = htmlBaseParam.getProtocol() + "://" + htmlBaseParam.getHost();
		if (htmlBaseParam.getPort() != 80  &&  htmlBaseParam.getPort() != -1) {
			non_editable_base = non_editable_base + ":";
			non_editable_base = non_editable_base + htmlBaseParam.getPort();
		}
		non_editable_base = non_editable_base + "/";
		String editable_base = htmlBaseParam.getFile();
		// The label already ends with "/", so a leading slash is removed from the path: "/x/" is
		// edited as "x/".
		if (editable_base != null   &&   editable_base.startsWith("/") )  {
		  editable_base = editable_base.substring(1);
		}
		int base_width = metrics.stringWidth(non_editable_base);

    urlHeadLabel = new DlgTextField(13, 13 + editFieldHeight + 5, title_width);
    urlHeadLabel.setStringValue(non_editable_base);
    contentView().addSubview(urlHeadLabel);

		// The field starts 5 px after the measured head text. Its width leaves 31 px, which is the
		// 13 px left margin, the 5 px gap and a 13 px right margin.
		editField = new DlgEditField(13 + base_width + 5, 13 + editFieldHeight + 5, content_width - 31 - base_width);
    contentView().addSubview(editField);
		setFocusField(editField);

		setTitle(i18nApplication.getUIString("setBasePrefDlgTitle"));

		((TitleFitButton)okButton).setTitle(i18nApplication.getUIString("setBasePrefOkButtonTitle"));

    editField.setStringValue(editable_base);
  }

  protected void onOK(Object arg) {
    String new_base_candidate = urlHeadLabel.stringValue() + editField.stringValue();
    if (new_base_candidate.endsWith("/") != true) {
      new_base_candidate += "/";
    }
    try {
      // thisSetting changes only when the joined text parses as a URL; on failure the previous
      // setting stays and an error dialog shows the rejected text.
      this.thisSetting = new URL(new_base_candidate);

      mainView().setBaseURL(this.thisSetting);

    } catch (MalformedURLException e) {
			ErrorDlg dlg = new ErrorDlg( mainView(),
									  i18nApplication.getUIString("setBasePrefDlgTitle"),
									  i18nApplication.getUIString("setBasePrefBadURLErrLine1"),
									  new_base_candidate,
									  i18nApplication.getUIString("setBasePrefBadURLErrLine3"));
			dlg.becomeVisible();
	  }
  }

  /**
   * True only when a setting has been accepted and its text differs from the base URL captured at
   * construction.
   */
  public boolean optionalBaseActive() {
    boolean active = false;
    if (this.thisSetting != null  &&
    	this.htmlBaseParam != null  &&
    	htmlBaseParam.toString().compareTo(thisSetting.toString() ) != 0) {

      active = true;
    }
    return active;
  }

	public String optionalBaseString() {
	  if (this.thisSetting != null) { return this.thisSetting.toString(); }
	  return "";
	}

}
