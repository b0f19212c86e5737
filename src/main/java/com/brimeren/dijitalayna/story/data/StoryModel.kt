/*
 * Groups a story's id, title, preview image and its list of StoryItemModel entries, and parcels
 * the whole group. writeToParcel writes the three header fields, then the item count, then each
 * item through StoryItemModel's own writer. createFromParcel reads in the same order and uses the
 * count to know how many items follow. The no-argument constructor gives id 0, empty strings and
 * an empty list.
 */
package com.brimeren.dijitalayna.story.data

import android.os.Parcel
import android.os.Parcelable

data class StoryModel (
    private var StoryId : Int,
    private var Title : String,
    private var PreviewImage : String,
    private var StoryItems : ArrayList<StoryItemModel>
) :  Parcelable {
    constructor() : this(0, "", "", ArrayList<StoryItemModel>())

    companion object CREATOR : Parcelable.Creator<StoryModel> {
        override fun createFromParcel(parcel: Parcel): StoryModel {
            val storyId = parcel.readInt()
            val title = parcel.readString()!!
            val previewImage = parcel.readString()!!
            val count = parcel.readInt()
            val items = ArrayList<StoryItemModel>(count)
            // Each pass consumes one item's seven fields from the parcel's current read position,
            // so items come back in the order they were written.
            for (i in 0 until count) {
                items.add(StoryItemModel.CREATOR.createFromParcel(parcel))
            }
            return StoryModel(storyId, title, previewImage, items)
        }

        override fun newArray(size: Int): Array<StoryModel?> {
            return arrayOfNulls(size)
        }
    }

    fun getStoryId() = StoryId
    fun getTitle() = Title
    fun getPreviewImage() = PreviewImage
    /**
     * Returns the backing list itself, not a copy, so a caller's changes to it show up in this
     * model.
     */
    fun getStoryItems() = StoryItems

    fun setStoryId(_storyId: Int) {StoryId = _storyId }
    fun setTitle(_title: String) {Title = _title}
    fun setPreviewImage(_image: String) {PreviewImage = _image}
    fun setStoryItems(_list:  ArrayList<StoryItemModel>) {StoryItems = _list }

    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(dest: Parcel, flags : Int) {
        dest.apply {
            writeInt(StoryId)
            writeString(Title)
            writeString(PreviewImage)
            // The count must come before the items: with two items this writes 2 and then each
            // item's seven fields, and the reader loops exactly twice.
            writeInt(StoryItems.size)

            for (item in StoryItems){
                item.writeToParcel(dest, flags)
            }
        }
    }

}
