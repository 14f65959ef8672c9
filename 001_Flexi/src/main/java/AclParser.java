import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringBufferInputStream;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
* Parser for ACL text: splits the statements on ';' and builds the ACEs
*/
class AclParser{

    void parse_acl(ACL orgACL, String temp1) {
  
    DataInputStream acl_file = 
	new DataInputStream(new StringBufferInputStream(temp1));
    
    IdenACE cur_idenAce = null;
    PermACE cur_permAce = null;
    ResponseACE cur_responseACE = null;

    String next="";
    int ace_type = 0;

    for(;;) {
      String one_line = getUntil(acl_file, ';');
      if(one_line==null) {
        ace_save(cur_idenAce, cur_permAce, cur_responseACE, orgACL);
        break;
      }
      if(one_line.trim().length()==0)
        continue;
      
      int first_complete_word = one_line.indexOf(" ");
      if(first_complete_word < 0)
        {orgACL.evil=true;   continue;}
      String cur_key=one_line.substring(0, first_complete_word).trim();
      String cur_value=one_line.substring(first_complete_word+1).trim();
          
      if(ace_type==100) {//inside iden ace 
        if(cur_key.equalsIgnoreCase("attrs")) 
          cur_idenAce.setAttrs(cur_value);
        else if(cur_key.equalsIgnoreCase("exprs"))
          cur_idenAce.setExprs(this, cur_value);
        else
          {ace_type=0;}
      }
      //should also if()...else if..., otherwise will lose some line
      if(ace_type==200) {//inside perm ace
        if(cur_key.equalsIgnoreCase("absolute")) {//absolute true/false
          if(cur_value.equalsIgnoreCase("true"))
            cur_permAce.setAbsolute(true);
          else
            cur_permAce.setAbsolute(false);
        }
        else if(cur_key.equalsIgnoreCase("rights"))
          cur_permAce.setRights(cur_value);
        else if(cur_key.equalsIgnoreCase("exprs"))
          cur_permAce.setExprs(this, cur_value);
        else
	        {ace_type=0;}
      }
      if(ace_type==300) {//inside response ace
	      //only checks if it is attrs here
	      //can add more if other types are brought up
	      if(cur_key.equalsIgnoreCase("attrs")) {
          int first_space = cur_value.indexOf(" ");
	        if(first_space < 0)
	          {orgACL.evil=true; continue;}
	        String one_attrs = cur_value.substring(0, first_space).trim();
          String other_attrs = cur_value.substring(first_space+1).trim();
	        cur_responseACE.set_response(one_attrs, other_attrs);
	      }
	    else 
	        {ace_type=0;} 
        //no other types return
      }
          
          
    if(ace_type==0) {//not inside idenace
        //save the cur ace
        ace_save(cur_idenAce, cur_permAce, cur_responseACE, orgACL);
        cur_idenAce = null;
        cur_permAce = null;
        cur_responseACE = null;
    
        if(cur_key.equalsIgnoreCase("version"))
          orgACL.Version = cur_value;
        else if(cur_key.equalsIgnoreCase("name"))
          orgACL.Name = cur_value;
        else if(cur_key.equalsIgnoreCase("type")) {
          if(cur_value.equalsIgnoreCase("authenticate")) {
            cur_idenAce = new IdenACE();
            ace_type = 100;
          }
          else if(cur_value.equalsIgnoreCase("allow")) {
            cur_permAce = new PermACE();
	          cur_permAce.setAllow(true);  //true for allow, 
	          //set false for deny
            ace_type = 200;
          }
          else if(cur_value.equalsIgnoreCase("deny")) {
            cur_permAce = new PermACE();
	          cur_permAce.setAllow(false);  //true for allow, 
	          //set false for deny
            ace_type = 200;
          }
          else if(cur_value.equalsIgnoreCase("response")) {
            cur_responseACE = new ResponseACE();
            ace_type = 300;
          }
          else { orgACL.evil=true; continue;}
        } 
        else { orgACL.evil=true; break;}
      }
    }
    return;
  }


/**
* mainly save the newly add ace
*/
  private void ace_save(IdenACE cur_idenAce, PermACE cur_permAce, 
  ResponseACE cur_responseACE, ACL orgACL)
{
  //save the cur ace
  if(cur_idenAce!=null) {
    if(!orgACL.setIdenACE(cur_idenAce))
      System.out.println("Can't have more than one authenticate statement");
    cur_idenAce=null;
  }
  if(cur_permAce!=null)
    {orgACL.addPermACE(cur_permAce);
    cur_permAce=null;}
  if(cur_responseACE!=null)
    {
      if(!orgACL.setResponseACE(cur_responseACE))
        System.out.println("Can't have more than one response statement");
      cur_responseACE = null;
    }
  }
  
