/*
 * Shows a work preview and lets the user switch to font, template or background choosers inside
 * the same screen. All four fragments are added once to one container and are afterwards only
 * hidden or shown, so each keeps its state. EventBus events on the main thread pick a chooser: it
 * is shown alone and a chosen set of the back, item and yes buttons is displayed. The back and yes
 * buttons both expand the app bar and return to the preview with all three buttons hidden. Photo
 * events update the preview image, and folder events update the item button's label.
 */
package com.mobile.shannon.pax.mywork

import android.view.View
import androidx.viewbinding.ViewBinding
import com.app.core.common.image.ImageLoader
import com.app.core.main.preview.ChooseFontFragment
import com.app.core.main.preview.ChooseTemplateFragment
import com.app.core.main.preview.ChooseWorkBgFragment
import com.app.core.main.preview.PhotoFolderPickFragment
import com.app.core.main.preview.WorkPreviewFragment
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.event.PhotoChooseEvent
import com.mobile.shannon.pax.entity.event.PhotoFolderChooseEvent
import com.mobile.shannon.pax.entity.event.ShowChooseFontFragmentEvent
import com.mobile.shannon.pax.entity.event.ShowChooseTemplateFragmentEvent
import com.mobile.shannon.pax.entity.event.ShowChooseWorkBgFragmentEvent
import kotlinx.android.synthetic.main.activity_my_work_preview.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

// 我的作品预览
class MyWorkPreviewActivity : PaxBaseActivity() {

    /**
     * Created with the activity and never replaced, so a chooser reopened later keeps its previous
     * state.
     */
    private val previewFragment = WorkPreviewFragment()
    private val workBgFragment = ChooseWorkBgFragment()
    private val templateFragment = ChooseTemplateFragment()
    private val fontFragment = ChooseFontFragment()

    fun getLayoutId(): Int {
        return R.layout.activity_my_work_preview
    }

    override fun getViewBinding() = ViewBinding { layoutInflater.inflate(getLayoutId(), null) }

    override fun initData() {}

    override fun initView() {
        // One transaction adds all four fragments to the container. resetToPreview then leaves
        // only the preview visible.
        supportFragmentManager.beginTransaction().run {
            add(R.id.mContentContainer, previewFragment)
            add(R.id.mContentContainer, workBgFragment)
            add(R.id.mContentContainer, templateFragment)
            add(R.id.mContentContainer, fontFragment)
            commit()
        }
        resetToPreview()
        setActionButtonsVisible(false, false, false)
        mBackBtn.setOnClickListener { finish() }
        mBackActionBtn.setOnClickListener {
            // Expands the app bar before the preview comes back.
            app_bar.setExpanded(true)
            resetToPreview()
        }
        mItemActionBtn.setOnClickListener {
            // Opens the photo folder picker. The chosen folder arrives later as a
            // PhotoFolderChooseEvent.
            PhotoFolderPickFragment().show(supportFragmentManager, "PhotoFolderPickFragment")
        }
        // In this code the yes button does the same as the back action button.
        mYesActionBtn.setOnClickListener {
            app_bar.setExpanded(true)
            resetToPreview()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivePhotoChooseEvent(event: PhotoChooseEvent) {
        // A selected photo loads its media path into mPreviewIv. On deselection an empty path is
        // passed instead.
        if (event.isSelected) {
            ImageLoader.loadImage(event.media.path, mPreviewIv, null)
        } else {
            ImageLoader.loadImage("", mPreviewIv, null)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivePhotoFolderChooseEvent(event: PhotoFolderChooseEvent) {
        // The item button, shown only with the background chooser, is labelled with the picked
        // folder's name.
        mItemActionBtn.text = event.dir.name
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveShowChooseFontFragmentEvent(event: ShowChooseFontFragmentEvent) {
        // Hides every fragment, the preview included, in its own commit. The next transaction then
        // shows only the requested chooser.
        removeChooseFragments()
        supportFragmentManager.beginTransaction().run {
            show(fontFragment)
            commit()
        }
        // The font chooser shows back and yes, but no folder button.
        setActionButtonsVisible(true, false, true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveShowChooseTemplateFragmentEvent(event: ShowChooseTemplateFragmentEvent) {
        removeChooseFragments()
        supportFragmentManager.beginTransaction().run {
            show(templateFragment)
            commit()
        }
        // The template chooser shows back and yes, but no folder button.
        setActionButtonsVisible(true, false, true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveShowChooseWorkBgFragmentEvent(event: ShowChooseWorkBgFragmentEvent) {
        removeChooseFragments()
        supportFragmentManager.beginTransaction().run {
            show(workBgFragment)
            commit()
        }
        // Only the background chooser also shows the item button for picking a photo folder.
        setActionButtonsVisible(true, true, true)
    }

    private fun removeChooseFragments() {
        supportFragmentManager.beginTransaction().run {
            hide(workBgFragment)
            hide(templateFragment)
            hide(fontFragment)
            hide(previewFragment)
            commit()
        }
    }

    /**
     * The three flags map in order to mBackActionBtn, mItemActionBtn and mYesActionBtn. false
     * means GONE, so a hidden button takes no space.
     */
    private fun setActionButtonsVisible(back: Boolean, item: Boolean, yes: Boolean) {
        if (back) {
            mBackActionBtn.visibility = View.VISIBLE
        } else {
            mBackActionBtn.visibility = View.GONE
        }
        if (item) {
            mItemActionBtn.visibility = View.VISIBLE
        } else {
            mItemActionBtn.visibility = View.GONE
        }
        if (yes) {
            mYesActionBtn.visibility = View.VISIBLE
        } else {
            mYesActionBtn.visibility = View.GONE
        }
    }

    /**
     * Returns to the plain preview: the choosers are hidden, the preview is shown and all three
     * action buttons are removed.
     */
    private fun resetToPreview() {
        supportFragmentManager.beginTransaction().run {
            hide(workBgFragment)
            hide(templateFragment)
            hide(fontFragment)
            show(previewFragment)
            commit()
        }
        setActionButtonsVisible(false, false, false)
    }
}
