// Stand-in for the school's server, which cannot be had here: messages between teachers, students and
// parents (a message has a sender KIM, a recipient KIME and the student it is about, KIMICIN, all TC
// numbers), the contact lists and the documents sent in a chat.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import stubserver.SchoolServer.Hata;
import stubserver.SchoolServer.Req;

import static stubserver.Store.arr;
import static stubserver.Store.liste;
import static stubserver.Store.obj;
import static stubserver.Store.s;

final class MessageApi {
    private MessageApi() {}

    static void register(SchoolServer srv, Store st) {
        srv.on("Mesajlar/GelenMesajlariGetir", true, r -> {
            String ben = s(r.user, "TCNO");
            return liste(mesajlar(st).filter(m -> s(m, "KIME").equals(ben)).sorted(Comparator.comparing((JsonObject m) -> s(m, "TARIH"))
                    .thenComparing(m -> m.get("ID_MESAJ").getAsInt()).reversed()).map(m -> {
                JsonObject kim = kisi(st, s(m, "KIM")), kime = kisi(st, ben), kimicin = kisi(st, s(m, "KIMICIN"));
                return obj("ID_MESAJ", m.get("ID_MESAJ").getAsInt(), "GONDEREN_TC", s(kim, "TCNO"), "GONDEREN_IDK", Store.sayi(s(kim, "ID_KULLANICI")),
                        "GONDERENAD", s(kim, "AD"), "GONDERENSOYAD", s(kim, "SOYAD"), "KYE_TARIH", Store.d(s(m, "TARIH")), "KYE_SAAT", Store.saat(s(m, "TARIH")),
                        "MESAJ", s(m, "MESAJ"), "BASLIK", "Öğrenci: " + Store.adSoyad(kimicin), "RESIM", Store.url(r.base, s(kim, "FOTOGRAF")),
                        "OKUNDU", okundu(m), "KIME_TC", ben, "KIME_AD", s(kime, "AD"), "KIME_SOYAD", s(kime, "SOYAD"),
                        "KIMICIN_TC", s(kimicin, "TCNO"), "KIMICIN_AD", s(kimicin, "AD"), "KIMICIN_SOYAD", s(kimicin, "SOYAD"));
            }));
        });
        srv.on("Mesajlar/MesajDetay", true, r -> {
            String ben = s(r.user, "TCNO");
            List<JsonObject> konusma = konusma(st, ben, r.s("TCKIMLIKNO_KIME"), r.s("TCKIMLIKNO_KIMICIN"));
            int sayi = r.i("COUNT");
            if (sayi > 0 && konusma.size() > sayi) konusma = konusma.subList(konusma.size() - sayi, konusma.size());
            JsonObject cevap = obj("MesajDetay", arr(konusma.stream().map(m -> obj("ID_MESAJ", s(m, "ID_MESAJ"),
                    "KIM", arr(Stream.of(kisiJson(st, s(m, "KIM")))), "KIME", arr(Stream.of(kisiJson(st, s(m, "KIME")))),
                    "KIMICIN", arr(Stream.of(kisiJson(st, s(m, "KIMICIN")))),
                    "MESAJ", arr(Stream.of(obj("MESAJ", s(m, "MESAJ"), "KYE_TARIH", Store.d(s(m, "TARIH")), "KYE_SAAT", Store.saat(s(m, "TARIH")),
                            "OKUNDU", okundu(m), "ID_MEDYATUR", medyaTur(m), "GUID", s(m, "GUID"))))))));
            konusma.stream().filter(m -> s(m, "KIME").equals(ben)).forEach(m -> m.addProperty("OKUNDU", true));
            return cevap;
        });
        srv.on("Mesajlar/MesajEkle", true, r -> {
            if (r.s("MESAJ").isEmpty()) throw new Hata("Mesaj boş olamaz!");
            JsonObject m = mesajEkle(st, r, r.s("MESAJ"), 1, "");
            return obj("BilgiNot", arr(Stream.of(obj("ID_MESAJ", s(m, "ID_MESAJ"), "MESAJAD", s(m, "MESAJ")))));
        });
        srv.on("Mesajlar/BilgiNotDokumanEkle", true, r -> {
            if (r.s("DOSYAGUID").isEmpty()) throw new Hata("Doküman bulunamadı!");
            int tur = r.i("ID_MEDYATUR") > 0 ? r.i("ID_MEDYATUR") : 4;
            return obj("ID_BILGINOT", s(mesajEkle(st, r, tur == 4 ? "Doküman" : "Resim", tur, r.s("DOSYAGUID")), "ID_MESAJ"));
        });
        srv.on("Mesajlar/MesajSil", true, r -> {
            JsonObject m = mesajlar(st).filter(x -> s(x, "ID_MESAJ").equals(r.s("ID_BILGINOT")) && s(x, "KIM").equals(s(r.user, "TCNO")))
                    .findFirst().orElseThrow(() -> new Hata("Mesaj bulunamadı!"));
            st.dizi("mesajlar").remove(m);
            return obj("SONUC", "true");
        });
        srv.on("Mesajlar/OkunmayanSayisi", true, r -> liste(Stream.of(obj("SAYI", okunmamis(st, r.user).count()))));
        srv.on("Mesajlar/MesajGonderenKisiSayisi", true, r ->
                obj("TOPLAMSAYI", arr(Stream.of(obj("sayi", okunmamis(st, r.user).map(m -> s(m, "KIM")).distinct().count())))));

        srv.on("Ogretmenler/OgrencininOgretmenleriGetir2", true, r -> {
            JsonObject ogr = st.kullanici("ID_OGRENCI", r.s("ID_OGRENCI"));
            if (ogr == null) throw new Hata("Öğrenci bulunamadı!");
            String ben = s(r.user, "TCNO"), sinif = s(ogr, "ID_SINIF");
            Map<String, List<String>> ogretmenler = st.sinifDersleri(sinif, null).stream()
                    .collect(Collectors.groupingBy(d -> s(d, "OGRETMEN"), LinkedHashMap::new, Collectors.mapping(d -> s(d, "AD"), Collectors.toList())));
            JsonArray kisiler = arr(ogretmenler.entrySet().stream().map(e -> {
                JsonObject o = kisiSatiri(st, ben, st.kullanici("ID_KULLANICI", e.getKey()), ogr);
                o.addProperty("DERSAD", String.join(", ", e.getValue()));
                return o;
            }));
            return obj("Liste", arr(Stream.of(obj("ID_SINIF", sinif, "AD", s(st.bul("siniflar", "ID_SINIF", sinif), "AD"), "KULLANICILISTE", kisiler))));
        });
        srv.on("Ogrenciler/OgretmeninOgrencileriGetir2", true, r -> {
            String ben = s(r.user, "TCNO");
            return obj("Liste", arr(st.ogretmenSiniflari(s(r.user, "ID_KULLANICI")).filter(c -> r.i("ID_SINIF") <= 0 || s(c, "ID_SINIF").equals(r.s("ID_SINIF")))
                    .map(c -> obj("ID_SINIF", s(c, "ID_SINIF"), "AD", s(c, "AD"), "KULLANICILISTE", arr(st.ogrenciler(s(c, "ID_SINIF")).flatMap(ogr -> Stream.concat(Stream.of(ogr), st.veliler(ogr)).map(kime -> {
                        JsonObject o = kisiSatiri(st, ben, kime, ogr);
                        if (Store.ilkTelefon(kime) != null) o.addProperty("TELEFON", Store.ilkTelefon(kime));
                        o.addProperty("SUBE_TEL", s(st.bul("subeler", "ID_SUBE", s(ogr, "ID_SUBE")), "TELEFON"));
                        o.add("VELI_TELEFONLAR", arr(st.veliler(ogr).map(v -> obj("TELEFON", Store.ilkTelefon(v), "SAHIBI_ADSOYAD", Store.adSoyad(v),
                                "SAHIBI_YAKINLIK", s(v, "YAKINLIK")))));
                        return o;
                    })))))));
        });
        srv.on("Ogrenciler/OgrenciVeliGetir", true, r -> liste(st.veliler(st.kullanici("TCNO", r.s("TCNO")))
                .map(v -> obj("AD", s(v, "AD"), "SOYAD", s(v, "SOYAD"), "TCNO", s(v, "TCNO")))));
    }

