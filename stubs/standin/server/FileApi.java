/*
 * Part of the server stand-in (see ShopServer): static things the seed's URLs name and uploads.
 * /uploads/NAME serves what was uploaded; /img/NAME.png a small made-up PNG (one colour per name);
 * /files/NAME.pdf a one-page PDF; /pages/NAME.html a small page. Also the stand-in's own helpers for
 * manual runs: GET /stub/sms?mobile= (last SMS code) and POST /stub/merchant/refund (id, status).
 */
package standin.server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import standin.image.PlaceholderPng;

final class FileApi extends Api {

    FileApi(Db db) {
        super(db);
    }

    @Override
    void register(ShopServer s) {
        s.path("GET", "/uploads/", (r, ex) -> {
            Req.Upload u = db.uploads.get(r.path.substring("/uploads/".length()));
            if (u == null) return false;
            ShopServer.send(ex, 200, u.contentType == null || u.contentType.isEmpty() ? "application/octet-stream" : u.contentType, u.data);
            return true;
        });
        s.path("GET", "/img/", (r, ex) -> {
            ShopServer.send(ex, 200, "image/png", png(r.path.hashCode()));
            return true;
        });
        s.path("GET", "/files/", (r, ex) -> {
            String name = r.path.substring("/files/".length());
            if (name.endsWith(".pdf")) ShopServer.send(ex, 200, "application/pdf", pdf(name));
            else ShopServer.send(ex, 200, "application/octet-stream", ("stand-in file " + name).getBytes(StandardCharsets.UTF_8));
            return true;
        });
        s.path("GET", "/pages/", (r, ex) -> {
            String name = r.path.substring("/pages/".length());
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body><h1>" + name + "</h1></body></html>";
            ShopServer.send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            return true;
        });
        s.path("GET", "/stub/sms", (r, ex) -> {
            ShopServer.send(ex, 200, J.o("mobile", r.p("mobile"), "code", db.sms.get(r.p("mobile"))));
            return true;
        });
        s.path("POST", "/stub/merchant/refund", (r, ex) -> {
            boolean done = OrderApi.review(db, r.i("id", 0), r.i("status", 1), r.has("remark") ? r.p("remark") : null);
            ShopServer.send(ex, done ? 200 : 404, done ? ok(null) : fail("refund not found"));
            return true;
        });
    }

    /** A 48x48 PNG of one colour. */
    static byte[] png(int seed) throws IOException {
        int rgb = (80 + (seed & 0x7f)) << 16 | (80 + ((seed >> 8) & 0x7f)) << 8 | (80 + ((seed >> 16) & 0x7f));
        return PlaceholderPng.bytes(48, 48, (x, y) -> rgb);
    }

    /** A one-page PDF that shows its name. */
    static byte[] pdf(String name) {
        String text = "Stand-in contract " + name.replaceAll("[^A-Za-z0-9._-]", "_");
        String stream = "BT /F1 18 Tf 72 720 Td (" + text + ") Tj ET";
        String[] objs = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objs.length];
        for (int n = 0; n < objs.length; n++) {
            offsets[n] = sb.length();
            sb.append(n + 1).append(" 0 obj\n").append(objs[n]).append("\nendobj\n");
        }
        int xref = sb.length();
        sb.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) sb.append(String.format("%010d 00000 n \n", off));
        sb.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return sb.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
