/*
 * Builds the server endpoint URLs the API layer calls, mostly by joining BASE_URI, a controller
 * segment, BASE_CONTROLLER and an action name into compile-time constants. The const values are
 * inlined wherever they are used, so reading them never runs this object's initializer. The QR
 * check and the two attendance URLs are plain vals chosen by BaseApplication.isDigitalAyna(), and
 * they are fixed once when the object first initializes. The AWS base URL is a getter, so it reads
 * the dijitalayna.server system property on every access.
 */
package com.brimeren.dijitalayna.api

import com.brimeren.dijitalayna.base.BaseApplication

object ApiConstants {
    /**
     * The trailing slash matters, because each controller segment is appended directly. Each
     * controller segment also ends in a slash, so the action name can follow it without a
     * separator.
     */
    const val BASE_URI = "https://portal.school.example/MOBILAPI/api/"
    /**
     * This is placed between the controller segment and the action in every path below, so
     * whatever it holds becomes part of every one of those URLs.
     */
    private const val BASE_CONTROLLER = ""
    private const val CONTROLLER_LOGIN = "Login/"
    private const val CONTROLLER_MUFREDAT = "Mufredat/"
    private const val CONTROLLER_BILDIRIM = "Bildirim/"
    private const val CONTROLLER_MENU = "Menu/"
    private const val CONTROLLER_SLIDER = "Slider/"
    private const val CONTROLLER_OGRENCILER = "Ogrenciler/"
    private const val CONTROLLER_OGRETMENLER = "Ogretmenler/"
    private const val CONTROLLER_DERSPROGRAMI = "DersProgrami/"
    private const val CONTROLLER_ODEVLER = "Odevler/"
    private const val CONTROLLER_SINAVLAR = "Sinavlar/"
    private const val CONTROLLER_FILEMANAGER = "FileManager/"
    private const val CONTROLLER_MESAJLAR = "Mesajlar/"
    private const val CONTROLLER_ETKINLIK = "Etkinlik/"
    private const val CONTROLLER_ARAMA = "Arama/"
    private const val CONTROLLER_STORY = "Story/"

    // QR login and attendance endpoints depend on the app flavor
    val URI_LOGIN_QrDogrula =
        if(BaseApplication.isDigitalAyna())
            "https://www.product.example/API/Login/QrDogrula"
        else
            "https://portal.school.example/API/Login/QrDogrula"

    /**
     * Worked example: BASE_URI + "Login/" + BASE_CONTROLLER + "Login" gives
     * ".../MOBILAPI/api/Login/" followed by BASE_CONTROLLER and then "Login".
     */
    const val URI_LOGIN_Login = BASE_URI + CONTROLLER_LOGIN + BASE_CONTROLLER + "Login"
    const val URI_LogOut = BASE_URI + CONTROLLER_LOGIN + BASE_CONTROLLER + "LogOut"
    /**
     * The action segment is used exactly as written here, including its lowercase first letter.
     */
    const val URI_YetkiGruplariGetir = BASE_URI + CONTROLLER_LOGIN + BASE_CONTROLLER + "yetkiGruplariGetir"
    const val URI_KullanicilariGetir = BASE_URI + CONTROLLER_LOGIN + BASE_CONTROLLER + "KullanicilariGetir"
    const val URI_SubeleriGetir = BASE_URI + CONTROLLER_LOGIN + BASE_CONTROLLER + "SubeleriGetir"
    const val URI_SiniflariGetir = BASE_URI + CONTROLLER_LOGIN + BASE_CONTROLLER + "SiniflariGetir"
    const val URI_FarkliOturumAc = BASE_URI + CONTROLLER_LOGIN + BASE_CONTROLLER + "FarkliOturumAc"


