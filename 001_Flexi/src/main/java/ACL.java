/*
 * Holds one access control list and writes it back as text. parse_acl keeps the source and hands
 * it to AclParser. outputSelf rebuilds version, name, authenticate, response and then each
 * allow/deny entry in list order, or returns the source unchanged when evil is set. An editing
 * page works on one entry at a time: position names it, and the per-entry accessors reach it
 * through current(). The active index is a separate choice that only set_active and if_active read
 * or write.
 */
import java.util.Vector;

/**
* An access control list: version, name, one authenticate statement, one
* response statement and the allow/deny entries (ACEs) in order. The if_,
* get_, set_ and toggle_ methods work on the current entry.
*/
class ACL {
  boolean evil;          //the text did not parse: it is written back as it came
  String Version;
  String Name;
  String text = "";
  IdenACE idenACE;
  ResponseACE responseACE;
  Vector aces = new Vector();
  int position = 0;      //the current entry
  int active = -1;       //the entry the page chose

  void parse_acl(String text) {
    this.text = text;
    new AclParser().parse_acl(this, text);
  }
  /**
   * Returns false and keeps the first statement when one is already set, so a second authenticate
   * statement is refused; setResponseACE below follows the same rule.
   */
  boolean setIdenACE(IdenACE ace) {
    if(idenACE!=null)
      return false;
    idenACE = ace;
    return true;
  }
  boolean setResponseACE(ResponseACE ace) {
    if(responseACE!=null)
      return false;
    responseACE = ace;
    return true;
  }
  void addPermACE(PermACE ace) {
    aces.addElement(ace);
  }
  String outputSelf() {
    // An unparsed list skips every rebuilt part, so edits made through the accessors never reach
    // the output.
    if(evil)
      return text;
    StringBuffer out = new StringBuffer();
    if(Version!=null)
      out.append("version " + Version + ";\n");
    if(Name!=null)
      out.append("name " + Name + ";\n");
    if(idenACE!=null)
      out.append(idenACE.outputSelf());
    if(responseACE!=null)
      out.append(responseACE.outputSelf());
    for(int i=0; i<aces.size(); i++)
      out.append(((PermACE) aces.elementAt(i)).outputSelf());
    return out.toString();
  }

  //the current entry; a blank one when there is none
  private PermACE current() {
    // When position is past the end, for example on an empty list, the blank entry is not stored:
    // setters change nothing kept and getters give its defaults (allow true, no values).
    return position<aces.size() ? (PermACE) aces.elementAt(position) : new PermACE();
  }
  boolean setACEPosition(int acenum) {
    if(acenum<0 || acenum>=aces.size())
      return false;
    position = acenum;
    return true;
  }
  //swaps entry acenum with the one before it; the moved entry stays current
  boolean moveUpACE(int acenum) {
    // Entry 0 has nothing above it. Moving entry 2 of 3 removes it and reinserts it at 1, and
    // position becomes 1.
    if(acenum<1 || acenum>=aces.size())
      return false;
    Object ace = aces.elementAt(acenum);
    aces.removeElementAt(acenum);
    aces.insertElementAt(ace, acenum-1);
    position = acenum-1;
    return true;
  }
  boolean moveDownACE(int acenum) {
    // Moving entry i down is moving entry i+1 up, which leaves position at i, so position is then
    // set to i+1, where the moved entry now is. With 3 entries, acenum 0 swaps entries 0 and 1 and
    // ends at position 1. The last entry fails because moveUpACE(size) is out of range.
    return moveUpACE(acenum+1) && setACEPosition(acenum+1);
  }
  //a new allow entry after the current one, and current
  boolean addnewACE() {
    // On an empty list position stays 0, so the new entry goes in first. Otherwise it goes right
    // after the current entry.
    if(aces.size()>0)
      position++;
    aces.insertElementAt(new PermACE(), position);
    return true;
  }
  boolean deleteACE() {
    if(position>=aces.size())
      return false;
    aces.removeElementAt(position);
    // Deleting the last entry steps position back so it still names an entry: with 3 entries at
    // position 2, deleting gives size 2 and position 1. Deleting the only entry leaves position 0
    // on an empty list.
    if(position==aces.size() && position>0)
      position--;
    return true;
  }
  boolean set_active(int acenum) {
    if(acenum<0 || acenum>=aces.size())
      return false;
    active = acenum;
    return true;
  }
  boolean if_active(int acenum) {
    return acenum==active;
  }

