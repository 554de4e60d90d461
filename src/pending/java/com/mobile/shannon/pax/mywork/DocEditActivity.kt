package com.mobile.shannon.pax.mywork

import android.annotation.SuppressLint
import android.view.KeyEvent
import android.view.View
import androidx.core.view.GravityCompat
import com.app.core.main.display.DisplayHelper
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.event.ShowDocInfoSlideMenuEvent
import kotlinx.android.synthetic.main.activity_doc_edit_main.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 文档内容编辑
 */
class DocEditActivity : PaxBaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_doc_edit_main
    }

    override fun initData() {}

    @SuppressLint("InflateParams")
    override fun initView() {
        mBackBtn.setOnClickListener {
            finish()
        }

        // 菜单
        mMenuBtn.setOnClickListener {
            val view = View.inflate(this, R.layout.menu_doc_edit, null)
            // Declared before the sheet exists so the button listeners below can dismiss it; it is
            // assigned only after show().
            var dialog: BottomSheetDialog? = null
            view.findViewById<View>(R.id.mDocInfoBtn).setOnClickListener {
                // Handled by onReceiveShowDocInfoSlideMenuEvent, which opens the end drawer; the
                // sheet is left open.
                EventBus.getDefault().post(ShowDocInfoSlideMenuEvent())
            }
            view.findViewById<View>(R.id.mDocPreviewBtn).setOnClickListener { }
            view.findViewById<View>(R.id.mSaveBtn).setOnClickListener {
                dialog?.dismiss()
            }
            view.findViewById<View>(R.id.mSaveAsBtn).setOnClickListener { }
            view.findViewById<View>(R.id.mExportBtn).setOnClickListener { }
            view.findViewById<View>(R.id.mExportToBtn).setOnClickListener { }
            view.findViewById<View>(R.id.mShowImageInfoBtn).setOnClickListener {
                dialog?.dismiss()
            }
            val bottomSheetDialog = BottomSheetDialog(this)
            bottomSheetDialog.setContentView(view)
            // Clears the sheet container's background so only the menu layout's own background is
            // drawn.
            bottomSheetDialog.window?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                ?.setBackgroundResource(android.R.color.transparent)
            DisplayHelper.statusBarDarkFont(bottomSheetDialog)
            bottomSheetDialog.show()
            dialog = bottomSheetDialog
        }
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        // Back first closes an open end drawer and consumes the key; only with the drawer closed
        // does it reach the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            if (mSlideDrawerLayout.isDrawerOpen(GravityCompat.END)) {
                mSlideDrawerLayout.closeDrawer(GravityCompat.END)
                return true
            }
        }
        return super.onKeyUp(keyCode, event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveShowDocInfoSlideMenuEvent(event: ShowDocInfoSlideMenuEvent) {
        mSlideDrawerLayout.openDrawer(GravityCompat.END)
    }
}
