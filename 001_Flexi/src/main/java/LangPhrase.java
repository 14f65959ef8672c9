/**
 * Holds the visible phrases of a search form with English defaults, so that another language can
 * replace them. Each set_ method changes one phrase and ignores null or empty input, so a partial
 * translation keeps the defaults for every phrase it does not supply.
 */
public class LangPhrase {
  /**
   * Static, so one instance is shared by every LangPhrase object. It holds the English defaults
   * until setStatic replaces it.
   */
  static LangPhrase lp = new LangPhrase();
  String Search_in = "Search in:";
  String Advanced="Advanced";
  String For="for:";
  String And_search_for="and search for ...";
  String Or_search_for="or search for ...";
  String Help="Help";
  String Add_line="Add Line";
  String Search="Search";
  String Undo_line="Undo Line";
  String Clear="Clear";
  String Words="Words";
  String Words_in_proximity="Words in Proximity";
  String Phrase="Phrase";
  String Literal="Literal";
  String Attribute="Attribute";
  String Any_pattern="Any Pattern";
  String That="that";
  String Contains="Contains";
  String Starts="Starts";
  String Ends="Ends";
  String Matches="Matches";
  String Has_a_substring="Has a substring";

  /**
   * Although it is called on an instance, it assigns the static field. Every later read of
   * LangPhrase.lp therefore sees the new object, whichever instance made the call. The phrases of
   * the replaced object are not carried over.
   */
  public void setStatic(LangPhrase lp){
    this.lp = lp;
  }

  /**
   * For example, set_search(null) and set_search("") leave Search as "Search", while
   * set_search("Find") replaces it.
   */
  public void set_search(String s){
     if(s==null)
	return;
     else if(s.length()==0)
	return;
     else
	this.Search=s;
  }

  public void set_search_in(String s){
     if(s==null)
	return;
     else if(s.length()==0)
	return;
     else
        this.Search_in=s;
  }

  public void set_advanced(String s){
     if(s==null)
	return;
     else if(s.length()==0)
	return;
     else
        this.Advanced=s;
  }

  public void set_for(String s){
     if(s==null)
	return;
     else if(s.length()==0)
	return;
     else
        this.For=s;
  }

  /**
   * Like every setter here, an empty string counts as absent, so a phrase can never be set to
   * blank.
   */
  public void set_and_search_for(String s){
     if(s==null)
        return;
     else if(s.length()==0)
        return;
     else
        this.And_search_for=s;
  }

  public void set_or_search_for(String s){
     if(s==null)
	return;
     else if(s.length()==0)
	return;
     else
        this.Or_search_for=s;
  }

  public void set_help(String s){
     if(s==null)
	return;
     else if(s.length()==0)
	return;
     else
        this.Help=s;
  }

  public void set_add_line(String s){
     if(s==null)
	return;
     else if(s.length()==0)
	return;
     else
        this.Add_line=s;
  }

  public void set_undo_line(String s){
     if(s==null)
	return;
     else if(s.length()==0)
	return;
     else
        this.Undo_line=s;
  }

  public void set_clear(String s){
     if(s==null)
	return;
     else if(s.length()==0)
	return;
     else
        this.Clear=s;
  }

  public void set_words(String s){
     if(s==null)
	return;
     else if(s.length()==0)
	return;
     else
        this.Words=s;
  }

  /**
   * Only this phrase changes. The others keep their current values, whether those are defaults or
   * earlier replacements.
   */
  public void set_words_in_proximity(String s){
     if(s==null)
	return;
     else if(s.length()==0)
	return;
     else
        this.Words_in_proximity=s;
  }

  public void set_phrase(String s){
     if(s==null)
	return;
     else if(s.length()==0)
	return;
     else
        this.Phrase=s;
  }

  public void set_literal(String s){
     if(s==null)
	return;
     else if(s.length()==0)
	return;
     else
        this.Literal=s;
  }

  public void set_attribute(String s){
     if(s==null)
	return;
     else if(s.length()==0)
	return;
     else
        this.Attribute=s;
  }

  public void set_any_pattern(String s){
     if(s==null)
	return;
     else if(s.length()==0)
	return;
     else
        this.Any_pattern=s;
  }

  public void set_that(String s){
     if(s==null)
	return;
     else if(s.length()==0)
	return;
     else
        this.That=s;
  }

  /**
   * The five match words Contains, Starts, Ends, Matches and Has a substring each have their own
   * setter, so they can be translated separately.
   */
  public void set_contains(String s){
     if(s==null)
	return;
     else if(s.length()==0)
	return;
     else
        this.Contains=s;
  }

  public void set_starts(String s){
     if(s==null)
	return;
     else if(s.length()==0)
	return;
     else
        this.Starts=s;
  }

  public void set_ends(String s){
     if(s==null)
	return;
     else if(s.length()==0)
	return;
     else
        this.Ends=s;
  }

  public void set_matches(String s){
     if(s==null)
	return;
     else if(s.length()==0)
	return;
     else
        this.Matches=s;
  }

  /**
   * As elsewhere, null or empty input leaves the current phrase unchanged, without any error.
   */
  public void set_has_a_substring(String s){
     if(s==null)
	return;
     else if(s.length()==0)
	return;
     else
        this.Has_a_substring=s;
  }

}
