/*
 * Robolectric tests log in through the base class and check what MainActivity's home screen and
 * profile fragment show for each kind of user. Helpers read whatever fragment sits in
 * container_body, map the home tiles by their titles, and open the profile by clicking the
 * toolbar. Each test then clicks a view and waits for the fragment, dialog or list that follows.
 * Which tiles, banners and roles appear depends on the server data for each login id, and one test
 * installs a package through the shadow package manager to change what the profile shows.
 */
package com.brimeren.dijitalayna

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.getRecyclerView
import com.brimeren.dijitalayna.fragments.AnasayfaFragment
import com.brimeren.dijitalayna.fragments.CalendarFragment
import com.brimeren.dijitalayna.fragments.ProfilFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class HomeAndProfileTest : AppTestBase() {

    /**
     * Reads the fragment in container_body at call time, so the result changes as screens switch;
     * callers cast it with as, which throws on the wrong screen, or with as?, which yields null.
     */
    private fun shown(main: MainActivity) = main.supportFragmentManager.findFragmentById(R.id.container_body)

    /** Title to tile view of the home screen shown now, once every tile is laid out. */
    private fun tiles(main: MainActivity): Map<String, View> {
        val rv = (shown(main) as AnasayfaFragment).binding.rvAnasayfa
        // Ready only when the adapter is set and one child exists per adapter item, because
        // RecyclerView only creates child views for items that are laid out on screen.
        waitUntil("tiles") { rv.adapter != null && rv.childCount == rv.adapter!!.itemCount }
        // associateBy builds an insertion-ordered map, so keys keep the on-screen order that the
        // list comparison below depends on; a duplicate title would keep only its last tile view.
        return (0 until rv.childCount).map { rv.getChildAt(it) }
            .associateBy { it.findViewById<TextView>(R.id.tv_title_anasayfaitem).text.toString() }
    }

    private fun openProfile(main: MainActivity): ProfilFragment {
        // A toolbar click opens the profile, and the wait for its view ensures the binding is
        // inflated before the caller reads it.
        main.toolbar.performClick()
        waitUntil("profile") { (shown(main) as? ProfilFragment)?.view != null }
        return shown(main) as ProfilFragment
    }

    @Test
    fun homeShowsTheRolesTilesBannersAndStoriesAndATileOpensItsScreen() {
        val main = loginAs("20000000001")
        val home = shown(main) as AnasayfaFragment
        val tiles = tiles(main)
        // Compares the whole ordered key list, so a missing, extra or moved tile all fail the
        // test.
        assertEquals(listOf("QR İle Giriş", "QR Üret", "Ders Programım", "Ödevlerim", "Ajanda", "Öğretmenlerim", "Sınav Sonuçlarım"), tiles.keys.toList())
        val ikon = tiles.getValue("Ödevlerim").findViewById<ImageView>(R.id.iv_ikon_anasayfaitem).drawable
        // The shadow drawable records which resource it was inflated from, so the icon is matched
        // by resource id, not by pixels.
        assertEquals(R.drawable.odev, shadowOf(ikon).createdFromResId)

        // the student's banners from the server (one for every role, one for students and parents)
        waitUntil("banners") { (home.binding.mCarouselView.getChildAt(0) as RecyclerView).adapter?.itemCount == 2 }
        // Every banner image URI has to be built from the test server's base URL under /Resim/.
        assertTrue(MainActivity.bannerImageUris.all { it.startsWith(server.baseUrl() + "/Resim/") })
        waitUntil("stories") { home.binding.llStories.childCount == 2 }
        // The second story in the container; its child at index 1 is the TextView holding the
        // story title.
        val hikaye = home.binding.llStories.getChildAt(1) as android.view.ViewGroup
        assertEquals("Spor Günü", (hikaye.getChildAt(1) as TextView).text)

        // Clicking a tile must navigate to that tile's screen, which for this tile is
        // CalendarFragment.
        tiles.getValue("Ajanda").performClick()
        waitUntil("agenda") { (shown(main) as? CalendarFragment)?.view != null }
    }

    @Test
    fun switchingRoleInTheProfileShowsThatRolesMenu() {
        val main = loginAs("40000000001")
        // Checked before the switch so that the later assertFalse shows this tile belonging only
        // to the first role's menu.
        assertTrue("Kullanıcı İle Giriş" in tiles(main))
        val profil = openProfile(main)
        with(profil.binding) {
            assertEquals("Selin Arslan", idAdsoyad.text)
            assertEquals("selin.arslan@okul.example", idMail.text)
            assertEquals("Genel Yönetici", idYetki.text)
            // The checked radio marks the current role; the teacher option is offered, and the
            // student option and the parent's student section are hidden for this user.
            assertTrue(rdbGenelyonetici.isChecked)
            assertEquals(View.VISIBLE, rdbOgretmen.visibility)
            assertEquals(View.GONE, rdbOgrenci.visibility)
            assertEquals(View.GONE, veliogrencileri.visibility)
            rdbOgretmen.performClick()
        }
        // Also waits for the static AnasayfaFragment.refreshMenu flag to be false, so the tiles
        // read next come from the rebuilt teacher menu and not the previous role's.
        waitUntil("teacher's home") { (shown(main) as? AnasayfaFragment)?.view != null && !AnasayfaFragment.refreshMenu }
        val tiles = tiles(main)
        assertTrue("Öğrencilerim" in tiles && "Ders Programı" in tiles)
        assertFalse("Kullanıcı İle Giriş" in tiles)
        assertEquals("Öğretmen", main.toolbar.subtitle)
    }

    @Test
    fun aParentChoosesWhichStudentTheAppShows() {
        val profil = openProfile(loginAs("30000000001"))
        assertEquals(View.VISIBLE, profil.binding.veliogrencileri.visibility)
        assertEquals("Ali Kaya", profil.binding.secilenogrenci.text)

        profil.binding.ogrencilerim.performClick()
        // The student chooser is a MaterialDialog; getRecyclerView exposes its rows, which appear
        // only after the list has been filled.
        waitUntil("student list") { ShadowDialog.getLatestDialog() is MaterialDialog }
        val liste = (ShadowDialog.getLatestDialog() as MaterialDialog).getRecyclerView()
        waitUntil("rows") { liste.childCount == 2 }
        // Clicking the second row must update the selected-student label on the profile.
        liste.getChildAt(1).performClick()
        waitUntil("choice") { profil.binding.secilenogrenci.text == "Zeynep Kaya" }
    }

    @Test
    fun versionLabelAndTheAutostartButtonWhereTheDeviceHasSuchASetting() {
        val main = loginAs("10000000001")
        var profil = openProfile(main)
        assertEquals("Era Intranet v1.4.48", profil.binding.tvVersionInfo.text)
        // Without the package installed, the autostart button stays GONE.
        assertEquals(View.GONE, profil.binding.btnNotifyMain.visibility)

        // a phone with the maker's autostart settings app
        val app = RuntimeEnvironment.getApplication()
        // Registers a package under that name with the shadow package manager; the profile is then
        // reopened, because the button's visibility is read from the package manager when the
        // profile is set up.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.miui.securitycenter"
            applicationInfo = ApplicationInfo().apply { packageName = "com.miui.securitycenter" }
        })
        main.toolbar.performClick() // back to the home screen
        waitUntil("home") { (shown(main) as? AnasayfaFragment)?.view != null }
        profil = openProfile(main)
        assertEquals(View.VISIBLE, profil.binding.btnNotifyMain.visibility)
        profil.binding.btnNotifyMain.performClick()
        waitUntil("autostart dialog") {
            // Searches every TextView under the dialog's content for the title, since the dialog
            // has no binding this test can reach.
            ShadowDialog.getLatestDialog()?.findViewById<View>(android.R.id.content)?.let { "Otomatik Başlatma İzni" in texts(it) } == true
        }
    }

    /**
     * Depth-first walk that returns TextView texts in child order; views that are neither groups
     * nor TextViews add nothing.
     */
    private fun texts(v: View): List<String> =
        if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.text?.toString())
}
