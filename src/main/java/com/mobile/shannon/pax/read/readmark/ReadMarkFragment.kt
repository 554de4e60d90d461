/*
 * Shows the marks of one readable item as a list, with tab buttons for thoughts, questions and
 * highlights; a bookmark base type hides the tabs. The fragment arguments give the item's type, id
 * and title, the starting mark type ("base_type") and a special-mode flag. Loads go through
 * loadMarks, which turns on the swipe-refresh indicator and launches LoadReadMarksCoroutine.
 * Counts are kept by updateMarkNum and drawn by setMarkNumUI through updateCounts. EventBus
 * handlers on the main thread react when a mark is created or changed, or when the drawer closes,
 * by updating the adapter's highlighted mark and reloading.
 */
package com.mobile.shannon.pax.read.readmark

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.d_2
import com.mobile.shannon.base.activity.BaseFragment
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.AnalyticsReporter
import com.mobile.shannon.pax.controllers.DeviceUtils
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.databinding.FragmentDocMarksBinding
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent
import com.mobile.shannon.pax.entity.event.ReadMarkListUpdateEvent
import com.mobile.shannon.pax.entity.event.ReadSlideDrawerEvent
import com.mobile.shannon.pax.entity.read.ReadMarkNumResponse
import com.mobile.shannon.pax.read.ReadHelper
import com.mobile.shannon.pax.util.LanguageUtils
import ui.extensions.setGoneIf
import ui.extensions.setVisibleIf
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ReadMarkFragment : BaseFragment() {

    /**
     * Non-null only from inflateBinding until onDestroyView, so each binding!! here assumes the
     * view still exists.
     */
    var binding: FragmentDocMarksBinding? = null

    /**
     * Stays null until initView builds the list, which is why the event handlers reach it with ?.
     */
    var adapter: ReadMarkListAdapter? = null
    /**
     * One of "thought", "question", "highlight" or "bookmark"; initView replaces this default with
     * the "base_type" argument.
     */
    var markType = "thought"

    /**
     * Each argument is read once, on first access; a missing argument gives an empty string.
     */
    val readType by lazy {
        arguments?.getString("read_type") ?: ""
    }
    val readId by lazy {
        arguments?.getString("read_id") ?: ""
    }
    val title by lazy {
        arguments?.getString("title") ?: ""
    }

    /**
     * A missing flag counts as false; when true, the add-note button stays visible on the thought
     * tab.
     */
    private val isSpecialMode by lazy {
        arguments?.getBoolean("special_read_mode") ?: false
    }

    internal val dataList = arrayListOf<Any?>()

    /**
     * Created on first use with requireContext(), so the first access must happen while the
     * fragment is attached.
     */
    private val emptyView: View by lazy { View.inflate(requireContext(), R.layout.view_common_empty, null) }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        binding = FragmentDocMarksBinding.inflate(inflater, container, false)
        return binding!!
    }

    override fun initData() {
        loadMarks(true)
    }

    override fun initView() {
        markType = arguments?.getString("base_type") ?: "thought"
        // The VIP badge on the export button hides for VIP users.
        binding!!.mExportVipIv.setGoneIf(UserSession.isVip)
        // Export stays visible only for the thought type, since the other three types hide it.
        binding!!.mExportLayout.setGoneIf(markType == "bookmark" || markType == "question" || markType == "highlight")
        binding!!.mTabLayout.setGoneIf(markType == "bookmark")
        // The same listener class serves both buttons and is told apart by the action code: 0 for
        // export, 1 for add note.
        binding!!.mExportBtn.setOnClickListener(ReadMarkFilterClickListener(this, 0))
        val mAddNoteTv = binding!!.mAddNoteTv
        if (isSpecialMode) mAddNoteTv.setVisibleIf(true)
        else if (markType == "thought" || markType == "bookmark") {
            mAddNoteTv.setGoneIf(true)
        } else {
            mAddNoteTv.setGoneIf(true)
        }
        mAddNoteTv.setOnClickListener(ReadMarkFilterClickListener(this, 1))
        binding!!.mThoughtBtn.setOnClickListener {
            // Tapping the tab that is already active does not reload the list; it only reapplies
            // the colors and the add-note visibility.
            if (markType != "thought") {
                markType = "thought"
                loadMarks(true)
            }
            applyTextColors()
            if (!isSpecialMode) {
                binding!!.mAddNoteTv.setGoneIf(true)
            } else {
                binding!!.mAddNoteTv.setVisibleIf(true)
            }
        }
        binding!!.mQuestionBtn.setOnClickListener {
            if (markType != "question") {
                markType = "question"
                loadMarks(true)
            }
            applyTextColors()
            binding!!.mAddNoteTv.setGoneIf(true)
        }
        binding!!.mHighlightMarkBtn.setOnClickListener {
            if (markType != "highlight") {
                markType = "highlight"
                loadMarks(true)
            }
            applyTextColors()
            binding!!.mAddNoteTv.setGoneIf(true)
        }
        // Chooses the empty-state picture for the current dark or light mode.
        emptyView.findViewById<ImageView>(R.id.mIv)?.setImageResource(if (DeviceUtils.isDarkMode()) R.drawable.ic_empty_work_dark else R.drawable.ic_empty_work_light)
        binding!!.mMarksList.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(activity)
            // The adapter starts empty; the item id, type and title passed in here let
            // onMoreBtnClick fill in marks that lack them.
            adapter = ReadMarkListAdapter(R.layout.item_my_doc_mark, ArrayList()).apply {
                currentDocId = readId
                currentType = readType
                currentDocTitle = title

                // Inside RecyclerView.apply a bare `adapter` means the RecyclerView's own
                // property, so the qualifier is needed to store it in this fragment's field.
                this@ReadMarkFragment.adapter = this
                // Hidden before it is attached as the empty view.
                this@ReadMarkFragment.emptyView.setGoneIf(true)
                setEmptyView(this@ReadMarkFragment.emptyView)
                // A null row is ignored; otherwise the detail screen opens for that mark's markId.
                setOnItemClickListener { _, view, position ->
                    val item = getItem(position) ?: return@setOnItemClickListener
                    ReadMarkDetailActivity.start(view.context, item.markId)
                }
                setOnItemLongClickListener { _, _, position ->
                    val item = getItem(position) ?: return@setOnItemLongClickListener false
                    ReadHelper.showMarkMenu(requireContext(), item)
                    true
                }
            }
        }
        binding!!.mSwipeRefreshLayout.setOnRefreshListener {
            loadMarks(true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment keeps no reference to views that have been destroyed.
        binding = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveReadMarkListUpdateEvent(event: ReadMarkListUpdateEvent) {
        // For "create" and "modify" with an id, that mark becomes the adapter's highlighted row;
        // "delete" leaves the highlight unchanged.
        when (event.type) {
            "create" -> {
                if (event.readMarkId != null) {
                    adapter?.currentMarkId = event.readMarkId
                }
            }
            "delete" -> {
            }
            "modify" -> {
                if (event.readMarkId != null) {
                    adapter?.currentMarkId = event.readMarkId
                }
            }
        }
        // On the bookmark type the whole list reloads. Otherwise the type switches to the event's
        // type when it has one, for example from "question" to "thought", and only the counts are
        // fetched again.
        if (markType == "bookmark") {
            loadMarks(true)
        } else {
            markType = event.readMarkType ?: markType
            binding!!.mSwipeRefreshLayout.isRefreshing = true
            launch {
                fetchReadMarkNumCoroutine()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NotifyDataSetChanged")
    fun onReceiveReadSlideDrawerEvent(event: ReadSlideDrawerEvent) {
        // Closing the drawer clears the highlight and rebinds every row so the pink background
        // goes away.
        if (event.type == "close") {
            adapter?.apply {
                currentMarkId = null
                notifyDataSetChanged()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, not just on the first display.
        AnalyticsReporter.logEvent(AnalysisCategory.READ, AnalysisEvent.BOOK_READ_DOC_MARK_EXPOSE)
    }

    internal fun loadMarks(isRefresh: Boolean) {
        // The refresh indicator turns on before the coroutine starts.
        binding!!.mSwipeRefreshLayout.isRefreshing = true
        launch {
            LoadReadMarksCoroutine(this@ReadMarkFragment, isRefresh)()
        }
    }

    /** The counts of the text's marks as last fetched; setMarkNumUI shows them. */
    var markNum: ReadMarkNumResponse? = null

    fun updateMarkNum(data: ReadMarkNumResponse) {
        // Only stores the counts; nothing on screen changes until setMarkNumUI runs.
        markNum = data
    }

    fun setMarkNumUI() {
        // Does nothing if no counts have been fetched yet.
        markNum?.let { updateCounts(this, it) }
    }

    internal fun applyTextColors() {
        // All three tabs get the same attribute here; updateCounts later gives the active tab
        // R.attr.mainTextColor.
        binding!!.mThoughtBtn.setTextColor(d_2.h(requireContext(), R.attr.mainTextColorLight))
        binding!!.mQuestionBtn.setTextColor(d_2.h(requireContext(), R.attr.mainTextColorLight))
        binding!!.mHighlightMarkBtn.setTextColor(d_2.h(requireContext(), R.attr.mainTextColorLight))
    }

    companion object {
        @JvmStatic
        fun updateCounts(inst: ReadMarkFragment, data: ReadMarkNumResponse) {
            // Only the tab matching markType uses R.attr.mainTextColor. For example, with thought
            // = 3 the label reads "3 thoughts" in English and "3想法" otherwise, with no space.
            val labelColor = d_2.h(inst.requireContext(), if (inst.markType == "thought") R.attr.mainTextColor else R.attr.mainTextColorLight)
            val mThoughtBtn = inst.binding!!.mThoughtBtn
            mThoughtBtn.setTextColor(labelColor)
            mThoughtBtn.text = buildString {
                append(data.thought)
                append(if (LanguageUtils.isEnglish()) " thoughts" else "想法")
            }
            val questionLabelColor = d_2.h(inst.requireContext(), if (inst.markType == "question") R.attr.mainTextColor else R.attr.mainTextColorLight)
            val mQuestionBtn = inst.binding!!.mQuestionBtn
            mQuestionBtn.setTextColor(questionLabelColor)
            mQuestionBtn.text = buildString {
                append(data.question)
                append(if (LanguageUtils.isEnglish()) " questions" else "问题")
            }
            val highlightLabelColor = d_2.h(inst.requireContext(), if (inst.markType == "highlight") R.attr.mainTextColor else R.attr.mainTextColorLight)
            val mHighlightMarkBtn = inst.binding!!.mHighlightMarkBtn
            mHighlightMarkBtn.setTextColor(highlightLabelColor)
            mHighlightMarkBtn.text = buildString {
                append(data.highlight)
                append(if (LanguageUtils.isEnglish()) " marks" else "划线")
            }
        }

        // Clears the current list before loading it again.
        @JvmStatic
        fun reloadMarks(inst: ReadMarkFragment) {
            // Unlike loadMarks, this empties the adapter's data before loading, and the clear
            // itself calls no notify method.
            inst.binding!!.mSwipeRefreshLayout.isRefreshing = true
            inst.adapter?.data?.clear()
            inst.launch {
                LoadReadMarksCoroutine(inst, true)()
            }
        }
    }
}
