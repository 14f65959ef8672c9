/**
 * Maps an attribute type code (TXT, DAT or NUM) to a list of operator commands and a matching list
 * of display titles. The two lists are kept parallel by index, so the title at position i labels
 * the command at i. Text uses word operators with titles from LangPhrase, while numbers and dates
 * share the same five comparisons in the same order. Any other code falls back to the text lists,
 * and a null type throws on equals. Both getters return the static arrays themselves.
 */
public class AttrTypeOp {


	static  final String	  TXT		     = "TXT";
	static  final String	  DAT		     = "DAT";
	static  final String	  NUM		     = "NUM";
	static  final String	  CONTAINS			         = "<contains>";
	static  final String	  STARTS		             = "<starts>";
	static  final String	  ENDS			             = "<ends>";
	static  final String	  MATCHES			         = "<matches>";
	static  final String	  SUBSTRING			         = "<substring>";
	static  final String	  GREATER_THAN			     = ">";
	static  final String	  LESS_THAN   			     = "<";
	static  final String	  EQUALS	      			  = "=";
	static  final String	  GREATER_THAN_OR_EQUAL   = ">=";
	static  final String	  LESS_THAN_OR_EQUAL	      = "<=";

	public String defType() { return TXT; };

	static  final String[] 	  opcmdTXT    = {CONTAINS,STARTS,ENDS,MATCHES,SUBSTRING};
	static  final String[] 	  opcmdNUM    = {EQUALS,LESS_THAN,GREATER_THAN,LESS_THAN_OR_EQUAL,GREATER_THAN_OR_EQUAL};
	static  final String[] 	  opcmdDAT    = {EQUALS,LESS_THAN,GREATER_THAN,LESS_THAN_OR_EQUAL,GREATER_THAN_OR_EQUAL};

	static  final String[] 	  optitleTXT    = {LangPhrase.lp.Contains,LangPhrase.lp.Starts,LangPhrase.lp.Ends,LangPhrase.lp.Matches,LangPhrase.lp.Has_a_substring};
	static  final String[] 	  optitleNUM    = {"=","<",">","<=",">="};
	static  final String[] 	  optitleDAT    = {"=","<",">","<=",">="};


	public String[] getOpCommand(String type)
	{
		if (type.equals(TXT)) return opcmdTXT;
		if (type.equals(DAT)) return opcmdDAT;
		if (type.equals(NUM)) return opcmdNUM;
		return opcmdTXT;
	}

	public String[] getOpTitle(String type)
	{
		if (type.equals(TXT)) return optitleTXT;
		if (type.equals(DAT)) return optitleDAT;
		if (type.equals(NUM)) return optitleNUM;
		return optitleTXT;
	}

}
