package netscape.webpublisher;

/**
 * Pairs a local file path with whether that file is under version control.
 */
public class EditedFileInfo {
  
  // Path to file for versioning
  private String filePath;
  
  // Is this file a version-controlled file
  private boolean versionControlled;
  
  public EditedFileInfo(String path_name, boolean version_control) {
    filePath = path_name;
    versionControlled = version_control;
  }
  
  public String path() {
    return filePath;
  }
  
  public boolean versionControlled() {
    return versionControlled;
  }
  
}
