package netscape.webpublisher;

import netscape.i18n.application.i18nApplication;

/** DirPrefsDlg.java -- the dialog that is used to work with user preferences for the
  *                     default local directory and the sandbox root.
  *                     The sandbox root can only be changed while no files are being edited.
  */
public class DirPrefsDlg extends TwoEditDlg {
 
    DirPrefsDlg(WebPubView main_view) {
        // The inherited content width is increased by 100 ahead of init.
        super.contentWidth += 100;
        setBaseURL(main_view.baseURL());
        super.init(main_view,
                    i18nApplication.getUIString("dirPrefsLocalLabel"),
                    i18nApplication.getUIString("dirPrefsSandboxLabel"));
                    setTitle(i18nApplication.getUIString("dirPrefsDlgTitle"));  
        // A null default local directory is shown as an empty field. Local paths are shown as they
        // are (setStringValue1/2 would strip a leading "/" as if they were URLs).
        if (mainView().defaultLocalDir != null) {
            editField1.setFieldStringValue(mainView().defaultLocalDir);
        } else {
            editField1.setFieldStringValue("");
        }
        editField2.setFieldStringValue(WebPubView.sandboxPath(null));
               
        okButton.setTitle(i18nApplication.getUIString("dirPrefsOkButtonTitle"));
        setFocusField(super.editField1); 
    }

    /**
     * The local directory is always stored. The sandbox root changes only when no files are being
     * edited; otherwise an error is shown and the old root stays. User settings are saved in both
     * cases.
     */
    protected void onOK(Object arg) {
        String new_local_dir = super.editField1.fieldStringValue();

            String new_sandbox_root = super.editField2.fieldStringValue();

            mainView().defaultLocalDir = new_local_dir;
            if (mainView().filesBeingEdited.count() == 0) {
                WebPubView.savedSandboxPath = new_sandbox_root;
            } else {

                ErrorDlg dlg = new ErrorDlg(mainView(),
                                             i18nApplication.getUIString("dirPrefsDlgTitle"),
                                             i18nApplication.getUIString("dirPrefsCantChangeSandbox1"),
                                             i18nApplication.getUIString("dirPrefsCantChangeSandbox2"),
                                             i18nApplication.getUIString("dirPrefsCantChangeSandbox3"));
                dlg.becomeVisible();
           }
            mainAppView.saveUserSettings();
    }
}
