/*
 * Opens the search help page in a new browser window, building its address from the applet code
 * base's host and port, or from a fixed fallback host when the code base has no host.
 */
import java.io.IOException;
import java.net.URL;

import netscape.application.AWTCompatibility;
import netscape.application.Target;

public class SearchHelp implements Target {
    
    String host;
    int port = 80;
    String url;
    
    URL urlObj;
    
    public SearchHelp() {
        
        URL codeBase = AWTCompatibility.awtApplet().getCodeBase();
        
        if (codeBase != null && !codeBase.getHost().equals("")) {
            host = codeBase.getHost();
            port = codeBase.getPort();
        } else {
            host = "search-server.example";
            port = 80;
        }
        
        // A port of 0 or less, such as the -1 a code base without a port gives, becomes 80.
        url = "http://"+host+":"+(port > 0 ? port : 80)+"/publisher/help/srchhelp.htm";
        
        try {
            urlObj = new URL(url);
        } catch (IOException e) {
            System.out.println("httpget:"+e);
        }
        
    }
    
    public void showHelp() {
        if (urlObj != null) {
            AWTCompatibility.awtApplet().getAppletContext().showDocument(urlObj, "_blank");
        }
    }
    
    public void performCommand(String command, Object source) {
    }
    
}