    const val URI_KonuListeGetir = BASE_URI + CONTROLLER_MUFREDAT + BASE_CONTROLLER + "KonuListeGetir"
    const val URI_UniteListeGetir = BASE_URI + CONTROLLER_MUFREDAT + BASE_CONTROLLER + "UniteListeGetir"
    const val URI_GunlukKazanimListeGetir = BASE_URI + CONTROLLER_MUFREDAT + BASE_CONTROLLER + "GunlukKazanimListeGetir"
    const val URI_KazanimListeGetir = BASE_URI + CONTROLLER_MUFREDAT + BASE_CONTROLLER + "KazanimListeGetir"

    const val URI_BildirimGetir = BASE_URI + CONTROLLER_BILDIRIM + BASE_CONTROLLER + "BildirimGetir"
    /**
     * The action "OkunmayanSayisi" is also used under the Mesajlar controller in
     * URI_MesajOkunmayanSayisi, so only the controller segment tells the two URLs apart.
     */
    const val URI_BildirimOkunduOlarakIsaretle = BASE_URI + CONTROLLER_BILDIRIM + BASE_CONTROLLER + "OkunduOlarakIsaretle"
    const val URI_BildirimOkunmayanSayisi = BASE_URI + CONTROLLER_BILDIRIM + BASE_CONTROLLER + "OkunmayanSayisi"

    const val URI_MenuGetir = BASE_URI + CONTROLLER_MENU + BASE_CONTROLLER + "MenuGetir"

    const val URI_SliderGetir = BASE_URI + CONTROLLER_SLIDER + BASE_CONTROLLER + "SliderGetir"

    /**
     * The same value also appears under Odevler and DersProgrami. The trailing 2 is part of the
     * action name, not a version parameter.
     */
    const val URI_OgretmeninOgrencileriGetir2 = BASE_URI + CONTROLLER_OGRENCILER + BASE_CONTROLLER + "OgretmeninOgrencileriGetir2"
    const val URI_OgrenciVeliGetir= BASE_URI + CONTROLLER_OGRENCILER + BASE_CONTROLLER + "OgrenciVeliGetir"

    const val URI_OgrencininOgretmenleriGetir2 = BASE_URI + CONTROLLER_OGRETMENLER + BASE_CONTROLLER + "OgrencininOgretmenleriGetir2"

    const val URI_OgrenciDersProgramiGetirByDate = BASE_URI + CONTROLLER_DERSPROGRAMI + BASE_CONTROLLER + "OgrenciDersProgramiGetirByDate"
    const val URI_OgretmenDersProgramiGetirByDate = BASE_URI + CONTROLLER_DERSPROGRAMI + BASE_CONTROLLER + "OgretmenDersProgramiGetirByDate"
    const val URI_OgretmenSinifGetir = BASE_URI + CONTROLLER_DERSPROGRAMI + BASE_CONTROLLER + "OgretmenSinifGetir"

    /**
     * These actions all share the Odevler/ segment. The teacher variants differ only by the action
     * suffix, such as WithFilter or KontrolGuncelle.
     */
    const val URI_OdevEkle = BASE_URI + CONTROLLER_ODEVLER + BASE_CONTROLLER + "OdevEkle"
    const val URI_OgrenciOdevGetir = BASE_URI + CONTROLLER_ODEVLER + BASE_CONTROLLER + "OgrenciOdevGetir"
    const val URI_OgrenciOkunamisOdevSayisiGetir = BASE_URI + CONTROLLER_ODEVLER + BASE_CONTROLLER + "OgrenciOkunamisOdevSayisiGetir"
    const val URI_OgretmenDersListesiGetir = BASE_URI + CONTROLLER_ODEVLER + BASE_CONTROLLER + "OgretmenDersListesiGetir"
    const val URI_OgretmenOdevGetir = BASE_URI + CONTROLLER_ODEVLER + BASE_CONTROLLER + "OgretmenOdevGetir"
    const val URI_OgretmenOdevGetirWithFilter = BASE_URI + CONTROLLER_ODEVLER + BASE_CONTROLLER + "OgretmenOdevGetirWithFilter"
    const val URI_OgretmenOdevKontrolGuncelle = BASE_URI + CONTROLLER_ODEVLER + BASE_CONTROLLER + "OgretmenOdevKontrolGuncelle"
    const val URI_OgretmenOdevKontrolListesiGetir = BASE_URI + CONTROLLER_ODEVLER + BASE_CONTROLLER + "OgretmenOdevKontrolListesiGetir"
    const val URI_OgretmenSiniflariGetir = BASE_URI + CONTROLLER_ODEVLER + BASE_CONTROLLER + "OgretmenSiniflariGetir"
    const val URI_OgretmenSinifOgrencileriniGetir = BASE_URI + CONTROLLER_ODEVLER + BASE_CONTROLLER + "OgretmenSinifOgrencileriniGetir"

