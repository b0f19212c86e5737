/*
 * Shows a text as a QR code in a dialog. The text comes in through the constructor and is encoded
 * by ZXing's BarcodeEncoder into a 600 by 600 bitmap once the view exists. onCreateView sets
 * binding, and onViewCreated then reads it, so that order of the fragment's callbacks is required.
 */
package com.brimeren.dijitalayna.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.brimeren.dijitalayna.databinding.FragmentQrDialogBinding
import com.quavatra.techlib.utils.AppUtils

/**
 * Karekod metnini QR resmi olarak gösteren dialog
 * @param qr karekodGetir ile gelen metin
 */
class QrDialogFragment(private val qr: String) : DialogFragment() {
    private val TAG = "DA_QrDialogFragment"
    /**
     * lateinit: it is assigned in onCreateView and must not be read before the view is created.
     */
    private lateinit var binding: FragmentQrDialogBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentQrDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppUtils.writeLog(TAG, "->onViewCreated() qr: $qr")
        try {
            // The bitmap is a fixed 600 by 600 pixels, whatever the size of the ImageView. Any
            // exception is logged, and no image is set.
            binding.imgVwQr.setImageBitmap(BarcodeEncoder().encodeBitmap(qr, BarcodeFormat.QR_CODE, 600, 600))
        } catch (ex: Exception) {
            // An empty text cannot be encoded; the dialog then stays empty.
            AppUtils.writeEx(TAG, "onViewCreated() encodeBitmap ex:", ex)
        }
    }
}
