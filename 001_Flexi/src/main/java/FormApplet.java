/*
 * Echoes a submitted HTML form back to the browser as a page that lists each field as key = value.
 * If reading the form data throws an IOException, the reply is a 400 page with the escaped reason.
 * Otherwise the header, one list item per field, and the trailer are written. Every key, value,
 * and error message is escaped before it is written.
 */
import java.io.IOException;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Hashtable;

import netscape.server.applet.HttpApplet;

// Form receiver implemented as an HTML form receiver.

class FormApplet extends HttpApplet 
{

    public void run()
        throws Exception
    {
        PrintStream out = getOutputStream();

        Hashtable formVars = null;
        try {
           formVars = getFormData();
        } catch (IOException e) {
           // The message body is written only if returnErrorResponse returns true. Either way, no
           // further output follows.
           if (returnErrorResponse("text/html", 400)) {
                out.println("Your form data was illegal. Reason: <b>" +
                             escapeHtml(e.toString()) + "</b>");
            }
            return;
        }

        // The cgi-bin output
        if (returnNormalResponse("text/html")) {

            // Print the header
            out.print(header);

            // Print the arguments passed to the form, if any
            Enumeration keys = formVars.keys();
            // Keys and values are paired by walking both enumerations together, which relies on an
            // unchanged Hashtable giving both in the same order.
            Enumeration elements = formVars.elements();
            while (keys.hasMoreElements()) {
                String key = (String) keys.nextElement();
                String elem = (String) elements.nextElement();
                out.println("<li><code>" + escapeHtml(key) + " = " +
                            escapeHtml(elem) + "</code>");
            }
            // print the trailer
            out.print(trailer);
        }
    }

    // Escape text for inclusion in HTML output
    private static String escapeHtml(String s) {
        if (s == null)
            return null;
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // For example, x>1&"y" becomes x&gt;1&amp;&quot;y&quot;. All other characters pass
            // through unchanged.
            switch (c) {
            case '<': buf.append("&lt;"); break;
            case '>': buf.append("&gt;"); break;
            case '&': buf.append("&amp;"); break;
            case '"': buf.append("&quot;"); break;
            default: buf.append(c);
            }
        }
        return buf.toString();
    }

    private static final String header =
"<h1>Form results</h1>\n<ul>\n";

    private static final String trailer = 
"</ul>\n";

}
