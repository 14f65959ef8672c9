package raltanor;

import java.io.IOException;
import java.util.Hashtable;

import netscape.javascript.JSObject;
import netscape.server.applet.HttpApplet;
import netscape.server.serverenv.NetscapeServerEnv;

/**
 * Example: plays the server-side JavaScript page that files a bug,
 * <PRE>
 * var bug = new Packages.raltanor.Bug(bugnum, priority, {bugProduct: .., bugDesc: ..});
 * write("Filed:" + bug);
 * </PRE>
 * with the form fields bugnum, priority, bugProduct and bugDesc. Served as
 * /server-java/raltanor.BugExample?bugnum=17&amp;priority=high&amp;bugProduct=..&amp;bugDesc=..,
 * or run by hand (the output then goes to standard output):
 * raltanor.BugExample bugnum priority product description
 */
public class BugExample extends HttpApplet {

    public void run() throws Exception {
        script(getFormData());
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 4) {
            System.err.println("usage: raltanor.BugExample bugnum priority product description");
            return;
        }
        Hashtable form = new Hashtable();
        form.put("bugnum", args[0]);
        form.put("priority", args[1]);
        form.put("bugProduct", args[2]);
        form.put("bugDesc", args[3]);
        script(form);
    }

    /** The page's script; its JavaScript object carries the form's fields as members. */
    static void script(final Hashtable form) throws IOException {
        JSObject fields = new JSObject() {
            public Object getMember(String name) { return form.get(name); }
            public void setMember(String name, Object value) { form.put(name, value); }
            public void removeMember(String name) { form.remove(name); }
            public Object getSlot(int index) { return form.get(String.valueOf(index)); }
            public void setSlot(int index, Object value) { form.put(String.valueOf(index), value); }
            public Object call(String name, Object[] args) { throw new UnsupportedOperationException(name); }
            public Object eval(String s) { throw new UnsupportedOperationException(s); }
        };
        Bug bug = new Bug(Integer.parseInt((String) form.get("bugnum")), (String) form.get("priority"), fields);
        NetscapeServerEnv.writeHttpOutput("Filed:" + bug + "<br>\n");
    }
}
