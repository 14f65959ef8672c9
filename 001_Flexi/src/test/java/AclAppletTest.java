import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.URL;
import java.util.HashMap;

import org.junit.Test;

import stubs.browser.Page;

/** The ACL editor: AclApplet driven by its page, and the ACL rules under it. */
public class AclAppletTest {

    /**
     * Round-trip sample, so its spacing, statement order and trailing newline are exactly what
     * get_output is expected to print. It has two allow/deny entries, an allow then a deny, after
     * the authenticate and response statements.
     */
    static final String TEXT = "version 3.0;\nname /docs/a.html;\ntype authenticate;\nattrs user,group;\n"
        + "exprs database=ldap method=basic;\ntype response;\nattrs file temp.html;\n"
        + "type allow;\nabsolute true;\nrights read, write;\nexprs (user = ann, bo or group = eng);\n"
        + "type deny;\nrights all;\nexprs (ip = *.123 or dns = *.com) and program = '/bin/news';\n";

    /**
     * Each call makes a new ACL and fills it with parse_acl, so no parse state passes between
     * tests or between calls in one test.
     */
    static ACL acl(String text) {
        ACL acl = new ACL();
        acl.parse_acl(text);
        return acl;
    }

    @Test
    public void pageEditsAnAclAndGetsItBack() throws Exception {
        Page page = Page.load("AclApplet", new URL("http://127.0.0.1/oneacl/docs/a.html"), new HashMap<String, String>());
        try {
            // Before any ACL is given, the page's flag expression is expected to evaluate to the
            // string true.
            assertEquals("true", page.play("flag"));
            // TEXT goes in with one extra newline, yet get_output returns TEXT, so the trailing
            // blank line is not kept.
            page.call("initACL", TEXT + "\n");
            assertEquals(TEXT, page.call("get_output"));
            assertEquals(true, page.call("if_authenticate"));
            assertEquals("ldap", page.call("get_auth_database"));
            assertEquals("basic", page.call("get_auth_method"));
            assertEquals("temp.html", page.call("get_redirect"));
            // get_users gives only the user list of the current entry, while get_usergroup gives
            // the whole expression without its outer parentheses.
            assertEquals("ann, bo", page.call("get_users"));
            assertEquals("user = ann, bo or group = eng", page.call("get_usergroup"));
            // Position 1 is the second allow/deny entry, the deny one, as the dns and program
            // values that follow show. The authenticate and response statements don't take
            // positions.
            assertEquals(true, page.call("setPosition", 1));
            assertEquals(false, page.call("if_allow"));
            assertEquals("*.com", page.call("get_dns"));
            assertEquals("'/bin/news'", page.call("get_programs"));
            // These edits turn the deny into an absolute allow. They toggle all off and read on,
            // and clear the ip term, so only the dns part of the or-clause is left. The prompt
            // lands in the authenticate statement, quoted.
            page.call("toggle_allow");
            page.call("toggle_absolute");
            page.call("toggle_Rights", "all");
            page.call("toggle_Rights", "read");
            page.call("set_ip", "");
            page.call("set_auth_prompt", "Your name?");
            // The expected text is TEXT with two replacements, so every other statement must come
            // out byte for byte as before. The program and-clause stays after the shortened
            // parentheses.
            String edited = TEXT.replace("method=basic;", "method=basic prompt=\"Your name?\";")
                .replace("type deny;\nrights all;\nexprs (ip = *.123 or dns = *.com)",
                         "type allow;\nabsolute true;\nrights read;\nexprs (dns = *.com)");
            assertEquals(edited, page.call("get_output"));
            // Parsing the edited output must reproduce it exactly.
            page.call("initACL", edited);
            assertEquals(edited, page.call("get_output"));
        } finally {
            page.close();
        }
    }

