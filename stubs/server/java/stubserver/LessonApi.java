// Stand-in for the school's server (and the attendance service), which cannot be had here: timetable,
// homework and its checks, exams with their report-card pages, curriculum, agenda events and
// absences, class attendance and study-hall attendance.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import stubserver.SchoolServer.Hata;
import stubserver.SchoolServer.Req;

import static stubserver.Store.adSoyad;
import static stubserver.Store.arr;
import static stubserver.Store.liste;
import static stubserver.Store.obj;
import static stubserver.Store.s;
import static stubserver.Store.sayi;
import static stubserver.Store.strs;
import static stubserver.Store.tarih;

final class LessonApi {
    private static final String[] ODEV = {"Tam Yaptı", "Eksik Yaptı", "Yapmadı", "Geç Yaptı", "Diğer"};
    private static final DateTimeFormatter ETKINLIK = DateTimeFormatter.ofPattern("yyyy/MM/dd");

    private LessonApi() {}

    static void register(SchoolServer srv, Store st) {
        // ---- timetable ----
        srv.on("DersProgrami/OgretmenDersProgramiGetirByDate", true, r -> {
            LocalDate g = gun(r.s("DERS_PROGRAM_TARIH"));
            List<JsonObject> l = new ArrayList<>();
            st.tablo("siniflar").forEach(c -> {
                List<String> dersler = st.gunDersleri(s(c, "ID_SINIF"), g);
                for (int i = 0; i < dersler.size(); i++) {
                    JsonObject d = st.ders(dersler.get(i));
                    if (s(d, "OGRETMEN").equals(s(r.user, "ID_KULLANICI"))) l.add(dersSaati(st, c, i + 1, d, g, null));
                }
            });
            l.sort(Comparator.comparingInt(x -> x.get("DERSSAAT").getAsInt()));
            return liste(l.stream());
        });
        srv.on("DersProgrami/OgrenciDersProgramiGetirByDate", true, r -> {
            LocalDate g = gun(r.s("DERS_PROGRAM_TARIH"));
            JsonObject ogr = ogrenci(st, r.s("ID_OGRENCI")), c = st.bul("siniflar", "ID_SINIF", s(ogr, "ID_SINIF"));
            List<String> dersler = st.gunDersleri(s(ogr, "ID_SINIF"), g);
            return liste(IntStream.range(0, dersler.size()).mapToObj(i -> dersSaati(st, c, i + 1, st.ders(dersler.get(i)), g, ogr)));
        });
        srv.on("DersProgrami/OgretmenSinifGetir", true, r -> siniflar(st, r));
        srv.on("Odevler/OgretmenSiniflariGetir", true, r -> siniflar(st, r));
        srv.on("Odevler/OgretmenDersListesiGetir", true, r -> liste(st.sinifDersleri(r.s("ID_SINIF"), s(r.user, "ID_KULLANICI")).stream()
                .map(d -> obj("AD", s(d, "AD"), "ID_DERS", d.get("ID_DERS").getAsInt()))));
        srv.on("Odevler/OgretmenSinifOgrencileriniGetir", true, r -> liste(st.ogrenciler(r.s("ID_SINIF"))
                .map(u -> obj("ID_OGRENCI", s(u, "ID_OGRENCI"), "OGRENCIAD", adSoyad(u)))));

        // ---- homework ----
        srv.on("Odevler/OgrenciOdevGetir", true, r -> liste(st.tablo("odevler").filter(o -> strs(o, "OGRENCILER").contains(r.s("ID_OGRENCI")))
                .sorted(Comparator.comparing((JsonObject o) -> s(o, "VTARIH")).reversed()).map(o -> odevJson(st, o, r.s("ID_OGRENCI")))));
        srv.on("Odevler/OgretmenOdevGetir", true, r -> liste(ogretmenOdevleri(st, r).map(o -> odevJson(st, o, null))));
        srv.on("Odevler/OgretmenOdevGetirWithFilter", true, r -> {
            LocalDate bas = tarih(r.s("BASTARIH")), bit = tarih(r.s("BITTARIH"));
            return liste(ogretmenOdevleri(st, r).filter(o -> r.i("ID_DERS") <= 0 || s(o, "ID_DERS").equals(r.s("ID_DERS")))
                    .filter(o -> (bas == null || !tarih(s(o, "VTARIH")).isBefore(bas)) && (bit == null || !tarih(s(o, "VTARIH")).isAfter(bit)))
                    .map(o -> odevJson(st, o, null)).filter(j -> r.s("KONTROL").isEmpty() || s(j, "DURUM").equals(r.s("KONTROL"))));
        });
        srv.on("Odevler/OgretmenOdevKontrolListesiGetir", true, r -> {
            JsonObject o = benimOdevim(st, r.user, r.s("ID_ODEV"));
            return liste(strs(o, "OGRENCILER").stream().filter(id -> s(st.kullanici("ID_OGRENCI", id), "ID_SINIF").equals(r.s("ID_SINIF"))).map(id -> {
                JsonArray d = durumlar(o).getAsJsonArray(id);
                return obj("ADSOYAD", adSoyad(st.kullanici("ID_OGRENCI", id)), "ID_OGRENCI", sayi(id), "ID_ODEV", o.get("ID_ODEV").getAsInt(),
                        "ID_SINIF", sayi(s(o, "ID_SINIF")), "ID_ODEVDURUM", d == null ? 0 : d.get(0).getAsInt(),
                        "ACIKLAMA", d == null ? "" : d.get(1).getAsString());
            }));
        });
        srv.on("Odevler/OgretmenOdevKontrolGuncelle", true, r -> {
            if (r.a("VERI").size() == 0) throw new Hata("Kaydedilecek bilgi bulunamadı!");
            for (JsonElement e : r.a("VERI")) {
                JsonObject v = e.getAsJsonObject(), o = benimOdevim(st, r.user, s(v, "ID_ODEV"));
                int durum = sayi(s(v, "ID_ODEVDURUM"));
                if (!strs(o, "OGRENCILER").contains(s(v, "ID_OGRENCI")) || durum < 0 || durum >= ODEV.length) throw new Hata("Geçersiz ödev durumu!");
                durumlar(o).add(s(v, "ID_OGRENCI"), arr(Stream.of(durum, s(v, "ACIKLAMA"))));
            }
            return obj("success", "true");
        });
        srv.on("Odevler/OdevEkle", true, r -> {
            String kid = s(r.user, "ID_KULLANICI"), sinif = r.s("ID_SINIF");
            JsonObject d = st.ders(r.s("ID_DERS"));
            LocalDate v = tarih(r.s("VTARIH")), t = tarih(r.s("TTARIH"));
            if (r.s("BASLIK").isEmpty()) throw new Hata("Ödev başlığı boş olamaz!");
            if (d == null || !st.sinifDersleri(sinif, kid).contains(d)) throw new Hata("Bu sınıf ve ders için yetkiniz bulunmamaktadır!");
            if (v == null || t == null) throw new Hata("Geçersiz tarih!");
            if (t.isBefore(v)) throw new Hata("Teslim tarihi veriliş tarihinden önce olamaz!");
            Set<Integer> secilen = new HashSet<>();
            r.a("OGRENCILER").forEach(e -> secilen.add(sayi(e.getAsString())));
            List<JsonObject> ogrenciler = st.ogrenciler(sinif).filter(u -> secilen.contains(sayi(s(u, "ID_OGRENCI")))).collect(Collectors.toList());
            if (ogrenciler.isEmpty()) throw new Hata("Lütfen öğrenci seçiniz!");
            st.dizi("odevler").add(obj("ID_ODEV", st.yeniId(), "ID_SINIF", sinif, "ID_DERS", d.get("ID_DERS"), "BASLIK", r.s("BASLIK"),
                    "ACIKLAMA", r.s("ACIKLAMA"), "VTARIH", v.toString(), "TTARIH", t.toString(), "DOSYA", r.s("DOSYA"),
                    "OGRENCILER", arr(ogrenciler.stream().map(u -> s(u, "ID_OGRENCI"))), "DURUMLAR", new JsonObject()));
            return liste(ogrenciler.stream().map(u -> obj("ID_OGRENCI", s(u, "ID_OGRENCI"), "OGRENCIAD", adSoyad(u))));
        });
        srv.on("Odevler/OgrenciOkunamisOdevSayisiGetir", true, r -> obj("TOPLAMSAYI", arr(Stream.of(obj("sayi", String.valueOf(st.tablo("odevler")
                .filter(o -> strs(o, "OGRENCILER").contains(r.s("ID_OGRENCI")) && !durumlar(o).has(r.s("ID_OGRENCI"))
                        && !tarih(s(o, "TTARIH")).isBefore(LocalDate.now())).count()))))));

        // ---- exams; the report-card pages are served by karne() ----
        srv.on("Sinavlar/OgrencininSinavlariGetir2", true, r -> liste(st.tablo("sinavlar").filter(x -> x.getAsJsonObject("SONUCLAR").has(r.s("ID_OGRENCI")))
                .sorted(Comparator.comparing((JsonObject x) -> s(x, "TARIH")).reversed()).map(x -> {
                    String sayfa = r.base + "/Karne/" + s(x, "ID_SINAVBILGI") + "/" + r.s("ID_OGRENCI") + "/";
                    return obj("ID_SINAVBILGI", x.get("ID_SINAVBILGI").getAsInt(), "AD", s(x, "AD"), "ID_SINAVTUR", s(x, "ID_SINAVTUR"),
                            "SINIFDUZEY", s(x, "SINIFDUZEY"), "SINAV_TARIH", Store.d(s(x, "TARIH")), "KISAAAD", s(x, "KISAAAD"),
                            "ONYUZ", sayfa + "onyuz", "ARKAYUZ", sayfa + "arkayuz");
                })));

        // ---- curriculum ----
        srv.on("Mufredat/UniteListeGetir", true, r -> liste(uniteler(st, r).map(u -> obj("AD", s(u, "AD"), "ID_UNITE", s(u, "ID")))));
        srv.on("Mufredat/KonuListeGetir", true, r -> liste(konular(st, r).map(k -> obj("AD", s(k, "AD"), "ID_KONU", s(k, "ID")))));
        srv.on("Mufredat/KazanimListeGetir", true, r -> liste(konular(st, r).filter(k -> s(k, "AD").equals(r.s("KONU")))
                .flatMap(k -> nesneler(k.getAsJsonArray("KAZANIMLAR")))));
        srv.on("Mufredat/GunlukKazanimListeGetir", true, r -> {
            // today's plan: the next two outcomes of the curriculum that the class has not covered in an attendance yet
            Set<String> islenen = new HashSet<>();
            st.tablo("yoklamalar").filter(y -> s(y, "ID_SINIF").equals(r.s("ID_SINIF"))).forEach(y -> islenen.addAll(kazanimIdleri(y)));
            List<JsonObject> plan = new ArrayList<>();
            uniteler(st, r).forEach(u -> nesneler(u.getAsJsonArray("KONULAR")).forEach(k -> nesneler(k.getAsJsonArray("KAZANIMLAR"))
                    .filter(z -> !islenen.contains(s(z, "ID_KAZANIM"))).forEach(z -> plan.add(obj("DERSAD", r.s("DERSAD"), "UNITE", s(u, "AD"),
                            "KONU", s(k, "AD"), "KAZANIM_KISA_AD", s(z, "AD"))))));
            return liste(plan.stream().limit(2));
        });

        // ---- agenda: events and absences ----
        srv.on("Etkinlik/Getir", true, r -> {
            LocalDate bas = tarih(r.s("BASTARIH")), bit = tarih(r.s("BITTARIH"));
            if (bas == null || bit == null) throw new Hata("Geçersiz tarih aralığı!");
            String kid = s(r.user, "ID_KULLANICI");
            JsonArray etkinlikler = arr(st.tablo("etkinlikler").filter(e -> s(e, "SAHIBI").equals(kid) || s(e, "SAHIBI").equals("0"))
                    .filter(e -> !tarih(s(e, "BASTARIH")).isAfter(bit) && !tarih(s(e, "BITTARIH")).isBefore(bas))
                    .sorted(Comparator.comparing(e -> s(e, "BASTARIH"))).map(e -> obj("ID_ETKINLIK", e.get("ID_ETKINLIK").getAsInt(),
                            "ID_ETKINLIKDETAY", e.get("ID_ETKINLIK").getAsInt(), "ETKINLIK_AD", s(e, "ETKINLIK_AD"), "ETKINLIK_ACIKLAMA", s(e, "ETKINLIK_ACIKLAMA"),
                            "BASTARIH", tarih(s(e, "BASTARIH")).format(ETKINLIK), "BITTARIH", tarih(s(e, "BITTARIH")).format(ETKINLIK),
                            "UZUNLUK", ChronoUnit.DAYS.between(tarih(s(e, "BASTARIH")), tarih(s(e, "BITTARIH"))) + 1, "RENK", s(e, "RENK"),
                            "READONLY", s(e, "SAHIBI").equals(kid) ? "0" : "1")));
            // absences (not present or on leave) of a student, or of a parent's children, from the stored attendance
            List<JsonObject> ogrenciler = Store.rol(r.user, Store.OGRENCI) ? List.of(r.user) : st.cocuklar(r.user).collect(Collectors.toList());
            JsonArray devamsizliklar = new JsonArray();
            st.tablo("yoklamalar").filter(y -> !tarih(s(y, "TARIH")).isBefore(bas) && !tarih(s(y, "TARIH")).isAfter(bit))
                    .sorted(Comparator.comparing((JsonObject y) -> s(y, "TARIH")).thenComparing(y -> sayi(s(y, "DERSSAAT")))).forEach(y -> ogrenciler.forEach(o -> {
                        int d = Store.yoklamaDurumu(y, o);
                        if (d == 1 || d == 2) devamsizliklar.add(obj("ID_YOKLAMA", y.get("ID_YOKLAMA").getAsInt(), "TARIH", tarih(s(y, "TARIH")) + "T00:00:00",
                                "SIRA", sayi(s(y, "DERSSAAT")), "TUR", d));
                    }));
            return obj("LISTE", obj("ETKINLIKLER", etkinlikler, "DEVAMSIZLIKLAR", devamsizliklar));
        });
        srv.on("Etkinlik/Ekle", true, r -> {
            JsonObject e = obj("ID_ETKINLIK", st.yeniId(), "SAHIBI", s(r.user, "ID_KULLANICI"));
            etkinlikYaz(e, r);
            st.dizi("etkinlikler").add(e);
            return obj("SONUC", "true");
        });
        srv.on("Etkinlik/Guncelle", true, r -> {
            etkinlikYaz(benimEtkinligim(st, r), r);
            return obj("SONUC", "true");
        });
        srv.on("Etkinlik/Sil", true, r -> {
            st.dizi("etkinlikler").remove(benimEtkinligim(st, r));
            return obj("SONUC", "true");
        });

        // ---- class attendance (the attendance service; no session is sent) ----
        srv.on("KulturYoklama/YoklamaSinifOgrenciListesiGetir", false, r -> {
            LocalDate g = tarih(r.s("tarih"));
            String sinif = r.s("idSinif");
            JsonObject y = st.yoklama(sinif, g, r.s("dersSaat"));
            List<String> dersler = st.gunDersleri(sinif, g);
            String ders = r.i("dersSaat") >= 1 && r.i("dersSaat") <= dersler.size() ? dersler.get(r.i("dersSaat") - 1) : "";
            return liste(st.ogrenciler(sinif).map(u -> obj("TCNO", s(u, "TCNO"), "AD", s(u, "AD"), "SOYAD", s(u, "SOYAD"), "ID_KULLANICI", s(u, "ID_KULLANICI"),
                    "ID_SATISLAR", s(u, "ID_SATISLAR"), "ID_DERS", ders, "ID_YOKLAMADURUM", Math.max(0, Store.yoklamaDurumu(y, u)), "ID_ETUTTIP", 0)));
        });
        srv.on("KulturYoklama/YoklamaKaydet", false, r -> {
            JsonObject q = r.json.has("SQLJSON") && r.json.get("SQLJSON").isJsonObject() ? r.json.getAsJsonObject("SQLJSON") : new JsonObject();
            JsonObject ogretmen = st.kullanici("TCNO", s(q, "TCKIMLIKNO"));
            String sinif = s(q, "ID_SINIF"), saat = s(q, "DERSSAAT");
            LocalDate g = tarih(s(q, "TARIH"));
            if (ogretmen == null || !Store.rol(ogretmen, Store.OGRETMEN) || st.bul("siniflar", "ID_SINIF", sinif) == null || g == null || sayi(saat) < 1
                    || !q.has("OGRENCIYOKLAMALAR")) return "false";
            JsonObject durumlar = new JsonObject();
            for (JsonElement e : q.getAsJsonArray("OGRENCIYOKLAMALAR")) {
                String satis = s(e.getAsJsonObject(), "ID_SATISLAR");
                int d = sayi(s(e.getAsJsonObject(), "ID_YOKLAMADURUM"));
                if (d < 0 || d >= Store.YOKLAMA.length || st.ogrenciler(sinif).noneMatch(u -> s(u, "ID_SATISLAR").equals(satis))) return "false";
                durumlar.addProperty(satis, d);
            }
            st.dizi("yoklamalar").remove(st.yoklama(sinif, g, saat));
            st.dizi("yoklamalar").add(obj("ID_YOKLAMA", st.yeniId(), "ID_SINIF", sinif, "TARIH", g.toString(), "DERSSAAT", saat,
                    "TCKIMLIKNO", s(ogretmen, "TCNO"), "DURUMLAR", durumlar, "MUFREDATLAR", s(q, "MUFREDATLAR")));
            return "true";
        });

        // ---- study-hall attendance, kept per teacher, date and lesson hour ----
        srv.on("EtutEtkinlik/YoklamaListesi", true, r -> {
            Map<String, Integer> kayit = st.etutYoklamalari.getOrDefault(etut(r), Map.of());
            return liste(st.ogretmenSiniflari(s(r.user, "ID_KULLANICI")).flatMap(c -> st.ogrenciler(s(c, "ID_SINIF"))).map(u -> obj("TCNO", s(u, "TCNO"),
                    "AD", s(u, "AD"), "SOYAD", s(u, "SOYAD"), "ID_KULLANICI", s(u, "ID_KULLANICI"), "ID_SATISLAR", s(u, "ID_SATISLAR"), "ID_DERS", "",
                    "ID_YOKLAMADURUM", kayit.getOrDefault(s(u, "ID_SATISLAR"), 0), "ID_ETUTTIP", 1)));
        });
        srv.on("EtutEtkinlik/YoklamaGuncelle", true, r -> {
            Map<String, Integer> kayit = new HashMap<>();
            r.a("OGRENCIYOKLAMALAR").forEach(e -> kayit.put(s(e.getAsJsonObject(), "ID_SATISLAR"), sayi(s(e.getAsJsonObject(), "ID_YOKLAMADURUM"))));
            st.etutYoklamalari.put(etut(r), kayit);
            return obj("success", "true");
        });
        srv.on("EtutEtkinlik/OgretmenEtutSil", true, r -> obj("success", String.valueOf(st.etutYoklamalari.remove(etut(r)) != null)));
    }

