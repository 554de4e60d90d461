/*
 * Result callback for the AI generate screen whose behaviour is fixed by the type given at
 * construction. Type 0 scrolls the list, type 1 handles an arrived article body, and any other
 * type opens the created document. Every branch returns Unit.
 */
package com.mobile.shannon.pax.aigc;

import com.mobile.shannon.pax.entity.algo.ArticleBodyResponse;
import com.mobile.shannon.pax.entity.doc.CreateDocResponse;
import com.mobile.shannon.pax.entity.doc.PaxFolderType;
import com.mobile.shannon.pax.media.audioplay.CenterLinearLayoutManager;
import com.mobile.shannon.pax.read.readmark.ReadMarkNavigator;
import com.mobile.shannon.pax.util.dialog.DialogHelper;

import kotlin.Unit;

import ui.extensions.ViewExtensionsKtKt;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.Job;

public final class AIGenerateResultCallback implements Function1<Object, Unit> {
    public final int type;
    public final AIGenerateActivity activity;

    public AIGenerateResultCallback(AIGenerateActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final Unit invoke(Object p) {
        AIGenerateActivity activity = this.activity;
        Unit unit = Unit.INSTANCE;
        switch (this.type) {
            case 0:
                // p must be an Integer list position here; if the activity has no layout manager
                // yet, nothing happens.
                int it = ((Integer) p).intValue();
                CenterLinearLayoutManager centerLinearLayoutManager = activity.layoutManager;
                if (centerLinearLayoutManager != null) {
                    centerLinearLayoutManager.smoothScrollToPosition(activity.getBinding().mListRv, null, it);
                    break;
                }
                break;
            case 1:
                ArticleBodyResponse articleBodyResponse = (ArticleBodyResponse) p;
                // The article body itself is not read. The pending request job is cancelled if
                // there is one, and then setGoneIf is called with true on the progress bar and on
                // the next button.
                Job requestJob = activity.requestJob;
                if (requestJob != null) {
                    requestJob.cancel((java.util.concurrent.CancellationException) null);
                }
                ViewExtensionsKtKt.setGoneIf(activity.getBinding().mProgressBar, true);
                ViewExtensionsKtKt.setGoneIf(activity.getBinding().mNextBtn, true);
                break;
            default:
                CreateDocResponse createDocResponse = (CreateDocResponse) p;
                DialogHelper.dismissLoading();
                // The new document's pax_id is opened in the WORK folder, and then the activity
                // finishes.
                ReadMarkNavigator.startWritingPage(activity, createDocResponse.getPax_id(), PaxFolderType.WORK.getId(), null);
                activity.finish();
                break;
        }
        return unit;
    }
}
