/*
 * Opens readable items in the screen that fits their runtime type, sets up the tabbed reading
 * pager with its drawer, and saves and restores reading positions. It also sends comment, reply
 * and mark actions to CommentController and the mark menu. The methods share PrefsHolder, which
 * some of them point at the "pax_read" or "pax_user" preferences file, so each lookup first
 * selects the file it needs. saveListPosition and saveBookOffset write position keys.
 * restoreListPosition reads them back, and openReadableFile reads them to choose between a book's
 * preview and its reader. startRead, openReadContent and openDocument all pass their items to
 * openReadableFile.
 */
package com.mobile.shannon.pax.read

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import brief.BriefReadLauncher
import com.google.android.material.navigation.NavigationView
import com.mobile.pitaya.appdomestic.PagerIndicatorAdapter
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.common.ScreenUtils
import com.mobile.shannon.pax.controllers.DeviceUtils
import com.mobile.shannon.pax.controllers.ServiceController
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.discover.DiscoverTagController
import com.mobile.shannon.pax.discover.transcript.TranscriptEpisodeListActivity
import com.mobile.shannon.pax.discover.transcript.TranscriptSeasonListActivity
import com.mobile.shannon.pax.entity.discover.RecentRecord
import com.mobile.shannon.pax.entity.file.PaxFileType
import com.mobile.shannon.pax.entity.file.TranscriptSet
import com.mobile.shannon.pax.entity.file.common.Audio
import com.mobile.shannon.pax.entity.file.common.Blog
import com.mobile.shannon.pax.entity.file.common.Book
import com.mobile.shannon.pax.entity.file.common.Brief
import com.mobile.shannon.pax.entity.file.common.GoodReads
import com.mobile.shannon.pax.entity.file.common.HtmlFile
import com.mobile.shannon.pax.entity.file.common.ImageFile
import com.mobile.shannon.pax.entity.file.common.PaxDoc
import com.mobile.shannon.pax.entity.file.common.PdfFile
import com.mobile.shannon.pax.entity.discover.Poem
import com.mobile.shannon.pax.entity.discover.Sample
import com.mobile.shannon.pax.entity.discover.Transcript
import com.mobile.shannon.pax.entity.file.common.TxtFile
import com.mobile.shannon.pax.entity.file.common.Video
import com.mobile.shannon.pax.entity.read.ReadMark
import com.mobile.shannon.pax.user.FeedBackActivity
import kotlinx.coroutines.launch
import kotlinx.coroutines.MainScope
import com.bumptech.glide.d_2
import com.mobile.shannon.pax.controllers.CommentController
import com.mobile.shannon.pax.entity.comment.CommentEntity
import com.mobile.shannon.pax.entity.comment.CommentReplyEntity
import com.mobile.shannon.pax.read.comment.ReadCommentSubListAdapter
import com.mobile.shannon.pax.read.comment.ResultCallback
import com.mobile.shannon.pax.entity.study.TranslationExerciseRecord
import com.mobile.shannon.pax.login.PaxFragmentAdapter
import com.mobile.shannon.pax.read.bookread.BookReadCacheHistory
import com.mobile.shannon.pax.read.bookread.BookReadUserInfoListener
import com.mobile.shannon.pax.read.bookread.bookpreview.BookPreviewActivity
import com.mobile.shannon.pax.study.translationexercise.TranslationExerciseActivity
import app.helper.AppHelper
import app.util.UserNavigator
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import prefs.PrefsHolder
import com.mobile.shannon.pax.read.sampleread.SampleReadActivity
import videoplay.openVideo

/**
 * Has no fields of its own; the only state its methods share is PrefsHolder's active preferences
 * file and BookReadUserInfoListener.currentBook.
 */
object ReadHelper {

