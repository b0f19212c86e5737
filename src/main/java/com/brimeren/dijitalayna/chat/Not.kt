/*
 * Holds a note with its id and content, plus an optional date, read flag, sender and contact list.
 * It also keeps a child list seeded from the constructor's list argument.
 */
package com.brimeren.dijitalayna.chat

class Not(var notID: String, var content: String, var date: String? = null, var isOkundu: Boolean? = false, var kimden: Person? = null, var notContactList: ArrayList<NotContact>? = null, list: List<Any>? = null) : Comparable<Not> {

    var m_childrenList: List<Any>? = null

    val childObjectList: List<Any>?
        get() {
            return this.m_childrenList
        }

    /**
     * Copies the constructor's list into m_childrenList. childObjectList reads that field and
     * setChildObjectList replaces it.
     */
    init {
        this.m_childrenList = list
    }

    fun setChildObjectList(list: List<Any>) {
        this.m_childrenList = list
    }


    override fun compareTo(o: Not): Int {
        return 0
    }
}
