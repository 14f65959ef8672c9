/**
 * Holds the text properties of a search collection, such as name, alias, charsets, languages,
 * content types, fields, document count and score range, plus a count of attribute descriptions.
 * println writes each property between "***" markers to standard output, one per line.
 */
public class CollectionDesc {

    String CollectionName;
    String CollectionAlias;
    String ContentCharsets;
    String ContentLanguages;
    String ContentTypes;
    String FieldsSupported;
    String FieldsWithTypes;
    String NumberOfDocuments;
    String ScoreRange;

    /**
     * attrmax is the intended capacity for attrDesc, which is never allocated in the shown code.
     */
    int attrmax = 256;
    int attrcount;
    AttributeDesc attrDesc[];

    public void println() {
	System.out.println("************* Collection Desc *******************");
	System.out.println("*** " + CollectionName + " ***");
	System.out.println("*** " + CollectionAlias + " ***");
	System.out.println("*** " + ContentCharsets + " ***");
	System.out.println("*** " + ContentLanguages + " ***");
	System.out.println("*** " + ContentTypes + " ***");
	System.out.println("*** " + FieldsSupported + " ***");
	System.out.println("*** " + FieldsWithTypes + " ***");
	System.out.println("*** " + NumberOfDocuments + " ***");
	System.out.println("*** " + ScoreRange + " ***");
	System.out.println("*** " + attrcount + " ***");
    }

    public void performCommand(String cmd, Object target) {

    }
}