    /**
     * Returns the saved position for articleName, or 0 when none is stored. Leaves
     * PrefsHolder pointed at "pax_read" for later callers.
     */
    fun getReadPosition(articleName: String): Int {
        // Switch the shared preference holder to the read-position file if another one is active
        if (PrefsHolder.spName != "pax_read") {
            val sharedPreferences = PaxApplication.sApplication.getSharedPreferences("pax_read", Context.MODE_PRIVATE)
            PrefsHolder.sharedPreferences = sharedPreferences
            PrefsHolder.editor = sharedPreferences.edit()
            PrefsHolder.spName = "pax_read"
        }
        // The key is the article name itself, which is the key saveListPosition uses when it
        // stores the first visible item position.
        return PrefsHolder.sharedPreferences.getInt(articleName, 0)
    }

    /**
     * "book" and "txt" share one stored tab index, and every other type, including null, uses the
     * news one. Missing values give 0. Leaves PrefsHolder on "pax_user".
     */
    fun getLastSlideIndex(type: String?): Int {
        if (PrefsHolder.spName != "pax_user") {
            val sharedPreferences = PaxApplication.sApplication.getSharedPreferences("pax_user", Context.MODE_PRIVATE)
            PrefsHolder.sharedPreferences = sharedPreferences
            PrefsHolder.editor = sharedPreferences.edit()
            PrefsHolder.spName = "pax_user"
        }
        // For example, "txt" reads LAST_BOOK_READ_SLIDE_PAGE_SELECT_INDEX, while "news", "poem" or
        // null all read LAST_NEWS_READ_SLIDE_PAGE_SELECT_INDEX.
        val isBook = (type == "book" || type == "txt")
        return PrefsHolder.sharedPreferences.getInt(if (isBook) "LAST_BOOK_READ_SLIDE_PAGE_SELECT_INDEX" else "LAST_NEWS_READ_SLIDE_PAGE_SELECT_INDEX", 0)
    }

    /**
     * Builds one page per (title, fragment) pair, opens on the tab stored for this type, links the
     * tab indicator and the drawer to the pager, and sizes the navigation drawer to the screen.
     * The indicator, the drawer and the navigation view may each be null, and any null one is
     * skipped.
     */
    fun setupReadPager(
        activity: PaxBaseActivity,
        type: String?,
        navigationView: NavigationView?,
        drawerLayout: DrawerLayout?,
        magicIndicator: MagicIndicator?,
        pager: ViewPager,
        items: ArrayList<Pair<String, Fragment>>
    ) {
        // Only the fragments go to the pager adapter, while the titles stay in items for the
        // indicator; both keep the same order, so page i and tab i match.
        val fragList = ArrayList<Fragment>()
        items.forEach {
            fragList.add(it.second)
        }
        val pagerAdapter = PaxFragmentAdapter(activity.supportFragmentManager, fragList)

        // This repeats getLastSlideIndex's lookup, so afterwards PrefsHolder is left on
        // "pax_user".
        if (PrefsHolder.spName != "pax_user") {
            val sharedPreferences = PaxApplication.sApplication.getSharedPreferences("pax_user", Context.MODE_PRIVATE)
            PrefsHolder.sharedPreferences = sharedPreferences
            PrefsHolder.editor = sharedPreferences.edit()
            PrefsHolder.spName = "pax_user"
        }
        val isBook = (type == "book" || type == "txt")
        var defaultIndex = PrefsHolder.sharedPreferences.getInt(if (isBook) "LAST_BOOK_READ_SLIDE_PAGE_SELECT_INDEX" else "LAST_NEWS_READ_SLIDE_PAGE_SELECT_INDEX", 0)
        // A stored index can be past the end when this screen has fewer pages. For example, a
        // stored 3 with three fragments (indices 0 to 2) falls back to the first page.
        if (defaultIndex >= fragList.size) {
            defaultIndex = 0
        }

        pager.run {
            // Keeps two pages on each side of the current one alive, so switching between nearby
            // tabs does not rebuild their fragments.
            offscreenPageLimit = 2
            adapter = pagerAdapter
            setCurrentItem(defaultIndex)
        }
        val indicatorAdapter = CommonNavigator(activity)
        indicatorAdapter.isAdjustMode = true
        indicatorAdapter.scrollPivotX = 0.15f
        indicatorAdapter.adapter = PagerIndicatorAdapter(items, pager, 1)
        if (magicIndicator != null) {
            magicIndicator.navigator = indicatorAdapter
            // setCurrentItem runs before ViewPagerHelper.bind, so the indicator never hears about
            // that first selection. This call highlights the restored tab directly.
            magicIndicator.onPageSelected(defaultIndex)
        }

        if (magicIndicator != null) {
            // After binding, later swipes and tab taps keep the pager and the indicator in step.
            ViewPagerHelper.bind(magicIndicator, pager)
        }

        pager.addOnPageChangeListener(FixTouchSlidePageListener(drawerLayout, type))

        // Both drawer listeners are given the same drawerLayout; when it is null, neither one is
        // attached.
        drawerLayout?.setOnTouchListener(DrawerCloseTouchListener(drawerLayout))
        drawerLayout?.addDrawerListener(FixTouchSlideDrawerListener(drawerLayout, activity, pager))

        val layoutParams = navigationView?.layoutParams
        if (layoutParams != null) {
            // The drawer takes 40% of the screen width on tablets and 75% otherwise. For example,
            // a 1080 px phone gives 810 px and a 2000 px tablet gives 800 px.
            layoutParams.width = (com.blankj.utilcode.util.ScreenUtils.getScreenWidth() * (if (ScreenUtils.isTablet()) 0.4f else 0.75f)).toInt()
        }
        navigationView?.layoutParams = layoutParams
    }

