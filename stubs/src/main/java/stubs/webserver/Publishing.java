/*
 * Part of the web server stand-in (see WebServer): GET and PUT of files and the web-publishing
 * methods on the document root. Locks, check-outs, owners, revisions, labels and attributes are
 * kept in memory per path. Changes need a Basic Authorization (any password; the user name
 * owns locks); a path locked by another user is refused with 403.
 */
package stubs.webserver;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

class Publishing {

    /** What is kept per path; revs is null while the file is not under version control. */
    static class Entry {
        String lock, editor, owner;
        Vector<byte[]> revs;
        Hashtable<String, Integer> labels = new Hashtable<>();
        Hashtable<String, String> attrs = new Hashtable<>();
    }

    static final String WRITES = " PUT SAVE EDIT UNEDIT LOCK UNLOCK LABEL STARTREV STOPREV MOVE COPY SETATTRIBUTE MKDIR RMDIR DELETE ";
    static final String CREATES = " PUT SAVE EDIT UNEDIT MKDIR ";
    static final Pattern LINK = Pattern.compile("(?i)(?:href|src)\\s*=\\s*\"([^\"#?]*)");

    final WebServer server;
    final Hashtable<String, Entry> entries = new Hashtable<>();

    Publishing(WebServer server) {
        this.server = server;
    }

