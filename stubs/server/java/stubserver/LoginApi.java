// Stand-in for the school's server (and the QR-login check, the update-check service and a plain
// stand-in for the Techpass sign-in service), which cannot be had here: sign-in, sessions, users,
// roles and menus, banners, stories, notifications, the QR web login and the app version.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.util.Comparator;
import java.util.stream.Stream;

import stubserver.SchoolServer.Hata;
import stubserver.SchoolServer.Req;

import static stubserver.Store.liste;
import static stubserver.Store.obj;
import static stubserver.Store.s;
import static stubserver.Store.url;

final class LoginApi {
    private LoginApi() {}

    static void register(SchoolServer srv, Store st) {
        srv.on("Login/Login", false, r -> {
            JsonObject u = st.kullanici("TCNO", r.s("TCKIMLIKNO"));
            if (u == null || r.s("SIFRE").isEmpty() || !s(u, "SIFRE").equals(r.s("SIFRE"))) throw new Hata("Kullanıcı adı veya şifre hatalı!");
            return girisYap(st, u, r);
        });
        // Techpass stand-in: a flagged user signs in there and comes back with the token the seed gives it.
        srv.on("Techpass/TechPassKullaniciMi", false, r -> {
            JsonObject u = st.kullanici("TCNO", r.s("TCKIMLIKNO"));
            return obj("SONUC", String.valueOf(u != null && !s(u, "TECHPASS").isEmpty()));
        });
        srv.on("Techpass/LoginTechPass", false, r -> {
            JsonObject u = st.kullanici("TECHPASS", r.s("OTURUM"));
            if (u == null) throw new Hata("Techpass oturumu doğrulanamadı!");
            return girisYap(st, u, r);
        });
        srv.on("Login/FarkliOturumAc", true, r -> {
            if (!st.menusuVar(r.user, "099011")) throw new Hata("Bu işlem için yetkiniz bulunmamaktadır!");
            JsonObject u = st.kullanici("TCNO", r.s("TCNO"));
            if (u == null) throw new Hata("Bu T.C. kimlik numarasına ait kullanıcı bulunamadı!");
            return girisYap(st, u, r);
        });
        srv.on("Login/LogOut", false, r -> {
            st.oturumlar.remove(r.s("SES"));
            return obj("SONUC", "true");
        });
        srv.on("Login/yetkiGruplariGetir", true, r -> liste(st.tablo("yetkiGruplari")));
        srv.on("Login/SubeleriGetir", true, r -> liste(st.tablo("subeler").map(b -> obj("ID_SUBE", s(b, "ID_SUBE"), "AD", s(b, "AD")))));
        srv.on("Login/SiniflariGetir", true, r -> liste(st.tablo("siniflar").filter(c -> s(c, "ID_SUBE").equals(r.s("ID_SUBE")))
                .map(c -> obj("AD", s(c, "AD"), "ID_SINIF", s(c, "ID_SINIF")))));
        srv.on("Login/KullanicilariGetir", true, r -> liste(st.tablo("kullanicilar")
                .filter(u -> Store.rol(u, r.i("ID_YETKIGRUP")) && s(u, "ID_SUBE").equals(r.s("ID_SUBE")) && st.sinifta(u, r.s("ID_SINIF")))
                .map(u -> st.kullaniciJson(u, "", r.base))));
        srv.on("Menu/MenuGetir", true, r -> {
            JsonObject y = Store.rol(r.user, r.i("ID_YETKIGRUP")) ? st.yetkiGrubu(r.i("ID_YETKIGRUP")) : null;
            return obj("LISTE", y == null ? new JsonArray() : y.getAsJsonArray("MENU"));
        });
        srv.on("Slider/SliderGetir", true, r -> liste(st.tablo("bannerlar")
                .filter(b -> !b.has("YETKIGRUPLARI") || Store.strs(b, "YETKIGRUPLARI").contains(String.valueOf(r.i("ID_YETKIGRUP"))))
                .map(b -> obj("ID_BANNER", s(b, "ID_BANNER"), "MOBIL_RESIM", url(r.base, s(b, "MOBIL_RESIM"))))));
        srv.on("Story/GetStories", true, r -> {
            JsonArray a = st.dizi("hikayeler").deepCopy();
            a.forEach(h -> {
                h.getAsJsonObject().addProperty("PreviewImage", url(r.base, s(h.getAsJsonObject(), "PreviewImage")));
                h.getAsJsonObject().getAsJsonArray("StoryItems")
                        .forEach(i -> i.getAsJsonObject().addProperty("Content", url(r.base, s(i.getAsJsonObject(), "Content"))));
            });
            return obj("Data", a);
        });

        srv.on("Bildirim/BildirimGetir", true, r -> liste(bildirimler(st, r.user).map(b -> {
            JsonObject ekleyen = st.kullanici("ID_KULLANICI", s(b, "EKLEYEN"));
            String aciklama = s(b, "ACIKLAMA"), resim = s(b, "RESIM");
            return obj("ID_BILDIRIM", b.get("ID_BILDIRIM").getAsInt(), "KONU", s(b, "KONU"), "ACIKLAMA", aciklama,
                    "BASTARIH", Store.d(s(b, "BASTARIH")), "BITTARIH", Store.d(s(b, "BITTARIH")), "RESIM", url(r.base, resim),
                    "RESIMAD", resim.substring(resim.lastIndexOf('/') + 1), "DOSYA", "", "KYE_KULLANICI", s(b, "EKLEYEN"),
                    "KAYIT_TARIH", Store.d(s(b, "BASTARIH")), "KAYIT_EKLEYEN", Store.adSoyad(ekleyen),
                    "ACIKLAMA_KISA", aciklama.length() > 60 ? aciklama.substring(0, 57) + "..." : aciklama, "OKUNDU", okundu(b, r.user));
        })));
        srv.on("Bildirim/OkunduOlarakIsaretle", true, r -> {
            JsonObject b = bildirimler(st, r.user).filter(x -> s(x, "ID_BILDIRIM").equals(r.s("ID_BILDIRIM"))).findFirst()
                    .orElseThrow(() -> new Hata("Bildirim bulunamadı!"));
            if (!okundu(b, r.user)) okuyanlar(b).add(s(r.user, "ID_KULLANICI"));
            return obj("SONUC", "true");
        });
        srv.on("Bildirim/OkunmayanSayisi", true, r -> liste(Stream.of(obj("SAYI", bildirimler(st, r.user).filter(b -> !okundu(b, r.user)).count()))));

        // the QR web login: a pending secret from the seed is confirmed once by a signed-in user
        srv.on("Login/QrDogrula", false, r -> new JsonPrimitive(st.oturum(r) != null && st.dizi("qrBekleyenler").remove(new JsonPrimitive(r.s("SECRET")))));
        // the update check: [{ID_UYGULAMA, AD, GOOGLE, HUAWEI, APPLE}] for the app id asked
        srv.on("MainPage/UygulamaWebMobilSurum", false, r -> Store.arr(st.tablo("uygulamalar").filter(a -> s(a, "ID_UYGULAMA").equals(r.s("ID")))));
    }