    @Test
    public void entriesMoveAddAndDeleteAtThePosition() {
        ACL acl = acl("type allow;\nexprs (user = a);\ntype deny;\nexprs (user = b);\ntype allow;\nexprs (user = c);");
        // Three entries sit at positions 0 to 2. Position 3, moving the first entry up and moving
        // the last entry down are refused with false.
        assertFalse(acl.setACEPosition(3));
        assertFalse(acl.moveUpACE(0));
        assertFalse(acl.moveDownACE(2));
        // After moveDownACE(0) the order is b, a, c, and get_users reads a, so the current entry
        // follows the moved one.
        assertTrue(acl.moveDownACE(0));
        assertEquals("a", acl.get_users());
        // Moving c up from position 2 gives b, c, a with c current.
        assertTrue(acl.moveUpACE(2));
        assertEquals("c", acl.get_users());
        // addnewACE inserts after the current entry, giving b, c, new, a. The new entry is an
        // allow with no rights or expression.
        assertTrue(acl.addnewACE());
        assertEquals("type allow;\n", acl.get_current_text());
        acl.setRights("read, write");
        // toggle_Rights removes a right that is present and adds one that is missing, so read,
        // write becomes read, delete.
        acl.toggle_Rights("write");
        acl.toggle_Rights("delete");
        assertTrue(acl.if_rights("delete") && !acl.if_rights("write"));
        assertTrue(acl.setACEPosition(3));
        // Deleting position 3 removes a. The entry before it, the new one, becomes current, as
        // if_rights shows.
        assertTrue(acl.deleteACE());
        assertTrue(acl.if_rights("delete"));
        assertEquals("type deny;\nexprs (user = b);\ntype allow;\nexprs (user = c);\ntype allow;\nrights read, delete;\n",
                     acl.outputSelf());
        // Three more deletes empty the list, and a fourth delete on the empty list returns false.
        assertTrue(acl.deleteACE() && acl.deleteACE() && acl.deleteACE());
        assertFalse(acl.deleteACE());
    }

    @Test
    public void authenticateAndRedirectStatements() {
        // The quoted database value comes back without its quotes. Reparsing outputSelf's text
        // gives the same output.
        ACL acl = acl("type authenticate;\nattrs user;\nexprs database=\"ldap\" method=basic prompt=\"Enter your name\";");
        assertEquals("ldap basic Enter your name", acl.get_auth_database() + " " + acl.get_auth_method() + " " + acl.get_auth_prompt());
        assertEquals(acl.outputSelf(), acl(acl.outputSelf()).outputSelf());
        acl = acl("type allow;\n");
        assertFalse(acl.if_authenticate() || acl.if_redirect());
        // set_authenticate and set_redirect add their statements ahead of the allow entry. The
        // authenticate statement gets attrs user,group, and only the prompt is quoted.
        acl.set_authenticate("ldap", "basic", "Hi");
        acl.set_redirect("file", "deny.html");
        assertEquals("type authenticate;\nattrs user,group;\nexprs database=ldap method=basic prompt=\"Hi\";\n"
                     + "type response;\nattrs file deny.html;\ntype allow;\n", acl.outputSelf());
    }

    @Test
    public void spacedOrUnquotedValuesWordsWithAndAndEmptyStatementsParse() {
        // Blanks around =, an unparenthesised and-expression and the empty statement after ;; all
        // parse, and the deny entry still ends up at position 1.
        ACL acl = acl("type authenticate;\nexprs database = ldap method = basic prompt = \"Your name\";\n"
            + "type allow;\nexprs user = sandy and dns = *.landmark.com;;\ntype deny;\nexprs (user = bo);\n");
        assertEquals("ldap basic Your name", acl.get_auth_database() + " " + acl.get_auth_method() + " " + acl.get_auth_prompt());
        assertEquals("sandy *.landmark.com", acl.get_users() + " " + acl.get_dns());
        assertTrue(acl.setACEPosition(1));
        assertEquals("bo", acl.get_users());
        // An unquoted prompt, placed before method, also parses.
        acl = acl("type authenticate;\nexprs prompt=Hello method=basic;\n");
        assertEquals("Hello basic", acl.get_auth_prompt() + " " + acl.get_auth_method());
    }

    @Test
    public void unparsableTextIsKeptRaw() {
        // This expression is not split into fields. if_exprEvil turns true, and the text is kept
        // raw, newline included, and written back unchanged.
        ACL acl = acl("type allow;\nexprs (user = a) and\n(timeofday > 1900);\n");
        assertTrue(acl.if_exprEvil());
        assertEquals("(user = a) and\n(timeofday > 1900)", acl.get_rawtext());
        assertEquals("type allow;\nexprs (user = a) and\n(timeofday > 1900);\n", acl.outputSelf());
        // Setting raw text that does parse clears the flag and fills the fields.
        acl.set_rawtext("(group = g)");
        assertFalse(acl.if_exprEvil());
        assertEquals("g", acl.get_group());
        // Both forms of and-expression, bare and parenthesised, must round-trip exactly.
        String and = "type allow;\nexprs user = a and group = b;\ntype allow;\nexprs (ip = 1.2.3.4) and (dns = *.com);\n";
        assertEquals(and, acl(and).outputSelf());
        String bad = "version 3.0;\nowner x;\ntype allow;\n";
        acl = acl(bad);
        // With an owner statement in the text, toggle_allow leaves the output unchanged.
        acl.toggle_allow();
        assertEquals(bad, acl.outputSelf());
    }
}
