/*
 * Reuses the samples screen to page through the samples of one exam tag, taken from the launching
 * Intent, and hides the list-type label in favour of the passed title. Every page request, first
 * or load-more, queries by that tag, and each success advances mPage and hands the page to
 * showSamples. showSamples builds the adapter on the first page and appends later pages. A tap
 * routes a sample to the exercise screen matching its tag prefix.
 */
package com.mobile.shannon.pax.examination

import android.content.Intent
import base.app.common.core.manager.ReadingRepository
import app.ext.android.view.gone as hide
import com.mobile.shannon.pax.discover.sample.SamplesActivity
import com.mobile.shannon.pax.discover.sample.SamplesActivityListAdapter
import com.mobile.shannon.pax.entity.discover.Sample
import com.mobile.shannon.pax.study.examination.cloze.BankedClozeActivity
import com.mobile.shannon.pax.study.examination.cloze.ClozeActivity
import com.mobile.shannon.pax.study.examination.multiplechoice.MultipleChoiceActivity
import com.mobile.shannon.pax.examination.passagecorrect.PassageCorrectionActivity
import com.mobile.shannon.pax.study.examination.readingcomprehension.ReadingComprehensionActivity
import kotlinx.android.synthetic.main.activity_samples.*
import kotlinx.coroutines.launch

class ExaminationListActivity : SamplesActivity() {
    /**
     * Read from the Intent on first use, once the activity has its Intent; missing extras give
     * null.
     */
    private val tagLazy: Lazy<String?> = lazy {
        intent.getStringExtra("tag")
    }

    private val titleLazy: Lazy<String?> = lazy {
        intent.getStringExtra("title")
    }

    override fun searchSamples() {
        // Once this is set, loadMoreContent also goes through this method.
        isSearch = true

        launch {
            // Incrementing mPage before showing means the next load-more asks for the following
            // page; for example, a success with mPage at 1 leaves it at 2 for the next request.
            ReadingRepository.querySamplesByTag(tagLazy.value, mPage, mPageSize, { samples ->
                mPage++
                showSamples(samples)
            })
        }
    }

    override fun initView() {
        super.initView()
        mListTypeTv.hide()
        mTitleTv.text = titleLazy.value
    }

    override fun showSamples(list: List<Sample>) {
        mSwipeRefreshLayout.isRefreshing = false
        // The first page creates the adapter and wires load-more and clicks; later pages take the
        // else branch.
        if (adapter == null) {
            adapter = SamplesActivityListAdapter(list).apply {
                highlightWord = mHighlightWord
                setOnLoadMoreListener({
                    loadMoreContent()
                }, mContentList)
                // Opens the exercise screen that matches the sample's tag
                setOnItemClickListener { _, _, position ->
                    val item = data[position] as Sample
                    val tag = item.tag
                    val id = item.id
                    // The first matching prefix wins; tags that match none, and samples with a
                    // null or blank id, do nothing on tap.
                    when {
                        tag?.startsWith("reading") == true -> {
                            if (id?.isNotBlank() == true) {
                                val intent = Intent(this@ExaminationListActivity, ReadingComprehensionActivity::class.java)
                                intent.putExtra("id", id)
                                startActivity(intent)
                            }
                        }
                        // Tags starting with "cloze" open BankedClozeActivity, while "wanxing"
                        // below opens ClozeActivity.
                        tag?.startsWith("cloze") == true -> {
                            if (id?.isNotBlank() == true) {
                                val intent = Intent(this@ExaminationListActivity, BankedClozeActivity::class.java)
                                intent.putExtra("id", id)
                                startActivity(intent)
                            }
                        }
                        tag?.startsWith("wanxing") == true -> {
                            if (id?.isNotBlank() == true) {
                                val intent = Intent(this@ExaminationListActivity, ClozeActivity::class.java)
                                intent.putExtra("id", id)
                                startActivity(intent)
                            }
                        }
                        tag?.startsWith("correct") == true -> {
                            if (id?.isNotBlank() == true) {
                                val intent = Intent(this@ExaminationListActivity, PassageCorrectionActivity::class.java)
                                intent.putExtra("id", id)
                                startActivity(intent)
                            }
                        }
                        tag?.startsWith("choice") == true -> {
                            if (id?.isNotBlank() == true) {
                                val intent = Intent(this@ExaminationListActivity, MultipleChoiceActivity::class.java)
                                intent.putExtra("id", id)
                                startActivity(intent)
                            }
                        }
                    }
                }
            }
            mContentList.adapter = adapter
        } else {
            // Appends rather than replaces, so earlier pages stay in the list.
            adapter!!.data.addAll(list)
            adapter!!.notifyDataSetChanged()
        }

        adapter!!.apply {
            // Clears the load-more spinner after every page, including the first.
            loadMoreComplete()
            // An empty page marks the end, so the adapter stops asking for more.
            if (list.isEmpty()) {
                loadMoreEnd(true)
            }
        }
    }

    override fun loadMoreContent() {
        // Both branches fetch the next page by the same tag; isSearch only decides whether
        // searchSamples runs the request.
        if (isSearch) {
            searchSamples()
        } else {
            launch {
                ReadingRepository.querySamplesByTag(tagLazy.value, mPage, mPageSize, { samples ->
                    mPage++
                    showSamples(samples)
                })
            }
        }
    }
}
