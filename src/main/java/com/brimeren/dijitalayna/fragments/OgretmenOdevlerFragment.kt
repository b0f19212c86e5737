/*
 * Shows a teacher's homework list, filtered by class, course, check status and a date range, and
 * loads each part from the server through ApiRequests. onViewCreated runs bindUi, which sets up
 * pull-to-refresh, the list and the filter state, then calls odevleriFiltrele to start a chain.
 * siniflariGetir fills the class spinner and calls dersleriGetir, and on the first load
 * dersleriGetir calls OdevleriGetir. OdevleriGetir reads the spinners and the two Calendar fields,
 * then rebuilds odevList and the Groupie adapter side by side. Each OdevItem row gets callbacks to
 * open the attached file, remove itself, or open OdevKontrolActivity. initFilters must run before
 * anything that reads the lateinit adapters or calendars.
 */
package com.brimeren.dijitalayna.fragments

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.florent37.expansionpanel.ExpansionLayout
import com.github.florent37.expansionpanel.viewgroup.ExpansionLayoutCollection
import com.brimeren.dijitalayna.MainActivity
import com.brimeren.dijitalayna.R
import com.brimeren.dijitalayna.activities.OdevEditActivity
import com.brimeren.dijitalayna.activities.OdevKontrolActivity
import com.brimeren.dijitalayna.api.ApiRequests
import com.brimeren.dijitalayna.base.BaseFragment
import com.brimeren.dijitalayna.databinding.FragmentOgretmenOdevlerBinding
import com.brimeren.dijitalayna.interfaces.IListItemClickListener
import com.brimeren.dijitalayna.models.Ders
import com.brimeren.dijitalayna.models.Odev
import com.brimeren.dijitalayna.models.Sinif
import com.brimeren.dijitalayna.utils.ApplicationUtils
import com.brimeren.dijitalayna.utils.MyRecyclerScroll
import com.quavatra.techlib.utils.AppUtils
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import com.xwray.groupie.kotlinandroidextensions.Item
import java.util.Calendar

/**
 * Keeps the filter state in fields, because spinner listeners, date pickers and server callbacks
 * all read and write it at different times.
 */
class OgretmenOdevlerFragment : BaseFragment<FragmentOgretmenOdevlerBinding>() {

    /**
     * These three are created in initSpinners and then set once as the spinners' adapters. Later
     * refills go through updateItems, so the spinners keep the same adapter objects.
     */
    private lateinit var sinifListAdapter: MyArrayAdapter<Sinif>
    private lateinit var dersListAdapter: MyArrayAdapter<Ders>
    private lateinit var kontrolListAdapter: MyArrayAdapter<String>
    /**
     * initFilters sets this to one month before now. The start-date picker replaces it only with a
     * date that is not after the end.
     */
    private lateinit var selectedBasTarihCalendar: Calendar
    /**
     * initFilters sets this to one month after now. The end-date picker replaces it only with a
     * date that is not before the start.
     */
    private lateinit var selectedBitTarihCalendar: Calendar
    /**
     * OdevleriGetir sends a request only when both this and selectedSinif are non-null.
     */
    private var selectedDers: Ders? = null
    var selectedSinif: Sinif? = null


