package com.mobile.shannon.pax.entity.community

import java.io.Serializable

/**
 * A help task (帮帮): what the asker wants found (title, kind, language, the kind's details as JSON
 * in addition) and the reward offered; status 1-2 waiting for help, 3 waiting for the asker's
 * confirmation, 4 helped, 5 help refused, 6 expired. helper is 0 until someone takes it; the file
 * the helper sends is fileName, fileSize bytes. Times are in seconds.
 */
data class Asking(
    val id: Long = 0,
    val title: String = "",
    val status: Int = 1,
    val askingType: AskingType = AskingType.BOOK,
    val askingLanguage: AskingLanguage = AskingLanguage.CHINESE,
    val addition: String? = null,
    val reward: Int = 0,
    val createAt: Long? = null,
    val expireAt: Long = 0,
    val username: String? = null,
    val helper: Long = 0,
    val helperName: String? = null,
    val fileName: String = "",
    val fileSize: Long = 0
) : Serializable
