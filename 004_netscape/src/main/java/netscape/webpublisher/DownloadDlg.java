/*
 * Dialog that copies one file from the publishing server to a local path, optionally locking it on
 * the server for editing. The constructor lays out a URL field for the server file, a local-path
 * field and a "for edit" check box. becomeVisible pre-fills the local path with the default local
 * directory plus the selected file's name. onOK reads the fields, drops the lock request if the
 * selected list item is already locked, and calls performDownload. performDownload prepares the
 * local file and its directories, downloads with one retry after an authentication challenge, then
 * locks through the shared LockDlg if asked.
 */
package netscape.webpublisher;

import java.awt.AWTError;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import netscape.application.Button;
import netscape.application.FileChooser;
import netscape.application.FontMetrics;
import netscape.application.InternalWindow;
import netscape.application.ListView;
import netscape.application.Target;
import netscape.application.TextField;
import netscape.application.View;
import netscape.i18n.application.i18nApplication;
import netscape.net.WPStatus;
import netscape.net.WPVersionInfo;
import netscape.net.WebPubComponent;
import netscape.security.ForbiddenTargetException;
import netscape.security.PrivilegeManager;

public class DownloadDlg extends DialogWindow implements Target {
  
  DlgTextField headingField;
  DlgTextField headingField2;
  DlgEditField localFileField;
  DlgEditURLField fileURLField;
  
  Button browseButton;
  Button readOnlyButton;
  Button forEditButton;
  
  String localFilePath;
  
  String fileCheckinURL;
  
  String fileCheckinVersion;
  /**
   * Fixed content width in pixels; prepareForContentSize, addBaseURL and the URL field width are
   * all derived from it.
   */
  final int contentWidth =  400;
  /**
   * Two edit-field rows plus 30 pixels of vertical gaps.
   */
  final int contentHeight =  editFieldHeight*2 + 15 + 5 + 10;
  
  /**
   * Builds the layout in two label/field rows with the check box below, then wires focus and tab
   * order; the URL field starts with the directory part of the selected file's URL.
   */
  DownloadDlg(WebPubView main_view, URL selected_file_URL, URL baseURL) {
    
    // First call the dialog-window init() method
    super.init(main_view);
    // The base URL must be set before addBaseURL and before the URL field reads baseURL() as its
    // base string.
    setBaseURL(baseURL);
    prepareForContentSize(contentWidth,contentHeight);
    setTitle(i18nApplication.getUIString("downloadDlgTitle"));
    ((TitleFitButton)okButton).setTitle(i18nApplication.getUIString("downloadOkButtonTitle"));
    setResizable(false);
    
    addBaseURL(contentWidth, contentHeight);
    
    FontMetrics metrics = plainFont().fontMetrics();
    
    // Figure if the File: Label field or the To: Label field is bigger
    int label1_width = metrics.stringWidth(i18nApplication.getUIString("downloadFileLabel"));
    int label2_width = metrics.stringWidth(i18nApplication.getUIString("downloadToLabel"));
    // Both labels get the wider of the two widths, so the two edit fields start at the same x.
    int label_width = Math.max(label1_width, label2_width);
    
    
    // Create the "File" (heading) text field
    headingField = new DlgTextField(dlgBorderWidth, dlgBorderWidth, label_width);
    headingField.setStringValue(i18nApplication.getUIString("downloadFileLabel"));
    contentView().addSubview(headingField);
    
    // Create the server-file URL field
    String publish_URL = dirString(selected_file_URL);
    // The field starts 5 pixels right of the label and fills the remaining width, e.g. with a
    // 50-pixel label and 8-pixel border it is 400 - 50 - 16 - 5 = 329 pixels wide.
    fileURLField = new DlgEditURLField(headingField.width() + dlgBorderWidth + 5, headingField.bounds.y, (contentWidth - label_width - 2 * dlgBorderWidth - 5));
    fileURLField.setBaseString(baseURL().toString());
    fileURLField.setStringValue(publish_URL);
    contentView().addSubview(fileURLField);
    
    
    // Create the second ("To") title label
    headingField2 = new DlgTextField(dlgBorderWidth, editFieldHeight + 26, label_width);
    headingField2.setStringValue(i18nApplication.getUIString("downloadToLabel"));
    contentView().addSubview(headingField2);
    
    // And the local-file-path edit field
    String browse_button_title = i18nApplication.getUIString("browseFilesButtonLabel");
    int browse_button_width = metrics.stringWidth(browse_button_title);
    int field_width;
    field_width = fileURLField.width();
    // The local field is aligned under the URL field and given the same width.
    localFileField = new DlgEditField(fileURLField.bounds.x, headingField2.bounds.y, field_width);
    localFileField.setStringValue("");
    contentView().addSubview(localFileField);
    
    
    String foredit_button_title = i18nApplication.getUIString("downloadForEditLabel");
    // The check button is 24 pixels wider than its title text, which leaves room for the check box
    // beside the words.
    int foredit_button_width = metrics.stringWidth(foredit_button_title) + 16 + 8;
    forEditButton = Button.createCheckButton(headingField2.bounds.x, headingField2.bounds.y + editFieldHeight + 10, foredit_button_width, editFieldHeight);
    forEditButton.setFont(plainFont());  // Default size font
    forEditButton.setTitle(foredit_button_title);
    
    // Only the check state is read, in onOK; the command itself goes to performCommand, which
    // hands it on to the superclass.
    forEditButton.setCommand("_IGNORE");  // This button does nothing
    forEditButton.setTarget(this);
    
    contentView().addSubview(forEditButton);
    
    // This is the URL field's tab, backtab, and select-destination field
    setUpdatedURLField(fileURLField);
    // Focus starts in the local-path field; Tab from it goes to the URL field, Backtab from the
    // URL field returns to it, and Return in the URL field clicks OK.
    setFocusField(localFileField);
    localFileField.setTabField(fileURLField);
    localFileField.setBacktabField(localFileField);
    
    fileURLField.setBacktabField(localFileField);
    fileURLField.setTabField(fileURLField);
    fileURLField.setButtonToClick(okButton);
    
  }
  
