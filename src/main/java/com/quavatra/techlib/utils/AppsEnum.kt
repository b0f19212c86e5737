package com.quavatra.techlib.utils

/**
 * The apps that use this library; the update check and the store links choose by it.
 */
enum class AppsEnum {
    TECHPASS, VIU, WORKTABLE, OKYANUS_AVANTAJ, DIGITAL_AYNA, ERA_INTRANET, OKYANUS_PUSULAM
}