    /**
     * Index i here must match adapter position i. Rows are added in list order, and removals are
     * done at the same index in both.
     */
    var odevList: MutableList<Odev> = mutableListOf()
    val ogretmenodevAdapter = GroupAdapter<GroupieViewHolder>()
    // One collection for all rows, so openOnlyOne closes the row opened before.
    private val expansionsCollection = ExpansionLayoutCollection()
    private var sinifList: MutableList<Sinif> = mutableListOf()
    private var dersList: MutableList<Ders> = mutableListOf()
    private val REMOTE_FORMAT = "yyyy-MM-dd"
    /**
     * Lets dersleriGetir fetch homework on its own only for the first course list that arrives.
     * Later course changes wait for the filter button or a refresh.
     */
    var isFirstOpen = true
    /**
     * Each spinner value replaces the stored selection only when the selected item has the
     * expected type, so an empty spinner keeps the previous choice. Element 1 of getDateWithName
     * goes to the request, and the date fields show element 2. When no class or course is known,
     * nothing is requested and the list stays as it was.
     */
    private fun OdevleriGetir() {

        (binding.spinnerSinif.selectedItem as? Sinif)?.let {
            selectedSinif = it
        }
        (binding.spinnerDers.selectedItem as? Ders)?.let {
            selectedDers = it
        }

        // The first label, "Hepsi", is sent as an empty status. The other three labels are sent as
        // written.
        val kontrol = binding.spinnerKontrol.selectedItem.toString()

        val baslangictarih = ApplicationUtils.getDateWithName(selectedBasTarihCalendar.time)[1]
        val bitistarih = ApplicationUtils.getDateWithName(selectedBitTarihCalendar.time)[1]
        if (selectedSinif != null && selectedDers != null) {
            val sinifId = selectedSinif!!.id_sinif.toInt()
            ApiRequests.ogretmenOdevGetirWithFilter(
                sinifId,
                baslangictarih,
                bitistarih,
                selectedDers!!.id_ders,
                if (kontrol == "Hepsi") "" else kontrol,
                requireActivity()
            ) { odevs ->
                odevList.clear()
                // Both collections are cleared before refilling, so an empty or null response
                // leaves an empty list instead of stale rows.
                ogretmenodevAdapter.clear()
                if (!odevs.isNullOrEmpty()) {
                    odevList.addAll(odevs)
                    for (i in odevList.indices) {
                        // Each row gets three callbacks: open the file, remove by index, and open
                        // the check screen for a position.
                        val odevItem = OdevItem(odevList[i], { odev: Odev ->
                            val dosyayolu = "https://files.example" + odev.dosya
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(dosyayolu)))
                        }, { index: Int ->
                            odevList.removeAt(index)
                            // Removing at the same index in the list and the adapter keeps the two
                            // aligned. The range notify then rebinds the rows that moved up, so
                            // each gets its new position for the control callback.
                            ogretmenodevAdapter.removeGroupAtAdapterPosition(index)
                            ogretmenodevAdapter.notifyItemRangeChanged(
                                index,
                                odevList.size
                            )
                        }, expansionsCollection
                        ) { position: Int ->
                            val intent = Intent(activity, OdevKontrolActivity::class.java)
                            // The class the list was fetched for, as the Int OdevKontrolActivity reads
                            intent.putExtra("ID_SINIF", sinifId)
                            // position comes from OdevItem.bind, so it indexes odevList only while
                            // the two stay aligned.
                            intent.putExtra("ID_ODEV", odevList[position].id)
                            intent.putExtra(
                                "DERSAD",
                                odevList[position].dersad
                            )
                            intent.putExtra("BASLIK", odevList[position].baslik)
                            intent.putExtra(
                                "VTARIH",
                                ApplicationUtils.getDateAsText(odevList[position].verilistarih)
                            )
                            intent.putExtra(
                                "TTARIH",
                                ApplicationUtils.getDateAsText(odevList[position].teslimtarih)
                            )
                            intent.putExtra("DURUM", odevList[position].durum)
                            startActivity(intent)
                        }
                        ogretmenodevAdapter.add(odevItem)
                    }
                }
            }
        }


    }

    /**
     * Loads the courses of the class shown in the class spinner. Nothing happens when no class is
     * selected or its id_sinif is null.
     */
    fun dersleriGetir() {
        (binding.spinnerSinif.selectedItem as? Sinif)?.let {
            it.id_sinif?.let {
                ApiRequests.ogretmenDersListesiGetir(
                    it.toInt(),
                    requireContext()
                ) { derss ->
                    dersList.clear()
                    if (!derss.isNullOrEmpty()) {
                        dersList.addAll(derss)
                        // The course chosen before stays chosen when the new list has it.
                        selectedDers = dersList.firstOrNull { it.id_ders == selectedDers?.id_ders } ?: dersList.first()
                        dersListAdapter.updateItems(dersList.toTypedArray())
                        (binding.spinnerDers.adapter as? MyArrayAdapter<*>)?.let {
                            val position =
                                (it as MyArrayAdapter<Ders>).getPosition(selectedDers)
                            // The course listener is taken off while the position is set, then
                            // replaced with a fresh one from sprDersOnItemSelectedListener.
                            binding.spinnerDers.onItemSelectedListener = null
                            binding.spinnerDers.setSelection(position)
                            binding.spinnerDers.onItemSelectedListener =
                                sprDersOnItemSelectedListener()
                            // This fires only after the course spinner is set, so the first
                            // homework request always has a class and a course.
                            if (isFirstOpen) {
                                OdevleriGetir()
                                isFirstOpen = false
                            }
                        }
                    } else {
                        // A class without courses leaves no course of another class chosen.
                        selectedDers = null
                        // Clears the course spinner, which shares dersList's now-empty contents.
                        dersListAdapter.updateItems(dersList.toTypedArray())
                    }
                }
            }
        }

    }

    /**
     * Slides the filter bar up and the add button down, each by its own height, so both leave the
     * screen. showBars moves them back to 0.
     */
    private fun hideBars() {
        binding.llSpinner.animate()
            .translationY(-binding.llSpinner.height.toFloat())
            .setInterpolator(AccelerateInterpolator(2f))
            .start()

        binding.btnOdevEkle.animate()
            .translationY(binding.btnOdevEkle.height.toFloat())
            .setInterpolator(
                AccelerateInterpolator(
                    2f
                )
            )
            .start()
    }

    /**
     * The field shows element 2 of getDateWithName. Tapping it opens a picker preset to the
     * current start date.
     */
    private fun initBastarih() {
        val etxtBastarih = binding.etxtBastarih
        etxtBastarih.setText(ApplicationUtils.getDateWithName(selectedBasTarihCalendar.time)[2])
        etxtBastarih.setOnClickListener { view ->
            val year = selectedBasTarihCalendar[Calendar.YEAR]
            val month = selectedBasTarihCalendar[Calendar.MONTH]
            val day = selectedBasTarihCalendar[Calendar.DAY_OF_MONTH]
            val datePickerDialog = DatePickerDialog(
                view.context,
                { datePicker, ayear, amonth, adate ->
                    // Only year, month and day are set. The time of day is the end date's, so a
                    // start on the end's day is not later than the end in the comparison below.
                    val aSelectedBasTarihCalendar = selectedBitTarihCalendar.clone() as Calendar
                    // DatePicker months are zero-based, like Calendar's.
                    aSelectedBasTarihCalendar[ayear, amonth] = adate
                    val timeInMills = aSelectedBasTarihCalendar.timeInMillis
                    // Example: with the end at 15 March 10:30, picking 16 March gives a later time
                    // and shows the warning, leaving the start unchanged. Picking 15 March gives
                    // an equal time and is accepted.
                    if (timeInMills > selectedBitTarihCalendar.timeInMillis) {
                        AppUtils.showDialog(
                            view.context,
                            "Uyarı",
                            "Başlangıç tarihi bitiş tarihinden sonra olamaz!",
                            false,
                            "Tamam"
                        )
                    } else {
                        val selected = aSelectedBasTarihCalendar.time
                        etxtBastarih.setText(ApplicationUtils.getDateWithName(selected)[2])
                        // The field text and the stored calendar change together, only when the
                        // date is accepted.
                        selectedBasTarihCalendar = aSelectedBasTarihCalendar
                    }
                },
                year,
                month,
                day
            )
            datePickerDialog.show()
        }
    }

    /**
     * Mirrors initBastarih for the end date. A rejected pick changes neither the field nor
     * selectedBitTarihCalendar.
     */
    private fun initBittarih() {
        val etxtBittarih = binding.etxtBittarih
        etxtBittarih.setText(ApplicationUtils.getDateWithName(selectedBitTarihCalendar.time)[2])
        etxtBittarih.setOnClickListener { view ->
            val year = selectedBitTarihCalendar[Calendar.YEAR]
            val month = selectedBitTarihCalendar[Calendar.MONTH]
            val day = selectedBitTarihCalendar[Calendar.DAY_OF_MONTH]
            val datePickerDialog = DatePickerDialog(
                view.context,
                { datePicker, ayear, amonth, adate ->
                    val aSelectedBitTarihCalendar = Calendar.getInstance()
                    aSelectedBitTarihCalendar[ayear, amonth] = adate
                    val timeInMills =
                        aSelectedBitTarihCalendar.timeInMillis
                    // Only a start strictly later than the new end is rejected.
                    if (selectedBasTarihCalendar.timeInMillis > timeInMills) {
                        AppUtils.showDialog(
                            view.context,
                            "Uyarı",
                            "Bitiş tarihi başlangıç tarihinden önce olamaz!",
                            false,
                            "Tamam"
                        )
                    } else {
                        val selected = aSelectedBitTarihCalendar.time
                        etxtBittarih.setText(ApplicationUtils.getDateWithName(selected)[2])
                        selectedBitTarihCalendar = aSelectedBitTarihCalendar
                    }
                },
                year,
                month,
                day
            )
            datePickerDialog.show()
        }
    }

    /**
     * Hides the filter panel and sets a range from one month back to one month ahead. Example: on
     * 10 May the range is 10 April to 10 June. On 31 March, Calendar.add clamps the start to the
     * last day of February. This must run before initBastarih, initBittarih or OdevleriGetir read
     * the lateinit calendars.
     */
    private fun initFilters() {
        binding.llFiltreler.visibility = View.GONE
        selectedBasTarihCalendar = Calendar.getInstance()
        selectedBasTarihCalendar.add(Calendar.MONTH, -1)
        selectedBitTarihCalendar = Calendar.getInstance()
        selectedBitTarihCalendar.add(Calendar.MONTH, 1)
        initSpinners()
    }

    private fun initOdevRecyclerList() {
        val rcvOdevlerliste = binding.rcvOdevlerliste
        // The rows' layout does not change the RecyclerView's own size, so fixed size is declared.
        rcvOdevlerliste.setHasFixedSize(true)
        rcvOdevlerliste.layoutManager = LinearLayoutManager(requireContext())
        rcvOdevlerliste.adapter = ogretmenodevAdapter
        // The scroll listener's show and hide callbacks slide the filter bar and add button in and
        // out.
        rcvOdevlerliste.addOnScrollListener(object : MyRecyclerScroll() {
            override fun show() {
                showBars()
            }

            override fun hide() {
                hideBars()
            }

        })
    }

    /**
     * The class and course spinners start empty and are filled by siniflariGetir and
     * dersleriGetir. The four check labels are fixed, and the first one stands for no status
     * filter in OdevleriGetir.
     */
    private fun initSpinners() {
        sinifListAdapter = MyArrayAdapter(requireActivity(), mutableListOf<Sinif>())
        dersListAdapter = MyArrayAdapter(requireActivity(), mutableListOf<Ders>())
        kontrolListAdapter = MyArrayAdapter(
            requireActivity(),
            mutableListOf<String>("Hepsi", "Kontrol edilebilir", "Kontrol edildi", "Kontrol edilmedi")
        )
        binding.spinnerSinif.adapter = sinifListAdapter
        binding.spinnerDers.adapter = dersListAdapter
        binding.spinnerKontrol.adapter = kontrolListAdapter
        binding.spinnerSinif.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                view: View?,
                i: Int,
                l: Long
            ) {

                (binding.spinnerSinif.selectedItem as? Sinif)?.let {
                    selectedSinif = it
                }
                // Every class selection reloads that class's courses.
                dersleriGetir()
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }
        binding.spinnerDers.onItemSelectedListener = sprDersOnItemSelectedListener()
        // The status spinner reacts to nothing; its value is read only when OdevleriGetir runs.
        binding.spinnerKontrol.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }
    }

    private fun initSwipeRefreshLayout() {
        val srlOgrOdev = binding.srlOgrOdev
        srlOgrOdev.setOnRefreshListener {
            // isRefreshing is cleared as soon as OdevleriGetir returns.
            OdevleriGetir()
            srlOgrOdev.isRefreshing = false
        }
    }

    /**
     * Runs from bindUi and again each time the filter panel opens. It refreshes the class spinner
     * and the date fields and replaces the button listeners. btnFilter applies the filters and
     * hides the panel, and btnKapat hides the panel without fetching.
     */
    private fun odevleriFiltrele() {
        siniflariGetir()
        initBastarih()
        initBittarih()
        spinnerKontrolInit()
        binding.btnFilter.setOnClickListener {
            OdevleriGetir()
            binding.llFiltreler.visibility = View.GONE
        }
        binding.btnKapat.setOnClickListener {
            binding.llFiltreler.visibility = View.GONE
        }
    }

    private fun showBars() {
        binding.llSpinner.animate().translationY(0f)
            .setInterpolator(
                DecelerateInterpolator(
                    2f
                )
            ).start()

        binding.btnOdevEkle.animate().translationY(0f)
            .setInterpolator(
                DecelerateInterpolator(
                    2f
                )
            ).start()
    }

    /**
     * With cached classes and a stored selection, it reselects that class and reloads its courses
     * without a request. Otherwise it fetches the classes and selects the first. Example: on the
     * first call the list is empty, so it fetches; the callback fills the list, sets the first
     * class and calls itself, which now takes the cached path.
     */
    private fun siniflariGetir() {
        if (sinifList.isNotEmpty()) {
            sinifListAdapter.updateItems(sinifList.toTypedArray())
            selectedSinif?.let {
                val adapter = binding.spinnerSinif.adapter as? MyArrayAdapter<Sinif>
                if (adapter != null) {
                    val sinifPos = adapter.getPosition(it)
                    binding.spinnerSinif.setSelection(sinifPos)
                    dersleriGetir()
                    return
                } else
                    System.out.print("seçili sınıf bulunamadı")
            }

        }
        // Load the classes from the server when none are cached or the selection could not be restored
        ApiRequests.ogretmenSiniflariGetir(requireActivity()) { sinifs ->
            sinifList.clear()
            // An empty or null response leaves sinifList empty and does not recurse, so the chain
            // stops there.
            if (!sinifs.isNullOrEmpty()) {
                sinifList.addAll(sinifs)
                selectedSinif = sinifList.first()
                siniflariGetir()
            }

        }
    }

    /**
     * Looks up the current status label's position and selects that same position again.
     */
    private fun spinnerKontrolInit() {
        (binding.spinnerKontrol.selectedItem as? String)?.let {
            (binding.spinnerKontrol.adapter as? MyArrayAdapter<String>)?.let {
                val kontrolPos = it.getPosition(binding.spinnerKontrol.selectedItem as String)
                binding.spinnerKontrol.setSelection(kontrolPos)
            }
        }
    }

    /**
     * The listener only records the chosen course. The list updates when the filter button is
     * pressed or on refresh.
     */
    private fun sprDersOnItemSelectedListener(): AdapterView.OnItemSelectedListener {
        return object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                view: View?,
                i: Int,
                l: Long
            ) {
                (binding.spinnerDers.selectedItem as? Ders)?.let {
                    selectedDers = it
                }
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }

    }

    /**
     * Order matters: the list and its adapter are set up before initFilters, and initFilters must
     * come before odevleriFiltrele reads the calendars and adapters.
     */
    fun bindUi() {
        initSwipeRefreshLayout()
        initOdevRecyclerList()
        initFilters()

        binding.btnFiltrele.setOnClickListener {
            // Opening the panel reruns odevleriFiltrele, so the fields show the stored selections
            // again.
            binding.llFiltreler.visibility = View.VISIBLE
            odevleriFiltrele()
        }

        binding.btnOdevEkle.setOnClickListener {
            val intent = Intent(requireActivity(), OdevEditActivity::class.java)
            startActivity(intent)
        }

        // This first call starts the class, course, homework chain that fills the screen.
        odevleriFiltrele()
    }

    override fun initToolbar() {
        super.initToolbar()
        (requireActivity() as MainActivity).toolbar.title = "Ödevler"
    }

    override fun onResume() {
        super.onResume()
        // Brings back the bars in case scrolling hid them before the fragment was left.
        showBars()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        bindUi()
    }

    override fun inflateLayout(layoutInflater: LayoutInflater): FragmentOgretmenOdevlerBinding {
        return FragmentOgretmenOdevlerBinding.inflate(layoutInflater)
    }

    /**
     * Binds one homework row. The three callbacks are supplied by the fragment, and
     * expansionsCollection is shared by all rows.
     */
    class OdevItem(
        val odev: Odev,
        val listItemClickListener: IListItemClickListener<Odev>,
        val deleteItemClick: IListItemClickListener<Int>,
        private val expansionsCollection: ExpansionLayoutCollection,
        val controlItemClick: IListItemClickListener<Int>
    ) : Item() {

        /**
         * Inflates the detail view with the description and a file button, and appends it to the
         * row's container.
         */
        fun addLayout(
            context: Context,
            itemView: View,
            odev_ic: Odev
        ) {
            val childView = View.inflate(context, R.layout.listitem_odevler_ic, null)
            childView.findViewById<TextView>(R.id.tv_odevaciklama).text = odev_ic.aciklama

            // INVISIBLE still keeps the button's space in the layout when the homework has no
            // file.
            if (odev_ic.dosya == "") {
                childView.findViewById<ImageView>(R.id.btn_odevdosya).visibility = View.INVISIBLE
            } else {
                childView.findViewById<ImageView>(R.id.btn_odevdosya).visibility = View.VISIBLE
            }
            childView.findViewById<ImageView>(R.id.btn_odevdosya).setOnClickListener {
                listItemClickListener.OnListItemClicked(odev_ic)
            }
            itemView.findViewById<LinearLayout>(R.id.ll_expansion_ogrenciveli_container)
                .addView(childView)
        }

        override fun getLayout(): Int {
            return R.layout.listitem_ogretmen_odevler
        }

        /**
         * Fills the row's texts from odev and sets the status color and icon.
         */
        override fun bind(viewHolder: GroupieViewHolder, position: Int) {
            with(viewHolder.itemView) {
                val expansionLayout =
                    viewHolder.itemView.findViewById<ExpansionLayout>(R.id.expansionLayoutOdevler)

                findViewById<TextView>(R.id.odevverilistarihi).text = ApplicationUtils.getDateAsText(odev.verilistarih)
                findViewById<TextView>(R.id.odevteslimtarihi).text = ApplicationUtils.getDateAsText(odev.teslimtarih)
                findViewById<TextView>(R.id.odevders).text = odev.dersad
                findViewById<TextView>(R.id.odevdurum).text = odev.durum
                findViewById<TextView>(R.id.odevbaslik).text = odev.baslik

                // Example: "Kontrol edildi" contains "edildi" and is shown as done. "Kontrol
                // edilmedi" and "Kontrol edilebilir" do not contain it, so they get the
                // not-checked look.
                if (odev.durum.contains("edildi")) {
                    findViewById<TextView>(R.id.odevdurum).setTextColor(resources.getColor(R.color.odevyapildi))
                    findViewById<ImageView>(R.id.imgVw_odevDurum).setImageDrawable(
                        resources.getDrawable(
                            R.drawable.tamyapildi
                        )
                    )
                } else {
                    findViewById<TextView>(R.id.odevdurum).setTextColor(
                        resources.getColor(
                            R.color.odevkontroledilmedi
                        )
                    )
                    findViewById<ImageView>(R.id.imgVw_odevDurum).setImageDrawable(
                        resources.getDrawable(
                            R.drawable.kontroledilmedi
                        )
                    )
                }

                findViewById<ImageButton>(R.id.imgbtn_menu).setOnClickListener {
                    ApplicationUtils.writeLog("DA_OOF", "imgbtn_menu.OnClick")
                    // position is the adapter position at bind time, which the fragment uses as an
                    // index into odevList.
                    controlItemClick.OnListItemClicked(position)
                }
                // Recycled views may still hold the previous row's detail view, so the container
                // is emptied first.
                findViewById<LinearLayout>(R.id.ll_expansion_ogrenciveli_container)
                    .removeAllViews()
                // Only rows with a description get a detail view and join the expansion
                // collection.
                if (odev.aciklama.isNotEmpty()) {
                    // The detail view gets a new Odev carrying just this row's description and
                    // file. The fragment's file callback uses only its dosya.
                    addLayout(
                        context, this, Odev(
                            1, "", "", "", "", "", "",
                            odev.aciklama, odev.dosya, ""
                        )
                    )
                    // Starts each bound row closed, with no animation, whatever state a recycled
                    // view had.
                    expansionLayout.collapse(false)
                    expansionsCollection.apply {
                        // Removing before adding keeps a rebound layout from being listed twice.
                        remove(expansionLayout)
                        add(expansionLayout)
                        openOnlyOne = true
                    }
                }
            }
        }

        override fun unbind(viewHolder: GroupieViewHolder) {
            super.unbind(viewHolder)
            // Drops the layout when the view is unbound, so the collection tracks only bound rows.
            expansionsCollection.remove(viewHolder.itemView.findViewById<ExpansionLayout>(R.id.expansionLayoutOdevler))
        }


    }

    /**
     * ArrayAdapter keeps the list passed to it as its data. updateItems changes that same list in
     * place, so notifyDataSetChanged shows the new contents.
     */
    class MyArrayAdapter<T>(context: Context, var list: MutableList<T>) :
        ArrayAdapter<T>(context, R.layout.spinner_list_item, list) {
        fun updateItems(newList: Array<T>) {
            this.list.clear()
            this.list.addAll(newList)
            this.notifyDataSetChanged()
        }
    }
}
