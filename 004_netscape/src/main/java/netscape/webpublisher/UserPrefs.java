/*
 * Holds the user's preference flags and a table of editor associations, with a getter and setter
 * for each flag. The constructor sets the defaults, and toString joins the flags into one
 * comma-separated line.
 */
package netscape.webpublisher;

import java.util.Properties;

public class UserPrefs {

  private WebPubView    mainView;

  private boolean       defaultUserIdIsSaved;
  private boolean       confirmDeleteOps;
  private boolean       confirmDragAndDropOps;
  private boolean       toolbarVisible;
  private boolean       showLockOwnersCol;
  private boolean       confirmLockOps;
  /**
   * editors() returns this very table, so callers change the stored associations in place.
   */
  private Properties    editorAssociations;

  UserPrefs( WebPubView main_view ) {

    mainView = main_view;
    defaultUserIdIsSaved = false;
    confirmDeleteOps = true;
    confirmDragAndDropOps = true;
    toolbarVisible = true;
    confirmLockOps = true;
    showLockOwnersCol = false;
    editorAssociations = new Properties();
  }

  public boolean defaultUserNameExists() {
    return( defaultUserIdIsSaved );
  }

  public void setDefaultUserNameExists( boolean b ) {
    defaultUserIdIsSaved = b;
  }

  public boolean confirmDelete() {
    return( confirmDeleteOps );
  }

  public void setConfirmDelete( boolean b ) {
    confirmDeleteOps = b;
  }

  public boolean confirmDragAndDrop() {
    return( confirmDragAndDropOps );
  }

  public void setConfirmDragAndDrop( boolean b ) {
    confirmDragAndDropOps = b;
  }

  public boolean showToolbar() {
    return( toolbarVisible );
  }

  public void setShowToolbar( boolean b ) {
    toolbarVisible = b;
  }

  public boolean showLockOwners() {
    return( showLockOwnersCol );
  }

  public void setShowLockOwners( boolean b ) {
    showLockOwnersCol = b;
  }

  public boolean confirmLock() {
    return( confirmLockOps );
  }

  public void setConfirmLock( boolean b ) {
    confirmLockOps = b;
  }

  public Properties editors() {
    return( editorAssociations );
  }

  /**
   * Writes six values in a fixed order that differs from the field order: saved default, delete,
   * drag-and-drop, lock, toolbar, lock-owners column. The defaults give
   * "false,true,true,true,true,false". The editor table is left out.
   */
  public String toString() {
    String   str_val = "";

    str_val += String.valueOf( defaultUserNameExists() ) + ",";
    str_val += String.valueOf( confirmDelete() ) + ",";
    str_val += String.valueOf( confirmDragAndDrop() ) + ",";
    str_val += String.valueOf( confirmLock() ) + ",";
    str_val += String.valueOf( showToolbar() ) + ",";
    str_val += String.valueOf( showLockOwners() );
    return( str_val );
  }

}
