package com.mobile.shannon.pax.entity.study

import android.os.Parcel
import android.os.Parcelable

/**
 * The word recite ranking and the user's own place in it.
 */
data class WordReciteRankResponse(val myRank: WordReciteRankItem?, val rankList: List<WordReciteRankItem?>) {

    /**
     * One place; reciteNum counts the words recited. Parcelable, as it travels in an Intent.
     */
    data class WordReciteRankItem(
        val rank: Int,
        val username: String?,
        val figureUrl: String?,
        val reciteNum: Int
    ) : Parcelable {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(rank)
            dest.writeString(username)
            dest.writeString(figureUrl)
            dest.writeInt(reciteNum)
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<WordReciteRankItem> {
            override fun createFromParcel(source: Parcel) =
                WordReciteRankItem(source.readInt(), source.readString(), source.readString(), source.readInt())

            override fun newArray(size: Int) = arrayOfNulls<WordReciteRankItem>(size)
        }
    }
}
