/*
 * Gathers the fixed strings the publisher uses: resource paths, prefixes and suffixes for server
 * requests, and the command tags that name menu actions. The path and server strings are
 * package-private, while the command tags and the menu table are public. menuItemInfo is a shared
 * static array that is null until other code assigns it.
 */
package netscape.webpublisher;

// This file contains strings used by the WebPublisher to do its
// thing, as well as constants used internally.
public class WPStrings {

  // Help file path.
  static final String  HELP_FILE_PATH = "publisher/help/wpughelp.htm";

  // Location of preferences file (for applets) ::
  static final String  PREFS_FILE_PATH = "NSWPPREF.TXT";

  // Prefixes and suffixes for special server commands (WebPublisher only):
  static final String  ACL_PREFIX = "oneacl";
  /**
   * The suffixes that begin with '?' form a query on whatever URL text comes before them.
   */
  static final String  LINK_CALCULATION_SUFFIX = "?wp-verify-link";
  static final String  LINK_MGMT_SUFFIX = "?wp-link-info";
  static final String  SEARCH_ACCESS_SUFFIX = "search";
  /**
   * The prefix ends by opening a parenthesis that FIND_INVALID_LINK_SUFFIX closes, so the two must
   * be used as a pair with the value placed between them.
   */
  static final String  FIND_INVALID_LINK_PREFIX =
                    "search?NS-search-page=results&NS-collection=web_htm&NS-query=(URI%3cSTARTS%3e";
  /**
   * Joins a second condition with AND and adds page-template and query-type parameters; the text
   * already holds percent-escapes and plus signs, so it is concatenated exactly as written.
   */
  static final String  FIND_INVALID_LINK_SUFFIX =
                    ")+AND+(Link-Status%3cCONTAINS%3eCM_LM_INVALID)"
                    + "&NS-tocrec-pat=/text/FindLinks-tocrec.pat"
                    + "&NS-tocstart-pat=/text/FindLinks-tocstart.pat"
                    + "&NS-tocend-pat=/text/FindLinks-tocend.pat"
                    + "&NS-search-type=NS-boolean-query";
  static final String  PROPERTY_SHEET_SUFFIX = "?properties";

  // __________________________________________________
  //           *Some* command tags for menu items:

  public static final String  NEW_FOLDER_CMD = "fileNewFolder";
  /**
   * File-menu tags share the "file" prefix, and each value is the tag a menu action is matched by,
   * so changing one changes what the matching code must look for.
   */
  public static final String  OPEN_FOLDER_CMD = "fileOpenFolder";
  public static final String  CLOSE_FOLDER_CMD = "fileOpenFolder";
  public static final String  OPEN_FILE_CMD = "fileOpenFile";
  public static final String  EDIT_FILE_CMD = "fileEditPage";
  public static final String  ABANDON_EDIT_CMD = "fileAbandonEdit";
  public static final String  PUBLISH_CMD = "filePublishVer";
  public static final String  PUBLISH_ALL_CMD = "filePublishAll";
  public static final String  UPLOAD_CMD = "fileUpload";
  public static final String  DOWNLOAD_CMD = "fileDownload";
  public static final String  EXIT_CMD = "fileExit";

  /**
   * Edit-menu tags share the "edit" prefix; DELETE_CMD carries the unpublish tag.
   */
  public static final String  LOCK_CMD = "editLock";
  public static final String  UNLOCK_CMD = "editUnlock";
  public static final String  START_VERSIONS_CMD = "editVersionControlStart";
  public static final String  STOP_VERSIONS_CMD = "editVersionControlStop";
  public static final String  COPY_CMD = "editCopy";
  public static final String  MOVE_CMD = "editMove";
  public static final String  RENAME_CMD = "editRename";
  public static final String  CALC_LINKS_CMD = "editCalcBadLinks";
  public static final String  SHOW_LINKS_CMD = "editFindBadLinks";
  public static final String  DELETE_CMD = "editUnpublish";

  /**
   * Preference tags use the "editPreferences" prefix, except PREFS_USERNAME_CMD, whose tag is
   * "setUser".
   */
  public static final String  PREFS_CONFIRM_CMD = "editPreferencesConfirm";
  public static final String  PREFS_USERNAME_CMD = "setUser";
  public static final String  PREFS_DIRS_CMD     = "editPreferencesDirs";
  public static final String  PREFS_FONT_CMD     = "editPreferencesFont";
  public static final String  PREFS_EDITORS_CMD  = "editPreferencesEditors";
  public static final String  PREFS_BASE_CMD     = "editPreferencesBase";

  /**
   * View-menu tags share the "view" prefix and cover page info, versions, sorting, refresh and the
   * toolbar.
   */
  public static final String  PROPERTIES_CMD = "viewPageInfo";
  public static final String  VERSION_HIST_CMD = "viewVersionHistory";
  public static final String  VERSION_DIFF_CMD = "viewVersionDifferences";
  public static final String  VIEW_OTHER_VERSION_CMD = "viewOtherVersion";
  public static final String  SORT_NAME_CMD = "viewSortByName";
  public static final String  SORT_SIZE_CMD = "viewSortBySize";
  public static final String  SORT_DATE_CMD = "viewSortByDate";
  public static final String  REFRESH_CMD = "viewRefresh";
  public static final String  RELOAD_CMD = "viewReload";
  public static final String  ADD_TOOLBAR_CMD = "viewAddToolbar";
  public static final String  HIDE_TOOLBAR_CMD = "viewHideToolbar";

  /**
   * Services tags share the "services" prefix, except FIND_CMD, whose tag uses the "file" prefix.
   */
  public static final String  ACL_CMD = "servicesSetACL";
  public static final String  ADD_AGENT_CMD = "servicesAddAgent";
  public static final String  EDIT_AGENT_CMD = "servicesSetAgent";
  public static final String  SEARCH_CMD = "servicesSearch";
  public static final String  FIND_CMD = "fileFindDisplayedDoc";
  public static final String  ABOUT_CMD = "servicesAbout";
  public static final String  HELP_CMD = "servicesHelp";

  // _________________________________________________________________
  //           *General* information for the menus.
  public static MenuItemInfo  menuItemInfo[];

}
