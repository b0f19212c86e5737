// Stand-in for the school's server (and the attendance service, the QR-login check, the update-check
// service, the S3 bucket and a plain stand-in for the Techpass sign-in service), which cannot be had
// here. This file keeps its state in memory, read anew from stubs/server/seed.json at every start.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import stubserver.SchoolServer.Req;

final class Store {
    static final DateTimeFormatter D = DateTimeFormatter.ofPattern("dd.MM.yyyy");
    static final String[] YOKLAMA = {"Geldi", "Gelmedi", "İzinli", "Geç"};
    static final int VELI = 4, OGRENCI = 5, OGRETMEN = 14, YEMEKCI = 49;
    private static final Pattern GORELI = Pattern.compile("T([+-]\\d+)?( \\d\\d:\\d\\d)?");

    final JsonObject db;
    final Map<String, String> oturumlar = new HashMap<>();      // OTURUM -> ID_KULLANICI
    final Map<String, byte[]> dosyalar = new HashMap<>();       // served path -> bytes
    final Map<String, String> dosyaTurleri = new HashMap<>();   // served path -> content type
    final Map<String, JsonObject> karekodlar = new HashMap<>(); // meal QR code -> owner
    final Set<String> yemekKullanimlari = new HashSet<>();      // consumer|date of a used meal
    final Map<String, Map<String, Integer>> etutYoklamalari = new HashMap<>();
    private int sonId = 1000;

    Store(Reader seed) {
        db = goreli(JsonParser.parseReader(seed)).getAsJsonObject();
        for (String[] t : new String[][]{{"mesajlar", "ID_MESAJ"}, {"bildirimler", "ID_BILDIRIM"}, {"etkinlikler", "ID_ETKINLIK"},
                {"odevler", "ID_ODEV"}, {"sinavlar", "ID_SINAVBILGI"}, {"aramalar", "ID_ARAMA"}, {"yoklamalar", "ID_YOKLAMA"}})
            tablo(t[0]).forEach(o -> o.addProperty(t[1], yeniId()));
        tablo("aramalar").forEach(a -> a.addProperty("GUID", UUID.randomUUID().toString()));
        tablo("yetkiGruplari").forEach(y -> y.add("MENU", arr(akis(y.getAsJsonArray("MENU"))
                .map(m -> obj("ID_MENU", Long.parseLong(m.getAsJsonArray().get(0).getAsString()), "AD", m.getAsJsonArray().get(1).getAsString(),
                        "KOD", m.getAsJsonArray().get(0).getAsString())))));
        int[] n = {0};
        tablo("mufredat").forEach(m -> m.getAsJsonArray("UNITELER").forEach(u -> {
            u.getAsJsonObject().addProperty("ID", ++n[0]);
            u.getAsJsonObject().getAsJsonArray("KONULAR").forEach(k -> {
                k.getAsJsonObject().addProperty("ID", ++n[0]);
                JsonArray kazanimlar = k.getAsJsonObject().getAsJsonArray("KAZANIMLAR");
                for (int i = 0; i < kazanimlar.size(); i++)
                    kazanimlar.set(i, obj("AD", kazanimlar.get(i).getAsString(), "ID_KAZANIM", String.valueOf(++n[0]), "DERSSAAT", "1"));
            });
        }));
        if (db.has("dosyalar")) db.getAsJsonObject("dosyalar").entrySet().forEach(e -> {
            dosyalar.put(e.getKey(), e.getValue().getAsString().getBytes(StandardCharsets.UTF_8));
            dosyaTurleri.put(e.getKey(), "text/plain; charset=utf-8");
        });
    }