    /**
     * Only the mark's owner gets the menu: a null mark, no logged-in user, or a mark with another
     * uid all do nothing. A null isOpen counts as private.
     */
    @JvmStatic
    fun showMarkMenu(context: Context, item: ReadMark?) {
        if (item != null) {
            val currentUser = UserSession.currentUser
            if (currentUser != null) {
                if (item.uid == currentUser.id) {
                    ReadHelper.showMarkActionDialog(
                        context,
                        item.markId,
                        item.type,
                        item.markContent,
                        item.originContent,
                        item.readId,
                        item.readType,
                        item.title,
                        item.uid,
                        item.isOpen ?: false
                    )
                }
            }
        }
    }

    /** The comments panel's type of the comments on a content id, by its language. */
    private fun contentType(isEn: Boolean) = if (isEn) "content_en" else "content"

    /** One page (from 0) of the comments on content cid (comment/list); a failed request calls nothing. */
    suspend fun getComments(context: Context, cid: String?, isEn: Boolean, page: Int, callback: (List<CommentEntity>?) -> Unit) {
        // The context is not used here; the comment type comes from contentType, so English and
        // non-English content keep separate comment lists.
        CommentController.getComments(contentType(isEn), cid, page, callback)
    }

    /** Posts content as a comment on content cid; callback gets the comment once posted. */
    fun writeComment(context: Context, content: String, cid: String?, isEn: Boolean, callback: (CommentEntity?) -> Unit) {
        // A null cid is sent as an empty id.
        d_2.i(context).launch { CommentController.createComment(contentType(isEn), cid.orEmpty(), content, callback) }
    }

    /** One page (from 0) of the replies in the thread of comment id. */
    fun getReplyList(context: Context, id: Int, page: Int, callback: (List<CommentReplyEntity>?) -> Unit) {
        // Only the reply list from each loaded page reaches the callback.
        d_2.i(context).launch { CommentController.loadCommentPage(page, id) { callback(it.commentReplyList) } }
    }

    /** Posts content as a reply to comment id (in a reply list: ResultCallback 1); callback gets the reply as the lists show it. */
    fun writeReply(context: Context, id: Int, content: String, replies: ReadCommentSubListAdapter? = null, callback: (CommentReplyEntity?) -> Unit) {
        d_2.i(context).launch {
            CommentController.sendReply(id, content) {
                // The reply list adapter is updated first, and only then does the caller's
                // callback run.
                if (replies != null) ResultCallback(1, replies)(it)
                val user = UserSession.currentUser
                // The reply given to the callback is built locally from the sent text and the
                // current user, using the server's id. With nobody logged in, the uid is -1 and
                // the name and picture are null. The time is in seconds, so 5,250 ms becomes 5.
                callback(CommentReplyEntity(it.id, content, user?.id ?: -1L, user?.showName, user?.figureUrl, System.currentTimeMillis() / 1000, 0, 0, false, null))
            }
        }
    }

