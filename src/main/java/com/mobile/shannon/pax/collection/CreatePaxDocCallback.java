/*
 * Runs after a document is created and receives the CreatePaxDocResponse. In order, it stores the
 * folder id in MyCollectionFragment's static currentFolderId and passes that id as text to the
 * StringCallback. It then shows an upload-success toast and gives the new document's id to the
 * optional onSuccess function. Last, it launches an AIGenerateCallback of kind 2 on the main
 * dispatcher in the given scope.
 */
package com.mobile.shannon.pax.collection;

import android.content.Context;

import com.mobile.shannon.base.utils.SharedPrefsUtils;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.entity.doc.CreatePaxDocResponse;
import com.mobile.shannon.pax.util.dialog.StringCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class CreatePaxDocCallback implements Function1<Object, Object> {
    public final int $folderId;
    public final StringCallback $loadingDialog;
    public final Context $context;
    public final Function1 $onSuccess;
    public final CoroutineScope $appApiScope;

    public CreatePaxDocCallback(int i, StringCallback stringCallback, Context context, Function1 function1, CoroutineScope coroutineScope) {
        this.$folderId = i;
        this.$loadingDialog = stringCallback;
        this.$context = context;
        this.$onSuccess = function1;
        this.$appApiScope = coroutineScope;
    }

    @Override
    public final Object invoke(Object createPaxDocResp) {
        CreatePaxDocResponse response = (CreatePaxDocResponse) createPaxDocResp;
        MyCollectionFragment.currentFolderId = this.$folderId;
        // The id is sent as a decimal string; for example, folder 42 becomes "42".
        this.$loadingDialog.onInputSubmitted(String.valueOf(this.$folderId));
        SharedPrefsUtils.INSTANCE.showToast(this.$context.getString(R.string.upload_success));
        Function1 function1 = this.$onSuccess;
        if (function1 != null) {
            Long paxId = response.getPaxId();
            // If the response has no paxId, -1 is passed, so onSuccess always gets a non-null
            // Long.
            function1.invoke(Long.valueOf(paxId != null ? paxId.longValue() : -1L));
        }
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
        AIGenerateCallback block = new AIGenerateCallback(2, null);
        BuildersKt.launch(this.$appApiScope, mainDispatcher, CoroutineStart.DEFAULT, block);
        return Unit.INSTANCE;
    }
}
