/*
 * Exposes an ACL object to page script. init parses a built-in sample ACL text and then sets a
 * script variable flag to true in the browser window, while initACL swaps in a fresh ACL parsed
 * from text the caller supplies. Every other public method forwards to that single orgACL
 * instance, so init or initACL must run first; otherwise each call dereferences a null field.
 */
import java.applet.Applet;

import netscape.javascript.JSObject;

public class AclApplet extends Applet {
  /**
   * Replaced, not edited, by each initACL call; all forwarding methods act on whichever instance
   * is current.
   */
  ACL orgACL;
  public AclApplet() {

  }
  public void init() {
    // The sample holds one authenticate, one response, one allow and one deny statement. Each is a
    // type line followed by its own attrs, rights, absolute or exprs lines, and every statement
    // ends in a semicolon.
    String temp=
      "version 3.0;\n"+
      "name /foo/index.html;\n"+
      "type authenticate;\n"+
      "attrs user,group;\n"+
      "exprs database=ldap method=basic;\n"+
      "type response;\n"+
      "attrs file temp.html;\n"+
      "type allow;\n"+
      "absolute true;\n" +
      "rights read, write;\n"+
      "exprs (user=DRK, franco or\n group = eng or\n user=\"ABC\")and\n"+
      "(timeofday > 1900);\n"+
      "type deny;\n"+
      "rights all;\n" +
      "exprs (ip = *.123 or dns = *.com);";
    orgACL=new ACL();
    orgACL.parse_acl(temp);

    JSObject win = JSObject.getWindow(this);
    JSObject doc = (JSObject) win.getMember("document");
    // Runs only after parsing, so flag becomes true once orgACL already holds the sample ACL.
    win.eval("flag=true");
  }
  public void initACL(String accl) {
    System.out.println("initACL is called");
    // The ACL is parsed from the same characters as accl; the previous ACL and any edits made to
    // it are dropped.
    StringBuffer tmpstr = new StringBuffer(accl);
    orgACL=new ACL();
    orgACL.parse_acl(tmpstr.toString());
  }
  public String get_output() {
    return orgACL.outputSelf();
  }
  /**
   * Indexes and strings pass straight through unchanged; no range or null check happens in this
   * class.
   */
  public boolean moveUpACE(int acenum) {
    return orgACL.moveUpACE(acenum);
  }
  public boolean moveDownACE(int acenum) {
    return orgACL.moveDownACE(acenum);
  }
  public boolean addnewACE() {
    return orgACL.addnewACE();
  }
  public boolean deleteACE() {
    return orgACL.deleteACE();
  }
  public boolean setPosition(int aceindex){
    return orgACL.setACEPosition(aceindex);
  }
  public boolean setActive(int aceindex){
    // Positions at aceindex before calling set_active. Only set_active's result reaches the
    // caller, and the positioning result is discarded.
    orgACL.setACEPosition(aceindex);
    return orgACL.set_active(aceindex);
  }
  public void toggle_allow(){
    orgACL.toggle_allow();
  }
  public void toggle_absolute(){
    orgACL.toggle_absolute();
  }
  public void setRights(String rights){
    orgACL.setRights(rights);
  }
  public boolean if_exprEvil() {
    return orgACL.if_exprEvil();
  }
  public boolean if_active(int aceindex){
    return orgACL.if_active(aceindex);
  }
  public boolean if_allow(){
    return orgACL.if_allow();
  }
  public boolean if_absolute(){
    return orgACL.if_absolute();
  }
  public boolean if_rights(String rights){
    return orgACL.if_rights(rights);
  }
  public boolean if_authenticate(){
    return orgACL.if_authenticate();
  }
  public boolean if_redirect(){
    return orgACL.if_redirect();
  }
  public String get_users(){
    return orgACL.get_users();
  }
  public String get_group() {
    return orgACL.get_group();
  }
  public String get_usergroup() {
    return orgACL.get_usergroup();
  }
  public String get_ip() {
    return orgACL.get_ip();
  }
  public String get_programs() {
    return orgACL.get_programs();
  }
  public String get_dns() {
    return orgACL.get_dns();
  }
  public String get_ipdns(){
    return orgACL.get_ipdns();
  }
  public String get_auth_method() {
    return orgACL.get_auth_method();
  }
  public String get_auth_database() {
    return orgACL.get_auth_database();
  }
  public String get_auth_prompt() {
    return orgACL.get_auth_prompt();
  }
  public String get_redirect(){
    return orgACL.get_redirect();
  }
  public String get_rawtext() {
    return orgACL.get_rawtext();
  }
  public String get_current_text() {
    return orgACL.get_current_text();
  }
  public void set_authenticate(String database, String method, String prompt){
    orgACL.set_authenticate(database, method, prompt);
  }
  public void set_redirect(String resource, String aclfile){
    orgACL.set_redirect(resource, aclfile);
  }
  public void set_user(String userstr){
    orgACL.set_user(userstr);
  }
  public void set_group(String groupstr){
    orgACL.set_group(groupstr);
  }
  public void set_ip(String ipstr) {
    orgACL.set_ip(ipstr);
  }
  public void set_dns(String dnsstr){
    orgACL.set_dns(dnsstr);
  }
  public void set_programs(String progstr) {
    orgACL.set_programs(progstr);
  }
  public void set_auth_prompt(String promptstr) {
    orgACL.set_auth_prompt(promptstr);
  }
  public void set_rawtext(String rawtext) {
    orgACL.set_rawtext(rawtext);
  }
  public void toggle_Rights(String rights) {
    orgACL.toggle_Rights(rights);
  }

}
