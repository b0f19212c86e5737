/*
 * Shows a one-week lesson timetable that runs Monday to Sunday around selectedDate, with one
 * ViewPager page for each day. initTabs works out the seven dates and builds a new
 * ViewPagerAdapter of PlaceholderFragment pages, and each page passes its date to ApiRequests. The
 * back and forward buttons move selectedDate by one week, and the date picker replaces it; each of
 * these then calls initTabs again. Another screen can hand in a start date through
 * selectedDateFromCalendar, and onViewCreated uses it only once. onViewCreated must set the
 * lateinit selectedDate before initDatePicker, because initDatePicker calls initTabs at once.
 */
package com.brimeren.dijitalayna.fragments

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brimeren.dijitalayna.MainActivity
import com.brimeren.dijitalayna.R
import com.brimeren.dijitalayna.adapters.DersProgramAdapter
import com.brimeren.dijitalayna.api.ApiRequests
import com.brimeren.dijitalayna.base.BaseFragment
import com.brimeren.dijitalayna.base.session.SessionManager
import com.brimeren.dijitalayna.base.session.UserType
import com.brimeren.dijitalayna.databinding.FragmentDersProgramBinding
import com.brimeren.dijitalayna.models.DersProgram
import com.brimeren.dijitalayna.utils.ApplicationUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class DersProgramFragment : BaseFragment<FragmentDersProgramBinding>() {
    /**
     * Set only for OGRENCI or VELI users in onViewCreated and stays null for teachers; each page
     * gets it as its student id.
     */
    var idOgr: String? = null
    private lateinit var selectedDate: Calendar
    val DAY_IN_MS = (1000 * 60 * 60 * 24)

    class PlaceholderFragment : Fragment() {
        companion object {
            private const val ARG_SECTION_NUMBER = "section_number"
            const val ARG_SECTION_DATE = "section_date"
            private const val ARG_OGR_ID = "ogrenci_id"
            fun newInstance(
                section_date: String,
                section_number: Int,
                ogrenci_id: String?
            ): PlaceholderFragment {
                // The date, tab index and student id go into the fragment's arguments, so the page
                // can read them again when the fragment is recreated.
                return PlaceholderFragment().apply {
                    arguments = Bundle().apply {
                        putString(ARG_SECTION_DATE, section_date)
                        putInt(ARG_SECTION_NUMBER, section_number)
                        putString(ARG_OGR_ID, ogrenci_id)
                    }
                }
            }
        }

        // Teachers get their own list by date. Students and parents get the list for
        // selectedOgrenci. For any other user type, or when selectedOgrenci is null, no request is
        // made and the list stays empty. A null response leaves the adapter as it is.
        fun getDersProgramListWithDate(
            context: Context,
            rcv_dersprogramliste: RecyclerView,
            date: String,
            selectedOgrenci: String?
        ) {
            ApplicationUtils.writeLog(TAG, "->getDersProgramList(date: $date, selectedOgrenci: $selectedOgrenci)")
            val idYetkigrup = SessionManager.getSelectedUserType(context)?.idYetkigrup

            if (
                idYetkigrup != null && idYetkigrup == UserType.OGRETMEN
            ) {
                ApiRequests.ogretmenDersProgramiGetirByDate(date, context) { dersProgramList ->
                    dersProgramList?.let {
                        // Keep only the first lesson of each lesson hour
                        val set = LinkedHashSet<Any?>()
                        // LinkedHashSet.add returns false for a dersSaat it has already seen, so
                        // later lessons in the same hour are dropped and the order is kept.
                        val list = ArrayList<DersProgram>()
                        for (item in dersProgramList) {
                            if (set.add(item.dersSaat)) {
                                list.add(item)
                            }
                        }

                        val dersprogramArray = list.toTypedArray()

                        val sdf = SimpleDateFormat("yyyy-MM-dd")
                        val sdf2 = SimpleDateFormat("dd.MM.yyyy")

                        for (dp in dersprogramArray) {

                            // date comes in as yyyy-MM-dd and is stored as dd.MM.yyyy. Every item
                            // gets the same page date, no matter what tarih the server sent.
                            dp.tarih = sdf2.format(sdf.parse(date))
                        }
            rcv_dersprogramliste.adapter = DersProgramAdapter(dersprogramArray)
                    }
                }
            }
            else if(
                (   idYetkigrup != null &&
                    (idYetkigrup == UserType.OGRENCI || idYetkigrup == UserType.VELI)
                ) &&
                selectedOgrenci != null
            ) {

                // The student list is shown as received, with no hour deduplication or date
                // rewrite.
                ApiRequests.ogrenciDersProgramiGetirByDate(date, selectedOgrenci, context) { dersProgramList ->
                    if (dersProgramList != null) {
                        rcv_dersprogramliste.adapter = DersProgramAdapter(dersProgramList)
                    }
                }
            }

        }

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {
            val rootView = inflater.inflate(R.layout.dersprogram_fragment_tab_page, container, false)

            val rcv_dersprogramliste = rootView.findViewById<RecyclerView>(R.id.rcv_dersprogramliste)
            if (rcv_dersprogramliste != null) {
                rcv_dersprogramliste.setHasFixedSize(true)
                rcv_dersprogramliste.layoutManager = LinearLayoutManager(rootView.context)
            }

            // The !! holds as long as pages are made through newInstance, which always sets the
            // date.
            val sectionDate = arguments?.getString(ARG_SECTION_DATE)!!
            val studentId = arguments?.getString(ARG_OGR_ID)

            getDersProgramListWithDate(requireActivity(), rcv_dersprogramliste, sectionDate, studentId)
            return rootView
        }
    }

    companion object {
        /**
         * This lives beyond any single fragment instance and is only read in onViewCreated, which
         * clears it after use.
         */
        var selectedDateFromCalendar: String? = null
        private val TAG = "DA_DersProgramFragment"
    }

    @SuppressLint("SetTextI18n")
    private fun initTabs(selectedTabIndex: Int?) {
        // Calendar counts Sunday as 1 through Saturday as 7. After the shift below, Wednesday (4)
        // becomes 3 and Sunday (1) becomes 7.
        var dayofweek = selectedDate.get(Calendar.DAY_OF_WEEK)
        // Monday = 1 ... Sunday = 7
        dayofweek -= 1
        if (dayofweek == 0) dayofweek += 7
        // A new adapter is built on every call; its item ids are the page dates, so pages from the
        // previous week are not reused.
        val mSectionsPagerAdapter = ViewPagerAdapter(childFragmentManager)

        var startDate = ""
        var endDate = ""
        for (i in 1..7) {
            // Goes back (dayofweek - i) days from selectedDate. On a Wednesday (dayofweek 3), i=1
            // is two days back, which is Monday, and i=7 is four days ahead, which is Sunday.
            val date = Date((selectedDate.timeInMillis - (dayofweek - i) * DAY_IN_MS))
            val dateWithName = ApplicationUtils.getDateWithName(date)
            val dateAsText = ApplicationUtils.getDateAsText(dateWithName[1])
            // Takes the third part of the dash-separated date, the day of the month, for the tab
            // title.
            val day = dateWithName[1].split("-")[2].toInt()
            if(i==1)
                startDate = dateAsText
            if(i==7)
                endDate = dateAsText
            // Runs on every pass, but only after i=7 does the text show the full Monday to Sunday
            // range.
            binding.txtSelectedDate.text = "$startDate - $endDate"
            mSectionsPagerAdapter.addFragment(
                "$day\n${dateWithName[0]}",
                PlaceholderFragment.newInstance(dateWithName[1], i, idOgr)
            )
        }
        binding.vpDersprogram.adapter = mSectionsPagerAdapter
        binding.tabsGunler.setupWithViewPager(binding.vpDersprogram)

        // With null, the tab for selectedDate's own weekday opens (0-based index). The week
        // buttons pass 0, so they open on Monday.
        if (selectedTabIndex == null)
            binding.vpDersprogram.currentItem = dayofweek - 1
        else binding.vpDersprogram.currentItem = selectedTabIndex
    }

    /**
     * The cast means this fragment must be hosted by MainActivity.
     */
    override fun initToolbar() {
        super.initToolbar()
        (requireActivity() as MainActivity).toolbar.title = "Ders Programı"
    }

    override fun inflateLayout(layoutInflater: LayoutInflater) =
        FragmentDersProgramBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no date handed in, the week around the current date is shown.
        selectedDate = Calendar.getInstance()

        // Start from the date handed over in selectedDateFromCalendar, if any
        if (selectedDateFromCalendar != null) {
            // Takes yyyy-MM-dd, with an optional T and time part, or else yyyy/MM/dd. Input that
            // splits into fewer than three numeric parts throws.
            var dtSel = selectedDateFromCalendar!!.split("T")[0].split("-")
            if (dtSel.size != 3) {
                dtSel = selectedDateFromCalendar!!.split("/")
            }
            selectedDate = Calendar.getInstance()
            // The Kotlin indexed set calls Calendar.set(year, month, day). The month is lowered by
            // one because Calendar months start at 0, and the time of day stays at the current
            // time.
            selectedDate[dtSel[0].toInt(), dtSel[1].toInt() - 1] = dtSel[2].toInt()
            // Used once, so a later open of the timetable starts at today again.
            selectedDateFromCalendar = null
        }

        if(SessionManager.getSelectedUserType(requireContext())?.idYetkigrup == UserType.OGRENCI ||
            SessionManager.getSelectedUserType(requireContext())?.idYetkigrup == UserType.VELI ) {
            // A student selected in the session comes first; otherwise the logged-in user's own
            // idogrenci is used, and that user must not be null.
            idOgr = if(SessionManager.selectedOgrenci==null) SessionManager.getCurrentUser()!!.idogrenci else SessionManager.selectedOgrenci!!.idogrenci
            initDatePicker()
            bindUi()
        }
        else {
            initDatePicker()
            bindUi()
        }
    }

    private fun bindUi() {
        binding.imgbtnBack.setOnClickListener {
            // Moving by one WEEK_OF_YEAR shifts the date by seven days, so the same weekday lands
            // in the previous week.
            selectedDate.add(Calendar.WEEK_OF_YEAR, -1)
            initTabs(0)
        }
        binding.imgbtnForward.setOnClickListener {
            selectedDate.add(Calendar.WEEK_OF_YEAR, 1)
            initTabs(0)
        }
    }

    private fun initDatePicker() {
        initTabs(null)
        binding.flSelectedDate.setOnClickListener { view: View? ->
            val datePickerDialog = DatePickerDialog(
                view!!.context, { _, year, monthOfYear, dayOfMonth ->
                    selectedDate = Calendar.getInstance()
                    // DatePickerDialog already gives a 0-based month, so it goes to Calendar
                    // unchanged.
                    selectedDate[year, monthOfYear] =
                        dayOfMonth
                    initTabs(null)
                }, selectedDate[Calendar.YEAR], selectedDate[Calendar.MONTH],
                selectedDate[Calendar.DAY_OF_MONTH]
            )
            datePickerDialog.show()
        }
    }

    /**
     * The title and fragment lists are parallel, so position n in one always matches position n in
     * the other; addFragment is the only place that fills them.
     */
    class ViewPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        private val arrTitles = ArrayList<String>()
        private val arrFragments = ArrayList<Fragment>()
        override fun getItem(position: Int): Fragment {
            return arrFragments[position]
        }

        override fun getCount(): Int {
            return arrFragments.size
        }

        fun addFragment(title: String, frag: Fragment) {
            arrTitles.add(title)
            arrFragments.add(frag)
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return arrTitles[position]
        }

        // FragmentPagerAdapter finds an existing page by its item id, so the id is the page's
        // date (yyyyMMdd) rather than its position.
        override fun getItemId(position: Int): Long {
            return arrFragments[position].arguments!!.getString(PlaceholderFragment.ARG_SECTION_DATE)!!.replace("-", "").toLong()
        }
    }
}