    private static LocalDate gun(String s) throws Hata {
        LocalDate g = tarih(s);
        if (g == null) throw new Hata("Geçersiz tarih!");
        return g;
    }

    private static JsonObject ogrenci(Store st, String idOgrenci) throws Hata {
        JsonObject u = st.kullanici("ID_OGRENCI", idOgrenci);
        if (u == null) throw new Hata("Öğrenci bulunamadı!");
        return u;
    }

    private static JsonObject siniflar(Store st, Req r) {
        return liste(st.ogretmenSiniflari(s(r.user, "ID_KULLANICI")).map(c -> obj("AD", s(c, "AD"), "ID_SINIF", s(c, "ID_SINIF"))));
    }

    /** One lesson hour. DURUM_ID 1 (shown red): for a teacher, attendance not taken yet; for a student, absent. */
    private static JsonObject dersSaati(Store st, JsonObject c, int saat, JsonObject d, LocalDate g, JsonObject ogr) {
        JsonObject y = st.yoklama(s(c, "ID_SINIF"), g, String.valueOf(saat));
        int durumId, yd = Store.yoklamaDurumu(y, ogr);
        String durum;
        if (ogr == null) {
            durumId = y == null && !g.isAfter(LocalDate.now()) ? 1 : 0;
            durum = y != null ? "Yoklama alındı" : durumId == 1 ? "Yoklama alınmadı" : "";
        } else {
            durumId = yd == 1 ? 1 : 0;
            durum = yd < 0 ? "" : Store.YOKLAMA[yd];
        }
        Set<String> ids = y == null ? Set.of() : kazanimIdleri(y);
        String konular = st.tablo("mufredat").flatMap(m -> nesneler(m.getAsJsonArray("UNITELER"))).flatMap(u -> nesneler(u.getAsJsonArray("KONULAR")))
                .flatMap(k -> nesneler(k.getAsJsonArray("KAZANIMLAR"))).filter(z -> ids.contains(s(z, "ID_KAZANIM"))).map(z -> s(z, "AD"))
                .collect(Collectors.joining(", "));
        return obj("GUN", g.getDayOfWeek().getDisplayName(TextStyle.FULL, new Locale("tr")), "DERSSAAT", String.valueOf(saat), "SINIFAD", s(c, "AD"),
                "ID_SINIF", s(c, "ID_SINIF"), "DERS", s(d, "AD"), "OGRETMEN", adSoyad(st.kullanici("ID_KULLANICI", s(d, "OGRETMEN"))),
                "OGRETMEN_IDK", sayi(s(d, "OGRETMEN")), "ZOOM_LINK", "", "KONULAR", konular, "TARIH", g.toString(), "DURUM_ID", durumId, "DURUM", durum);
    }