    synchronized void serve(Request r) throws IOException {
        String m = r.method, key = r.path.replaceFirst("/+$", ""), user = r.user();
        File f = server.file(key);
        if (f == null || (key.isEmpty() && " MOVE RMDIR DELETE ".contains(" " + m + " "))) {
            r.reply(403, null);
            return;
        }
        if (WRITES.contains(" " + m + " ") && user == null) {
            r.reply(401, null);
            return;
        }
        if (!f.exists() && !CREATES.contains(" " + m + " ")) {
            r.reply(404, null);
            return;
        }
        Entry e = entries.computeIfAbsent(key, k -> new Entry());
        if (WRITES.contains(" " + m + " ") && !m.equals("COPY") && lockedByOther(r, e, user))
            return;
        switch (m) {
        case "GET":
            if (f.isDirectory())
                f = new File(f, "index.html");
            if (f.isFile())
                r.reply(200, null, type(f), Files.readAllBytes(f.toPath()));
            else
                r.reply(404, null);
            return;
        case "PUT":
        case "SAVE":
            if (f.isDirectory() || !f.getParentFile().isDirectory()) {
                r.reply(409, null);
                return;
            }
            boolean created = !f.exists();
            Files.write(f.toPath(), r.body);
            if (created)
                e.owner = user;
            if (m.equals("SAVE")) {
                // A check-in: with version info it keeps a revision, and ends the check-out.
                if (r.header("content-version") != null) {
                    if (e.revs == null)
                        e.revs = new Vector<>();
                    e.revs.add(r.body);
                    if (r.header("content-label") != null)
                        e.labels.put(r.header("content-label"), e.revs.size() - 1);
                }
                e.lock = "On".equals(r.header("content-lock")) ? user : user.equals(e.lock) ? null : e.lock;
                e.editor = null;
            }
            r.reply(created ? 201 : 200, null);
            return;
        case "EDIT": {
            // Check-out: the file (empty when new), or the revision a label or version names.
            if (f.isDirectory()) {
                r.reply(409, null);
                return;
            }
            byte[] content = f.exists() ? Files.readAllBytes(f.toPath()) : new byte[0];
            String label = r.header("content-label"), version = r.header("content-version");
            if (label != null || (version != null && !version.equals("head"))) {
                int i = revision(e, label, version);
                if (i < 0) {
                    r.reply(404, "No such revision");
                    return;
                }
                content = e.revs.get(i);
            }
            e.editor = user;
            if ("On".equals(r.header("content-lock")))
                e.lock = user;
            r.reply(200, null, type(f), content);
            return;
        }
        case "UNEDIT":
            e.editor = null;
            if (user.equals(e.lock))
                e.lock = null;
            break;
        case "LOCK":
            e.lock = user;
            break;
        case "UNLOCK":
            e.lock = null;
            break;
        case "LABEL": {
            int i = revision(e, null, r.header("content-version"));
            if (i < 0 || r.header("content-label") == null) {
                r.reply(409, "No such revision");
                return;
            }
            e.labels.put(r.header("content-label"), i);
            break;
        }
        case "STARTREV":
            if (f.isDirectory()) {
                r.reply(409, null);
                return;
            }
            if (e.revs == null) {
                e.revs = new Vector<>();
                e.revs.add(Files.readAllBytes(f.toPath()));
            }
            break;
        case "STOPREV":
            e.revs = null;
            e.labels.clear();
            break;
        case "REVNUM": {
            StringBuilder b = new StringBuilder();
            for (int i = 0; e.revs != null && i < e.revs.size(); i++)
                b.append(i > 0 ? ", " : "").append("1.").append(i + 1);
            r.reply(200, null, "text/plain", b.toString().getBytes(StandardCharsets.ISO_8859_1));
            return;
        }
        case "INDEX":
            if (!f.isDirectory()) {
                r.reply(409, "Not a directory");
                return;
            }
            r.reply(200, null, "text/plain", index(key, f).getBytes(StandardCharsets.ISO_8859_1));
            return;
        case "MOVE":
        case "COPY": {
            String to = r.header("new-uri");
            File dest = to == null ? null : server.file(to = Request.decode(to).replaceFirst("/+$", ""));
            if (dest == null || dest.toPath().startsWith(f.toPath())) {
                r.reply(dest == null ? 400 : 409, null);
                return;
            }
            if (lockedByOther(r, entries.get(to), user))
                return;
            try {
                if (m.equals("MOVE"))
                    Files.move(f.toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
                else
                    copy(f.toPath(), dest.toPath());
            } catch (IOException x) {
                r.reply(409, null);
                return;
            }
            if (m.equals("MOVE")) {
                for (String k : new Vector<>(entries.keySet()))
                    if (k.equals(key) || k.startsWith(key + "/"))
                        entries.put(to + k.substring(key.length()), entries.remove(k));
            } else {
                entries.computeIfAbsent(to, k -> new Entry()).owner = user;
            }
            break;
        }
        case "MKDIR":
            if (!f.mkdir()) {
                r.reply(409, null);
                return;
            }
            e.owner = user;
            r.reply(201, null);
            return;
        case "RMDIR":
        case "DELETE":
            try {
                if (m.equals("RMDIR") && !f.isDirectory())
                    throw new IOException("not a directory");
                if (m.equals("RMDIR"))
                    Files.delete(f.toPath());
                else
                    try (Stream<Path> s = Files.walk(f.toPath())) {
                        for (Path p : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator)
                            Files.delete(p);
                    }
            } catch (IOException x) {
                r.reply(409, null);
                return;
            }
            entries.keySet().removeIf(k -> k.equals(key) || k.startsWith(key + "/"));
            break;
        case "GETATTRIBUTE":
        case "GETATTRIBUTENAMES": {
            // GETATTRIBUTE answers the attributes whose names start with the Attribute header.
            String prefix = m.equals("GETATTRIBUTE") ? r.header("attribute") : null;
            StringBuilder b = new StringBuilder();
            for (Map.Entry<String, String> a : new TreeMap<>(e.attrs).entrySet())
                if (prefix == null || a.getKey().startsWith(prefix))
                    b.append("Attribute: ").append(a.getKey()).append('\n')
                     .append(m.equals("GETATTRIBUTE") ? "Value: " + a.getValue() + "\n" : "");
            r.reply(200, null, "text/plain", b.toString().getBytes(StandardCharsets.ISO_8859_1));
            return;
        }
        case "SETATTRIBUTE":
            if (r.header("attribute") == null) {
                r.reply(400, null);
                return;
            }
            e.attrs.put(r.header("attribute"), r.header("value") != null ? r.header("value") : "");
            break;
        case "POST":
            if ("wp-verify-link".equals(r.query)) {
                r.reply(200, null, "text/plain", verifyLinks(f.toPath()).getBytes(StandardCharsets.ISO_8859_1));
                return;
            }
            r.reply(405, null);
            return;
        default:
            r.reply(501, null);
            return;
        }
        r.reply(200, null);
    }

    /** Refuses (403) when another user holds the lock. */
    boolean lockedByOther(Request r, Entry e, String user) {
        if (e == null || e.lock == null || e.lock.equals(user))
            return false;
        r.reply(403, "Locked by " + e.lock);
        return true;
    }

    /** The revision a label names, else a version "1.n" ("head" or none: the latest); -1 if none. */
    static int revision(Entry e, String label, String version) {
        if (e.revs == null)
            return -1;
        if (label != null)
            return e.labels.getOrDefault(label, -1);
        if (version == null || version.equals("head"))
            return e.revs.size() - 1;
        try {
            int i = Integer.parseInt(version.substring(version.indexOf('.') + 1)) - 1;
            return i < e.revs.size() ? i : -1;
        } catch (NumberFormatException x) {
            return -1;
        }
    }

    /** The INDEX body: a template line, then one row per entry of the folder. */
    String index(String key, File dir) {
        StringBuilder b = new StringBuilder("template \"filename\" \"content-type\" \"size\" \"last-modification\" \"state-code\" \"lock-owner\" \"file-owner\"\n");
        String[] names = dir.list();
        Arrays.sort(names);
        for (String name : names) {
            File c = new File(dir, name);
            Entry e = entries.get(key + "/" + name);
            if (e == null)
                e = new Entry();
            int state = (e.revs != null ? 1 : 0) | (e.editor != null ? 0x22 : 0) | (e.lock != null ? 0x10 : 0);
            b.append(encode(name)).append(' ').append(c.isDirectory() ? "directory" : type(c))
             .append(' ').append(c.isDirectory() ? 0 : c.length()).append(' ').append(c.lastModified() / 1000)
             .append(' ').append(state).append(' ').append(e.lock != null ? encode(e.lock) : "null")
             .append(' ').append(e.owner != null ? encode(e.owner) : "null").append('\n');
        }
        return b.toString();
    }

    /** Space, '%' and characters outside printable ASCII as %HH. */
    static String encode(String s) {
        StringBuilder b = new StringBuilder();
        for (char c : s.toCharArray())
            b.append(c <= ' ' || c == '%' || (c > '~' && c < 256) ? String.format("%%%02X", (int) c) : String.valueOf(c));
        return b.toString();
    }

    static String type(File f) {
        String type = URLConnection.guessContentTypeFromName(f.getName());
        return type != null ? type : "application/octet-stream";
    }

    static void copy(Path from, Path to) throws IOException {
        try (Stream<Path> s = Files.walk(from)) {
            for (Path p : (Iterable<Path>) s::iterator) {
                Path d = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p))
                    Files.createDirectories(d);
                else
                    Files.copy(p, d, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** One line per local link of the page(s): page, link, "ok" or "invalid". */
    String verifyLinks(Path top) throws IOException {
        StringBuilder b = new StringBuilder();
        for (Path page : WebServer.pages(top)) {
            Matcher m = LINK.matcher(new String(Files.readAllBytes(page), StandardCharsets.ISO_8859_1));
            while (m.find()) {
                String link = m.group(1);
                if (link.isEmpty() || link.contains(":"))
                    continue;
                File target = link.startsWith("/") ? server.file(link) : page.resolveSibling(link).toFile();
                b.append(server.uri(page)).append(' ').append(link)
                 .append(target != null && target.exists() ? " ok\n" : " invalid\n");
            }
        }
        return b.toString();
    }
}