  //parsing the string char by char until the seperator; null at the end of the text
  private String getUntil(InputStream r, char c)
  {
    int int_temp;
    String result="";
    try {
	    while((int_temp = r.read())>= 0)  {
        char cur = (char) int_temp;
	      if(cur == c) return result;
        result = result + cur;
      }
    } catch (IOException e) { }
    return result.length()==0 ? null : result;
  }
  /**
  * parse exprs such as 
  exprs  (user = drk ) and (timeofday >1900) or program = '/bin/news';
  exprs (user != drk) or program!= '/bin/news';
  exprs user = drk and program= '/bin/news';
  exprs (user !=drk);
  */
  void parse_perm_expr(PermACE permAce, String own_statement_without_exprs) {
    String temp1 = own_statement_without_exprs;

    while(true && permAce.evil==false) {
      temp1=temp1.trim();
      if(temp1.length()==0)
        return;
      if(temp1.charAt(0)=='(') {
        int rightparan_index = temp1.indexOf(")");
        if(rightparan_index<0) {
          System.out.println("Parser Warning: ) expected");
	        permAce.evil = true;
	        return;
        }
	      String right_par_string = temp1.substring(1, rightparan_index);
        temp1 =  temp1.substring(rightparan_index+1);
        parse_exprs_in_paran(permAce, right_par_string);
      }
      else {//deal with and
        if(temp1.toLowerCase().indexOf("program")==0) {
	        parse_exprs_in_paran(permAce, temp1);
	        temp1="";
	        return;
        }
        else {//should be some string in the and expr
          int and_index = temp1.toLowerCase().indexOf("and");
          //an "and" inside a word such as sandy is not the operator
          while(and_index>0 && (" \t\r\n)".indexOf(temp1.charAt(and_index-1))<0 ||
              and_index+3<temp1.length() && " \t\r\n(".indexOf(temp1.charAt(and_index+3))<0))
            and_index = temp1.toLowerCase().indexOf("and", and_index+1);
          if(and_index==0) {
            temp1 = temp1.substring(3);
            continue;
          }
          else {          //does't start with "and",but contains        "and"
            if(and_index>0) {
              parse_exprs_in_paran(permAce, temp1.substring(0,and_index-1));
              temp1 = temp1.substring(and_index+3);
            }
            else {
              parse_exprs_in_paran(permAce, temp1);
              temp1="";
              return;
            }
          }
        }
      }
    }

  }

  void parse_iden_expr(IdenACE idenAce, String own_statement_without_exprs)
{
    StringTokenizer stk = 
	new StringTokenizer(own_statement_without_exprs);
    
    while(stk.hasMoreTokens()) {
	String one_key =
	    stk.nextToken("= \t");
        if(one_key.equalsIgnoreCase("method")) {
	     if(stk.hasMoreTokens()) 
	        idenAce.method = stk.nextToken("= \t\"");
	     else {
	        idenAce.evil=true;
	        return;
	     }
        }
        else if(one_key.equalsIgnoreCase("database")) {
	 if(stk.hasMoreTokens()) 
	    idenAce.database = stk.nextToken("= \t\"");
	 else {
	    idenAce.evil=true;
	    return;
	 } 
      }
      else if(one_key.equalsIgnoreCase("prompt")) {
	 if(stk.hasMoreTokens()) {
	    //a quoted prompt runs to its closing quote, an unquoted one to the next blank
	    idenAce.prompt = stk.nextToken("= \t");
	    if(idenAce.prompt.startsWith("\"") && (idenAce.prompt.length()==1 || !idenAce.prompt.endsWith("\"")) && stk.hasMoreTokens())
	      idenAce.prompt += stk.nextToken("\"");
	    idenAce.prompt = idenAce.prompt.replace('"',' ').trim();
	 }
	 else {
	    idenAce.evil=true;
	    return;
	 } 
      }
    }//while
    
}


