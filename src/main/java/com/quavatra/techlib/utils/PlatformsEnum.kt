package com.quavatra.techlib.utils

/**
 * The store an app is installed from; the update check reads that store's version.
 */
enum class PlatformsEnum {
    GOOGLE, HUAWEI, APPLE
}
