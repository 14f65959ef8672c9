/*
 * Keeps one lazily loaded, process-wide property table, read from properties.txt in the folder
 * getRoot reports, and maps a file's suffix to the command line configured for editing it.
 * properties fills the static cache on first use and returns a clone, so callers can change their
 * copy without touching the cache. exeForFile looks up editor.<suffix> in such a copy.
 */
package netscape.webpub;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import netscape.plugin.Plugin;

public class WebPub extends Plugin {

    private static String propertiesFile = "properties.txt";
    private static Properties properties = null;

    public static Properties properties() throws FileNotFoundException, IOException {
      if (properties == null) {
        
	System.out.println("user agent: " + WebPub.getUserAgent());
	System.out.println("editor: " + WebPub.getEditor());

	// The constructor of WebPubFileInputStream asks the user for read access; if it throws,
	// properties is still null and the next call tries again.
	WebPubFileInputStream propertiesInputStream = new WebPubFileInputStream(WebPub.getRoot() + File.separator + propertiesFile);

	properties = new java.util.Properties();
	try {
	  properties.load(propertiesInputStream);
	} finally {
	  propertiesInputStream.close();
	}

	  // retrieve from properties, under the keys exeForFile reads

	  String htm = new String("editor.htm");
	  String html = new String("editor.html");

	  String htm_property = properties.getProperty(htm);
	  String html_property = properties.getProperty(html);
	  
	  // When only one editor key is set, it fills in the other; when neither is set, both get
	  // getEditor(); when both are set, they are kept as they are.
	  if (html_property != null && htm_property == null) {
	  	properties.put(htm, html_property);
	  } 
	  else
	  if (html_property == null && htm_property != null) {
	  	properties.put(html, htm_property);
	  } 
	  else
	  if (html_property == null && htm_property == null) {
	  	properties.put(htm, WebPub.getEditor());
	  	properties.put(html, WebPub.getEditor());
	  }
      }
      return (Properties) properties.clone();
    }

    public static Vector exeForFile(String file) throws FileNotFoundException, IOException {
        int lastDot = file.lastIndexOf('.');

	// A name with no dot, or with a dot as its last character, has no suffix and returns null:
	// a.html gives suffix html and key editor.html, while a. gives null.
	if (lastDot == -1 || file.length()-1 == lastDot) {
	  return (null);
	}

	String suffix = file.substring(1+lastDot);
	
	String key = new String("editor." + suffix);
	String exe = properties().getProperty(key);

	if (exe == null) {
	  return (null);
	}

	else {
     	  Vector vector = new Vector();
	  // The value is split on whitespace; edit in WebPubFile treats the first token as the program
	  // and appends the file's path after the last token.
	  StringTokenizer strtok = new StringTokenizer(exe);

	  while (strtok.hasMoreElements()) {
	  	vector.addElement(strtok.nextElement());
	  }
	  return (vector);
	}
    }

    private static void printProperties() throws FileNotFoundException, IOException {
        Enumeration keys = WebPub.properties().propertyNames();
        while (keys.hasMoreElements()) {
            String key = (String) keys.nextElement();
            String val = WebPub.properties.getProperty(key);
	    System.out.println(key + " === " + val);
        }
    }

    public static native String getRoot();

    public static native String getUserAgent();

    public static native String getEditor();
}
