/*
 * Shows a swipeable stack of word cards and wires its toolbar. initView sets the card body layout,
 * points the shared preference holder at the common preference file, reads the loop flag from it,
 * and attaches back, reset, loop and undo listeners that each receive this activity. initData
 * calls queryContent, which does nothing here, so a subclass must override it to build cardAdapter
 * and load cards.
 */
package com.mobile.shannon.pax.study.word.swipecard

import android.content.Context
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.mobile.shannon.pax.PaxApplication as BaseLayerDelegate
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.widget.swipeablecardstack.cardstack.CardStack
import lib.pax.module.app.study.word.swipecard.BackClickListener
import lib.pax.module.app.study.word.swipecard.LoopClickListener
import lib.pax.module.app.study.word.swipecard.ResetClickListener
import lib.pax.module.app.study.word.swipecard.UndoClickListener
import lib.pax.module.app.study.word.swipecard.WordCardAdapter
import prefs.PrefsHolder as PaxUserPrefs

open class WordCardSwipeActivity : PaxBaseActivity() {

    companion object {
        const val DEFAULT_ID = 0
    }

    /**
     * Stays null until a subclass builds it; WordListCardSwipeActivity uses null to choose between
     * creating and attaching a new adapter or appending to the existing one.
     */
    var cardAdapter: WordCardAdapter? = null

    /**
     * The binding's root is the lambda, so the layout is inflated each time getRoot is called.
     */
    override fun getViewBinding(): ViewBinding = ViewBinding { layoutInflater.inflate(getLayoutResId(), null) }

    fun getLayoutResId(): Int {
        return R.layout.activity_word_card_swipe
    }

    override fun initView() {
        val cardStack = findViewById<CardStack>(R.id.mCardStack)
        cardStack.setContentResource(R.layout.layout_new_word_card_inner)
        // Switch the preference store over to the common file before reading from it
        if (PaxUserPrefs.spName != "pax_common") {
            // Name, preferences and editor are replaced together so reads and edits target the
            // same file; once spName matches, later calls leave them as they are.
            val sharedPreferences = BaseLayerDelegate.sApplication.getSharedPreferences("pax_common", Context.MODE_PRIVATE)
            PaxUserPrefs.sharedPreferences = sharedPreferences
            PaxUserPrefs.editor = sharedPreferences.edit()
            PaxUserPrefs.spName = "pax_common"
        }
        // A missing key reads as false, so looping starts off.
        cardStack.setEnableLoop(PaxUserPrefs.sharedPreferences.getBoolean("IS_WORD_CARD_LOOP", false))

        findViewById<ImageView>(R.id.mBackBtn).setOnClickListener(BackClickListener(this))
        findViewById<ImageView>(R.id.action_reset).setOnClickListener(ResetClickListener(this))
        val loopButton = findViewById<ImageView>(R.id.action_loop)
        // The icon follows the stack's enableLoop as read after setEnableLoop, and is green when
        // looping.
        loopButton.setImageResource(if (findViewById<CardStack>(R.id.mCardStack).enableLoop) R.drawable.ic_loop_green else R.drawable.ic_loop)
        loopButton.setOnClickListener(LoopClickListener(this))
        findViewById<ImageView>(R.id.action_undo).setOnClickListener(UndoClickListener(this))
    }

    override fun initData() {
        queryContent()
    }

    open fun queryContent() {}
}
