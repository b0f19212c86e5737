/*
 * Pairs a Kazanim with a mutable check flag that starts false.
 */
package com.brimeren.dijitalayna.models

open class KazanimViewModel(var kazanim: Kazanim, var isChecked: Boolean = false)
