/*
 * Runs a form for creating or editing an event with a name, a description, a start date, an end
 * date and a colour. When the view is created, bindUi wires the listeners. If
 * CalendarFragment.preparedEtkinlik holds an event, bindUi fills the form from it and then clears
 * that shared field. The two date pickers store their choices in selectedBasTarih and
 * selectedBitTarih and refuse a start later than the end. Saving validates the fields, asks for
 * confirmation, then calls ApiRequests.etkinlikGuncelle or etkinlikEkle depending on
 * CalendarFragment.isEditMode, and on success resets the form and pops the back stack.
 */
package com.brimeren.dijitalayna.fragments

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.flask.colorpicker.ColorPickerView
import com.flask.colorpicker.OnColorSelectedListener
import com.flask.colorpicker.builder.ColorPickerDialogBuilder
import com.brimeren.dijitalayna.MainActivity
import com.brimeren.dijitalayna.api.ApiRequests
import com.brimeren.dijitalayna.base.BaseFragment
import com.brimeren.dijitalayna.databinding.FragmentEtkinlikOlusturBinding
import com.brimeren.dijitalayna.utils.ApplicationUtils
import com.quavatra.techlib.utils.AppUtils
import java.util.Calendar
import kotlin.properties.Delegates

@SuppressLint("UseSwitchCompatOrMaterialCode")
class EtkinlikOlusturFragment : BaseFragment<FragmentEtkinlikOlusturBinding>(), View.OnLongClickListener, View.OnClickListener {

    /**
     * Colour as a "#RRGGBB" string; null until an event is prefilled or a colour is confirmed, and
     * formValidate refuses to save while it is null or empty.
     */
    var selectedColor: String? = null
    /**
     * Start and end dates as Calendars; each picker compares against the other one and opens on
     * it, and both stay null until prefilled or picked.
     */
    private var selectedBasTarih: Calendar? = null
    private var selectedBitTarih: Calendar? = null
    /**
     * Id of the event being edited, set only by the prefill in bindUi; the edit-mode save
     * dereferences it with !!.
     */
    private var currentEtkinlikId: Int? = null

    /**
     * Used only by init to seed the picker's opening date with today.
     */
    private val c by lazy { Calendar.getInstance() }
    /**
     * Opening year, month and day for both pickers; Delegates.notNull throws if read before
     * assignment, so init assigns them at construction. They are shared, so an end picker with no
     * end date yet opens on whatever the start picker last loaded.
     */
    private var mYear by Delegates.notNull<Int>()
    private var mMonth by Delegates.notNull<Int>()
    private var mDay by Delegates.notNull<Int>()

    init {
        mYear = c.get(Calendar.YEAR)
        mMonth = c.get(Calendar.MONTH)
        mDay = c.get(Calendar.DAY_OF_MONTH)
    }

