// Stand-in for the school's server, which cannot be had here: phone calls with their reasons, states
// and logs, meal QR codes and their redemption (once per person and day), and file uploads.
package stubserver;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import stubserver.SchoolServer.Hata;

import static stubserver.Store.adSoyad;
import static stubserver.Store.arr;
import static stubserver.Store.liste;
import static stubserver.Store.obj;
import static stubserver.Store.s;

final class ServiceApi {
    private ServiceApi() {}

    static void register(SchoolServer srv, Store st) {
        // ---- calls ----
        srv.on("Arama/AramaSebepListele", true, r -> obj("AramaSebep", arr(Store.akis(st.dizi("aramaSebepleri"))
                .map(x -> obj("AD", x.getAsJsonArray().get(1).getAsString(), "ID_ARAMASEBEP", x.getAsJsonArray().get(0).getAsString())))));
        // state 4 is the one the app itself sends when a call starts, so it is not offered as a result
        srv.on("Arama/AramaDurumListele", true, r -> obj("AramaDurum", arr(Store.akis(st.dizi("aramaDurumlari"))
                .filter(x -> x.getAsJsonArray().get(0).getAsInt() != 4)
                .map(x -> obj("AD", x.getAsJsonArray().get(1).getAsString(), "ID_ARAMADURUM", x.getAsJsonArray().get(0).getAsInt())))));
        srv.on("Arama/PersonelTelefonListele", true, r -> {
            JsonObject u = st.kullanici("TCNO", r.s("TCKIMLIKNO"));
            return obj("KullaniciTelefon", arr(Store.strs(u == null ? r.user : u, "TELEFONLAR").stream().map(t -> obj("TELEFON", t))));
        });
        srv.on("Arama/CmuAramaKaydet", true, r -> {
            String guid = r.s("GUID");
            JsonObject a;
            if (guid.isEmpty()) {
                if (r.s("TEL_ARANAN").isEmpty()) throw new Hata("Aranan telefon numarası boş olamaz!");
                a = obj("ID_ARAMA", st.yeniId(), "GUID", UUID.randomUUID().toString(), "ARAYAN", s(r.user, "TCNO"), "TARIH", Store.simdi());
                for (String k : List.of("ADSOYAD_ARANAN", "TEL_ARAYAN", "TEL_ARANAN", "TC_ARAMASEBEP", "ID_ARAMASEBEP", "SUBE_TEL")) a.addProperty(k, r.s(k));
                st.dizi("aramalar").add(a);
            } else {
                a = st.bul("aramalar", "GUID", guid);
                if (a == null || !s(a, "ARAYAN").equals(s(r.user, "TCNO"))) throw new Hata("Arama kaydı bulunamadı!");
                if (!r.s("ID_ARAMASEBEP").isEmpty()) a.addProperty("ID_ARAMASEBEP", r.s("ID_ARAMASEBEP"));
            }
            a.addProperty("ID_ARAMADURUM", r.s("ID_ARAMADURUM"));
            a.addProperty("GORUSME_NOT", r.s("GORUSME_NOT"));
            return obj("GUID", s(a, "GUID"));
        });
        srv.on("Arama/AramaKimAramis", true, r -> {
            String tc = r.s("TCKIMLIKNO").isEmpty() ? s(r.user, "TCNO") : r.s("TCKIMLIKNO");
            JsonObject kisi = st.kullanici("TCNO", tc);
            List<String> cocuklar = st.cocuklar(kisi).map(c -> s(c, "TCNO")).collect(Collectors.toList());
            return obj("AramaVeli", arr(st.tablo("aramalar").filter(a -> s(a, "ARAYAN").equals(tc) || s(a, "TC_ARAMASEBEP").equals(tc)
                    || cocuklar.contains(s(a, "TC_ARAMASEBEP"))).sorted(Comparator.comparing((JsonObject a) -> s(a, "TARIH")).reversed()).map(a -> {
                JsonObject arayan = st.kullanici("TCNO", s(a, "ARAYAN"));
                return obj("ID_ARAMA", s(a, "ID_ARAMA"), "ARAMADURUM", ad(st, "aramaDurumlari", s(a, "ID_ARAMADURUM")),
                        "IS_EDITABLE", s(a, "ARAYAN").equals(s(r.user, "TCNO")),
                        "ARAMASEBEP", ad(st, "aramaSebepleri", s(a, "ID_ARAMASEBEP")), "ARANAN_ADSOYAD", s(a, "ADSOYAD_ARANAN"),
                        "KIMICIN_ADSOYAD", adSoyad(st.kullanici("TCNO", s(a, "TC_ARAMASEBEP"))), "ARANAN_TELEFON", s(a, "TEL_ARANAN"),
                        "ARAYAN_ADSOYAD", adSoyad(arayan), "ARAYAN_TCKIMLIKNO", s(a, "ARAYAN"),
                        "KYE_TARIH", Store.d(s(a, "TARIH")) + " " + Store.saat(s(a, "TARIH")), "SAAT", Store.saat(s(a, "TARIH")), "TARIH", Store.d(s(a, "TARIH")));
            })));
        });

        // ---- meal QR codes: issued for a student, staff, a class or a guest of a branch, valid on the day issued ----
        srv.on("YemekKareKod/OgrenciKareKod", true, r -> {
            JsonObject u = st.kullanici("TCNO", r.s("TCNO"));
            if (u == null || !Store.rol(u, Store.OGRENCI)) throw new Hata("Öğrenci bulunamadı!");
            return karekod(st, "OGRENCI", r.s("TCNO"));
        });
        srv.on("YemekKareKod/PersonelKareKod", true, r -> {
            JsonObject u = st.kullanici("TCNO", r.s("TCNO"));
            if (u == null || Store.rol(u, Store.OGRENCI) || Store.rol(u, Store.VELI)) throw new Hata("Personel bulunamadı!");
            return karekod(st, "PERSONEL", r.s("TCNO"));
        });
        srv.on("YemekKareKod/MisafirKareKod", true, r -> {
            if (st.bul("subeler", "ID_SUBE", r.s("ID_SUBE")) == null) throw new Hata("Şube bulunamadı!");
            return karekod(st, "MISAFIR", r.s("ID_SUBE"));
        });
        srv.on("YemekKareKod/SinifKareKod", true, r -> {
            if (st.bul("siniflar", "ID_SINIF", r.s("ID_SINIF")) == null) throw new Hata("Sınıf bulunamadı!");
            return karekod(st, "SINIF", r.s("ID_SINIF"));
        });
        srv.on("YemekHak/Kullan", true, r -> {
            if (!Store.rol(r.user, Store.YEMEKCI)) throw new Hata("Karekod okutma yetkiniz bulunmamaktadır!");
            JsonObject k = st.karekodlar.get(r.s("KAREKOD"));
            if (k == null || !s(k, "TARIH").equals(LocalDate.now().toString())) throw new Hata("Geçersiz karekod!");
            String tur = s(k, "TUR"), id = s(k, "ID");
            List<JsonObject> kisiler = switch (tur) {
                case "SINIF" -> st.ogrenciler(id).collect(Collectors.toList());
                case "MISAFIR" -> List.of(obj("AD", "Misafir", "SOYAD", "(" + s(st.bul("subeler", "ID_SUBE", id), "AD") + ")", "TCNO", ""));
                default -> List.of(st.kullanici("TCNO", id));
            };
            String tuketici = tur.equals("PERSONEL") ? "Personel" : tur.equals("MISAFIR") ? "Misafir" : "Öğrenci";
            return liste(kisiler.stream().map(u -> {
                String tc = s(u, "TCNO"), anahtar = (tc.isEmpty() ? r.s("KAREKOD") : tc) + "|" + LocalDate.now();
                boolean hak = tur.equals("MISAFIR") || Store.strs(st.db, "yemekHakki").contains(tc);
                boolean kullanildi = hak && !st.yemekKullanimlari.add(anahtar);
                return obj("TCNO", tc, "ADSOYAD", adSoyad(u), "OGUN_TUR", "Öğle Yemeği", "TUKETICI_TUR", tuketici,
                        "TARIH", LocalDateTime.now().format(DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm")), "KULLANIM_SONUC", String.valueOf(hak && !kullanildi),
                        "ACIKLAMA", !hak ? "Yemek hakkı bulunmamaktadır." : kullanildi ? "Bu öğün için hak kullanıldı." : "Afiyet olsun.");
            }));
        });

        // ---- a file upload (multipart); the answer is the plain path the file is served at ----
        srv.on("FileManager/UploadFile", false, r -> {
            if (r.files.isEmpty()) throw new Hata("Dosya bulunamadı!");
            Map.Entry<String, byte[]> f = r.files.get(0);
            return srv.dosyaKaydet(f.getKey(), f.getValue());
        });
    }

    private static JsonObject karekod(Store st, String tur, String id) {
        byte[] b = new byte[6];
        ThreadLocalRandom.current().nextBytes(b);
        String kod = "YK" + HexFormat.of().withUpperCase().formatHex(b);
        st.karekodlar.put(kod, obj("TUR", tur, "ID", id, "TARIH", LocalDate.now().toString()));
        return liste(Stream.of(obj("KAREKOD", kod)));
    }

    private static String ad(Store st, String tablo, String id) {
        return Store.akis(st.dizi(tablo)).filter(x -> x.getAsJsonArray().get(0).getAsString().equals(id))
                .map(x -> x.getAsJsonArray().get(1).getAsString()).findFirst().orElse("");
    }
}