  /**
  *    passes one expression such as (user=hu) or (ip="*")
  *        to the parser matching its leading attribute
  */
  private void parse_exprs_in_paran(PermACE permAce, String right_par_string){
    String lower_expr=right_par_string.trim().toLowerCase();
    if(lower_expr.indexOf("user")==0||lower_expr.indexOf("group")==0)
    {
    //remove "\r\n\t" first then no need to consider
        parse_user_group_exprs(permAce, right_par_string);
    }
    else if(lower_expr.indexOf("ip")==0||lower_expr.indexOf("dns")==0)
    {
    //remove "\r\n\t" first then no need to consider
        parse_ip_dns_exprs(permAce, right_par_string);
    }
    else if(lower_expr.indexOf("program")==0)
    {
    //remove "\r\n\t" first then no need to consider
        parse_program_exprs(permAce, right_par_string);
    }
    else {
        System.out.println(
            "Parser Warning: user, group, ip, dns, program expected");
	      permAce.evil = true;
        return;
    }

  }
  /**
  * --
  *        case 1: user = drk or user !="dd"
  *        case bad 2: user !=drk or user !="dd", not same op
  *        case bad 3: user = drk or (ip =..), mixed with other exprs
  */
  private  void parse_user_group_exprs(PermACE permAce, String full_paranthesis_expr)
{
    Hashtable h = new Hashtable();
    h.put("user", "user");
    h.put("group","group");
    
    full_paranthesis_expr=full_paranthesis_expr.replace('\r',' ');
    full_paranthesis_expr=full_paranthesis_expr.replace('\n',' ');
    full_paranthesis_expr=full_paranthesis_expr.replace('\t',' '); 
   
    if(full_paranthesis_expr.toLowerCase().indexOf(" and ")>=0||
        permAce.either("user", "group").length()>0|| //an and-ed second one would read back as or
        full_paranthesis_expr.toLowerCase().indexOf(" not ")>=0||
        full_paranthesis_expr.toLowerCase().indexOf("(")>=0||
        full_paranthesis_expr.toLowerCase().indexOf(")")>=0)
      {
      System.out.println("Parser Warning: and, not, (, ) expected");
      permAce.evil = true;
      return;
      }

    String nextexprs ="";
    while(true && permAce.evil==false) {
      full_paranthesis_expr=full_paranthesis_expr.trim();
      if(full_paranthesis_expr.length()==0)
        return;
     
      int first_or_index = full_paranthesis_expr.toLowerCase().indexOf(" or ");
      String current_expr ="";
      if(first_or_index<0) {
        current_expr=full_paranthesis_expr.trim();
        nextexprs="";
      }
      else {
        current_expr=full_paranthesis_expr.substring(0, first_or_index);
        nextexprs=full_paranthesis_expr.substring(first_or_index+3);
      }
      
      parser_add_AV(permAce, current_expr, h);
      full_paranthesis_expr=nextexprs;
    }
}

  private void parse_ip_dns_exprs(PermACE permAce, String full_paranthesis_expr)
{
    Hashtable h = new Hashtable();
    h.put("ip", "ip");
    h.put("dns","dns");
    
    full_paranthesis_expr=full_paranthesis_expr.replace('\r',' ');
    full_paranthesis_expr=full_paranthesis_expr.replace('\n',' ');
    full_paranthesis_expr=full_paranthesis_expr.replace('\t',' '); 
   
    if(full_paranthesis_expr.toLowerCase().indexOf(" and ")>=0||
        permAce.either("ip", "dns").length()>0|| //an and-ed second one would read back as or
        full_paranthesis_expr.toLowerCase().indexOf(" not ")>=0||
        full_paranthesis_expr.toLowerCase().indexOf("(")>=0||
        full_paranthesis_expr.toLowerCase().indexOf(")")>=0)
      {
      System.out.println("Parser Warning: and, not, (, ) expected");
      permAce.evil = true;
      return;
      }

    String nextexprs ="";
    while(true && permAce.evil==false) {
      full_paranthesis_expr=full_paranthesis_expr.trim();
      if(full_paranthesis_expr.length()==0)
        return;
     
      String current_expr ="";
      int first_or_index = full_paranthesis_expr.toLowerCase().indexOf(" or ");
      if(first_or_index<0) {
        current_expr=full_paranthesis_expr.trim();
        nextexprs="";
      }
      else {
        current_expr=full_paranthesis_expr.substring(0, first_or_index);
        nextexprs=full_paranthesis_expr.substring(first_or_index+4);
      }
      
      parser_add_AV(permAce, current_expr, h);
      full_paranthesis_expr=nextexprs;
    }
}
  
  private  void parse_program_exprs(PermACE permAce, String full_paranthesis_expr)
{
    Hashtable h = new Hashtable();
    h.put("program", "program");
    
    full_paranthesis_expr=full_paranthesis_expr.replace('\r',' ');
    full_paranthesis_expr=full_paranthesis_expr.replace('\n',' ');
    full_paranthesis_expr=full_paranthesis_expr.replace('\t',' '); 
   

    String current_expr ="";
    current_expr=full_paranthesis_expr.trim();
        
    parser_add_AV(permAce, current_expr, h);
}

  /**
  * only dns, ip, user, group, program will be passed here
  */
  private void parser_add_AV(PermACE permAce, String current_expr, Hashtable h) {
      if(current_expr.indexOf(">")>=0||current_expr.indexOf("<")>=0||current_expr.indexOf("!=")>=0)
      {
        System.out.println("Parser Warning: <,>,!= is not expected");
	      permAce.evil = true;
	        return;
      }
      //assume treated the "and" before, therefore cannot exist any "and" or "or" here
      StringTokenizer stk = 
	new StringTokenizer(current_expr, "=");
      try {
       String attribute = stk.nextToken().trim();
       String value = 
         stk.nextToken().trim().replace('"',' ').trim();
         if(!h.containsKey(attribute))
         {
            System.out.println("Parser Warning: " +attribute+" is expected in h(user,group) (dns,ip) (program) ashtable");
	          permAce.evil = true;
            return;
         }
         permAce.addAV(attribute,"=",value);
      }
      catch(NoSuchElementException e) {
	permAce.evil=true;
	return;
      }	
  }


}