    /**
     * Extension on the binding so views are reached directly; called once from onViewCreated.
     */
    private fun FragmentEtkinlikOlusturBinding.bindUi() {
        fabEtkinlikolustur.setOnClickListener {
            saveEtkinlik()
        }

        btnSelectColor.setOnClickListener {
            pickColor()
        }

        // Prefill path: runs only when another screen has stored an event in the shared
        // CalendarFragment.preparedEtkinlik.
        CalendarFragment.preparedEtkinlik?.let {
            currentEtkinlikId = it.id
            etxtBastarih.setText(it.basTarih)
            etxtBittarih.setText(it.bitTarih)

            // Dates are read as year, month, day separated by "-", falling back to "/" when "-"
            // does not give three parts; the month is 1-based in the text, so 3 becomes Calendar
            // month 2.
            val basSplit = it.basTarih!!.split("-")
            if (basSplit.size != 3) {
                val basSplit2 = it.basTarih!!.split("/")

                val basCal = Calendar.getInstance()
                basCal[Integer.parseInt(basSplit2[0]), Integer.parseInt(basSplit2[1]) - 1] =
                    Integer.parseInt(basSplit2[2])
                selectedBasTarih = basCal
            } else {
                val basCal = Calendar.getInstance()
                basCal[Integer.parseInt(basSplit[0]), Integer.parseInt(basSplit[1]) - 1] =
                    Integer.parseInt(basSplit[2])
                selectedBasTarih = basCal
            }

            val bitSplit = it.bitTarih!!.split("-")
            if (bitSplit.size != 3) {
                val bitSplit2 = it.bitTarih!!.split("/")

                val bitCal = Calendar.getInstance()
                bitCal[Integer.parseInt(bitSplit2[0]), Integer.parseInt(bitSplit2[1]) - 1] =
                    Integer.parseInt(bitSplit2[2])
                selectedBitTarih = bitCal
            } else {
                val bitCal = Calendar.getInstance()
                bitCal[Integer.parseInt(bitSplit[0]), Integer.parseInt(bitSplit[1]) - 1] =
                    Integer.parseInt(bitSplit[2])
                selectedBitTarih = bitCal
            }

            etxtEtkinlikAdi.setText(it.ad)
            etxtEtkinlikAciklama.setText(it.aciklama)
            // An event without a colour gets the same default as pickColor, so Color.parseColor
            // below receives a hex string.
            selectedColor = it.renk ?: "#2492b6"
            btnSelectColor.setBackgroundColor(Color.parseColor(selectedColor))

            // Cleared so that opening the form again without a new prefill starts empty.
            CalendarFragment.preparedEtkinlik = null
        }

        // Before the dialog opens, a chosen start date replaces the shared opening date.
        etxtBastarih.setOnClickListener { view ->
            selectedBasTarih?.apply {
                mYear = this[Calendar.YEAR]
                mMonth = this[Calendar.MONTH]
                mDay = this[Calendar.DAY_OF_MONTH]
            }

            val datePickerDialog = DatePickerDialog(
                view.context,
                { _, year, monthOfYear, dayOfMonth ->
                    //bas
                    // The time of day is the end date's, so the comparison below only depends on
                    // the date. Equal dates pass, because the check is strictly greater-than.
                    val basCal = selectedBitTarih?.clone() as? Calendar ?: Calendar.getInstance()
                    basCal[year, monthOfYear] = dayOfMonth

                    // When an end date exists, both branches return, so the block after this let
                    // only runs when no end date is set yet.
                    selectedBitTarih?.let {
                        if (basCal.timeInMillis > it.timeInMillis) {
                            AppUtils.showDialog(
                                view.context,
                                "Uyarı",
                                "Başlangıç tarihi bitiş tarihinden sonra olamaz!",
                                false,
                                "Tamam"
                            )
                            return@DatePickerDialog
                        } else {
                            // The second element of getDateWithName's result is the text shown in
                            // the field, and that text is later sent to the API.
                            val basWithName = ApplicationUtils.getDateWithName(basCal.time)
                            etxtBastarih.setText(basWithName[1])
                            selectedBasTarih = basCal
                            return@DatePickerDialog
                        }
                    }

                    val basWithName = ApplicationUtils.getDateWithName(basCal.time)
                    etxtBastarih.setText(basWithName[1])
                    selectedBasTarih = basCal
                }, mYear, mMonth, mDay
            )

            datePickerDialog.show()
        }

        // Mirrors the start picker, but the new Calendar takes the current time of day instead of
        // cloning the other date.
        etxtBittarih.setOnClickListener { view ->
            selectedBitTarih?.apply {
                mYear = this[Calendar.YEAR]
                mMonth = this[Calendar.MONTH]
                mDay = this[Calendar.DAY_OF_MONTH]
            }

            val datePickerDialog = DatePickerDialog(
                view.context,
                DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                    //bitiş
                    val bitCal = Calendar.getInstance()
                    bitCal[year, monthOfYear] = dayOfMonth

                    // Rejects the pick when the stored start's milliseconds exceed the new end's;
                    // only a valid or unconstrained pick updates the field and selectedBitTarih.
                    selectedBasTarih?.let {
                        if (it.timeInMillis > bitCal.timeInMillis) {
                            AppUtils.showDialog(
                                view.context,
                                "Uyarı",
                                "Bitiş tarihi başlangıç tarihinden önce olamaz!",
                                false,
                                "Tamam"
                            )
                            return@OnDateSetListener
                        } else {
                            val bitWithName = ApplicationUtils.getDateWithName(bitCal.time)
                            etxtBittarih.setText(bitWithName[1])
                            selectedBitTarih = bitCal
                            return@OnDateSetListener
                        }
                    }

                    val bitWithName = ApplicationUtils.getDateWithName(bitCal.time)
                    etxtBittarih.setText(bitWithName[1])
                    selectedBitTarih = bitCal
                }, mYear, mMonth, mDay
            )

            datePickerDialog.show()
        }
    }

    private fun changeBtnBackgroundColor(selectedColor: Int) {
        binding.btnSelectColor.setBackgroundColor(selectedColor)
    }

    /**
     * Checks only that the four text fields and the colour are non-empty; date order is enforced
     * earlier by the pickers.
     */
    private fun formValidate(): Boolean {
        if (binding.etxtEtkinlikAdi.text.isNullOrEmpty())
            return false

        if (binding.etxtEtkinlikAciklama.text.isNullOrEmpty())
            return false

        if (binding.etxtBastarih.text.isNullOrEmpty())
            return false

        if (binding.etxtBittarih.text.isNullOrEmpty())
            return false

        if (selectedColor.isNullOrEmpty())
            return false

        return true
    }

    /**
     * Reads the first two hex digits as the alpha byte and the rest as RGB; for example,
     * "FF2492B6" gives 0xFF shl 24 plus 0x2492B6, which is 0xFF2492B6 as a signed Int.
     */
    private fun hexToIntColor(hex: String): Int {
        return (Integer.parseInt(hex.substring(0, 2), 16) shl 24) +
                Integer.parseInt(hex.substring(2), 16)
    }

    /**
     * Drops the alpha byte and prints six uppercase digits; for example, 0xFF2492B6 becomes
     * "#2492B6".
     */
    private fun intToHexColor(color: Int): String {
        return String.format("#%06X", 0xFFFFFF and color)
    }

    private fun pickColor() {
        // Starts the wheel on the current colour, or on the same default used by the prefill.
        val initialColor = selectedColor ?: "#2492b6"
        // selectedColor and the button background change only when "Tamam" is pressed, and
        // "İptal" does nothing.
        val colorPicker = ColorPickerDialogBuilder.with(context)
            .setTitle("Renk Seçiniz")
            .initialColor(Color.parseColor(initialColor)) // Başlangıç renk kodu
            .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
            .alphaSliderVisible(false)
            .lightnessSliderVisible(false)
            .density(12)
            .setOnColorSelectedListener(OnColorSelectedListener { selectedColor ->
                // Secilen renk degistiginde listener tetiklenir.
            })
            .setPositiveButton("Tamam") { dialog, selectedColor, allColors ->
                this.selectedColor = intToHexColor(selectedColor)
                // The button gets the full picked Int including alpha, while selectedColor keeps
                // only the RGB hex.
                changeBtnBackgroundColor(selectedColor)
                // Secilen renk onaylandiginda yapilacak islemler
            }
            .setNegativeButton("İptal") { dialog, which ->
            }
            .build()
        colorPicker.show()
    }

    /**
     * Returns whichever dialog it shows. The API call happens only inside the confirmation
     * callback, and the success dialog's callback resets the form and leaves.
     */
    private fun saveEtkinlik(): AlertDialog? {
        if (formValidate()) {
            // A flag shared through CalendarFragment; in edit mode currentEtkinlikId must have
            // been set by the prefill.
            if (CalendarFragment.isEditMode) {
                return AppUtils.showDialog(
                    requireActivity(),
                    "Uyarı",
                    "Etkinlik güncellenecektir, devam etmek istiyor musunuz?",
                    true,
                    "Tamam"
                ) { result ->
                    result?.let {
                        // A null or false answer to the confirmation does nothing.
                        if (result) {
                            // Sends the date field texts exactly as displayed, not the stored
                            // Calendars.
                            ApiRequests.etkinlikGuncelle(
                                currentEtkinlikId!!,
                                binding.etxtEtkinlikAdi.text.toString(),
                                binding.etxtEtkinlikAciklama.text.toString(),
                                binding.etxtBastarih.text.toString(),
                                binding.etxtBittarih.text.toString(),
                                selectedColor!!,
                                requireActivity()
                            ) { resultUpdate ->
                                resultUpdate?.let {
                                    // Only an explicit true shows the success dialog; false or
                                    // null ends silently, and the form stays filled.
                                    if (resultUpdate) {
                                        AppUtils.showDialog(
                                            requireActivity(),
                                            "Bilgi",
                                            "Güncelleme başarılı.",
                                            false,
                                            "Tamam") {
                                                resetFormDataAndPop()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // Create path: the same flow as editing, without an id.
                return AppUtils.showDialog(
                    requireActivity(),
                    "Uyarı",
                    "Etkinlik kayıt edilecek, devam etmek istiyor musunuz?",
                    true,
                    "Tamam"
                ) { result ->
                    result?.let {
                        if (result) {
                            ApiRequests.etkinlikEkle(
                                binding.etxtEtkinlikAdi.text.toString(),
                                binding.etxtEtkinlikAciklama.text.toString(),
                                binding.etxtBastarih.text.toString(),
                                binding.etxtBittarih.text.toString(),
                                selectedColor!!,
                                requireActivity()
                            ) { resultAdd ->
                                resultAdd?.let {
                                    if (resultAdd) {
                                        AppUtils.showDialog(
                                            requireActivity(),
                                            "Bilgi",
                                            "Kayıt başarılı.",
                                            false,
                                            "Tamam"
                                        ) {
                                            resetFormDataAndPop()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // Shown when formValidate fails, with no way to continue.
            return AppUtils.showDialog(
                requireActivity(),
                "Uyarı",
                "Tüm alanları doldurduğunuza emin olunuz!",
                false,
                "Tamam"
            )
        }
    }

    /**
     * Clears the form and then leaves the screen.
     */
    private fun resetFormDataAndPop() {
        ResetFormData()

        // runOnUiThread keeps the back-stack pop on the main thread even if the dialog callback
        // arrives on another thread; activity is null-checked in case the fragment has detached.
        activity?.runOnUiThread {
            activity?.apply {
                supportFragmentManager?.popBackStack()
            }
        }
    }

    /**
     * Clears the four text fields and the shared prefill, but leaves selectedColor, the stored
     * dates and currentEtkinlikId as they are.
     */
    internal fun ResetFormData() {
        CalendarFragment.preparedEtkinlik = null
        binding.etxtEtkinlikAdi.setText("")
        binding.etxtEtkinlikAciklama.setText("")
        binding.etxtBastarih.setText("")
        binding.etxtBittarih.setText("")
    }

    /**
     * Returning true marks every long click as handled.
     */
    override fun onLongClick(v: View?): Boolean {
        return true
    }

    /**
     * Casts the host to MainActivity to set its toolbar title, so the fragment must be hosted
     * there.
     */
    override fun initToolbar() {
        super.initToolbar()
        (requireActivity() as MainActivity).toolbar.title = "Etkinlik Oluştur"
    }

    /**
     * Gives BaseFragment the binding it stores as binding.
     */
    override fun inflateLayout(layoutInflater: LayoutInflater): FragmentEtkinlikOlusturBinding {
        return FragmentEtkinlikOlusturBinding.inflate(layoutInflater)
    }

    override fun onClick(v: View?) {}

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {}

    override fun onResume() {
        super.onResume()
    }

    /**
     * Binding the UI here runs after BaseFragment's onViewCreated, once the binding is available.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.bindUi()
    }

}
