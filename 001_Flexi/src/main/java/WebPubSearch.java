/**
 * A search of the web-published documents. SearchPattern only declares a field of this type;
 * nothing builds one.
 */
public class WebPubSearch {
}
