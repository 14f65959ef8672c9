/**
* The response statement of an ACL: what denied clients get instead,
* such as "attrs file temp.html"
*/
class ResponseACE {
  String resource = "";  //e.g. file
  String aclfile = "";   //e.g. temp.html

  void set_response(String resource, String aclfile) {
    this.resource = resource;
    this.aclfile = aclfile;
  }
  String outputSelf() {
    return "type response;\nattrs " + resource + " " + aclfile + ";\n";
  }
}