    const val URI_OgrencininSinavlariGetir2 = BASE_URI + CONTROLLER_SINAVLAR + BASE_CONTROLLER + "OgrencininSinavlariGetir2"

    /**
     * The upload action lives under its own FileManager/ controller, separate from the message and
     * homework controllers.
     */
    const val URI_UploadFile = BASE_URI + CONTROLLER_FILEMANAGER + BASE_CONTROLLER + "UploadFile"

    const val URI_BilgiNotDokumanEkle = BASE_URI + CONTROLLER_MESAJLAR + BASE_CONTROLLER + "BilgiNotDokumanEkle"
    const val URI_GelenMesajlariGetir = BASE_URI + CONTROLLER_MESAJLAR + BASE_CONTROLLER + "GelenMesajlariGetir"
    const val URI_MesajDetay = BASE_URI + CONTROLLER_MESAJLAR + BASE_CONTROLLER + "MesajDetay"
    const val URI_MesajEkle = BASE_URI + CONTROLLER_MESAJLAR + BASE_CONTROLLER + "MesajEkle"
    const val URI_MesajSil = BASE_URI + CONTROLLER_MESAJLAR + BASE_CONTROLLER + "MesajSil"
    const val URI_MesajOkunmayanSayisi = BASE_URI + CONTROLLER_MESAJLAR + BASE_CONTROLLER + "OkunmayanSayisi"
    const val URI_MesajGonderenKisiSayisi= BASE_URI + CONTROLLER_MESAJLAR + BASE_CONTROLLER + "MesajGonderenKisiSayisi"

    /**
     * These action names are generic, such as Ekle, Getir, Guncelle and Sil, so the Etkinlik/
     * segment is what makes them specific.
     */
    const val URI_ETKINLIK_Ekle = BASE_URI + CONTROLLER_ETKINLIK + BASE_CONTROLLER + "Ekle"
    const val URI_ETKINLIK_Getir = BASE_URI + CONTROLLER_ETKINLIK + BASE_CONTROLLER + "Getir"
    const val URI_ETKINLIK_Guncelle = BASE_URI + CONTROLLER_ETKINLIK + BASE_CONTROLLER + "Guncelle"
    const val URI_ETKINLIK_Sil = BASE_URI + CONTROLLER_ETKINLIK + BASE_CONTROLLER + "Sil"

    /**
     * All five calling endpoints share the Arama/ controller. The constant names differ in casing
     * from the action segments they produce.
     */
    const val URI_AramaKimAramis = BASE_URI + CONTROLLER_ARAMA + BASE_CONTROLLER + "AramaKimAramis"
    const val URI_ARAMADURUMLISTELE = BASE_URI + CONTROLLER_ARAMA + BASE_CONTROLLER + "AramaDurumListele"
    const val URI_ARAMASEBEPLISTELE = BASE_URI + CONTROLLER_ARAMA + BASE_CONTROLLER + "AramaSebepListele"
    const val URI_PERSONELTELEFONLISTELE = BASE_URI + CONTROLLER_ARAMA + BASE_CONTROLLER + "PersonelTelefonListele"
    const val URI_CMUARAMAKAYDET = BASE_URI + CONTROLLER_ARAMA + BASE_CONTROLLER + "CmuAramaKaydet"

    const val URI_GetStories = BASE_URI + CONTROLLER_STORY + BASE_CONTROLLER + "GetStories"


    //TECHPASS
    private const val CONTROLLER_TECHPASS = "Techpass/"


