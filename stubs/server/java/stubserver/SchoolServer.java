// Stand-in for the school's server (and the attendance service, the QR-login check, the update-check
// service, the S3 bucket and a plain stand-in for the Techpass sign-in service), which cannot be had
// here. A small HTTP server on this machine that routes on the request path only; every start reads
// the seed anew from stubs/server/seed.json (or the file named by -Dstubserver.seed).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public final class SchoolServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Pattern API = Pattern.compile("/(?:MOBILAPI/api|YoklamaSchoolApi/api|YoklamaApi/api|API|UpdateApi)/(.+?)/?");
    private static final Pattern RESIM = Pattern.compile("/Resim/([0-9A-Fa-f]{6})\\.png");
    private static final Pattern KARNE = Pattern.compile("/Karne/(\\d+)/(\\d+)/(onyuz|arkayuz)");

    private record Route(boolean oturum, Handler handler) {}

    private final HttpServer http;
    private final Store store;
    private final Map<String, Route> routes = new HashMap<>();
    private final String baseUrl;

    private SchoolServer(int port) throws IOException {
        String seed = System.getProperty("stubserver.seed", "stubs/server/seed.json");
        try (Reader r = Files.newBufferedReader(Path.of(seed), StandardCharsets.UTF_8)) {
            store = new Store(r);
        }
        LoginApi.register(this, store);
        MessageApi.register(this, store);
        LessonApi.register(this, store);
        ServiceApi.register(this, store);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Starts a server with fresh state on the given port (0 = any free port). */
    public static SchoolServer start(int port) throws IOException {
        return new SchoolServer(port);
    }

    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
    }

    /** Sets the app version the update check reports for a platform (GOOGLE, HUAWEI or APPLE), for every app id. */
    public void setVersion(String platform, int versionCode) {
        store.surumAyarla("", platform, String.valueOf(versionCode));
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).baseUrl());
    }

    /** Registers an endpoint by its "Controller/Action"; with oturum the KID/SES session must be alive. */
    void on(String key, boolean oturum, Handler handler) {
        routes.put(key.toLowerCase(Locale.ROOT), new Route(oturum, handler));
    }

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod(), path = ex.getRequestURI().getPath();
        int status = 500;
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            Req r = new Req(method, path, baseUrl);
            Matcher m;
            if (path.startsWith("/example-bucket/damobile/") || path.startsWith("/damobile/")) {
                status = s3(ex, path.substring(path.indexOf("/damobile/")), body);
            } else if (path.startsWith("/Dosyalar/") && store.dosyalar.containsKey(path)) {
                status = send(ex, 200, store.dosyaTurleri.get(path), store.dosyalar.get(path));
            } else if ((m = RESIM.matcher(path)).matches()) {
                status = send(ex, 200, "image/png", png(m.group(1)));
            } else if ((m = KARNE.matcher(path)).matches()) {
                String html = LessonApi.karne(store, m.group(1), m.group(2), m.group(3).equals("onyuz"));
                status = html == null ? send(ex, 404, "text/plain; charset=utf-8", "Karne bulunamadı".getBytes(StandardCharsets.UTF_8))
                        : send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else {
                parse(r, ex.getRequestURI().getRawQuery(), ex.getRequestHeaders().getFirst("Content-Type"), body);
                Route route = (m = API.matcher(path)).matches() ? routes.get(m.group(1).toLowerCase(Locale.ROOT)) : null;
                if (path.equals("/stub/surum")) { // test knob: /stub/surum?GOOGLE=2000[&HUAWEI=..][&APPLE=..][&ID=56]
                    for (String k : new String[]{"GOOGLE", "HUAWEI", "APPLE"}) if (!r.s(k).isEmpty()) store.surumAyarla(r.s("ID"), k, r.s(k));
                    status = json(ex, store.dizi("uygulamalar"));
                } else if (route == null) {
                    status = send(ex, 404, "text/plain; charset=utf-8", ("Bulunamadı: " + path).getBytes(StandardCharsets.UTF_8));
                } else {
                    status = json(ex, call(route, r));
                }
            }
        } catch (Exception e) {
            if (Boolean.getBoolean("stubserver.log")) e.printStackTrace();
            status = send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            if (Boolean.getBoolean("stubserver.log")) System.err.println("stubserver " + method + " " + ex.getRequestURI() + " -> " + status);
            ex.close();
        }
    }

    private Object call(Route route, Req r) throws Exception {
        try {
            if (route.oturum() && (r.user = store.oturum(r)) == null) throw new Hata("Oturum Sonlandırıldı");
            Object res = route.handler().handle(r);
            if (res instanceof JsonObject o && !o.has("HATA")) o.addProperty("HATA", "");
            return res;
        } catch (Hata h) {
            return Store.obj("HATA", h.getMessage());
        }
    }

    private static int json(HttpExchange ex, Object res) throws IOException {
        return res instanceof JsonElement j ? send(ex, 200, "application/json; charset=utf-8", GSON.toJson(j).getBytes(StandardCharsets.UTF_8))
                : send(ex, 200, "text/plain; charset=utf-8", String.valueOf(res).getBytes(StandardCharsets.UTF_8));
    }

    private static int send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(status, head || b.length == 0 ? -1 : b.length);
        if (!head && b.length > 0) ex.getResponseBody().write(b);
        return status;
    }

    /** Query, form, JSON or multipart parameters, all lenient: primitives go to r.p, the JSON body stays in r.json. */
    private static void parse(Req r, String query, String type, byte[] body) {
        form(query, r.p);
        String ct = type == null ? "" : type.toLowerCase(Locale.ROOT), text = new String(body, StandardCharsets.UTF_8).trim();
        if (ct.startsWith("multipart/")) multipart(r, body, type.replaceAll("(?i).*boundary=\"?([^\";]+)\"?.*", "$1"));
        else if (text.startsWith("{")) {
            r.json = JsonParser.parseString(text).getAsJsonObject();
            r.json.entrySet().forEach(e -> { if (e.getValue().isJsonPrimitive()) r.p.put(e.getKey(), e.getValue().getAsString()); });
        } else form(text, r.p);
    }

    private static void form(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    private static void multipart(Req r, byte[] b, String boundary) {
        byte[] sinir = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        for (int i = indexOf(b, sinir, 0); i >= 0; ) {
            int basla = i + sinir.length + 2, sonraki = indexOf(b, sinir, basla), govde = indexOf(b, "\r\n\r\n".getBytes(), basla);
            if (sonraki < 0 || govde < 0 || govde > sonraki) break;
            String baslik = new String(b, basla, govde - basla, StandardCharsets.UTF_8);
            byte[] veri = java.util.Arrays.copyOfRange(b, govde + 4, sonraki - 2);
            Matcher ad = Pattern.compile(";\\s*name=\"([^\"]*)\"").matcher(baslik), dosya = Pattern.compile(";\\s*filename=\"([^\"]*)\"").matcher(baslik);
            if (dosya.find()) r.files.add(new AbstractMap.SimpleEntry<>(dosya.group(1), veri));
            else if (ad.find()) r.p.put(ad.group(1), new String(veri, StandardCharsets.UTF_8));
            i = sonraki;
        }
    }

    private static int indexOf(byte[] b, byte[] x, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= b.length - x.length; i++) {
            for (int j = 0; j < x.length; j++) if (b[i + j] != x[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** The S3 bucket: PUT stores the object (plain, chunked or aws-chunked), GET/HEAD serve it, with an MD5 ETag as S3 gives. */
    private int s3(HttpExchange ex, String key, byte[] body) throws Exception {
        // Every method other than PUT reads the stored object here, so DELETE or POST answer as
        // GET would, while S3 deletes the object on DELETE.
        String method = ex.getRequestMethod();
        if (method.equals("PUT")) {
            String sha = ex.getRequestHeaders().getFirst("x-amz-content-sha256"), enc = ex.getRequestHeaders().getFirst("Content-Encoding");
            // Neither the Authorization header nor the per-chunk signatures of an aws-chunked body
            // are checked; the chunk framing is just stripped. S3 rejects a request whose
            // signature does not match.
            if ((sha != null && sha.startsWith("STREAMING-")) || (enc != null && enc.contains("aws-chunked"))) body = awsChunked(body);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            store.dosyalar.put(key, body);
            store.dosyaTurleri.put(key, type == null ? "application/octet-stream" : type);
        }
        byte[] b = store.dosyalar.get(key);
        // A missing key gets a plain-text "NoSuchKey" body, where S3 answers 404 with an XML error
        // document whose Code is NoSuchKey.
        if (b == null) return send(ex, 404, "text/plain; charset=utf-8", "NoSuchKey".getBytes(StandardCharsets.UTF_8));
        ex.getResponseHeaders().set("ETag", "\"" + HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(b)) + "\"");
        return method.equals("PUT") ? send(ex, 200, null, new byte[0]) : send(ex, 200, store.dosyaTurleri.get(key), b);
    }

    private static byte[] awsChunked(byte[] b) {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        for (int i = 0; i < b.length; ) {
            int eol = indexOf(b, "\r\n".getBytes(), i);
            if (eol < 0) break;
            int size = Integer.parseInt(new String(b, i, eol - i, StandardCharsets.ISO_8859_1).split(";")[0].trim(), 16);
            if (size == 0) break;
            o.write(b, eol + 2, size);
            i = eol + 2 + size + 2;
        }
        return o.toByteArray();
    }

    /** A plain placeholder picture in one solid colour, named by its hex RGB. */
    private static byte[] png(String hex) throws IOException {
        BufferedImage im = new BufferedImage(240, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = im.createGraphics();
        g.setColor(new Color(Integer.parseInt(hex, 16)));
        g.fillRect(0, 0, 240, 120);
        g.dispose();
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        ImageIO.write(im, "png", o);
        return o.toByteArray();
    }

    /** Stores an uploaded file under /Dosyalar/ and returns the path it is served at. */
    String dosyaKaydet(String ad, byte[] veri) {
        String path = "/Dosyalar/" + UUID.randomUUID() + "_" + ad.replaceAll("[^\\w.-]", "_");
        store.dosyalar.put(path, veri);
        store.dosyaTurleri.put(path, "application/octet-stream");
        return path;
    }

    /** A request: path, the server's base URL, its parameters, JSON body, uploaded files and the session's user. */
    static final class Req {
        final String method, path, base;
        final Map<String, String> p = new HashMap<>();
        final List<Map.Entry<String, byte[]>> files = new ArrayList<>();
        JsonObject json = new JsonObject();
        JsonObject user;

        Req(String method, String path, String base) {
            this.method = method;
            this.path = path;
            this.base = base;
        }

        String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        int i(String k) {
            return Store.sayi(s(k));
        }

        JsonArray a(String k) {
            return json.has(k) && json.get(k).isJsonArray() ? json.getAsJsonArray(k) : new JsonArray();
        }
    }

    /** An answer {"HATA": message}. */
    static final class Hata extends Exception {
        private static final long serialVersionUID = 1L;

        Hata(String message) {
            super(message);
        }
    }

    interface Handler {
        Object handle(Req r) throws Exception;
    }
}
