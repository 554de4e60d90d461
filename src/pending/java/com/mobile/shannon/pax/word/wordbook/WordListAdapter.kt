/*
 * Binds WordEntity rows into swipeable list items for the word list. Each row shows the query
 * word; when showTranslation is true it also shows an eye icon and the basic explanations, one per
 * line, sliding in from the left. Dragging from the right pulls out a bottom wrapper with a delete
 * button, and delete, row click and eye click each get an ItemActionListener with its own code.
 * showTranslation starts from the "pax_biz" preference and is later set by WordListActivity, which
 * then redraws every row.
 */
package com.mobile.shannon.pax.word.wordbook

import android.content.Context
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daimajia.swipe.SwipeLayout
import com.mobile.shannon.app.widget.LoadMoreFooterView
import com.mobile.shannon.base.BaseLayerDelegate
import com.mobile.shannon.base.storage.SharedPreferencesHelper
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.dictionary.WordEntity
import com.mobile.shannon.pax.widget.BaseSwipeRecyclerAdapter
import unnamed.ItemActionListener

class WordListAdapter(dataSet: MutableList<WordEntity>) : BaseSwipeRecyclerAdapter(R.layout.item_word_list, dataSet) {

    var showTranslation = run {
        if (SharedPreferencesHelper.spName != "pax_biz") {
            val sharedPreferences = BaseLayerDelegate.sApplication.getSharedPreferences("pax_biz", Context.MODE_PRIVATE)
            SharedPreferencesHelper.sharedPreferences = sharedPreferences
            SharedPreferencesHelper.editor = sharedPreferences.edit()
            SharedPreferencesHelper.spName = "pax_biz"
        }
        SharedPreferencesHelper.sharedPreferences.getBoolean("WORD_LIST_SHOW_TRANSLATION", true)
    }

    var onItemClickListener: ((Int) -> Unit)? = null

    var onDeleteListener: ((Int) -> Unit)? = null

    init {
        // Rows slide in from the left, each only the first time it appears, and LoadMoreFooterView
        // is used as the load-more view.
        openLoadAnimation(BaseQuickAdapter.SLIDEIN_LEFT)
        isFirstOnly(true)
        setLoadMoreView(LoadMoreFooterView())
    }//end of init

    override fun getSwipeLayoutResourceId(position: Int): Int {
        return R.id.mSwipeLayout
    }//end of getSwipeLayoutResourceId

    /**
     * Items come in as Any?, so a null item leaves the row's views as they were.
     */
    override fun convert(helper: BaseViewHolder, item: Any?) {

        (item as WordEntity?)?.apply {
            // Config swipe layout
            val swipeView = helper.getView<SwipeLayout>(R.id.mSwipeLayout)
            swipeView.setShowMode(SwipeLayout.ShowMode.PullOut)
            // The bottom wrapper is revealed by dragging from the right edge and, in PullOut mode,
            // moves in with the row.
            swipeView.addDrag(SwipeLayout.DragEdge.Right, swipeView.findViewById(R.id.mBottomWrapper))
            setupSwipeItem(helper.itemView, helper.adapterPosition, swipeView)
            // The delete button and the row click get the view holder and codes 1 and 2, while the
            // eye icon below gets the word entity itself and code 0.
            swipeView.findViewById<View>(R.id.mDelBtn).setOnClickListener(ItemActionListener(1, this@WordListAdapter, helper))

            // Bind item click listener
            helper.getView<LinearLayout>(R.id.mContentWrapper).setOnClickListener(ItemActionListener(2, this@WordListAdapter, helper))
            helper.setText(R.id.mQueryWord, query)

            helper.getView<ImageView>(R.id.mEyeIV).let {
                it.visibility = if (showTranslation) View.VISIBLE else View.GONE
                it.setOnClickListener(ItemActionListener(0, this@WordListAdapter, this))
            }

            helper.getView<TextView>(R.id.mTranslationTv).let {
                // Null basic or explains leaves the text empty; explains ["n. dog", "v. follow"]
                // becomes two lines.
                it.text = basic?.explains?.joinToString("\n")
                if (showTranslation) {
                    it.visibility = View.VISIBLE
                    // The slide-in animation is set only on rows where the translation is shown;
                    // hidden rows just get GONE.
                    it.animation = AnimationUtils.makeInAnimation(mContext, true)
                } else {
                    it.visibility = View.GONE
                }
            }
        }

    }//end of convert

}//end of WordListAdapter