    static Stream<JsonObject> mesajlar(Store st) {
        return st.tablo("mesajlar");
    }

    private static Stream<JsonObject> okunmamis(Store st, JsonObject u) {
        return mesajlar(st).filter(m -> s(m, "KIME").equals(s(u, "TCNO")) && !okundu(m));
    }

    /** The messages between me and another person about one student, oldest first. */
    private static List<JsonObject> konusma(Store st, String ben, String diger, String kimicin) {
        return mesajlar(st).filter(m -> s(m, "KIMICIN").equals(kimicin) && (s(m, "KIM").equals(ben) && s(m, "KIME").equals(diger)
                || s(m, "KIM").equals(diger) && s(m, "KIME").equals(ben)))
                .sorted(Comparator.comparing((JsonObject m) -> s(m, "TARIH")).thenComparing(m -> m.get("ID_MESAJ").getAsInt())).collect(Collectors.toList());
    }

    /** One contact row: the person to write to (KIME: a teacher, the student or a parent) about a student (KIMICIN), with my unread count and the last message. */
    private static JsonObject kisiSatiri(Store st, String ben, JsonObject kime, JsonObject ogr) {
        String kimeTc = s(kime, "TCNO"), ogrTc = s(ogr, "TCNO");
        List<JsonObject> konusma = konusma(st, ben, kimeTc, ogrTc);
        JsonObject son = konusma.isEmpty() ? null : konusma.get(konusma.size() - 1);
        return obj("OKUNMAYANMESAJSAYISI", konusma.stream().filter(m -> s(m, "KIME").equals(ben) && !okundu(m)).count(),
                "TCKIMLIKNO_KIME", kimeTc, "KIMEAD", s(kime, "AD"), "KIMESOYAD", s(kime, "SOYAD"),
                "TCKIMLIKNO_KIMICIN", ogrTc, "KIMICINAD", s(ogr, "AD"), "KIMICINSOYAD", s(ogr, "SOYAD"),
                "SONMESAJ", arr(Stream.ofNullable(son).map(m -> obj("AD", s(m, "MESAJ"), "KYE_TARIH", Store.d(s(m, "TARIH")),
                        "KYE_SAAT", Store.saat(s(m, "TARIH"))))));
    }

