package com.mobile.shannon.pax.read.newsread

import android.content.Context
import android.content.Intent
import api.ApiConfig
import api.ReadApi
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.databinding.ActivityNewsReadBinding
import com.mobile.shannon.pax.dictionary.DictionaryNavigator
import com.mobile.shannon.pax.entity.file.PaxFileType
import kotlinx.coroutines.launch

/**
 * Reads one text of the discover feed (a sample, poem, blog, ...): extras READ_TYPE and READ_ID
 * name it, READ_TITLE is shown until it is loaded (discover/read); its paragraphs are shown in
 * order, pictures by their address. A tapped word is looked up in the dictionary.
 */
class NewsReadActivity : PaxBaseActivity() {

    override val pageTitle = "阅读页"

    val binding by lazy { ActivityNewsReadBinding.inflate(layoutInflater) }

    private val readType by lazy { intent.getStringExtra("READ_TYPE") }
    private val readId by lazy { intent.getStringExtra("READ_ID") }

    override fun getViewBinding() = binding

    /** The paragraphs shown, in order; the text joins them with a blank line. */
    var paragraphs: List<String> = emptyList()

    override fun initView() {
        binding.backView.setOnClickListener { finish() }
        binding.titleView.text = intent.getStringExtra("READ_TITLE")
        binding.textView.setOnWordClickListener { word, _, _ -> DictionaryNavigator.lookUpWord(this, word) }
        launch {
            val result = UserSession.handleApiCall(true) {
                ApiConfig.container.create(ReadApi::class.java).getRead(readType, readId, null, null, null)
            }
            if (result is SuccessResult) {
                val read = result.data
                if (!read.localName.isNullOrBlank()) binding.titleView.text = read.localName
                paragraphs = read.nodes.orEmpty().mapNotNull { if (it.itemType == 4) it.url else it.content }
                binding.textView.text = paragraphs.joinToString("\n\n")
            }
        }
    }

    companion object {
        /** Opens the text of the given type and id; thumbnail goes along as READ_THUMBNAIL. */
        fun start(context: Context, type: PaxFileType, id: String?, title: String?, thumbnail: String? = null) {
            context.startActivity(
                Intent(context, NewsReadActivity::class.java)
                    .putExtra("READ_TYPE", type.requestType)
                    .putExtra("READ_ID", id)
                    .putExtra("READ_TITLE", title)
                    .putExtra("READ_THUMBNAIL", thumbnail ?: "")
            )
        }
    }
}
