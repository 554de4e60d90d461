package com.mobile.shannon.pax.entity.chat

/** The photo questions left this month (times) and the monthly allowance of each membership. */
data class ChatImgCount(val times: Int, val free_times: Int, val vip_times: Int, val vvip_times: Int)

/** A photo question: the text and the uploaded photos' urls. */
data class PhotoAskingRequest(val question: String, val image_urls: List<String>)

/** The AI's answer to a photo question. */
data class PhotoAskingResponse(val answer: String)
