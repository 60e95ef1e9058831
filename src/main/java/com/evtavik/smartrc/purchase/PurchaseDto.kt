package com.evtavik.smartrc.purchase

import android.os.Parcel
import android.os.Parcelable
import com.evtavik.smartrc.log.MenuNaviRaceItem

/**
 * What the purchase web page is opened for. PurchaseLauncher hands it to PurchaseWebViewActivity as
 * the intent extra "purchase_data", which turns each field into a query parameter of the page URL.
 */
data class PurchaseDto(
    val episodeId: String,                          // epsd_id (comma separated for several episodes)
    val seriesId: String?,                          // sris_id
    val synopsisType: String,                       // synopsis_type: 01 title, 02 episode, 03 package
    val pType: String,                              // ptype: 10 single, 30 PPM, 41 package
    val title: String,                              // conTitle
    val seriesNo: String?,                          // seriesNo
    val pid: String?,                               // pid
    val pidOnly: Boolean,                           // pidOnly
    val exceptPid: String? = null,                  // except_pid
    val serviceType: String? = null,
    val genreCode: String? = null,                  // genrecode
    val menuId: String? = null,                     // menu_id
    val menuName: String? = null,                   // menu_name
    val position: Int? = null,                      // position
    val menuNaviRaceItem: MenuNaviRaceItem? = null  // race_*
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(episodeId)
        dest.writeString(seriesId)
        dest.writeString(synopsisType)
        dest.writeString(pType)
        dest.writeString(title)
        dest.writeString(seriesNo)
        dest.writeString(pid)
        dest.writeInt(if (pidOnly) 1 else 0)
        dest.writeString(exceptPid)
        dest.writeString(serviceType)
        dest.writeString(genreCode)
        dest.writeString(menuId)
        dest.writeString(menuName)
        dest.writeValue(position)
        dest.writeSerializable(menuNaviRaceItem)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PurchaseDto> {
            override fun createFromParcel(source: Parcel): PurchaseDto = PurchaseDto(
                source.readString() ?: "",
                source.readString(),
                source.readString() ?: "",
                source.readString() ?: "",
                source.readString() ?: "",
                source.readString(),
                source.readString(),
                source.readInt() != 0,
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readValue(Int::class.java.classLoader) as Int?,
                source.readSerializable() as MenuNaviRaceItem?
            )

            override fun newArray(size: Int): Array<PurchaseDto?> = arrayOfNulls(size)
        }
    }
}
