package netscape.webpublisher;

/**
 * One editor mapping: a file extension, an editor command template, and whether to use
 * Communicator directly.
 */
public class EditorItemInfo {
  
  private String fileExtension;
  private String editorPath;
  private boolean useComposerDirectly;
  
  
  // Class-variables that define syntax of file and URL tokens
  private static String file_token1 = "%f";
  private static String file_token2 = "%F";
  private static String url_token1 = "%u";
  private static String url_token2 = "%U";
  
  public EditorItemInfo(String file_ext, String editor_path, boolean com_def) {
    fileExtension = file_ext;
    editorPath = editor_path;
    useComposerDirectly = com_def;
  }
  
  public String fileExt() {
    return fileExtension;
  }
  
  public String editorPath() {
    return editorPath;
  }
  
  public boolean useCommunicator() {
    return useComposerDirectly;
  }
  
  public void setFileExt(String ext) {
    fileExtension = ext;
  }
  
  public void setEditorPath(String path) {
    editorPath = path;
  }
  
  public void setUseCommunicator(boolean u) {
    useComposerDirectly = u;
  }
  
  /**
   * Method contains hook into the syntax of a command-line
   * template -- it returns true/false if the string
   * contains the representation (here "%u" or "%U") that
   * tokenizes the URL-name to be passed to the editor
   * application.  This method is here, so as to make it
   * easier to change the syntax in a future implementation
   */
  public static boolean commandContainsURLToken(String command_line_template) {
    
    // Math.max yields -1 only when neither spelling occurs; if both occur, the later index wins.
    int url_token_index = Math.max(command_line_template.indexOf(url_token1),
    command_line_template.indexOf(url_token2));
    
    if (url_token_index != -1) {
      return true;
    }
    
    return false;
  }
  
  
  /**
   * Method contains hook into the syntax of a command-line
   * template -- it returns a string with the final command
   * line to be executed.  This method is here, so as to make it
   * easier to change the syntax in a future implementation
   */
  public static String editCommandLine(String command_line_template, String local_path, String server_url_str) {
    String command;
    
    // A file token takes precedence over a URL token. Only one token is replaced: whichever
    // spelling occurs later.
    int file_token_index = Math.max(command_line_template.indexOf(file_token1),
    command_line_template.indexOf(file_token2));
    
    int url_token_index = Math.max(command_line_template.indexOf(url_token1),
    command_line_template.indexOf(url_token2));
    
    
    // The default behaviour here is to tack on the local-file-path filename, if
    // there is no token indicating where to place it in the string
    if ((file_token_index == -1) && (url_token_index == -1)) {
      // For example, "edit" with "/tmp/a.html" becomes "edit /tmp/a.html".
      command = command_line_template + " " + local_path;
    }
    
    // Otherwise put the file-path or target URL where the token is specified
    else if (file_token_index != -1) {
      // Spaces are added on both sides of the value; "ed %f -n" with "a.html" becomes "ed  a.html
      // -n".
      command = command_line_template.substring(0, file_token_index);
      command = command + " ";
      command = command + local_path;
      command = command + " ";
      command = command + command_line_template.substring(file_token_index+file_token1.length());
    }
    
    // this is a URL-format token
    else {
      command = command_line_template.substring(0, url_token_index);
      command = command + " ";
      command = command + server_url_str;
      command = command + " ";
      // url_token1's length is used for %U as well; both are two characters long.
      command = command + command_line_template.substring(url_token_index+url_token1.length());
    }
    
    return command;
  }
  
}
