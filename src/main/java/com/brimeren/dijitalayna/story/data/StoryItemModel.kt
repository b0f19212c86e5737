/*
 * Holds one story entry (id, type, content, display time, link, seen flag, last view date) in
 * mutable private fields with get/set accessors, and turns it into and back from an Android
 * Parcel. writeToParcel and CREATOR.createFromParcel handle the seven fields in the same fixed
 * order, so adding or reordering a field means changing both together. StoryModel reads and writes
 * these entries inline inside its own parcel.
 */
package com.brimeren.dijitalayna.story.data

import android.os.Parcel
import android.os.Parcelable

data class StoryItemModel(
    private var StoryItemId : Int,
    private var StoryType : Int,
    private var Content: String,
    private var ShowTime: Int,
    private var Link : String,
    private var IsSeen : Boolean,
    private var LastViewDate : String
): Parcelable {

    /**
     * Reads the fields back in exactly the order writeToParcel writes them; each string is forced
     * non-null with !!, so a parcel holding a null string slot throws NullPointerException here.
     */
    companion object CREATOR : Parcelable.Creator<StoryItemModel> {
        override fun createFromParcel(parcel: Parcel): StoryItemModel {
            return StoryItemModel(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<StoryItemModel?> {
            return arrayOfNulls(size)
        }
    }

    fun getStoryItemId() = StoryItemId
    fun getStoryType() = StoryType
    fun getContent() = Content
    fun getShowTime() = ShowTime
    fun getLink() = Link
    fun getIsSeen() = IsSeen
    fun getLastViewDate() = LastViewDate
    /**
     * Only StoryType 2 counts as video; any other value returns false.
     */
    fun isVideo() = StoryType == 2

    fun setStoryItemId(_id : Int) {StoryItemId = _id }
    fun setStoryType(_type: Int) {StoryType = _type}
    fun setContent(_content: String) {Content = _content}
    fun setShowTime(_time : Int) {ShowTime = _time}
    fun setLink(_link : String) {Link = _link}
    fun setIsSeen(_is : Boolean) {IsSeen = _is}
    fun setLastViewDate(_date: String) {LastViewDate = _date}

    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(dest: Parcel, flags : Int){
        dest.apply {
            writeInt(StoryItemId)
            writeInt(StoryType)
            writeString(Content)
            writeInt(ShowTime)
            writeString(Link)
            // The boolean travels as an int, 1 for true and 0 for false; the reader treats any
            // nonzero int as true.
            writeInt(if (IsSeen) 1 else 0)
            writeString(LastViewDate)
        }
    }
}
