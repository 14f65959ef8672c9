/*
 * Browser stand-in (the program that hosted the applets):
 *   java stubs.browser.Browser <applet class> <code base URL> [name=value ...]
 * loads the applet into a Page with those parameters, calls init() and
 * start(), then plays the page's JavaScript from standard input, a line at a
 * time (see Page.play), printing each result. At the end of the input it calls
 * stop() and destroy().
 */
package stubs.browser;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class Browser {

    public static void main(String[] args) throws Exception {
        if (args.length < 2) {
            System.err.println("usage: stubs.browser.Browser <applet class> <code base URL> [name=value ...]");
            System.exit(2);
        }
        Map<String, String> parameters = new HashMap<String, String>();
        for (int i = 2; i < args.length; i++) {
            int eq = args[i].indexOf('=');
            if (eq < 0) {
                System.err.println("not name=value: " + args[i]);
                System.exit(2);
            }
            parameters.put(args[i].substring(0, eq), args[i].substring(eq + 1));
        }
        Page page = Page.load(args[0], new URL(args[1]), parameters);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null) {
            if (line.trim().isEmpty() || line.trim().startsWith("//")) {
                continue;
            }
            String result = page.play(line);
            if (result != null) {
                System.out.println(result);
            }
            if (page.application() != null && !page.application().isRunning()) {
                break;
            }
        }
        page.close();
        System.exit(0);
    }
}
