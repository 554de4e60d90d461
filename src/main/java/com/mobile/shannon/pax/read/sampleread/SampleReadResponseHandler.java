/*
 * Handles the results of the sample page's background steps, one kind per index given at
 * construction, and always returns Unit. Index 0 takes a folder id, stores it on the activity and
 * launches SampleApplyCoroutine. Index 1 takes a PcReadResponse, dismisses the loading dialog and
 * fills the page. Index 2 takes a CreatePaxDocResponse and marks the sample as collected, and any
 * other index takes an ApplyDocResponse and opens the writing page. Each index casts obj to its
 * own type, so a handler may only be given that type.
 */
package com.mobile.shannon.pax.read.sampleread;

import android.text.Html;
import android.widget.TextView;

import com.mobile.shannon.base.utils.SharedPrefsUtils;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.entity.doc.ApplyDocResponse;
import com.mobile.shannon.pax.entity.doc.CreatePaxDocResponse;
import com.mobile.shannon.pax.entity.read.PcReadResponse;
import com.mobile.shannon.pax.read.readmark.ReadMarkNavigator;
import com.mobile.shannon.pax.util.dialog.DialogHelper;
import com.mobile.shannon.pax.write.WritingWebActivity;

import java.util.HashMap;

import kotlin.jvm.functions.Function1;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import ui.extensions.ViewExtensionsKtKt;

import android.text.TextUtils;


public final class SampleReadResponseHandler implements Function1 {

    public SampleReadResponseHandler(SampleReadActivity sampleReadActivity, int i) {
        this.type = i;
        this.activity = sampleReadActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                SampleReadActivity sampleReadActivity = this.activity;
                // The Long is unboxed into the long field, so a null argument throws
                // NullPointerException before the apply coroutine is launched.
                sampleReadActivity.folderId = (Long) obj;
                BuildersKt.launch(sampleReadActivity, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SampleApplyCoroutine(sampleReadActivity, null));
                break;
            case 1:
                PcReadResponse response = (PcReadResponse) obj;
                SampleReadActivity sampleReadActivity2 = this.activity;
                HashMap loadingDialogs = DialogHelper.INSTANCE.getDialogsByContext();
                // Pairs with the showLoading call in SampleReadActivity.initData.
                DialogHelper.INSTANCE.dismissLoading();
                int flag2 = SampleReadActivity.SAMPLE_FLAG;
                Integer parent = response.getParent();
                // The filled collect icon is shown unless parent is exactly 0. A parent of 5 or
                // null gives the filled icon; a parent of 0 leaves the layout's icon.
                if (parent == null || parent.intValue() != 0) {
                    sampleReadActivity2.getBinding().mCollectBtn.setImageResource(R.drawable.ic_collect_fill);
                }
                String title = response.getTitle();
                // Each field is applied only when it is non-null and non-empty, and a skipped
                // field leaves its view as it was. The title is set as plain text, while content,
                // header and footer are parsed as HTML.
                if (title != null && !TextUtils.isEmpty(title)) {
                    sampleReadActivity2.getBinding().mTitleTv.setText(response.getTitle());
                }
                String content = response.getContent();
                if (content != null && !TextUtils.isEmpty(content)) {
                    sampleReadActivity2.getBinding().mContentTv.setText(Html.fromHtml(response.getContent()));
                }
                String header = response.getHeader();
                if (header != null && !TextUtils.isEmpty(header)) {
                    TextView mHeaderTv = sampleReadActivity2.getBinding().mHeaderTv;
                    // Header and footer are made visible only when they have text, so an empty one
                    // keeps the visibility the layout gives it.
                    ViewExtensionsKtKt.setVisibleIf(mHeaderTv, true);
                    mHeaderTv.setText(Html.fromHtml(response.getHeader()));
                }
                String footer = response.getFooter();
                if (footer != null && !TextUtils.isEmpty(footer)) {
                    TextView mFooterTv = sampleReadActivity2.getBinding().mFooterTv;
                    ViewExtensionsKtKt.setVisibleIf(mFooterTv, true);
                    mFooterTv.setText(Html.fromHtml(response.getFooter()));
                }
                break;
            case 2:
                CreatePaxDocResponse response2 = (CreatePaxDocResponse) obj;
                SampleReadActivity sampleReadActivity3 = this.activity;
                int flag3 = SampleReadActivity.SAMPLE_FLAG;
                // Only the arrival of the response matters here: the icon becomes filled and the
                // collect_success toast is shown.
                sampleReadActivity3.getBinding().mCollectBtn.setImageResource(R.drawable.ic_collect_fill);
                SharedPrefsUtils.showToast(sampleReadActivity3.getString(R.string.collect_success));
                break;
            default:
                ApplyDocResponse response3 = (ApplyDocResponse) obj;
                SampleReadActivity sampleReadActivity4 = this.activity;
                int flag4 = WritingWebActivity.WRITING_FLAG;
                // Opens the applied doc in the writing page by its pax id.
                ReadMarkNavigator.startWritingPage(sampleReadActivity4, response3.getPaxId());
                break;
        }
        return kotlin.Unit.INSTANCE;
    }

    public final int type;

    public final SampleReadActivity activity;
}