    private static Set<String> kazanimIdleri(JsonObject yoklama) {
        Set<String> ids = new HashSet<>();
        Matcher m = Pattern.compile("\\d+").matcher(s(yoklama, "MUFREDATLAR"));
        while (m.find()) ids.add(m.group());
        return ids;
    }

    static Stream<JsonObject> nesneler(JsonArray a) {
        return Store.akis(a).map(JsonElement::getAsJsonObject);
    }

    private static Stream<JsonObject> uniteler(Store st, Req r) {
        return st.tablo("mufredat").filter(m -> s(m, "SINIFDUZEY").equals(r.s("SINIFDUZEY")) && s(m, "DERSAD").equals(r.s("DERSAD")))
                .flatMap(m -> nesneler(m.getAsJsonArray("UNITELER")));
    }

    private static Stream<JsonObject> konular(Store st, Req r) {
        return uniteler(st, r).filter(u -> s(u, "AD").equals(r.s("UNITE"))).flatMap(u -> nesneler(u.getAsJsonArray("KONULAR")));
    }

    private static JsonObject durumlar(JsonObject odev) {
        if (!odev.has("DURUMLAR")) odev.add("DURUMLAR", new JsonObject());
        return odev.getAsJsonObject("DURUMLAR");
    }

    private static Stream<JsonObject> ogretmenOdevleri(Store st, Req r) {
        return st.tablo("odevler").filter(o -> s(o, "ID_SINIF").equals(r.s("ID_SINIF")) && s(st.ders(s(o, "ID_DERS")), "OGRETMEN").equals(s(r.user, "ID_KULLANICI")))
                .sorted(Comparator.comparing((JsonObject o) -> s(o, "VTARIH")).reversed());
    }

