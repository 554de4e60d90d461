/*
 * Sets up a swipeable word-card stack: the stack gets its card layout and a loop flag read from
 * the "pax_common" preferences, and the back, reset, loop and undo buttons each get an
 * ActionClickListener with this activity and its own code. The loop icon is chosen once, from the
 * stack's state after the stored flag is applied.
 */
package com.mobile.shannon.pax.word.swipecard

import android.content.Context
import com.mobile.shannon.app.word.card.WordCardAdapter
import com.mobile.shannon.base.BaseLayerDelegate
import com.mobile.shannon.base.storage.SharedPreferencesHelper
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import kotlinx.android.synthetic.main.activity_word_card_swipe.*
import unnamed.ActionClickListener

class WordCardSwipeActivity : PaxBaseActivity() {

    private var cardAdapter: WordCardAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_word_card_swipe
    }

    override fun initData() {
        refreshCards()
    }

    private fun refreshCards() {
    }

    override fun initView() {
        // 设置卡片布局
        mCardStack.setContentResource(R.layout.item_word_card)
        // SharedPreferencesHelper keeps one preferences file at a time in shared static fields, so
        // it is repointed to "pax_common" only when another file is selected; the switch stays in
        // effect for any later caller of the helper.
        if (SharedPreferencesHelper.spName != "pax_common") {
            val sharedPreferences = BaseLayerDelegate.sApplication.getSharedPreferences("pax_common", Context.MODE_PRIVATE)
            SharedPreferencesHelper.sharedPreferences = sharedPreferences
            SharedPreferencesHelper.editor = sharedPreferences.edit()
            SharedPreferencesHelper.spName = "pax_common"
        }
        // Looping defaults to off when the key is missing, and this must run before the loop icon
        // is picked because that reads mCardStack.isLoop.
        mCardStack.setEnableLoop(SharedPreferencesHelper.sharedPreferences.getBoolean("IS_WORD_CARD_LOOP", false))

        // 返回按钮单击监听
        mBackBtn.setOnClickListener(ActionClickListener(1, this))

        // 重置按钮
        action_reset.setOnClickListener(ActionClickListener(2, this))

        // 循环切换按钮
        action_loop.setImageResource(if (mCardStack.isLoop) R.drawable.ic_looped else R.drawable.ic_loop)
        action_loop.setOnClickListener(ActionClickListener(0, this))

        // 撤销按钮
        action_undo.setOnClickListener(ActionClickListener(3, this))
    }

}
