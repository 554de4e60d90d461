/*
 * Shows the writer home as a RecyclerView of five typed items and keeps its word-count display
 * current. initView builds the list and the header once the binding exists. EventBus handlers then
 * refresh or rewrite the count through the adapter, and onResume refreshes it again. The binding
 * lives from inflateBinding to onDestroyView.
 */
package com.mobile.shannon.pax.home.writer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.mobile.shannon.pax.PaxBaseFragment
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.DeviceUtils
import com.mobile.shannon.pax.databinding.FragmentWriterHomeBinding
import com.mobile.shannon.pax.entity.algo.AvailableWordCountResponse
import com.mobile.shannon.pax.entity.event.MyRecentUpdateEvent
import com.mobile.shannon.pax.entity.event.PaxFileChangedEvent
import com.mobile.shannon.pax.entity.event.ScrollToTopEvent
import com.mobile.shannon.pax.entity.event.UserInfoUpdateEvent
import com.mobile.shannon.pax.util.LanguageUtils
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe

class WriterHomeFragment : PaxBaseFragment() {

    /**
     * Built on the first read of value, so repeated initView calls reuse the same five items,
     * types 1 to 5.
     */
    private val lazyList = lazy { listOf(
                WriterHomeItem(1),
                WriterHomeItem(2),
                WriterHomeItem(3),
                WriterHomeItem(4),
                WriterHomeItem(5),
            ) }
    /**
     * Read with !!, so it is only valid between inflateBinding and onDestroyView.
     */
    private var binding: FragmentWriterHomeBinding? = null
    private var adapter: WriterHomeAdapter? = null
    private val tag = "WriterHomeFragment"

    override fun getLayoutId() = R.layout.fragment_writer_home

    override fun initData() {

    }

    override fun initView() {
        binding!!.mLogoIv.setOnClickListener(WriterHomeClickListener(this, 0))
        // Picks one of four logos: the language chooses Chinese or English art, and dark mode
        // chooses the white variant over the black.
        val logoResId = if (LanguageUtils.isChinese()) {
            if (DeviceUtils.isDarkMode()) R.drawable.ic_writer_logo_zh_white else R.drawable.ic_writer_logo_zh_black
        } else {
            if (DeviceUtils.isDarkMode()) R.drawable.ic_pitaya_logo_white_en else R.drawable.ic_pitaya_logo_black_en
        }
        binding!!.mLogoIv.setImageResource(logoResId)
        binding!!.mSearchBtn.setOnClickListener(WriterHomeClickListener(this, 1))
        binding!!.mListRv.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(activity)
            // Inside run, a bare adapter refers to the RecyclerView's own, so the fragment field
            // needs this@WriterHomeFragment; the handlers below read that field.
            adapter = WriterHomeAdapter(lazyList.value as List<WriterHomeItem>).apply {
                this@WriterHomeFragment.adapter = this
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs each time the fragment resumes, so the count is fetched again.
        launch { prefetchAigc() }
    }

    fun getPageTag(): String {
        return tag
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentWriterHomeBinding.inflate(inflater, container, false).apply {
            binding = this
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    /**
     * EventBus calls these handlers on the main thread, so they may touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveAvailableWordCountResponse(response: AvailableWordCountResponse) {
        // Before initView the adapter is null and the count is dropped.
        adapter?.run {
            val availableCount = response.availableCount
            availableWordCountView?.text = com.bumptech.glide.e.n(availableCount)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveMyRecentUpdateEvent(event: MyRecentUpdateEvent) {
        adapter?.refreshAvailableWordCount()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveNeedUpdateUserInfo(event: UserInfoUpdateEvent?) {
        if (event?.isAccountChanged == true) {
            adapter?.refreshAvailableWordCount()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivePitayaFileChangedEvent(event: PaxFileChangedEvent) {
        // Refreshes for any work-type change and for a recover action of any type.
        if (event.bizType == "BIZ_TYPE_WORK" || event.action == "ACTION_FILE_RECOVER") {
            adapter?.refreshAvailableWordCount()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveScrollToTopEvent(event: ScrollToTopEvent) {
        // A null or blank tag, and any tag other than "home", leaves the list where it is.
        if (event.tag.isNullOrBlank()) {
            return
        }
        when (event.tag) {
            "home" -> {
                binding!!.mListRv.scrollToPosition(0)
            }
        }
    }
}