    private static JsonObject benimOdevim(Store st, JsonObject u, String idOdev) throws Hata {
        JsonObject o = st.bul("odevler", "ID_ODEV", idOdev);
        if (o == null || !s(st.ders(s(o, "ID_DERS")), "OGRETMEN").equals(s(u, "ID_KULLANICI"))) throw new Hata("Ödev bulunamadı!");
        return o;
    }

    /** A homework for a teacher (ogrenci null: DURUM tells whether it was checked) or for one student (DURUM and NOTLAR are the student's). */
    private static JsonObject odevJson(Store st, JsonObject o, String ogrenci) {
        JsonObject d = st.ders(s(o, "ID_DERS"));
        JsonArray durum = ogrenci == null ? null : durumlar(o).getAsJsonArray(ogrenci);
        String genel = durumlar(o).size() > 0 ? "Kontrol edildi" : tarih(s(o, "TTARIH")).isAfter(LocalDate.now()) ? "Kontrol edilmedi" : "Kontrol edilebilir";
        return obj("ID_ODEV", o.get("ID_ODEV").getAsInt(), "ADSOYAD", adSoyad(st.kullanici("ID_KULLANICI", s(d, "OGRETMEN"))), "DERSAD", s(d, "AD"),
                "VERILIS_TARIH", s(o, "VTARIH"), "TESLIM_TARIH", s(o, "TTARIH"), "NOTLAR", durum == null ? "" : durum.get(1).getAsString(),
                "DURUM", ogrenci == null ? genel : durum == null ? "Kontrol edilmedi" : ODEV[durum.get(0).getAsInt()],
                "ACIKLAMA", s(o, "ACIKLAMA"), "DOSYA", s(o, "DOSYA"), "BASLIK", s(o, "BASLIK"));
    }

