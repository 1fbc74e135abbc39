/*
 * Part of the server stand-in (see ShopServer): one parsed request. Query parameters, form fields
 * (application/x-www-form-urlencoded) and the text parts of multipart bodies are merged into one
 * parameter map; multipart file parts are kept as uploads. Array params arrive as "name[]" repeated.
 */
package standin.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Req {

    /** A multipart file part. */
    static final class Upload {
        String field, filename, contentType;
        byte[] data;
    }

    String method, path;
    final Map<String, List<String>> query = new LinkedHashMap<>();
    final Map<String, List<String>> params = new LinkedHashMap<>();
    final List<Upload> files = new ArrayList<>();
    byte[] body = new byte[0];
    String contentType = "";
    /** The logged-in user (by token), or null. */
    JsonObject user;

    static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.path = ex.getRequestURI().getRawPath();
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) {
            decodeForm(q, r.query);
            decodeForm(q, r.params);
        }
        r.body = ShopServer.readAll(ex.getRequestBody());
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        r.contentType = ct == null ? "" : ct;
        String lower = r.contentType.toLowerCase();
        if (lower.startsWith("application/x-www-form-urlencoded")) {
            decodeForm(new String(r.body, StandardCharsets.UTF_8), r.params);
        } else if (lower.startsWith("multipart/")) {
            int b = lower.indexOf("boundary=");
            if (b >= 0) {
                String boundary = r.contentType.substring(b + 9).split(";")[0].trim().replace("\"", "");
                r.parseMultipart(boundary);
            }
        }
        return r;
    }

    private static void decodeForm(String s, Map<String, List<String>> into) {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = dec(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : dec(pair.substring(eq + 1));
            add(into, k, v);
        }
    }

    private static String dec(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s; // the app sends some values unescaped
        }
    }

    private static void add(Map<String, List<String>> into, String k, String v) {
        List<String> l = into.get(k);
        if (l == null) into.put(k, l = new ArrayList<>());
        l.add(v);
    }

    private void parseMultipart(String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0) break;
            int next = indexOf(body, delim, headEnd + 4);
            if (next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataEnd = next - 2; // CRLF before the delimiter
            byte[] data = new byte[Math.max(0, dataEnd - (headEnd + 4))];
            System.arraycopy(body, headEnd + 4, data, 0, data.length);
            String name = headerParam(head, "name"), filename = headerParam(head, "filename");
            if (filename != null) {
                Upload u = new Upload();
                u.field = name;
                u.filename = filename;
                u.data = data;
                u.contentType = partType(head);
                files.add(u);
            } else if (name != null) {
                add(params, name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String headerParam(String head, String key) {
        for (String line : head.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition")) continue;
            String[] bits = line.split(";");
            for (String bit : bits) {
                String t = bit.trim();
                if (t.startsWith(key + "=")) {
                    String v = t.substring(key.length() + 1);
                    if (v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2) v = v.substring(1, v.length() - 1);
                    return v;
                }
            }
        }
        return null;
    }

    private static String partType(String head) {
        for (String line : head.split("\r\n")) {
            if (line.toLowerCase().startsWith("content-type:")) return line.substring(13).trim();
        }
        return "application/octet-stream";
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- access

    String query(String k) {
        List<String> l = query.get(k);
        return l == null || l.isEmpty() ? "" : l.get(0);
    }

    /** First value of k (or of k[]), "" when absent; "null" as sent by Retrofit for a null is kept. */
    String p(String k) {
        List<String> l = params.get(k);
        if (l == null) l = params.get(k + "[]");
        return l == null || l.isEmpty() ? "" : l.get(0).trim();
    }

    boolean has(String k) {
        return !p(k).isEmpty();
    }

    int i(String k, int def) {
        try {
            return Integer.parseInt(p(k));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** All values of k[] and k; a single value holding commas is split. */
    List<String> list(String k) {
        List<String> out = new ArrayList<>();
        for (String key : new String[]{k + "[]", k}) {
            List<String> l = params.get(key);
            if (l == null) continue;
            for (String v : l) for (String part : v.split(",")) if (!part.trim().isEmpty()) out.add(part.trim());
        }
        return out;
    }

    List<Upload> files(String field) {
        List<Upload> out = new ArrayList<>();
        for (Upload u : files) if (u.field != null && (u.field.equals(field) || u.field.equals(field + "[]"))) out.add(u);
        return out;
    }

    String bodyText() {
        return new String(body, StandardCharsets.UTF_8);
    }

    String uid() {
        return user == null ? "" : J.s(user, "user_id");
    }
}
