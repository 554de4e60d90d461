/*
 * Reading page for one sample, identified by the type, id and title passed as intent extras.
 * SampleReadLazyProvider builds the view binding and the three extras on first use, with indexes 0
 * to 3. initData shows a loading dialog and launches SampleLoadCoroutine. initView wires the three
 * buttons to SampleReadClickListener and sets up word lookup and typefaces on the four text views.
 * folderId starts at the WORK folder's id and is overwritten when SampleReadResponseHandler index
 * 0 runs, before the apply step.
 */
package com.mobile.shannon.pax.read.sampleread;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import com.mobile.shannon.pax.PaxBaseActivity;
import com.mobile.shannon.pax.databinding.ActivitySampleReadBinding;
import com.mobile.shannon.pax.dictionary.WordDictionaryUtils;
import com.mobile.shannon.pax.entity.doc.PaxFolderType;
import com.mobile.shannon.pax.entity.file.PaxFileType;
import com.mobile.shannon.pax.read.appearance.ReadAppearanceConfig;
import com.mobile.shannon.pax.util.dialog.DialogHelper;
import com.mobile.shannon.pax.widget.getwordtextview.GetWordTextView;

import java.util.ArrayList;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import lazyinit.LazyValue;

public final class SampleReadActivity extends PaxBaseActivity {

    /**
     * Fixed page name handed out by getPageName.
     */
    public final String pageName = "\u8303\u6587\u9605\u8bfb\u9875";

    /**
     * Index 0 of SampleReadLazyProvider inflates the layout, and getBinding casts the stored value
     * back to ActivitySampleReadBinding.
     */
    public final LazyValue bindingLazy = new LazyValue(new SampleReadLazyProvider(this, 0));

    /**
     * Indexes 1 to 3 read the READ_TYPE, READ_ID and READ_TITLE extras and turn a missing extra
     * into an empty string, so these values are never null.
     */
    public final LazyValue readTypeLazy = new LazyValue(new SampleReadLazyProvider(this, 1));

    public final LazyValue readIdLazy = new LazyValue(new SampleReadLazyProvider(this, 2));

    public final LazyValue readTitleLazy = new LazyValue(new SampleReadLazyProvider(this, 3));

    /**
     * Target folder for applying the sample; SampleReadResponseHandler index 0 replaces it with
     * the Long it receives, then launches SampleApplyCoroutine.
     */
    public long folderId = PaxFolderType.WORK.getId();

    public final ActivitySampleReadBinding getBinding() {
        return (ActivitySampleReadBinding) this.bindingLazy.getValue();
    }

    public final String getReadId() {
        return (String) this.readIdLazy.getValue();
    }

    /**
     * Packs the three lazily read extras under the lower-case keys readId, readTitle and readType,
     * which differ from the upper-case intent keys. A new Bundle is built on each call, so each
     * text view in initView gets its own.
     */
    public final Bundle buildReadBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("readId", getReadId());
        bundle.putString("readTitle", (String) this.readTitleLazy.getValue());
        bundle.putString("readType", (String) this.readTypeLazy.getValue());
        return bundle;
    }

    @Override
    public final ViewBinding getViewBinding() {
        return getBinding();
    }

    @Override
    public final String getPageName() {
        return pageName;
    }

    @Override
    public final void initData() {
        // The loading dialog shown here is dismissed by SampleReadResponseHandler index 1 when a
        // PcReadResponse is handled.
        DialogHelper.INSTANCE.showLoading(this);
        // The activity itself is passed as the CoroutineScope receiver of launch.
        BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SampleLoadCoroutine(this, null));
    }

    @Override
    public final void initView() {
        // Listener indexes: 0 finishes the page and 1 collects the sample. SampleReadClickListener
        // treats 2, like any index other than 0 or 1, as apply.
        getBinding().mBackBtn.setOnClickListener(new SampleReadClickListener(this, 0));
        getBinding().mCollectBtn.setOnClickListener(new SampleReadClickListener(this, 1));
        getBinding().mApplySampleBtn.setOnClickListener(new SampleReadClickListener(this, 2));

        ArrayList wordViews = WordDictionaryUtils.wordViews;
        GetWordTextView getWordTextView = getBinding().mTitleTv;
        Integer valueOf = Integer.valueOf(0);
        // All four text views get the same word lookup setup with 0 and their own read bundle.
        // Only the title gets applyTypeface with TRUE; the other three use applyTypefaceNoBold.
        WordDictionaryUtils.setupTextView(getWordTextView, this, valueOf, buildReadBundle());
        ReadAppearanceConfig appearanceConfig = ReadAppearanceConfig.INSTANCE;
        appearanceConfig.applyTypeface(getBinding().mTitleTv, Boolean.TRUE);

        WordDictionaryUtils.setupTextView(getBinding().mContentTv, this, valueOf, buildReadBundle());
        appearanceConfig.applyTypefaceNoBold(getBinding().mContentTv);

        WordDictionaryUtils.setupTextView(getBinding().mHeaderTv, this, valueOf, buildReadBundle());
        appearanceConfig.applyTypefaceNoBold(getBinding().mHeaderTv);

        WordDictionaryUtils.setupTextView(getBinding().mFooterTv, this, valueOf, buildReadBundle());
        appearanceConfig.applyTypefaceNoBold(getBinding().mFooterTv);
    }

    public static final int SAMPLE_FLAG = 0;

    /** Opens the sample of the given type and id; title shows until it is loaded. */
    public static void start(Context context, PaxFileType type, String id, String title) {
        // These extra keys must stay equal to the ones SampleReadLazyProvider reads for indexes 1
        // to 3, or the page sees empty strings. READ_TYPE holds the request type of the given file
        // type.
        context.startActivity(new Intent(context, SampleReadActivity.class)
                .putExtra("READ_TYPE", type.getRequestType())
                .putExtra("READ_ID", id)
                .putExtra("READ_TITLE", title));
    }
}
