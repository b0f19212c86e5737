/*
 * Builds and posts a homework entry from a title, content, a class and lesson chosen in two
 * spinners, students marked in a dialog, a start and a due date, and an optional uploaded file,
 * all sent through ApiRequests.odevEkle in saveOdev. Choosing a class triggers two follow-up
 * loads: the lesson spinner and studentList. SelectStudentAdapter marks rows of studentList in
 * place, and selectedStudents reads those marks, skipping the first row. A finished upload stores
 * its path in dosya, clearFile resets that path and the file views, and saveOdev sends whatever
 * dosya holds at that moment. bindUi reads binding, so it runs only after BaseActivity.onCreate
 * has created it.
 */
package com.brimeren.dijitalayna.activities

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brimeren.dijitalayna.R
import com.brimeren.dijitalayna.adapters.SelectStudentAdapter
import com.brimeren.dijitalayna.api.ApiConstants
import com.brimeren.dijitalayna.api.ApiRequests
import com.brimeren.dijitalayna.base.BaseActivity
import com.brimeren.dijitalayna.databinding.ActivityOdevEditBinding
import com.brimeren.dijitalayna.fragments.OgretmenOdevlerFragment
import com.brimeren.dijitalayna.models.Ders
import com.brimeren.dijitalayna.models.Sinif
import com.brimeren.dijitalayna.utils.ApplicationUtils
import com.quavatra.techlib.api.APIService
import com.quavatra.techlib.api.UploadCallbacks
import com.quavatra.techlib.utils.AppUtils
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Öğretmenin seçtiği sınıf, ders ve öğrencilere ödev eklediği ekran
 */
class OdevEditActivity : BaseActivity<ActivityOdevEditBinding>() {

    companion object {
        /**
         * Log tag for the upload messages written in uploadFile.
         */
        val TAG = "DA_OdevEditActivity"
    }

    /**
     * One row of the student choice dialog. Row 0 is the "Tümünü Seç" entry, whose id is not sent.
     */
    class StudentListForAdapter(val id: String, val ad: String, var isSelected: Boolean)

    /**
     * Lazy, so binding is first read after onCreate has set it; binding is lateinit, and reading
     * it earlier would throw.
     */
    private val toolbar: Toolbar by lazy { binding.mToolbar.bToolbar }
    /**
     * Dates are shown in this pattern, with a four-digit year and two-digit month and day joined
     * by dashes, and saveOdev sends the shown text as it stands.
     */
    private val REMOTE_FORMAT = "yyyy-MM-dd"
    /**
     * Set in initSpinners; the class listener and the API callbacks use these adapters, so
     * initSpinners must run before any of them.
     */
    private lateinit var sinifListAdapter: OgretmenOdevlerFragment.MyArrayAdapter<Sinif>
    private lateinit var dersListAdapter: OgretmenOdevlerFragment.MyArrayAdapter<Ders>
    /**
     * One list object is shared by the dialog's adapter, selectedStudents and
     * showSelectedStudents; whenever it is not empty, index 0 is the select-all row.
     */
    private val studentList = mutableListOf<StudentListForAdapter>()
    /**
     * Both calendars start at the current moment; initTarih writes each picked date into its
     * calendar and text view.
     */
    private val selectedBasTarihCalendar: Calendar = Calendar.getInstance()
    private val selectedTesTarihCalendar: Calendar = Calendar.getInstance()
    /**
     * The server-relative path the upload returned; null while no file is attached.
     */
    private var dosya: String? = null