    private static JsonObject girisYap(Store st, JsonObject u, Req r) {
        return liste(Stream.of(st.kullaniciJson(u, st.oturumAc(u), r.base)));
    }

    /** The notifications of the user's roles that are running today, newest first. */
    private static Stream<JsonObject> bildirimler(Store st, JsonObject u) {
        LocalDate bugun = LocalDate.now();
        return st.tablo("bildirimler")
                .filter(b -> Store.strs(b, "YETKIGRUPLARI").stream().anyMatch(y -> Store.rol(u, Store.sayi(y))))
                .filter(b -> !bugun.isBefore(Store.tarih(s(b, "BASTARIH"))) && !bugun.isAfter(Store.tarih(s(b, "BITTARIH"))))
                .sorted(Comparator.comparing((JsonObject b) -> s(b, "BASTARIH")).thenComparing(b -> b.get("ID_BILDIRIM").getAsInt()).reversed());
    }

    private static JsonArray okuyanlar(JsonObject b) {
        if (!b.has("OKUYANLAR")) b.add("OKUYANLAR", new JsonArray());
        return b.getAsJsonArray("OKUYANLAR");
    }

    private static boolean okundu(JsonObject b, JsonObject u) {
        return Store.strs(b, "OKUYANLAR").contains(s(u, "ID_KULLANICI"));
    }
}
