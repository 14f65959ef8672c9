/**
* The authenticate statement of an ACL: which attributes are checked,
* against which database, by which method, with which prompt
*/
class IdenACE {
  boolean evil;          //the exprs did not parse: rawtext is written back as it came
  String attrs = "";
  String database = "";
  String method = "";
  String prompt = "";
  String rawtext = "";

  void setAttrs(String attrs) {
    this.attrs = attrs;
  }
  void setExprs(AclParser p, String exprs) {
    rawtext = exprs;
    p.parse_iden_expr(this, exprs);
  }
  String outputSelf() {
    StringBuffer out = new StringBuffer("type authenticate;\n");
    if(attrs.length()>0)
      out.append("attrs " + attrs + ";\n");
    String exprs = evil ? rawtext : 
      ((database.length()>0 ? " database=" + database : "") +
       (method.length()>0 ? " method=" + method : "") +
       (prompt.length()>0 ? " prompt=\"" + prompt + "\"" : "")).trim();
    if(exprs.length()>0)
      out.append("exprs " + exprs + ";\n");
    return out.toString();
  }
}