    /**
     * Registered as a field initialiser because activity-result launchers must be registered
     * before the activity starts; after a cancel or a reply with no data, nothing changes.
     */
    private val fileChooserLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        val uri = it.data?.data
        if (it.resultCode == Activity.RESULT_OK && uri != null) uploadFile(uri)
    }

    /**
     * A tap anywhere on the toolbar closes the screen without saving.
     */
    private fun initToolBar() {
        with(toolbar) {
            setSupportActionBar(this)
            title = "Ödev Ekle"
            setLogo(R.drawable.ic_action_back)
            setOnClickListener { finish() }
        }
    }

    /**
     * Both spinners start empty; the class list fills when ogretmenSiniflariGetir answers, and a
     * null answer gives an empty array.
     */
    private fun initSpinners() {
        sinifListAdapter = OgretmenOdevlerFragment.MyArrayAdapter(this, mutableListOf())
        dersListAdapter = OgretmenOdevlerFragment.MyArrayAdapter(this, mutableListOf())
        binding.sprSinifOdevedit.adapter = sinifListAdapter
        binding.sprDersOdevedit.adapter = dersListAdapter
        // Choosing a class reloads its lessons and students; earlier student choices are dropped.
        binding.sprSinifOdevedit.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
                (binding.sprSinifOdevedit.selectedItem as? Sinif)?.let {
                    dersleriGetir(it.id_sinif.toInt())
                    ogrencileriGetir(it.id_sinif.toInt())
                }
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }
        ApiRequests.ogretmenSiniflariGetir(this) { siniflar ->
            sinifListAdapter.updateItems(siniflar ?: arrayOf())
        }
    }

    private fun dersleriGetir(sinifId: Int) {
        // A null answer passes an empty array, so the lessons of the previous class are not kept.
        ApiRequests.ogretmenDersListesiGetir(sinifId, this) { dersler ->
            dersListAdapter.updateItems(dersler ?: arrayOf())
        }
    }

    /**
     * The list is cleared at once, so the summary is blank while loading and students of the
     * previous class cannot be saved meanwhile.
     */
    private fun ogrencileriGetir(sinifId: Int) {
        studentList.clear()
        showSelectedStudents()
        ApiRequests.ogretmenSinifOgrencileriniGetir(sinifId, this) { ogrenciler ->
            studentList.clear()
            if (!ogrenciler.isNullOrEmpty()) {
                // The select-all row is added only when there are students, so a class with none
                // leaves the list empty and the dialog does not open.
                studentList.add(StudentListForAdapter("", "Tümünü Seç", false))
                ogrenciler.forEach { studentList.add(StudentListForAdapter(it.id, it.ad, false)) }
            }
            showSelectedStudents()
        }
    }

    /**
     * drop(1) removes the select-all row; for rows [Tümünü Seç, A, B] with only A marked, the
     * result is [A], and an empty list gives an empty result.
     */
    private fun selectedStudents() = studentList.drop(1).filter { it.isSelected }

    private fun showSelectedStudents() {
        // A marked A and B show as "A, B"; an empty selection clears the text.
        binding.txtSelectedStudents.text = selectedStudents().joinToString(", ") { it.ad }
    }

    /**
     * The adapter marks the rows of studentList itself; the summary follows when the dialog closes.
     */
    private fun showStudentDialog() {
        // Nothing opens before the students have loaded or when the class has none.
        if (studentList.isEmpty()) return
        val recyclerView = RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@OdevEditActivity)
            // The adapter gets the same list object, so its marks land directly in studentList.
            adapter = SelectStudentAdapter(studentList)
        }
        AlertDialog.Builder(this)
            .setTitle("Öğrenciler")
            .setView(recyclerView)
            .setPositiveButton("Tamam", null)
            .setOnDismissListener { showSelectedStudents() }
            .show()
    }

    /**
     * The text starts at the calendar's date, and the picker opens at whatever date the calendar
     * holds.
     */
    private fun initTarih(layout: View, textView: TextView, calendar: Calendar) {
        textView.text = SimpleDateFormat(REMOTE_FORMAT).format(calendar.time)
        layout.setOnClickListener { view ->
            DatePickerDialog(
                view.context,
                { _, ayear, amonth, adate ->
                    calendar[ayear, amonth] = adate
                    // The picker's month is zero-based like Calendar's, and setting year, month
                    // and day keeps the calendar's time of day.
                    textView.text = SimpleDateFormat(REMOTE_FORMAT).format(calendar.time)
                },
                calendar[Calendar.YEAR],
                calendar[Calendar.MONTH],
                calendar[Calendar.DAY_OF_MONTH]
            ).show()
        }
    }

    /**
     * Copies the chosen document to the cache and uploads it; DOSYA is the path the server answers.
     */
    private fun uploadFile(uri: Uri) {
        val file = ApplicationUtils.getFile(this, uri)
        // The provider's display name is preferred; when the query returns null or no row, the
        // copied file's own name is used.
        val fileName = contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        } ?: file.name
        AppUtils.writeLog(TAG, "->uploadFile() fileName: $fileName")
        // Clearing first drops the previous path, so a failed new upload leaves dosya null instead
        // of the old file.
        clearFile()
        binding.prgrsUploadFile.progress = 0
        binding.prgrsUploadFile.visibility = View.VISIBLE
        binding.txtFileName.text = fileName
        // Only progress is handled here; runOnUiThread posts each percentage to the main thread
        // whatever thread reports it, and the trailing lambda handles the result.
        APIService.uploadFile(ApiConstants.URI_UploadFile, file, fileName, object : UploadCallbacks {
            override fun uploadStart() {}

            override fun onFinish(filePath: String?) {}

            override fun onError() {}

            override fun onProgressUpdate(percentage: Int) {
                runOnUiThread { binding.prgrsUploadFile.progress = percentage }
            }
        }) { status, result ->
            binding.prgrsUploadFile.visibility = View.GONE
            // On success, result is the stored path and the check and delete icons appear; on
            // failure it is only logged and the name is cleared.
            if (status) {
                dosya = result
                binding.imgSuccess.visibility = View.VISIBLE
                binding.imgDelete.visibility = View.VISIBLE
            } else {
                AppUtils.writeLog(TAG, "uploadFile() error: $result")
                binding.txtFileName.text = ""
                AppUtils.showDialog(this, "Hata", "Dosya yüklenirken beklenmedik bir hata oluştu!", false, "Tamam")
            }
        }
    }

    /**
     * Used at start, before each upload and by the delete icon; it resets both the stored path and
     * every file view.
     */
    private fun clearFile() {
        dosya = null
        binding.txtFileName.text = ""
        binding.prgrsUploadFile.visibility = View.GONE
        binding.imgSuccess.visibility = View.GONE
        binding.imgDelete.visibility = View.GONE
    }

    /**
     * The dates come from the text views, that is, the formatted strings initTarih wrote.
     */
    private fun saveOdev() {
        val baslik = binding.edtTitle.text.toString()
        val aciklama = binding.edtContent.text.toString()
        val sinif = binding.sprSinifOdevedit.selectedItem as? Sinif
        val ders = binding.sprDersOdevedit.selectedItem as? Ders
        val ogrenciler = selectedStudents()
        // Title, content, class, lesson and at least one student are required; no request is made
        // otherwise.
        if (baslik.isBlank() || aciklama.isBlank() || sinif == null || ders == null || ogrenciler.isEmpty()) {
            AppUtils.showDialog(this, "Uyarı", "Tüm alanları doldurduğunuza emin olunuz!", false, "Tamam")
            return
        }
        // dosya may be null, which sends no file; the select-all row's empty id is never converted
        // to a number because selectedStudents drops that row.
        ApiRequests.odevEkle(
            baslik,
            aciklama,
            sinif.id_sinif.toInt(),
            ders.id_ders,
            dosya,
            binding.txtBastarih.text.toString(),
            binding.txtTestarih.text.toString(),
            ogrenciler.map { it.id.toInt() }.toIntArray(),
            this
        ) {
            // A null answer is a failed save; the form stays open.
            if (it != null) finish()
        }
    }

    private fun bindUi() {
        initSpinners()
        initTarih(binding.llBastarih, binding.txtBastarih, selectedBasTarihCalendar)
        initTarih(binding.llTestarih, binding.txtTestarih, selectedTesTarihCalendar)
        // Hides the progress, check and delete views at start, so they show only for an attached
        // file.
        clearFile()
        binding.txtSelectedStudents.setOnClickListener { showStudentDialog() }
        binding.btnAddDocument.setOnClickListener {
            fileChooserLauncher.launch(ApplicationUtils.getFileChooserIntent(false))
        }
        binding.imgDelete.setOnClickListener { clearFile() }
        binding.btnKaydet.setOnClickListener { saveOdev() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate creates binding, which initToolBar and bindUi both read.
        super.onCreate(savedInstanceState)
        initToolBar()
        bindUi()
    }

    /**
     * Called from BaseActivity.onCreate to create this screen's binding.
     */
    override fun inflateLayout(layoutInflater: LayoutInflater): ActivityOdevEditBinding = ActivityOdevEditBinding.inflate(layoutInflater)
}
