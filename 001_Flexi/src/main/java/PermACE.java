import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
* One allow or deny statement of an ACL: its rights and the expression
* that says whom it is for
*/
class PermACE {
  boolean evil;          //the exprs did not parse: rawtext is written back as it came
  boolean allow = true;
  boolean absolute;
  Vector rights = new Vector();
  String rawtext = "";
  Hashtable avs = new Hashtable(); //user, group, ip, dns, program -> values, comma-joined

  void setAllow(boolean allow) {
    this.allow = allow;
  }
  void setAbsolute(boolean absolute) {
    this.absolute = absolute;
  }
  void setRights(String rightlist) {
    rights = new Vector();
    StringTokenizer stk = new StringTokenizer(rightlist, ", \t\r\n");
    while(stk.hasMoreTokens())
      rights.addElement(stk.nextToken());
  }
  void setExprs(AclParser p, String exprs) {
    rawtext = exprs;
    evil = false;
    avs.clear();
    p.parse_perm_expr(this, exprs);
  }
  //the parser only passes the operator "="
  void addAV(String attribute, String op, String value) {
    String had = getAV(attribute);
    setAV(attribute, had.length()==0 ? value : had + ", " + value);
  }
  String getAV(String attribute) {
    String values = (String) avs.get(attribute);
    return values==null ? "" : values;
  }
  void setAV(String attribute, String values) {
    if(values==null || values.trim().length()==0)
      avs.remove(attribute);
    else
      avs.put(attribute, values.trim());
  }
  /**
  * "user = a or group = b", the values of both attributes
  */
  String either(String one, String other) {
    String result = "";
    if(getAV(one).length()>0)
      result = one + " = " + getAV(one);
    if(getAV(other).length()>0)
      result = (result.length()>0 ? result + " or " : "") + other + " = " + getAV(other);
    return result;
  }
  String exprsText() {
    if(evil)
      return rawtext;
    String result = "";
    String[] parts = {either("user", "group"), either("ip", "dns")};
    for(int i=0; i<parts.length; i++)
      if(parts[i].length()>0)
        result = (result.length()>0 ? result + " and " : "") + "(" + parts[i] + ")";
    if(getAV("program").length()>0)
      result = (result.length()>0 ? result + " and " : "") + "program = " + getAV("program");
    return result;
  }
  String outputSelf() {
    StringBuffer out = new StringBuffer(allow ? "type allow;\n" : "type deny;\n");
    if(absolute)
      out.append("absolute true;\n");
    if(rights.size()>0) {
      out.append("rights ");
      for(int i=0; i<rights.size(); i++)
        out.append((i>0 ? ", " : "") + rights.elementAt(i));
      out.append(";\n");
    }
    if(exprsText().trim().length()>0)
      out.append("exprs " + exprsText() + ";\n");
    return out.toString();
  }
}
