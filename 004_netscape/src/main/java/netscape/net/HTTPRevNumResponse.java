/*
 * Parses a REVNUM reply body into revision strings and appends them to the caller's vector.
 */
package netscape.net;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.util.StringTokenizer;
import java.util.Vector;

public class HTTPRevNumResponse extends HTTPResponse{

    protected Vector revnums;
    protected String template;

  public HTTPRevNumResponse() {    
  }

  public HTTPRevNumResponse(DataInputStream is, Vector revnums) {
      // A null stream with false keeps the body in memory only.
      super(is, (OutputStream)null, false);
      this.revnums = revnums;
  }


  protected void parseBody() {	
      String bodyline  = getBody();
      // Spaces and commas split tokens, so 1.1, 1.2 gives 1.1 and 1.2. A newline does not split,
      // so two values on separate lines stay one token.
      StringTokenizer tokens = new StringTokenizer(bodyline, " ,");

      while(tokens.hasMoreTokens()) {
	  revnums.addElement(tokens.nextToken());
      }
  }

}
