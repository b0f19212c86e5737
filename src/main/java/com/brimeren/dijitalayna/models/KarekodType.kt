package com.brimeren.dijitalayna.models

/**
 * Whose meal QR code karekodGetir asks for; each type has its own endpoint.
 */
enum class KarekodType {
    OGRENCI, PERSONEL, MISAFIR, SINIF
}
