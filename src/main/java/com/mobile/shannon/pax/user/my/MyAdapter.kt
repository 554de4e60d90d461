/*
 * Builds the rows of a personal "my" page in a multi-type list: each MyItem's view type picks a
 * layout, and convert fills that layout with user info, the added-word strip, a bookshelf strip, a
 * saved-documents strip, or a grid of round shortcut icons. Taps are routed through small listener
 * objects that carry the adapter and an int kind, and the companion functions give those listeners
 * one place to open each screen from the adapter's mContext. The bookshelf and saved rows build
 * fresh child adapters, store them in the public fields, then start coroutine blocks that fill
 * them, but only when mContext is itself a CoroutineScope. Grid rows are built from
 * SimpleRoundItem lists whose itemId strings are what the companion click functions switch on.
 */
package com.mobile.shannon.pax.user.my

import com.mobile.shannon.pax.web.WebViewActivity
import android.content.Intent
import com.mobile.shannon.pax.study.word.wordbook.WordListActivity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.appfunc.AppEnvironment
import com.mobile.shannon.pax.appfunc.AppUtils
import com.mobile.shannon.pax.collection.MyCollectionActivity
import com.mobile.shannon.pax.collection.CollectionTextHandler
import com.mobile.shannon.pax.common.ScreenUtils
import com.mobile.shannon.pax.controllers.AnalyticsReporter
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.controllers.WordRepository
import com.mobile.shannon.pax.discover.DiscoverCustomContentActivity
import com.mobile.shannon.pax.discover.book.BookCacheListActivity
import com.mobile.shannon.pax.discover.book.BooksActivity
import com.mobile.shannon.pax.discover.qa.MyQAActivity
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent
import com.mobile.shannon.pax.entity.doc.PaxFolderType
import com.mobile.shannon.pax.entity.file.common.PaxDoc
import com.mobile.shannon.pax.entity.user.MyItem
import com.mobile.shannon.pax.file.PaxFileMultipleItemAdapter
import com.mobile.shannon.pax.read.ReadHelper
import com.mobile.shannon.pax.read.guide.PcAppAboutActivity
import com.mobile.shannon.pax.read.readmark.MultiCallbackListener
import com.mobile.shannon.pax.read.readmark.ReadMarkNavigator
import com.mobile.shannon.pax.trashbox.TrashBoxActivity
import com.mobile.shannon.pax.user.FeedBackActivity
import com.mobile.shannon.pax.user.feedback.FeedbackClickHandler
import com.mobile.shannon.pax.user.pitayaservice.expertreview.ExpertServiceQrCodeActivity
import com.mobile.shannon.pax.user.pitayaservice.papercheck.PaperCheckReleaseActivity
import com.mobile.shannon.pax.user.dailytask.DailyTaskActivity
import com.mobile.shannon.pax.user.setting.AccountSettingActivity
import com.mobile.shannon.pax.user.userpage.UserActivity
import com.mobile.shannon.pax.util.dialog.DialogHelper
import com.mobile.shannon.pax.widget.DiscoverLeftRightSpaceItemDecoration
import app.tasks.WebNavigator
import app.util.UserNavigator
import ui.extensions.setGoneIf
import ui.extensions.setVisibleIf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MyAdapter(dataList: MutableList<MyItem>) : BaseMultiItemQuickAdapter<MyItem, BaseViewHolder>(dataList) {

    /**
     * Child adapter for the saved-documents strip; it stays null until a type 4 row is bound, and
     * each later bind replaces it with a new, empty instance.
     */
    var fileAdapter: PaxFileMultipleItemAdapter? = null
    /**
     * Child adapter for the bookshelf strip; it stays null until a type 3 row is bound, and each
     * rebind of that row swaps in a new, empty one.
     */
    var bookShelfAdapter: BookShelfAdapter? = null
    /**
     * One decoration object is shared by the bookshelf and saved strips, so each bind removes it
     * before adding it again; without the removal, a recycled view would pile up duplicate
     * spacings on each rebind.
     */
    val itemDecoration = DiscoverLeftRightSpaceItemDecoration(SizeUtils.dp2px(8f), SizeUtils.dp2px(18f), SizeUtils.dp2px(0f))

    /**
     * Maps each MyItem view type to its layout. Type 8 gets a layout here but has no branch in
     * convert, so that row is shown as inflated, with nothing bound to it.
     */
    init {
        addItemType(1, R.layout.item_my_user_info)
        addItemType(2, R.layout.item_my_word_book)
        addItemType(3, R.layout.item_my_bookshelf)
        addItemType(4, R.layout.item_my_saved)
        addItemType(5, R.layout.item_my_content)
        addItemType(6, R.layout.item_my_service)
        addItemType(7, R.layout.item_my_membership)
        addItemType(8, R.layout.item_my_legal_info)
        addItemType(9, R.layout.item_my_other)
    }

    /**
     * A null item binds nothing. Inside run, this is the MyItem, which is why every reference to
     * the adapter is written this@MyAdapter.
     */
    override fun convert(holder: BaseViewHolder, item: MyItem?) {
        item?.run {
            when (holder.itemViewType) {
                1 -> {
                    holder.getView<ImageView>(R.id.mUserIconIv).let {
                        // Only the avatar, name, VIP badge, VIP text and VIP layout slots are
                        // given; the null arguments leave the other slots of the shared binder
                        // unused for this row.
                        ReadMarkNavigator.bindUserInfo(null, it, holder.getView<ViewGroup>(R.id.mUserIconLayout),
                            holder.getView<TextView>(R.id.mUserNameTv),
                            holder.getView<ImageView>(R.id.mVipIv), null, holder.getView<TextView>(R.id.mVipTv),
                            holder.getView<ViewGroup>(R.id.mVipLayout), null, null, null)
                    }

                    // setGoneIf(false) and setVisibleIf(false) reset these views on every bind, so
                    // a recycled holder cannot carry over a state from an earlier bind.
                    holder.getView<View>(R.id.mUserBottomContainer).setGoneIf(false)
                    holder.getView<View>(R.id.mUserNameArrowIv).setVisibleIf(false)
                    // Avatar, name, personal-page link and power layout each get their own
                    // listener kind (7 to 10), and the listener tells the taps apart by that int
                    // alone.
                    holder.getView<View>(R.id.mUserIconLayout).setOnClickListener(MyAdapterClickListener(this@MyAdapter, 7))
                    holder.getView<View>(R.id.mUserNameTv).setOnClickListener(MyAdapterClickListener(this@MyAdapter, 8))
                    holder.getView<TextView>(R.id.mPersonalPageTv).setOnClickListener(MyAdapterClickListener(this@MyAdapter, 9))
                    holder.getView<View>(R.id.mPitayaPowerLayout).setOnClickListener(MyAdapterClickListener(this@MyAdapter, 10))

                    (mContext as? CoroutineScope)?.launch(block = UserInfoUpdateBlock(holder))
                }

                // Word book row: a tap anywhere on the root and a tap on a single word both use
                // kind 13.
                2 -> {
                    holder.getView<View>(R.id.mRootLayout).setOnClickListener(MyAdapterClickListener(this@MyAdapter, 13))

                    // The list is read once per bind. Its emptiness drives all the visibility
                    // flags below, so they stay consistent with each other.
                    val addedWordList = WordRepository.getSortedAddedWords()

                    holder.getView<RecyclerView>(R.id.mWordListRv).run {
                        layoutManager = LinearLayoutManager(mContext).apply { orientation = RecyclerView.HORIZONTAL }
                        // The word strip is rebuilt with a new adapter on each bind instead of
                        // updating the old one, so it always shows the list just read.
                        adapter = SimpleWordAdapter(addedWordList).apply { setOnItemClickListener(MultiCallbackListener(13, this@MyAdapter)) }
                    }

                    // With 0 added words, the list layout and start button are gone, mView0 is
                    // shown and mView1 is gone; with any words, each of these flips.
                    holder.getView<View>(R.id.mWordListLayout).setGoneIf(addedWordList.isEmpty())
                    holder.getView<View>(R.id.mStartBtn).run {
                        setGoneIf(addedWordList.isEmpty())
                        // setOnClickListener(ChatButtonClickListener(holder, 3)): reciting is not in the build
                    }
                    holder.getView<View>(R.id.mView0).setVisibleIf(addedWordList.isEmpty())
                    holder.getView<View>(R.id.mView1).setGoneIf(addedWordList.isEmpty())
                }

                // Bookshelf row: the strip starts empty, and the books arrive only through the
                // coroutine launched at the end of this branch.
                3 -> {
                    val bookListView = holder.getView<RecyclerView>(R.id.mBookListRv)

                    val emptyHintLayout = holder.getView<View>(R.id.mEmptyHintLayout).apply {
                        // A tap on the empty hint uses kind 0, while a tap on the rest of the row
                        // uses kind 11.
                        setOnClickListener(MyAdapterClickListener(this@MyAdapter, 0))
                    }

                    // Inside apply, this is the new BookShelfAdapter, so the click handler gets
                    // the strip's own adapter, with kind 3, next to the page adapter.
                    bookShelfAdapter = BookShelfAdapter(R.layout.item_bookshelf, emptyList()).apply {
                        setOnItemClickListener(FeedbackClickHandler(3, this, this@MyAdapter))
                    }

                    holder.getView<ViewGroup>(R.id.mRootLayout)
                        .setOnClickListener(MyAdapterClickListener(this@MyAdapter, 11))
                    holder.getView<CardView>(R.id.mSearchBookContainer).setCardBackgroundColor(MyPageColors.cardBackgroundColor)

                    // The strip scrolls sideways. The layout manager is replaced on every bind,
                    // which drops the scroll position of the old one.
                    bookListView.layoutManager = LinearLayoutManager(this@MyAdapter.mContext).apply { this.orientation = RecyclerView.HORIZONTAL }
                    bookListView.removeItemDecoration(itemDecoration)
                    bookListView.addItemDecoration(itemDecoration)
                    // The adapter is attached before the load starts, so the coroutine block can
                    // fill or refresh the strip it was handed.
                    bookListView.adapter = bookShelfAdapter
                    (mContext as? CoroutineScope)?.launch(block = BookshelfLoadBlock(this@MyAdapter, bookListView, emptyHintLayout))
                }

                // Saved row: the layout follows the bookshelf branch, with extra import buttons
                // and a load block that also gets the import button and the holder.
                4 -> {
                    val importLayout = holder.getView<View>(R.id.mImportBtn)

                    val savedListView = holder.getView<RecyclerView>(R.id.mSavedListRv)

                    val emptyHintLayout = holder.getView<View>(R.id.mEmptyHintLayout)

                    // The string passed to the adapter's constructor is given as is; inside apply,
                    // this is the file adapter, so the handler with kind 2 gets the strip's own
                    // adapter.
                    fileAdapter = PaxFileMultipleItemAdapter(emptyList(), "me").apply {
                        setOnItemClickListener(FeedbackClickHandler(2, this, this@MyAdapter))
                    }
                    // Kinds 1 to 6 split the taps on this row: 1 is the root, 2 is the import
                    // layout, and 3 to 6 are the four import cards, in the order they appear
                    // below.
                    holder.getView<ViewGroup>(R.id.mRootLayout).setOnClickListener(MyAdapterClickListener(this@MyAdapter, 1))
                    importLayout.setOnClickListener(MyAdapterClickListener(this@MyAdapter, 2))
                    holder.getView<CardView>(R.id.mImportPdfBtn).run {
                        setCardBackgroundColor(MyPageColors.cardBackgroundColor)
                        setOnClickListener(MyAdapterClickListener(this@MyAdapter, 3))
                    }
                    holder.getView<CardView>(R.id.mImportTxtBtn).run {
                        setCardBackgroundColor(MyPageColors.cardBackgroundColor)
                        setOnClickListener(MyAdapterClickListener(this@MyAdapter, 4))
                    }
                    holder.getView<CardView>(R.id.mImportImageBtn).run {
                        setCardBackgroundColor(MyPageColors.cardBackgroundColor)
                        setOnClickListener(MyAdapterClickListener(this@MyAdapter, 5))
                    }
                    holder.getView<CardView>(R.id.mImportUrlBtn).run {
                        setCardBackgroundColor(MyPageColors.cardBackgroundColor)
                        setOnClickListener(MyAdapterClickListener(this@MyAdapter, 6))
                    }
                    savedListView.layoutManager = LinearLayoutManager(this@MyAdapter.mContext).apply { this.orientation = RecyclerView.HORIZONTAL }
                    savedListView.removeItemDecoration(itemDecoration)
                    savedListView.addItemDecoration(itemDecoration)
                    savedListView.adapter = fileAdapter

                    (mContext as? CoroutineScope)?.launch(
                        block = SavedListLoadBlock(this@MyAdapter, savedListView, emptyHintLayout, importLayout, holder)
                    )
                }

                // Content grid: the order of the list is the order on screen. Trash is appended
                // after the first four, which gives five cells in all.
                5 -> {
                    val readHistoryItem =
                        SimpleRoundItem("read history", R.drawable.ic_clock_pink, titleRes = mContext.getString(R.string.read_history))
                    val myThoughtsItem =
                        SimpleRoundItem("my thoughts", R.drawable.ic_comment1_pink, titleRes = mContext.getString(R.string.my_thoughts))
                    val myQAItem = SimpleRoundItem("my qa", R.drawable.ic_edit1, titleRes = mContext.getString(R.string.my_qa))
                    val cacheBooksItem = SimpleRoundItem("cached books", R.drawable.ic_book, titleRes = mContext.getString(R.string.cached_books))
                    val itemList = arrayListOf(
                        readHistoryItem,
                        myThoughtsItem,
                        myQAItem,
                        cacheBooksItem,
                    )
                    itemList.add(SimpleRoundItem("trash", R.drawable.ic_trash_pink, titleRes = mContext.getString(R.string.trash_box)))

                    holder.getView<RecyclerView>(R.id.mListRv).run {
                        val isWideScreen = ScreenUtils.isTablet()
                        // 6 columns on a tablet and 4 otherwise; on a phone the five items here
                        // fill one row of 4 and put 1 on a second row.
                        val spanCount = if (isWideScreen) 6 else 4
                        layoutManager = GridLayoutManager(mContext, spanCount)
                        adapter = SimpleRoundImgWithTextAdapter(itemList).apply {
                            fillColor = com.bumptech.glide.e.i("#15eb3471", "#484848")
                            iconColor = com.bumptech.glide.e.i("#eb3471", "#c5c5c5")
                            // The itemId strings set above, not the titles, are the keys that
                            // onReadItemClick switches on, so a renamed id would no longer match
                            // its case there.
                            setOnItemClickListener(MenuItemClickListener(itemList, this@MyAdapter, 1))
                        }
                    }
                }

                // Service grid with three items; their ids match the cases in onServiceItemClick.
                6 -> {
                    val itemList = arrayListOf(
                        SimpleRoundItem(
                            "plagiarism check", R.drawable.ic_paper_check_green, titleRes = mContext.getString(R.string.plagiarism_check)
                        ),
                        SimpleRoundItem(
                            "rewriting service", R.drawable.ic_doc_polish_green, titleRes = mContext.getString(R.string.doc_polish)
                        ),
                        SimpleRoundItem(
                            "translation service", R.drawable.ic_translation_green, titleRes = mContext.getString(R.string.translation_service)
                        ),
                    )

                    holder.getView<RecyclerView>(R.id.mListRv).run {
                        val isWideScreen = ScreenUtils.isTablet()
                        val spanCount = if (isWideScreen) 6 else 4
                        layoutManager = GridLayoutManager(mContext, spanCount)
                        adapter = SimpleRoundImgWithTextAdapter(itemList).apply {
                            fillColor = com.bumptech.glide.e.i("#EBF1F1", "#484848")
                            iconColor = com.bumptech.glide.e.i("#005849", "#c5c5c5")
                            // Kind 0 is passed here, while the content grid passes 1 and the
                            // settings grid passes 2, so one listener class serves all three
                            // grids.
                            setOnItemClickListener(MenuItemClickListener(itemList, this@MyAdapter, 0))
                        }
                    }
                }

                // Membership row: the shared binder fills only the VIP text, expiry time and check
                // button, and the badge and padding are set below.
                7 -> {
                    val vipLogoView0 = holder.getView<ImageView>(R.id.mVipIv0)
                    val vipLogoView1 = holder.getView<ImageView>(R.id.mVipIv1)
                    val textLayout = holder.getView<ViewGroup>(R.id.mTextLayout)
                    ReadMarkNavigator.bindUserInfo(null, null, null, null, null, holder.getView<TextView>(R.id.mVipTv), null, null,
                        null, holder.getView<TextView>(R.id.mVipTimeTv), holder.getView<TextView>(R.id.mCheckVipBtn))

                    // A missing user or missing VIP info gives null here, which falls into the
                    // last branch as if the user had no VIP.
                    val vipType = UserSession.currentUser?.vipInfo?.vipType
                    // For "vvip" or "vip", the first badge is shown with the matching icon, the
                    // second is gone, and the text is indented 80dp; any other value shows the
                    // second badge and indents the text 100dp.
                    if (vipType == "vvip") {
                        vipLogoView0.setImageResource(R.drawable.ic_vvip)
                        vipLogoView0.setVisibleIf(true)
                        vipLogoView1.setGoneIf(true)
                        textLayout.setPadding(SizeUtils.dp2px(80f), 0, 0, 0)
                    } else if (vipType == "vip") {
                        vipLogoView0.setImageResource(R.drawable.ic_vip)
                        vipLogoView0.setVisibleIf(true)
                        vipLogoView1.setGoneIf(true)
                        textLayout.setPadding(SizeUtils.dp2px(80f), 0, 0, 0)
                    } else {
                        vipLogoView0.setGoneIf(true)
                        vipLogoView1.setVisibleIf(true)
                        textLayout.setPadding(SizeUtils.dp2px(100f), 0, 0, 0)
                    }

                    holder.getView<View>(R.id.mVipLayout).setOnClickListener(MyAdapterClickListener(this@MyAdapter, 12))
                }

                // Settings grid: items are appended and then inserted at the front, so the final
                // order is coupons, guide, feedback, trash, pc_app.
                9 -> {
                    val feedbackItem = SimpleRoundItem("feedback", R.drawable.ic_feedback_pink, titleRes = mContext.getString(R.string.feedback))
                    val itemList = arrayListOf(
                        feedbackItem,
                    )
                    val trashItem = SimpleRoundItem("trash", R.drawable.ic_trash_pink, titleRes = mContext.getString(R.string.trash_box))
                    itemList.add(trashItem)
                    val pcAppItem = SimpleRoundItem("pc_app", R.drawable.ic_pc_pink, titleRes = mContext.getString(R.string.get_pc_application))
                    itemList.add(pcAppItem)
                    // Inserting at index 0 moves feedback, trash and pc_app one place right; the
                    // next insert at index 1 then puts guide between coupons and feedback.
                    itemList.add(0, SimpleRoundItem("coupons", R.drawable.ic_coupon, titleRes = mContext.getString(R.string.coupons)))
                    itemList.add(1, SimpleRoundItem("guide", R.drawable.ic_help_circle_pink, titleRes = mContext.getString(R.string.help_manuel)))

                    // Init recycler view
                    holder.getView<RecyclerView>(R.id.mListRv).run {
                        val isWideScreen = ScreenUtils.isTablet()
                        val spanCount = if (isWideScreen) 6 else 4
                        layoutManager = GridLayoutManager(mContext, spanCount)
                        adapter = SimpleRoundImgWithTextAdapter(itemList).apply {
                            // Unlike the other two grids, this branch sets no iconColor, so the
                            // icon keeps whatever the adapter has by default.
                            fillColor = com.bumptech.glide.e.i("#FCEDF3", "#484848")
                            setOnItemClickListener(MenuItemClickListener(itemList, this@MyAdapter, 2))
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /** The word list opens (MultiCallbackListener's item click, kind 13). */
    fun openWordList() = Companion.openWordList(this)

    /**
     * Every function takes the page adapter only to reach its mContext, which serves as the
     * context for each activity start and dialog.
     */
    companion object {
        fun openUserPage(it: MyAdapter) {
            UserActivity.launch(it.mContext, UserSession.currentUser?.id)
        }

        fun openCollectionFolder(it: MyAdapter) {
            UserNavigator.openFolder(it.mContext, PaxFolderType.COLLECTION.id)
        }

        fun openCollectionList(it: MyAdapter) {
            UserNavigator.openFolder(it.mContext, PaxFolderType.COLLECTION.id)
        }

        fun openCollectionPage(it: MyAdapter) {
            it.mContext.startActivity(Intent(it.mContext, MyCollectionActivity::class.java))
        }

        fun openBookshelfCollection(it: MyAdapter) {
            val context = it.mContext
            val intent = Intent(context, MyCollectionActivity::class.java)
            intent.putExtra("KEY_BOOKSHELF", true)
            context.startActivity(intent)
        }

        fun importFromUrl(it: MyAdapter) {
            val context = it.mContext
            val folderId = PaxFolderType.COLLECTION.id
            AnalyticsReporter.logEvent(AnalysisCategory.COLLECTION, AnalysisEvent.MY_COLLECTION_URL_IMPORT_CLICK)
            val title = PaxApplication.getPaxApplication().getString(R.string.import_from_url)
            val hint = PaxApplication.getPaxApplication().getString(R.string.please_input_import_url)
            // Inside the lambda, it is the text typed into the dialog, not the adapter, and that
            // text goes to a handler bound to the collection folder.
            DialogHelper.showInputDialog(context, title, "", hint) { CollectionTextHandler(context, folderId, 0).invoke(it) }
        }

        fun importText(it: MyAdapter) {
            // mContext is cast to PaxBaseActivity, which throws if the page adapter was built with
            // any other context.
            AppUtils.openFilePicker(it.mContext as PaxBaseActivity, arrayOf("text/plain"), 98)
        }

        fun importPdf(it: MyAdapter) {
            // Text and PDF picking both use request code 98, so the code alone does not tell the
            // two results apart; they differ only in MIME type.
            AppUtils.openFilePicker(it.mContext as PaxBaseActivity, arrayOf("application/pdf"), 98)
        }

        fun openBooks(it: MyAdapter) {
            it.mContext.startActivity(Intent(it.mContext, BooksActivity::class.java))
        }

        fun openMyPage(it: MyAdapter) {
            // Passes a fixed source label and a null extra argument to the membership upgrade
            // screen.
            PaxApplication.getPaxApplication().openMembershipUpgrade(it.mContext, "我的", null)
        }

        fun openPersonalInfo(it: MyAdapter) {
            val intent = Intent(it.mContext, AccountSettingActivity::class.java)
            // Both personal info and account settings open the same activity, with type set to
            // personal_info.
            intent.putExtra("type", "personal_info")
            it.mContext.startActivity(intent)
        }

        fun openAccountSettings(it: MyAdapter) {
            val intent = Intent(it.mContext, AccountSettingActivity::class.java)
            intent.putExtra("type", "personal_info")
            it.mContext.startActivity(intent)
        }

        // Starts the word list screen first and then logs the word book click event; this is the
        // function the instance openWordList forwards to.
        fun openWordList(it: MyAdapter) {
            it.mContext.startActivity(Intent(it.mContext, WordListActivity::class.java))
            AnalyticsReporter.logEvent(
                AnalysisCategory.STUDY, AnalysisEvent.MY_WORDBOOK_BUTTON_CLICK
            )
        }

        fun openWordBook(it: MyAdapter) {
            it.mContext.startActivity(Intent(it.mContext, WordListActivity::class.java))
            AnalyticsReporter.logEvent(
                AnalysisCategory.STUDY, AnalysisEvent.MY_WORDBOOK_BUTTON_CLICK
            )
        }

        fun openDailyTask(it: MyAdapter) {
            val context = it.mContext
            context.startActivity(Intent(context, DailyTaskActivity::class.java))
        }

        // An entry whose type is "check_all" opens the full collection with no extra argument; any
        // other entry opens as a document. The position must be in range, and the entry must be a
        // PaxDoc, or the cast throws.
        fun onSavedItemClick(fileAdapter: PaxFileMultipleItemAdapter, it: MyAdapter, position: Int) {
            if ((fileAdapter.data[position] as PaxDoc).type == "check_all") {
                MyCollectionActivity.launch(it.mContext, null)
            } else {
                ReadHelper.openDocument(it.mContext, fileAdapter.data[position] as PaxDoc)
            }
        }

        fun onBookshelfItemClick(adapter: BookShelfAdapter, it: MyAdapter, position: Int) {
            // A "check_all" id opens the collection in bookshelf mode, with the same intent as
            // openBookshelfCollection; any other entry opens through the readable-file path.
            if (adapter.data[position].id() == "check_all") {
                val context = it.mContext
                val intent = Intent(context, MyCollectionActivity::class.java)
                intent.putExtra("KEY_BOOKSHELF", true)
                context.startActivity(intent)
            } else {
                ReadHelper.openReadableFile(it.mContext, adapter.data[position])
            }
        }

        fun onServiceItemClick(itemList: ArrayList<SimpleRoundItem>, it: MyAdapter, position: Int) {
            // An id with no case here does nothing. Rewriting and translation share one QR code
            // screen, and only the title extra, taken from the item's name, tells them apart.
            when (itemList[position].itemId) {
                "plagiarism check" -> it.mContext.startActivity(Intent(it.mContext, PaperCheckReleaseActivity::class.java))
                "rewriting service", "translation service" -> it.mContext.startActivity(
                    Intent(it.mContext, ExpertServiceQrCodeActivity::class.java).putExtra("title", itemList[position].name)
                )
            }
        }

        fun onReadItemClick(readItemList: ArrayList<SimpleRoundItem>, it: MyAdapter, position: Int) {
            // Each id from the content grid maps to one screen, and read history opens the custom
            // content screen with type browse_history. An id not listed is ignored.
            when (readItemList[position].itemId) {
                "read history" -> it.mContext.startActivity(Intent(it.mContext, DiscoverCustomContentActivity::class.java).putExtra("type", "browse_history"))
                "my qa" -> it.mContext.startActivity(Intent(it.mContext, MyQAActivity::class.java))
                "my thoughts" -> it.mContext.startActivity(Intent(it.mContext, MyThoughtActivity::class.java))
                "cached books" -> it.mContext.startActivity(Intent(it.mContext, BookCacheListActivity::class.java))
                "trash" -> it.mContext.startActivity(Intent(it.mContext, TrashBoxActivity::class.java))
            }
        }

        fun onSettingsItemClick(itemList: ArrayList<SimpleRoundItem>, it: MyAdapter, position: Int) {
            // Trash starts its activity directly, guide opens the help page in the in-app web
            // view, and coupons hands AppEnvironment.inviteGiftUrl to the web navigator; any id
            // not listed does nothing.
            when (itemList[position].itemId) {
                "trash" -> it.mContext.startActivity(Intent(it.mContext, TrashBoxActivity::class.java))

                "guide" -> WebViewActivity.launch(
                    it.mContext, "https://www.app-maker.example/html/help.html", it.mContext.getString(R.string.help_manuel)
                )

                "feedback" -> FeedBackActivity.launch(it.mContext)
                "pc_app" -> PcAppAboutActivity.launch(it.mContext)
                "coupons" -> WebNavigator.openLink(it.mContext, AppEnvironment.inviteGiftUrl)
            }
        }
    }
}