    private static JsonObject benimEtkinligim(Store st, Req r) throws Hata {
        JsonObject e = st.bul("etkinlikler", "ID_ETKINLIK", r.s("ID_ETKINLIK"));
        if (e == null) throw new Hata("Etkinlik bulunamadı!");
        if (!s(e, "SAHIBI").equals(s(r.user, "ID_KULLANICI"))) throw new Hata("Bu etkinlik üzerinde yetkiniz bulunmamaktadır!");
        return e;
    }

    private static void etkinlikYaz(JsonObject e, Req r) throws Hata {
        LocalDate bas = tarih(r.s("BASTARIH")), bit = tarih(r.s("BITTARIH"));
        if (r.s("ETKINLIK_AD").isEmpty()) throw new Hata("Etkinlik adı boş olamaz!");
        if (bas == null || bit == null) throw new Hata("Geçersiz tarih!");
        if (bas.isAfter(bit)) throw new Hata("Başlangıç tarihi bitiş tarihinden sonra olamaz!");
        e.addProperty("ETKINLIK_AD", r.s("ETKINLIK_AD"));
        e.addProperty("ETKINLIK_ACIKLAMA", r.s("ETKINLIK_ACIKLAMA"));
        e.addProperty("BASTARIH", bas.toString());
        e.addProperty("BITTARIH", bit.toString());
        e.addProperty("RENK", r.s("RENK"));
    }

