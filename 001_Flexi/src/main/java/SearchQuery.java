/*
 * Turns a query text and a collection into a search request URL on the code base's host, and opens
 * the results in a browser window named ns_search_results. Host and port come from the applet code
 * base unless setHost and setPort override them, and setCollection must be called before process.
 */
import java.io.IOException;
import java.net.URL;

import netscape.application.AWTCompatibility;
import netscape.application.Target;
import netscape.util.Hashtable;

public class SearchQuery implements Target {

    CollectionDesc collection;
    String query;
    String url;

    String host;
    int port = 80;

    public SearchQuery() {

        URL url = AWTCompatibility.awtApplet().getCodeBase();
        
        if (url != null && !url.getHost().equals("")) {
            host = url.getHost();
            port = url.getPort();
        } else {
            host = "search-server.example";
        }

    }

    public void setCollection(CollectionDesc c) {
        collection = c;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setPort(int port) {
        this.port = port;
    }

    /**
     * Drops only newline characters; carriage returns stay in the query.
     */
    String VeritifiedQuery(String source) {
        String ret = "";
        for (int i=0; i<source.length(); i++) {
            if (source.charAt(i) != '\n') {
                ret += source.charAt(i);
            }
        }
        return ret;
    }

    public void process(String _query) {
        String pathInfo = "search";

        query = VeritifiedQuery(_query);

        // The fixed parameter names; the encoder is given this array together with the pairs.
        String[] keys = {"NS-collection",
                         "NS-query",
                         "NS-doc-number",
                         "NS-search-page",
        };

        Hashtable pairs = new Hashtable();

        pairs.put(keys[0], collection.CollectionName);
        pairs.put(keys[1], query);
        // NS-doc-number is set to 20 and NS-search-page to "results".
        pairs.put(keys[2], "20");
        pairs.put(keys[2], "20");
        pairs.put(keys[3], "results");

        HttpPostEncoder httpPost = new HttpPostEncoder();

        url = "http://"+host+":"+(port > 0 ? port : 80)+"/"+pathInfo+"?"+httpPost.Encode(pairs, keys);

        try {
            URL urlObj = new URL(url);
            AWTCompatibility.awtApplet().getAppletContext().showDocument(urlObj, "ns_search_results");
        } catch (IOException e) {
            System.out.println("httpget:"+e);
        }
    }

    public void performCommand(String command, Object source) {
        // Clearing resets the last URL and query to empty; host, port and collection are kept.
        if (command.equals("InputWidget.CLEAR")) {
            url = "";
            query = "";
        }
    }

}