    /** Deletes the user's comment or reply id (on content cid); callback runs once it is gone. */
    fun deleteComment(context: Context, id: Int, cid: String?, isEn: Boolean, callback: () -> Unit) {
        // Only id is sent; cid and isEn are not used in this call.
        d_2.i(context).launch { CommentController.deleteComment(id) { callback() } }
    }

    /** Sends a tap on the like of comment id (the server flips the user's like; isLike is the new state). */
    fun likeComment(id: Int, isLike: Boolean) {
        // Each call starts a new MainScope that no screen owns, so the sync is not cancelled when
        // the caller closes. Only the id is passed on.
        MainScope().launch { CommentController.syncComment(id) }
    }

    /**
     * Builds two parallel lists of menu labels and icons in the order share, edit, privacy toggle,
     * delete, and passes them with the mark's data to ReadMarkMoreActionHandler. Every label is
     * added together with its icon, so index i in one list matches index i in the other.
     */
    fun showMarkActionDialog(
        context: Context,
        markId: Int?,
        markType: String?,
        markContent: String?,
        originContent: String?,
        readId: String?,
        readType: String?,
        title: String?,
        uid: Long?,
        isOpen: Boolean
    ) {
        // The menu appears only for a positive mark id whose uid equals the current user's id.
        if (markId!! <= 0 || uid != UserSession.currentUser?.id) {
            return
        }
        // Bookmarks and highlights get neither edit nor privacy, and TXT or exam reads get no
        // privacy toggle. For example, a "note" on a TXT read shows share, edit and delete.
        val showSet = !(markType == "bookmark" || markType == "highlight" || readType == PaxFileType.TXT.requestType || readType == PaxFileType.EXAM.requestType)
        val showEdit = !(markType == "bookmark" || markType == "highlight")
        val items = mutableListOf<String>()
        val icons = mutableListOf<Int>()
        // Exam reads never offer sharing.
        if (readType != PaxFileType.EXAM.requestType) {
            items.add(context.getString(R.string.share))
            icons.add(R.drawable.ic_share)
        }
        if (showEdit) {
            items.add(context.getString(R.string.edit))
            icons.add(R.drawable.ic_edit)
        }
        if (showSet) {
            if (isOpen) {
                items.add(context.getString(R.string.set_private))
                icons.add(R.drawable.ic_lock1)
            } else {
                items.add(context.getString(R.string.set_public))
                icons.add(R.drawable.ic_globe_stroke)
            }
        }
        // Delete is always added last, so the menu has at least one entry for any mark that passes
        // the checks.
        items.add(context.getString(R.string.delete))
        icons.add(R.drawable.ic_trash_black)
        DiscoverTagController.showTypeChoose(context, items, icons, null, "", onCancel = null, onItemSelected = ReadMarkMoreActionHandler(context, originContent, markContent, readType, markType, readId, title, markId))
    }

