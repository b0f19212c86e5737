package com.brimeren.dijitalayna.activities

import com.journeyapps.barcodescanner.CaptureActivity

/**
 * The ZXing capture screen that MainActivity's ScanOptions open for the QR login and meal scans
 */
class QrScanner : CaptureActivity()