    private static String etut(Req r) {
        return s(r.user, "ID_KULLANICI") + "|" + r.s("TARIH") + "|" + r.s("DERSSAAT");
    }

    /** A report-card page (front: nets per lesson; back: total, rank and average among those who sat the exam), or null. */
    static String karne(Store st, String idSinav, String idOgrenci, boolean onYuz) {
        JsonObject x = st.bul("sinavlar", "ID_SINAVBILGI", idSinav), u = st.kullanici("ID_OGRENCI", idOgrenci);
        if (x == null || u == null || !x.getAsJsonObject("SONUCLAR").has(idOgrenci)) return null;
        Map<String, Double> toplamlar = new HashMap<>();
        x.getAsJsonObject("SONUCLAR").entrySet().forEach(e -> toplamlar.put(e.getKey(),
                Store.akis(e.getValue().getAsJsonArray()).mapToDouble(JsonElement::getAsDouble).sum()));
        double toplam = toplamlar.get(idOgrenci);
        StringBuilder h = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>").append(s(x, "AD"))
                .append("</title></head><body><h2>").append(s(x, "AD")).append(onYuz ? " - Ön Yüz" : " - Arka Yüz").append("</h2><p>")
                .append(adSoyad(u)).append(" · ").append(s(st.bul("siniflar", "ID_SINIF", s(u, "ID_SINIF")), "AD")).append(" · ")
                .append(Store.d(s(x, "TARIH"))).append("</p><table border=\"1\">");
        if (onYuz) {
            List<String> dersler = strs(x, "DERSLER");
            JsonArray netler = x.getAsJsonObject("SONUCLAR").getAsJsonArray(idOgrenci);
            h.append("<tr><th>Ders</th><th>Net</th></tr>");
            for (int i = 0; i < dersler.size() && i < netler.size(); i++)
                h.append("<tr><td>").append(dersler.get(i)).append("</td><td>").append(netler.get(i).getAsDouble()).append("</td></tr>");
        } else {
            long sira = toplamlar.values().stream().filter(t -> t > toplam).count() + 1;
            h.append("<tr><td>Toplam Net</td><td>").append(toplam).append("</td></tr><tr><td>Sıralama</td><td>").append(sira).append(" / ")
                    .append(toplamlar.size()).append("</td></tr><tr><td>Ortalama</td><td>")
                    .append(String.format(Locale.ROOT, "%.2f", toplamlar.values().stream().mapToDouble(Double::doubleValue).average().orElse(0)))
                    .append("</td></tr>");
        }
        return h.append("</table></body></html>").toString();
    }
}