    /**
     * Picks the first branch whose type matches readable. A null readable does nothing, and a type
     * with no branch is only logged. Books choose between the preview screen and the reader; most
     * other types go to their own reader or list screen.
     */
    fun openReadableFile(context: Context, readable: Any?) {
        when (readable) {
            null -> {
            }
            is PdfFile -> {
                AppHelper.openPdfFromUrl(8, context, readable.jump_page, readable.file, readable.title())
            }
            is ImageFile -> {
                com.bumptech.glide.c_2.g(context, readable.file ?: "")
            }
            is HtmlFile -> {
                com.bumptech.glide.d_2.n(context, readable.url ?: "", readable.title())
            }
            is Sample -> {
                SampleReadActivity.start(context, PaxFileType.SAMPLE, readable.id, readable.title)
            }
            is Poem -> {
                AppHelper.startNewsReadDefault(context, PaxFileType.POEM, readable.id, readable.title, null, 48)
            }
            is Transcript -> {
                AppHelper.startNewsReadDefault(context, PaxFileType.TRANSCRIPT, readable.id, readable.title, readable.appImgUrl, 32)
            }
            is Book -> {
                val book: Book? = ((if (readable is Book) readable else null))
                if (book != null) {
                    // TxtFile items open with type "txt", and every other Book opens with "book".
                    // This type is also the key family getLastSlideIndex uses for the pager tab.
                    val type = if (readable is TxtFile) "txt" else "book"
                    // The shared current book is replaced only when the id or the version differs,
                    // so reopening the same edition keeps the existing object.
                    if (BookReadUserInfoListener.currentBook.id() != book.id() || BookReadUserInfoListener.currentBook.version != book.version) {
                        BookReadUserInfoListener.currentBook = book
                    }
                    // This becomes true when a saved scroll top or byte offset shows the book was
                    // opened before, even though it is not in the read history.
                    var bookReaded = false
                    val book_id = book.id()
                    // Books not yet in the read history open the preview unless a saved position exists
                    if (book_id == null || book_id.isBlank() || !BookReadCacheHistory.INSTANCE.historyItems().contains(book_id)) {
                        if (book_id != null) {
                            if (!book_id.isBlank()) {
                                // PrefsHolder's active file is shared and repointed by other
                                // calls such as getLastSlideIndex, so it is reselected before
                                // every key lookup.
                                PrefsHolder.useReadPrefs()
                                val top = PrefsHolder.sharedPreferences.getInt("$book_id-top", 0)
                                PrefsHolder.useReadPrefs()
                                val offset = PrefsHolder.sharedPreferences.getInt("$book_id-offset", 0)
                                // A positive value from either key is enough. A book with no saved
                                // keys reads 0 for both, so it goes to the preview.
                                if (top > 0 || offset > 0) {
                                    bookReaded = true
                                }
                            }
                        }
                        if (bookReaded) {
                            AppHelper.startBookRead(context, 0, book.id(), type, null, 0, 50)
                        } else {
                            val intent = Intent(context, BookPreviewActivity::class.java)
                            intent.putExtra("book_id", book.id())
                            intent.putExtra("book_type", type)
                            context.startActivity(intent)
                        }
                    } else {
                        // A book in the read history opens the reader with the same arguments as a
                        // book that has a saved position.
                        AppHelper.startBookRead(context, 0, book.id(), type, null, 0, 50)
                    }
                }
            }
            is Blog -> {
                AppHelper.startNewsReadDefault(context, PaxFileType.BLOG, readable.id, readable.title, null, 48)
            }
            is Video -> {
                context.openVideo(readable)
            }
            is Audio -> {
                AppHelper.startAudioPlay(context, readable)
            }
            is GoodReads -> {
                BriefReadLauncher.launch(context, readable.id, PaxFileType.GOODREADS.requestType, readable.content, readable.author, readable.colorPosition)
            }
            is Brief -> {
                BriefReadLauncher.launch(context, readable.id, PaxFileType.BRIEF.requestType, null, null, readable.colorPosition)
            }
            is TranslationExerciseRecord -> {
                val intent = Intent(context, TranslationExerciseActivity::class.java)
                intent.putExtra("translation_exercise_record", readable)
                context.startActivity(intent)
            }
            is TranscriptSet -> {
                // Level 0 opens the season list. Any other level opens the episode list, with the
                // title passed as "name".
                if (readable.level == 0) {
                    val intent = Intent(context, TranscriptSeasonListActivity::class.java)
                    intent.putExtra("TRANSCRIPT", readable)
                    context.startActivity(intent)
                } else {
                    val intent = Intent(context, TranscriptEpisodeListActivity::class.java)
                    intent.putExtra("name", readable.title)
                    intent.putExtra("TRANSCRIPT_SEASON", readable)
                    context.startActivity(intent)
                }
            }
            else -> {
                // Nothing opens; the log line names the unsupported class's simple name.
                Log.e("pitaya", PaxApplication.getPaxApplication().getString(R.string.type_not_supported) + "\uff1a" + readable.javaClass.simpleName)
            }
        }
    }

