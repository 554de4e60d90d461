/*
 * Supplies the video screen's two tab titles, in tab order.
 */
package com.mobile.shannon.pax.media.videoplay

object TabTitles : () -> List<String> {

    override fun invoke(): List<String> {
        return listOf("列表自动播放", "抖音")
    }
}