  /**
   * onOK - the user has clicked OK; download the file
   *   named in the URL field to the local path, and
   *   lock it on the server if "for edit" is checked.
   */
  protected void onOK(Object arg) {
    
    // All three inputs are read before the dialog is hidden.
    String server_URL_string = fileURLField.urlStringValue();
    String local_file_name = localFileField.stringValue();
    boolean lock = forEditButton.state();
    
    mainView().startWaitCursor();
    // The wait cursor is started and the dialog hidden before the download runs in this same call,
    // and the cursor is stopped after it returns.
    hide();
    // Do not lock a file that is already locked
    ComboListItem cl = (ComboListItem)(((ListView)mainView().comboListView).selectedItem());
    // If the file selected in the main list is already locked, the check box is overridden so
    // performDownload does not lock it again.
    if (cl.locked()) {
      lock = false;
    }
    
    performDownload(server_URL_string, local_file_name, lock);
    mainView().stopWaitCursor();
    
  }
  
  
  /**
   * The loop body runs once and returns.
   */
  public void becomeVisible() {
    
    // Start from the default local directory
    while (true) {
      String starting_local_value = mainView().defaultLocalDir;
      
      String local_sep_string = "";
      local_sep_string = local_sep_string + File.separatorChar;
      // A trailing separator is added only when missing, so "C:\pub" and "C:\pub\" both become
      // "C:\pub\" before the file name is appended.
      if (!starting_local_value.endsWith(local_sep_string)) {
        starting_local_value = starting_local_value + local_sep_string;
      }
      
      // Now tack on the selected file's name not including the path
      starting_local_value = starting_local_value + fileString(super.mainAppView.paneHandler.selectedFilePath());
      
      // Any path the user typed earlier is replaced each time the dialog opens.
      localFileField.setStringValue(starting_local_value);
      
      // Activate dialog
      super.becomeVisible();
      
      return;
    }
    
  }
  
