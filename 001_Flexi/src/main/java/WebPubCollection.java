/**
 * The collection the search service keeps over the web-published documents.
 */
public class WebPubCollection extends CollectionDesc {

    public WebPubCollection() {
	CollectionName = "web_htm";
    }
}