    /**
     * These are built on the same BASE_URI, with the Techpass/ controller declared just above.
     */
    const val URI_TECHPASS_Login = BASE_URI + CONTROLLER_TECHPASS + BASE_CONTROLLER + "LoginTechPass"
    const val URI_TechPassKullaniciMi = BASE_URI + CONTROLLER_TECHPASS + BASE_CONTROLLER + "TechPassKullaniciMi"


    private const val CONTROLLER_ETUT_ETKINLIK = "EtutEtkinlik/"
    /**
     * The study-session and attendance-list actions use EtutEtkinlik/ on the main host. The save
     * and class-list attendance calls further down use a separate host.
     */
    const val URI_OgretmenEtutSil = BASE_URI + CONTROLLER_ETUT_ETKINLIK + BASE_CONTROLLER +"OgretmenEtutSil"
    const val URI_YoklamaListesi = BASE_URI + CONTROLLER_ETUT_ETKINLIK + BASE_CONTROLLER +"YoklamaListesi"
    const val URI_YoklamaGuncelle = BASE_URI + CONTROLLER_ETUT_ETKINLIK + BASE_CONTROLLER +"YoklamaGuncelle"


    /**
     * This is not const, because it depends on a runtime check. It is computed once during object
     * initialization, so the flavor must already be decided before ApiConstants is first touched.
     * A later change would not be seen here.
     */
    val URI_YoklamaKaydet =
        if(BaseApplication.isDigitalAyna())
        "https://service.attendance.example/YoklamaApi/api/KulturYoklama/YoklamaKaydet"
    else
        "https://service.attendance.example/YoklamaSchoolApi/api/KulturYoklama/YoklamaKaydet"


    /**
     * This uses the same host and flavor rule as URI_YoklamaKaydet. The two flavors differ only in
     * the API path segment before api/KulturYoklama/.
     */
    val URI_YoklamaSinifOgrenciListesiGetir =
        if(BaseApplication.isDigitalAyna())
            "https://service.attendance.example/YoklamaApi/api/KulturYoklama/YoklamaSinifOgrenciListesiGetir"
        else
            "https://service.attendance.example/YoklamaSchoolApi/api/KulturYoklama/YoklamaSinifOgrenciListesiGetir"



    private const val CONTROLLER_YEMEKKAREKOD = "YemekKareKod/"
    /**
     * Four QR-code actions, for class, student, guest and staff, sit under one YemekKareKod/
     * controller.
     */
    const val URI_SINIFKAREKOD = BASE_URI + CONTROLLER_YEMEKKAREKOD + BASE_CONTROLLER +"SinifKareKod"
    const val URI_OGRENCIKAREKOD = BASE_URI + CONTROLLER_YEMEKKAREKOD + BASE_CONTROLLER +"OgrenciKareKod"
    const val URI_MISAFIRKAREKOD = BASE_URI + CONTROLLER_YEMEKKAREKOD + BASE_CONTROLLER +"MisafirKareKod"
    const val URI_PERSONELKAREKOD = BASE_URI + CONTROLLER_YEMEKKAREKOD + BASE_CONTROLLER +"PersonelKareKod"

    private const val CONTROLLER_YEMEKHAK = "YemekHak/"
    /**
     * The full path ends in YemekHak/ followed by BASE_CONTROLLER and then "Kullan".
     */
    const val URI_YEMEKHAKKULLAN = BASE_URI + CONTROLLER_YEMEKHAK + BASE_CONTROLLER +"Kullan"


    //AWS

    internal val AWS_BucketName = "example-bucket"
    internal val AWS_FolderName = "damobile/"
    // With the dijitalayna.server setting, objects are read from there, path style, as the uploads send them.
    internal val URI_AWS_BASE get() = System.getProperty("dijitalayna.server")?.let { "$it/$AWS_BucketName/$AWS_FolderName" }
        ?: ("https://" + AWS_BucketName + ".s3-eu-west-1.amazonaws.com/" + AWS_FolderName)
}