    private static JsonObject mesajEkle(Store st, Req r, String metin, int medyaTur, String guid) throws Hata {
        if (st.kullanici("TCNO", r.s("TCKIMLIKNO_KIME")) == null) throw new Hata("Alıcı bulunamadı!");
        JsonObject m = obj("ID_MESAJ", st.yeniId(), "KIM", s(r.user, "TCNO"), "KIME", r.s("TCKIMLIKNO_KIME"), "KIMICIN", r.s("TCKIMLIKNO_KIMICIN"),
                "MESAJ", metin, "TARIH", Store.simdi(), "OKUNDU", false, "ID_MEDYATUR", medyaTur, "GUID", guid);
        st.dizi("mesajlar").add(m);
        return m;
    }

    private static boolean okundu(JsonObject m) {
        return s(m, "OKUNDU").equals("true");
    }

    private static int medyaTur(JsonObject m) {
        return m.has("ID_MEDYATUR") ? m.get("ID_MEDYATUR").getAsInt() : 1;
    }

    private static JsonObject kisi(Store st, String tc) {
        JsonObject u = st.kullanici("TCNO", tc);
        return u == null ? obj("TCNO", tc) : u;
    }

    private static JsonObject kisiJson(Store st, String tc) {
        JsonObject u = kisi(st, tc);
        return obj("TCNO", tc, "AD", s(u, "AD"), "SOYAD", s(u, "SOYAD"));
    }
}
