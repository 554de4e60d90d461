package com.mobile.shannon.pax.entity.word

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A word list stored in PaxRoomDatabase's word_list_table (columns id, words). */
@Entity(tableName = "word_list_table")
data class WordList(
    @PrimaryKey val id: Int,
    val words: List<String>?
)