    /** Seed dates may be written relative to today: "T", "T-3", "T+2", optionally followed by " HH:mm". */
    private static JsonElement goreli(JsonElement e) {
        if (e.isJsonObject()) e.getAsJsonObject().entrySet().forEach(x -> x.setValue(goreli(x.getValue())));
        else if (e.isJsonArray()) for (int i = 0; i < e.getAsJsonArray().size(); i++) e.getAsJsonArray().set(i, goreli(e.getAsJsonArray().get(i)));
        else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = GORELI.matcher(e.getAsString());
            if (m.matches()) return new JsonPrimitive(LocalDate.now().plusDays(m.group(1) == null ? 0 : Integer.parseInt(m.group(1)))
                    + (m.group(2) == null ? "" : m.group(2)));
        }
        return e;
    }

    // ---- JSON helpers ----
    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement j) return j;
        if (v instanceof Number n) return new JsonPrimitive(n);
        if (v instanceof Boolean b) return new JsonPrimitive(b);
        return new JsonPrimitive(v.toString());
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], json(kv[i + 1]));
        return o;
    }

    static JsonArray arr(Stream<?> st) {
        JsonArray a = new JsonArray();
        st.forEach(x -> a.add(json(x)));
        return a;
    }

    static JsonObject liste(Stream<?> st) {
        return obj("HATA", "", "LISTE", arr(st));
    }

    static Stream<JsonElement> akis(JsonArray a) {
        return a == null ? Stream.empty() : StreamSupport.stream(a.spliterator(), false);
    }

    static List<String> strs(JsonObject o, String k) {
        JsonArray a = o == null ? null : o.getAsJsonArray(k);
        List<String> l = new ArrayList<>();
        if (a != null) a.forEach(x -> l.add(x.getAsString()));
        return l;
    }

    static int sayi(String s) {
        try { return Integer.parseInt(s.trim()); } catch (NumberFormatException e) { return -1; }
    }

    static String url(String base, String path) {
        return path.startsWith("/") ? base + path : path;
    }

    JsonArray dizi(String ad) {
        if (!db.has(ad)) db.add(ad, new JsonArray());
        return db.getAsJsonArray(ad);
    }

    Stream<JsonObject> tablo(String ad) {
        return akis(dizi(ad)).map(JsonElement::getAsJsonObject);
    }

    JsonObject bul(String tablo, String k, String v) {
        return v.isEmpty() ? null : tablo(tablo).filter(o -> s(o, k).equals(v)).findFirst().orElse(null);
    }

    int yeniId() {
        return ++sonId;
    }

    // ---- dates: stored as yyyy-MM-dd[ HH:mm]; the app sends several formats ----
    static LocalDate tarih(String s) {
        s = s.trim().replace('T', ' ');
        if (s.indexOf(' ') > 0) s = s.substring(0, s.indexOf(' '));
        String[] a = s.split("[-./]");
        if (a.length != 3) return null;
        try {
            return a[0].length() == 4 ? LocalDate.of(sayi(a[0]), sayi(a[1]), sayi(a[2])) : LocalDate.of(sayi(a[2]), sayi(a[1]), sayi(a[0]));
        } catch (RuntimeException e) {
            return null;
        }
    }

    static String d(String iso) {
        LocalDate t = tarih(iso);
        return t == null ? "" : t.format(D);
    }

    static String saat(String iso) {
        return iso.length() > 11 ? iso.substring(11) : "00:00";
    }

    static String simdi() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
    }

    // ---- users, roles, sessions ----
    JsonObject kullanici(String k, String v) {
        return bul("kullanicilar", k, v);
    }

    static String adSoyad(JsonObject u) {
        return u == null ? "" : s(u, "AD") + " " + s(u, "SOYAD");
    }

    static boolean rol(JsonObject u, int id) {
        return strs(u, "YETKILER").contains(String.valueOf(id));
    }

    JsonObject yetkiGrubu(int id) {
        return bul("yetkiGruplari", "ID_YETKIGRUP", String.valueOf(id));
    }

    boolean menusuVar(JsonObject u, String kod) {
        return strs(u, "YETKILER").stream().map(y -> yetkiGrubu(sayi(y))).filter(y -> y != null)
                .anyMatch(y -> y.getAsJsonArray("MENU").toString().contains("\"KOD\":\"" + kod + "\""));
    }

    String oturumAc(JsonObject u) {
        String t = UUID.randomUUID().toString().toUpperCase();
        oturumlar.put(t, s(u, "ID_KULLANICI"));
        return t;
    }

    /** The user of a live session, or null; the story call names KID/SES UserID/SessionGUID. */
    JsonObject oturum(Req r) {
        String kid = r.s("KID").isEmpty() ? r.s("UserID") : r.s("KID"), ses = r.s("SES").isEmpty() ? r.s("SessionGUID") : r.s("SES");
        return !kid.isEmpty() && kid.equals(oturumlar.get(ses)) ? kullanici("ID_KULLANICI", kid) : null;
    }

    JsonObject kullaniciJson(JsonObject u, String oturum, String base) {
        return obj("AD", s(u, "AD"), "SOYAD", s(u, "SOYAD"), "TCNO", s(u, "TCNO"), "OTURUM", oturum, "FOTOGRAF", url(base, s(u, "FOTOGRAF")),
                "Yetkiler", arr(strs(u, "YETKILER").stream().map(y -> yetkiGrubu(sayi(y)))),
                "VelininOgrencileri", arr(cocuklar(u).map(c -> obj("OGRENCIAD", s(c, "AD"), "OGRENCITCNO", s(c, "TCNO"),
                        "OGRENCISOYAD", s(c, "SOYAD"), "OGRENCI_KID", s(c, "ID_KULLANICI"), "OGRENCI_ID", s(c, "ID_OGRENCI")))),
                "CINSIYET", s(u, "CINSIYET"), "EMAIL", s(u, "EMAIL"), "ID_KULLANICI", s(u, "ID_KULLANICI"), "ID_OGRENCI", s(u, "ID_OGRENCI"),
                "ID_VELI", s(u, "ID_VELI"), "ID_SUBE", s(u, "ID_SUBE"));
    }

    static String ilkTelefon(JsonObject u) {
        List<String> t = strs(u, "TELEFONLAR");
        return t.isEmpty() ? null : t.get(0);
    }

    // ---- school: classes, students, parents, lessons, timetable ----
    Stream<JsonObject> ogrenciler(String idSinif) {
        return tablo("kullanicilar").filter(u -> rol(u, OGRENCI) && s(u, "ID_SINIF").equals(idSinif));
    }

    Stream<JsonObject> cocuklar(JsonObject veli) {
        return strs(veli, "COCUKLAR").stream().map(id -> kullanici("ID_OGRENCI", id));
    }

    Stream<JsonObject> veliler(JsonObject ogrenci) {
        return tablo("kullanicilar").filter(u -> strs(u, "COCUKLAR").contains(s(ogrenci, "ID_OGRENCI")));
    }

    JsonObject ders(String id) {
        return bul("dersler", "ID_DERS", id);
    }

    /** Lesson ids of a class on a date, index 0 = first lesson hour; weekends and unknown classes give none. */
    List<String> gunDersleri(String idSinif, LocalDate g) {
        JsonArray program = db.getAsJsonObject("dersProgrami").getAsJsonArray(idSinif);
        int gun = g == null ? 0 : g.getDayOfWeek().getValue();
        List<String> l = new ArrayList<>();
        if (program != null && gun >= 1 && gun <= program.size()) program.get(gun - 1).getAsJsonArray().forEach(x -> l.add(x.getAsString()));
        return l;
    }

    /** Distinct lessons taught in a class (all days), optionally only those of one teacher. */
    List<JsonObject> sinifDersleri(String idSinif, String ogretmen) {
        JsonArray program = db.getAsJsonObject("dersProgrami").getAsJsonArray(idSinif);
        Set<String> ids = new LinkedHashSet<>();
        if (program != null) program.forEach(g -> g.getAsJsonArray().forEach(x -> ids.add(x.getAsString())));
        return ids.stream().map(this::ders).filter(x -> x != null && (ogretmen == null || s(x, "OGRETMEN").equals(ogretmen)))
                .collect(Collectors.toList());
    }

    Stream<JsonObject> ogretmenSiniflari(String kid) {
        return tablo("siniflar").filter(c -> !sinifDersleri(s(c, "ID_SINIF"), kid).isEmpty());
    }

    /** Whether a user belongs to a class: its student, a parent of one, or one of its teachers; others always do. */
    boolean sinifta(JsonObject u, String idSinif) {
        if (rol(u, OGRENCI)) return s(u, "ID_SINIF").equals(idSinif);
        if (rol(u, VELI)) return cocuklar(u).anyMatch(c -> s(c, "ID_SINIF").equals(idSinif));
        if (rol(u, OGRETMEN)) return !sinifDersleri(idSinif, s(u, "ID_KULLANICI")).isEmpty();
        return true;
    }

    JsonObject yoklama(String idSinif, LocalDate g, String dersSaat) {
        return tablo("yoklamalar").filter(y -> s(y, "ID_SINIF").equals(idSinif) && g != null && g.equals(tarih(s(y, "TARIH")))
                && s(y, "DERSSAAT").equals(dersSaat)).findFirst().orElse(null);
    }

    static int yoklamaDurumu(JsonObject y, JsonObject ogrenci) {
        String st = y == null ? "" : s(y.getAsJsonObject("DURUMLAR"), s(ogrenci, "ID_SATISLAR"));
        return st.isEmpty() ? -1 : sayi(st);
    }

    // ---- app versions (update check) ----
    void surumAyarla(String idUygulama, String platform, String surum) {
        tablo("uygulamalar").filter(a -> idUygulama.isEmpty() || s(a, "ID_UYGULAMA").equals(idUygulama))
                .forEach(a -> a.addProperty(platform, surum));
    }
}