  /**
   * Handles "browseLocalFiles" by showing a modal FileChooser that starts at the current local
   * path; every other command, including "_IGNORE", goes to the superclass.
   */
  public void performCommand(String command, Object arg) {
    
    if (command.equals("browseLocalFiles")) {
      
      try {
        FileChooser localChooser = new FileChooser(rootView(), "Publish File", 0);
        
        String starting_path = localFileField.stringValue();
        WebPubView.debugPrint(2, "Starting path for FileChooser: " + starting_path);
        localChooser.setDirectory(starting_path);
        localChooser.setFile("*.*");
        localChooser.showModally();
        
        // The two parts are joined before the null check, but the result is stored only when both
        // are non-null, so a cancelled chooser leaves the field unchanged.
        String localFilePath = localChooser.directory() + localChooser.file();
        if ((localChooser.directory() != null) &&
                (localChooser.file() != null)) {
          localFileField.setStringValue(localFilePath);
        }
        
        contentView().draw();
        return;
        
      } catch (AWTError e) {
        // An AWTError from the chooser is only reported on the console; the field keeps its value.
        System.out.println("File browse is not implemented yet!");
        return;
      }
    }
    
    else {
      // Default field function
      super.performCommand(command, arg);
    }
  }
  
  /**
   * Actually download the file from the server.
   * Returns true if a download or URL error occured
   */
  private boolean performDownload(String server_URL_string, String local_file_name, boolean lock) {
    
    // Enable user-selected-local-file-read and user-selected-local-file-write
    if (WebPubView.browserIsCommunicator()) {
      try {
        // Both privileges are requested only under Communicator; if they are refused, only a
        // console message is printed and the download is still attempted.
        PrivilegeManager.enablePrivilege("UniversalFileRead");
        PrivilegeManager.enablePrivilege("UniversalFileWrite");
      } catch (ForbiddenTargetException e) {
        System.out.println("Caught ForbiddenTargetException!");
        System.out.println("Unable to enablePrivilege() -- must be running in Applet Viewer!");
      }
    }
    
    // Forward slashes become the platform separator, so "pub/a.html" on Windows becomes
    // "pub\a.html" and the directory test below finds it.
    local_file_name = local_file_name.replace('/', File.separatorChar);
    
    boolean err = false;
    int err_code = -1;  // placeholder until an error code is known
    
    // If there is a plugin, then local file name is within the sandbox
    File local_file;
    // With the plugin loaded, the name is resolved through the local file cache instead of being
    // used as a plain path.
    if (WebPubView.pluginLoaded()) {
      local_file = mainView().localFileCache.getLocalFile(local_file_name);
    } else {
      local_file = new File(local_file_name);
    }
    
    mainView().showStatus(i18nApplication.getUIString("downloadStartingStatusLineHead") + server_URL_string);
    
    // If there are subdirectories, make sure they exist
    // before downloading the file
    if (local_file_name.lastIndexOf(File.separator) != -1) {
      
      try {
        // The directory is everything before the last separator; for "/a.html" it is empty, so no
        // mkdirs call is made.
        int indx = local_file_name.lastIndexOf(File.separator);
        String local_file_dir = local_file_name.substring(0, indx);
        
        if (local_file_dir.length() > 0) {
          
          File sandbox_dir;
          if (WebPubView.pluginLoaded()) {
            sandbox_dir = mainView().localFileCache.getLocalFile(local_file_dir);
          } else {
            sandbox_dir = new File(local_file_dir);
          }
          
          if (!sandbox_dir.exists()) {
            WebPubView.debugPrint(2, "calling mkdirs(): " + local_file_dir);
            // If mkdirs fails, an error dialog is shown and nothing is downloaded.
            if (sandbox_dir.mkdirs() == false) {
              ErrorDlg dlg = new ErrorDlg(mainView(), i18nApplication.getUIString("downloadDlgTitle"), i18nApplication.getUIString("downloadCantMakeLocalDirLine1"), local_file_name, i18nApplication.getUIString("downloadCantMakeLocalDirLine2"));
              dlg.becomeVisible();
              return false;
            }
          }
        }
        
      } catch (SecurityException e) {
        
        // Put up an informative error dialog
        if (WebPubView.browserIsNavigator()) {
          // Under Navigator the user has already refused the security prompt, so the refusal is
          // only logged; elsewhere an error dialog explains it.
          WebPubView.debugPrint(1, "SecurityException from DownloadDlg.java ('No way' pressed)");
        } else {
          ErrorDlg dlg = new ErrorDlg(mainView(), i18nApplication.getUIString("downloadDlgTitle"), i18nApplication.getUIString("downloadSecurityExLine1"), local_file_name, i18nApplication.getUIString("downloadSecurityExLine2"));
          dlg.becomeVisible();
        }
        return false;
      }
    
      // If we've made it this far the user has typed in a local file
      // Attempt to download the file
      try {
        // A malformed server URL throws here and is reported through the shared error dialog at
        // the end.
        URL file_URL = new URL(server_URL_string);
        mainView().showStatus(i18nApplication.getUIString("downloadStartingStatusLineHead") + server_URL_string);
        
        WebPubView.debugPrint(1, "Calling download() for " + server_URL_string + " to " + local_file_name);
        if (WebPubView.authCode() == null) {
          WebPubView.debugPrint(2, " authcode: none");
        } else {
          WebPubView.debugPrint(2, " authcode: present");
        }
        
        // Specify location, version, and async fields
        WPVersionInfo info = new WPVersionInfo("head", null, "Off", null);
        WebPubComponent obj = new WebPubComponent(file_URL, WebPubView.authCode(), info);
        WPStatus resp;
        
        
        try {
          // canWrite is false both for a read-only file and for a file that does not exist yet, so
          // exists() tells the two cases apart.
          boolean can_write = local_file.canWrite();
          
          // If we cannot write the current file, either fail (file exists)
          // or touch the local file (file does not exist)
          if (can_write == false) {
            if (local_file.exists()) {
              ErrorDlg dlg = new ErrorDlg(mainView(), i18nApplication.getUIString("downloadDlgTitle"), i18nApplication.getUIString("editCantWriteExistingFile1"), local_file_name, i18nApplication.getUIString("editCantWriteExistingFile3"));
              dlg.becomeVisible();
              return false;
            } else {
              try {
                // Touch the file, so as to get write-permission for the download
                FileOutputStream touch_stream = new FileOutputStream(local_file);
                try {
                  // One zero byte creates the file, and the stream is closed in finally even if
                  // the write fails.
                  touch_stream.write(0);
                } finally {
                  touch_stream.close();
                }
                
              } catch (IOException e) {
                WebPubView.debugPrint(0, "IOException creating local file stream!!!");
                
                ErrorDlg dlg = new ErrorDlg(mainView(), i18nApplication.getUIString("downloadDlgTitle"), i18nApplication.getUIString("editCantTouchNewFile1"), local_file_name, i18nApplication.getUIString("downloadErrorNoLocalAccessLine3"));
                dlg.becomeVisible();
                
                return false;
              }
            }
          }
        } catch (SecurityException e) {
          // A SecurityException from the write checks means the local-write prompt was refused;
          // any plugin cache entry for the name is removed so no unused sandbox file is left.
          WebPubView.debugPrint(2, "User cancelled downloading before the call to WebPubFile.download()!");
          WebPubView.debugPrint(2, "(user clicked Cancel to local-file-write security-warning dialog)!");
          if (WebPubView.pluginLoaded()) {
            mainView().localFileCache.removeLocalFile(local_file_name);
          }
          
          if (WebPubView.browserIsCommunicator()) {
            ErrorDlg dlg = new ErrorDlg(mainView(), i18nApplication.getUIString("downloadDlgTitle"), i18nApplication.getUIString("downloadErrorDlgLine1"), i18nApplication.getUIString("downloadErrorNoLocalAccessLine2"), i18nApplication.getUIString("downloadErrorNoLocalAccessLine3"));
            dlg.becomeVisible();
          }
          
          return false;
        }
        
        resp = obj.download(local_file);
        // A 401 asks the user for credentials; if the user declines, the status line tells whether
        // the user name was blank and the download stops.
        if (resp.getStatusCode() == 401) {
          if (!super.askForUserAuth()) {
            if (WebPubView.userName() == null || WebPubView.userName().length() == 0) {
              mainView().showStatus(i18nApplication.getUIString("userNameWasBlankStatus"));
            } else {
              mainView().showStatus("");
            }
            
            return false;
          } else {
            // Reconstruct it
            obj = new WebPubComponent(file_URL, WebPubView.authCode());
            // The retry builds a new component with the fresh auth code but no version info; if
            // this also fails, including a second 401, the status goes to the error branch below.
            WebPubView.debugPrint(1, "Calling download() for (retry) " + server_URL_string + " to " + local_file_name);
            if (WebPubView.authCode() == null) {
              WebPubView.debugPrint(2, " authcode: none");
            } else {
              WebPubView.debugPrint(2, " authcode: present");
            }
            resp = obj.download(local_file);
          }
        }
        
        // 200 and 201 count as success.
        if ((resp.getStatusCode() == 200) ||
                (resp.getStatusCode() == 201)) {
          // Success
          
          // If we requested a download AND lock operation, perform the lock
          if (lock) {
            // The LockDlg is created and initialized once and kept in WebPubView.lockDlg; later
            // downloads reuse it and pass the URL string to performLock.
            if (WebPubView.lockDlg == null) {
              WebPubView.lockDlg = new LockDlg();
              WebPubView.lockDlg.setBaseURL(mainView().baseURL());
              WebPubView.lockDlg.init(mainView(), file_URL);
            }
            
            WebPubView.debugPrint(2, "DownloadDlg calling lockDlg.performLock( " + server_URL_string + " )");
            WebPubView.lockDlg.performLock(server_URL_string);
          }
          
          mainView().showStatus(i18nApplication.getUIString("downloadCompleteStatusLine"));
          // The main view is refreshed so the new download and lock state appear in the list.
          mainView().refresh();
        } else if ((resp.getStatusCode() >= 301) &&
                (resp.getStatusCode() <= 303)) {
          
          // Redirect operation
          mainView().showDocument(resp.getNewURL(), "user");
          
        } else {
          // Any other status, such as 404, is kept in err_code so the dialog below can show the
          // matching text from ErrorDlg.stringFromReturnCode.
          err_code = resp.getStatusCode();
          
          if ((err_code != 200) &&
                  (err_code != 201)) {
            // Not a "warning", this is an error
            WebPubView.debugPrint(1, "Error:" + ErrorDlg.stringFromReturnCode(resp.getStatusCode()) + " attempting to download '" + local_file_name + "' from '" + server_URL_string + "'");
            err = true;
          }
        }
      } catch (MalformedURLException e) {
        WebPubView.debugPrint(1, "*MalformedURLException from server filename: '" + server_URL_string + "'");
        err = true;
        // The local malformed-URL code is used so the dialog text names the bad URL instead of a
        // server status.
        err_code = ErrorDlg.MalformedURLCode;  // Local error: malformed URL
      }
      
      
      // If an error occured, inform the users
      if (err) {
        // The dialog shows the transfer as "server URL -->local path" with the text for the error
        // code.
        ErrorDlg dlg = new ErrorDlg(mainView(), i18nApplication.getUIString("downloadDlgTitle"), i18nApplication.getUIString("downloadErrorDlgLine1"), server_URL_string + " -->" + local_file_name, ErrorDlg.stringFromReturnCode(err_code));
        dlg.becomeVisible();
      }
      // Returns true only when a server status or URL error was reported here; the paths above
      // that stop early return false.
      return err;
    }
    
    // The local file name has no directory part
    ErrorDlg dlg = new ErrorDlg(mainView(), i18nApplication.getUIString("downloadDlgTitle"), i18nApplication.getUIString("downloadNeedLocalPathLine1"), local_file_name, i18nApplication.getUIString("downloadNeedLocalPathLine2"));
    // Reached only when the local name has no directory part, for example "a.html".
    dlg.becomeVisible();
    return false;
  }
  
}