    /**
     * Stores the offset under "<id>-offset" and the time under "<id>-time". For example, id "42"
     * writes "42-offset", which openReadableFile later checks to decide whether to skip the
     * preview.
     */
    fun saveBookOffset(offset: Int, id: String, type: String?, title: String?) {
        val now = System.currentTimeMillis()
        PrefsHolder.useReadPrefs()
        SharedPrefsUtils.putPref("$id-offset", offset)
        PrefsHolder.useReadPrefs()
        SharedPrefsUtils.putPref("$id-time", now)
        // Only the "book" type sends a recent record, and only then. If the device info is null,
        // the device field is the string "null".
        if (type == "book") {
            ServiceController.saveRecentRecord(RecentRecord(type = type, name = title, id = id, content = hashMapOf("platform" to "Android", "device" to DeviceUtils.getDeviceInfo()?.androidID.toString(), "id" to id, "type" to "book", "timestamp" to "$now", "content_offset" to "$offset")))
        }
    }

    /**
     * Stores the first visible item under id, how far its view's top is from the list top under
     * "<id>-top", and the time under "<id>-time". For example, with item 7 first and its top at
     * -120 px, restoreListPosition later scrolls to 7 with an offset of -120.
     */
    fun saveListPosition(view: RecyclerView, id: String, type: String?, offset: Int, title: String?) {
        try {
            if (view.layoutManager != null) {
                val now = System.currentTimeMillis()
                // An empty list gives RecyclerView.NO_POSITION (-1). No view is found for it, so
                // top is 0, and restoreListPosition then skips the stored -1.
                val pos = (view.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                val top = (view.layoutManager as LinearLayoutManager).findViewByPosition(pos)?.top ?: 0
                val positionStart = (view.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                PrefsHolder.useReadPrefs()
                SharedPrefsUtils.putPref(id, pos)
                PrefsHolder.useReadPrefs()
                SharedPrefsUtils.putPref("$id-top", top)
                PrefsHolder.useReadPrefs()
                SharedPrefsUtils.putPref("$id-time", now)
                // Books and transcripts also send a recent record, which carries the first visible
                // position in addition to the offset passed in.
                if (type == "book" || type == "transcript") {
                    ServiceController.saveRecentRecord(RecentRecord(type = type, name = title, id = id, content = hashMapOf("platform" to "Android", "device" to DeviceUtils.getDeviceInfo()?.androidID.toString(), "id" to id, "type" to type, "timestamp" to "$now", "content_offset" to "$offset", "android_first_visible_position" to "$positionStart")))
                }
            }
        } catch (t: Throwable) {
            // A layout manager that is not a LinearLayoutManager fails the cast and ends up here,
            // so nothing is saved for that call.
            Log.e("pitaya", "saveReadPosition error.")
        }
    }

    /**
     * A missing position reads as -1. The list scrolls only for a stored position above 0, with
     * the stored top as the pixel offset.
     */
    fun restoreListPosition(view: RecyclerView, articleName: String) {
        PrefsHolder.useReadPrefs()
        val pos = PrefsHolder.sharedPreferences.getInt(articleName, -1)
        PrefsHolder.useReadPrefs()
        val top = PrefsHolder.sharedPreferences.getInt("$articleName-top", 0)
        if (pos > 0) {
            (view.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(pos, top)
        }
    }

    /** Opens what is to be read (openReadableFile). */
    fun startRead(context: Context, readable: Any?) = openReadableFile(context, readable)

    /**
     * A folder opens its folder view by paxId. Any other document passes its metadata to
     * openReadableFile, where a null metadata does nothing.
     */
    fun openDocument(context: Context, doc: PaxDoc) {
        if (doc.type == PaxFileType.FOLDER.requestType) {
            UserNavigator.openFolder(context, doc.paxId)
        } else {
            openReadableFile(context, doc.metadata)
        }
    }

    /** A pressed mark's actions (its owner's menu). */
    fun showReadMarkActions(context: Context, mark: ReadMark?) = showMarkMenu(context, mark)

    /** A content item of a banner opens as a readable file. */
    fun openReadContent(context: Context, readable: Any?) = openReadableFile(context, readable)

    /** The feedback screen (the listening screens' menus pass type 26, which no screen in the sources reads). */
    fun openFeedback(context: Context, type: Int) = FeedBackActivity.launch(context)
}
