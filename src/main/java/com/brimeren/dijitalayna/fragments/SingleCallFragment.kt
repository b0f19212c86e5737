package com.brimeren.dijitalayna.fragments

import android.os.Bundle
import android.view.View
import com.brimeren.dijitalayna.call.PhoneCallBaseFragment
import com.brimeren.dijitalayna.databinding.FragmentSingleCallBinding
import com.brimeren.dijitalayna.models.UserByFilter
import com.quavatra.techlib.utils.AppUtils

class SingleCallFragment() : PhoneCallBaseFragment() {
    private val TAG = "DA_SingleCallFragment"

    // The person is kept in the arguments, so the system can create this screen again (after a
    // rotation or a process restore) with the no-argument constructor.
    constructor(callPerson: UserByFilter) : this() {
        arguments = Bundle().apply { putSerializable("callPerson", callPerson) }
    }

    private val callPerson get() = requireArguments().getSerializable("callPerson") as UserByFilter


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        AppUtils.writeLog(TAG,"->onActivityCreated()")
        // onActivityCreated runs after onViewCreated, so toName here is already the value copied
        // from callPerson.
        binding.txtPersonName.text = callManager?.toName

        binding.llStartCall.setOnClickListener {
            // Throws on click if callManager is null or toTcNo was never set.
            AramaSebebiDialogGoster(callManager?.toTcNo!!)

        }

    }

    override fun saveState(): Boolean {
        return true

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hand the selected person's details to the call manager
        callManager?.toPhone = callPerson.phone
        callManager?.toName = callPerson.toString()
        callManager?.toTcNo = callPerson.tcNo
        callManager?.subePhone = callPerson.subePhone

    }


}
