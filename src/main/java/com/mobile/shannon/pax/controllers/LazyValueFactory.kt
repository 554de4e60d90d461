/*
 * Builds, on each invoke, one of many unrelated values chosen by the id given at construction, so
 * one Function0 class can serve as the lazy initializer in several classes. A branch may create a
 * network service, read the database holder or the stored login account, size something from the
 * current screen, dismiss the shared dialog, or build a fragment. Nothing is cached here, and ids
 * without a branch fall through to the bookmark fragment.
 */
package com.mobile.shannon.pax.controllers

import android.graphics.Point
import android.os.Bundle
import androidx.fragment.app.Fragment
import api.ApiConfig
import api.DictionaryApi
import com.mobile.shannon.pax.discover.qa.MyQAActivity
import com.mobile.shannon.pax.read.category.DirectoryFragment
import com.mobile.shannon.pax.read.readmark.ReadMarkFragment
import com.mobile.shannon.pax.discover.DiscoverTagController
import com.mobile.shannon.pax.discover.DiscoverTags
import com.mobile.shannon.pax.common.ScreenUtils
import com.mobile.shannon.pax.floatball.FloatBallUtils
import com.mobile.shannon.pax.lianyun.LianyunApi
import com.mobile.shannon.pax.util.dialog.DialogHelper
import com.mobile.shannon.pax.read.bookread.BookReadUserInfoListener
import com.mobile.shannon.pax.home.writer.WriterHomeItem

// Lazy initializers shared by several classes; [id] selects which value is built.
class LazyValueFactory(val id: Int) : Function0<Any> {
    /**
     * The result is Any, so each caller casts it to the type its id yields, and a wrong cast fails
     * in the caller.
     */
    override fun invoke(): Any {
        return when (id) {
            0 -> ApiConfig.instance.createService(DictionaryApi::class.java) as DictionaryApi
            1 -> PaxDatabaseHolder.getPaxDatabase()
            5 -> {
                val tagCache = DiscoverTagController.tagCache
                if (tagCache.getTagList().isEmpty()) {
                    val tagList = DiscoverTags.tagsMap.keys.toMutableList()
                    tagCache.saveTagList(tagList)
                    tagList
                } else {
                    // add new tags to the front.
                    val newTagList = DiscoverTags.tagsMap.keys.toMutableList().run {
                        // Keeps only map keys not yet cached: cache [A, B, C] with keys [A, B, D,
                        // E] gives [D, E].
                        filterNot { tagCache.getTagList().contains(it) }
                    }
                    if (newTagList.isNotEmpty()) {
                        try {
                            // Inserting at index 1 keeps the first cached tag first, so [A, B, C]
                            // becomes [A, D, E, B, C]; if that insert throws, the new tags are
                            // appended instead.
                            tagCache.getTagList().addAll(1, newTagList)
                        } catch (e: Throwable) {
                            tagCache.getTagList().addAll(newTagList)
                        }
                        // Saved only when tags were added; the filter below shapes just the
                        // returned list, so the example returns [A, D, E, B].
                        tagCache.saveTagList(tagCache.getTagList())
                    }

                    // keep only tags that still exist.
                    tagCache.getTagList().filter { DiscoverTags.tagsMap.keys.contains(it) }
                }
            }
            // Moved to MyQAActivity.qaPages.
            6 -> MyQAActivity.qaPages()
            // Like 8, 18, 25 and 26, this only dismisses the dialog held by DialogHelper, and its
            // value is Unit.
            7 -> {
                DialogHelper.dismissDialog()
                Unit
            }
            8 -> {
                DialogHelper.dismissDialog()
                Unit
            }
            // Display size in pixels from the float ball's window manager; the !! throws if that
            // manager is still null.
            9 -> Point().apply { FloatBallUtils.windowManager!!.defaultDisplay.getSize(this) }.x
            10 -> Point().apply { FloatBallUtils.windowManager!!.defaultDisplay.getSize(this) }.y
            // One eighth of the width, truncated: 1080 gives 135.
            11 -> (FloatBallUtils.getScreenWidth() / 8.0f).toInt()
            // Multiplying before dividing in integer math: a 1200 px tablet gives 800.
            12 -> if (ScreenUtils.isTabletLayout()) (FloatBallUtils.getScreenWidth() * 2 / 3) else FloatBallUtils.getScreenWidth()
            // Landscape is tested before tablet, so a landscape tablet gets half; a 1080 px
            // portrait phone gets 720.
            13 -> when {
                ScreenUtils.isLandscapeLayout() -> FloatBallUtils.getScreenWidth() / 2
                ScreenUtils.isTabletLayout() -> FloatBallUtils.getScreenWidth() / 3
                else -> FloatBallUtils.getScreenWidth() * 2 / 3
            }
            14 -> FloatBallUtils.getScreenHeight() * 2 / 3
            // Landscape and phones get a third of the height; only a portrait tablet gets two
            // thirds.
            15 -> when {
                ScreenUtils.isLandscapeLayout() -> FloatBallUtils.getScreenHeight() * 1 / 3
                ScreenUtils.isTabletLayout() -> FloatBallUtils.getScreenHeight() * 2 / 3
                else -> FloatBallUtils.getScreenHeight() * 1 / 3
            }
            // 2-4 are controllers/tts/TtsManager's lazies.
            // 16 and 17 (a failed import closes the loading dialog) are in home/writer/ImportDocFileCoroutine.
            18 -> {
                DialogHelper.dismissDialog()
                Unit
            }
            // 19 (the writer home's entries) is home/writer/WriterHomeFragment's lazyList.
            20 -> ApiConfig.instance.createService(LianyunApi::class.java) as LianyunApi
            // Ids 21 to 24 all yield the login account, or an empty string when none is stored.
            21 -> PaxPrefs.getLoginAccount() ?: ""
            22 -> PaxPrefs.getLoginAccount() ?: ""
            23 -> PaxPrefs.getLoginAccount() ?: ""
            24 -> PaxPrefs.getLoginAccount() ?: ""
            25 -> {
                DialogHelper.dismissDialog()
                Unit
            }
            26 -> {
                DialogHelper.dismissDialog()
                Unit
            }
            27 -> DirectoryFragment()
            28 -> ReadMarkFragment().apply {
                arguments = Bundle().apply {
                    putString("base_type", "thought")
                    // currentBook is read when invoke runs, not when the factory is created.
                    putString("readId", BookReadUserInfoListener.currentBook.bookId)
                    putString("readType", BookReadUserInfoListener.currentBook.type())
                    putString("readTitle", BookReadUserInfoListener.currentBook.title())
                }
            }
            else -> ReadMarkFragment().apply {
                // Every id without its own branch, such as 2 or 19, lands here with base_type
                // bookmark; 28 differs only in base_type.
                arguments = Bundle().apply {
                    putString("base_type", "bookmark")
                    putString("readId", BookReadUserInfoListener.currentBook.bookId)
                    putString("readType", BookReadUserInfoListener.currentBook.type())
                    putString("readTitle", BookReadUserInfoListener.currentBook.title())
                }
            }
        }
    }
}