  void toggle_allow() {
    current().setAllow(!current().allow);
  }
  void toggle_absolute() {
    current().setAbsolute(!current().absolute);
  }
  void setRights(String rights) {
    current().setRights(rights);
  }
  void toggle_Rights(String right) {
    // removeElement reports whether the right was there, so a missing right is added and a present
    // one removed.
    if(!current().rights.removeElement(right))
      current().rights.addElement(right);
  }
  boolean if_exprEvil() {
    return current().evil;
  }
  boolean if_allow() {
    return current().allow;
  }
  boolean if_absolute() {
    return current().absolute;
  }
  boolean if_rights(String right) {
    return current().rights.contains(right);
  }
  String get_users() {
    return current().getAV("user");
  }
  String get_group() {
    return current().getAV("group");
  }
  String get_usergroup() {
    return current().either("user", "group");
  }
  String get_ip() {
    return current().getAV("ip");
  }
  String get_dns() {
    return current().getAV("dns");
  }
  String get_ipdns() {
    return current().either("ip", "dns");
  }
  String get_programs() {
    return current().getAV("program");
  }
  void set_user(String users) {
    current().setAV("user", users);
  }
  void set_group(String groups) {
    current().setAV("group", groups);
  }
  void set_ip(String ips) {
    current().setAV("ip", ips);
  }
  void set_dns(String dns) {
    current().setAV("dns", dns);
  }
  void set_programs(String programs) {
    current().setAV("program", programs);
  }
  //the current entry's expression, as written in its exprs statement
  String get_rawtext() {
    return current().exprsText();
  }
  void set_rawtext(String rawtext) {
    // PermACE.setExprs clears evil and the stored values before parsing, so the old expression
    // does not mix into the new one.
    current().setExprs(new AclParser(), rawtext);
  }
  String get_current_text() {
    return current().outputSelf();
  }

  boolean if_authenticate() {
    return idenACE!=null;
  }
  boolean if_redirect() {
    return responseACE!=null;
  }
  private IdenACE iden() {
    // Creates the statement on first use with attrs "user,group", so set_auth_prompt alone also
    // makes if_authenticate true.
    if(idenACE==null) {
      idenACE = new IdenACE();
      idenACE.setAttrs("user,group");
    }
    return idenACE;
  }
  String get_auth_database() {
    return idenACE==null ? "" : idenACE.database;
  }
  String get_auth_method() {
    return idenACE==null ? "" : idenACE.method;
  }
  String get_auth_prompt() {
    return idenACE==null ? "" : idenACE.prompt;
  }
  void set_authenticate(String database, String method, String prompt) {
    // iden() has to run first, because the next lines use the field directly. Clearing evil makes
    // IdenACE.outputSelf write database, method and prompt instead of its raw text.
    iden().evil = false;
    idenACE.database = database;
    idenACE.method = method;
    idenACE.prompt = prompt;
  }
  void set_auth_prompt(String prompt) {
    iden().prompt = prompt;
  }
  String get_redirect() {
    return responseACE==null ? "" : responseACE.aclfile;
  }
  void set_redirect(String resource, String aclfile) {
    // The response statement is created on first use, so if_redirect turns true after this call.
    if(responseACE==null)
      responseACE = new ResponseACE();
    responseACE.set_response(resource, aclfile);
  }
}
