package com.mobile.shannon.pax.collection;

import android.content.Context;

import com.mobile.shannon.base.utils.ToastUtils;
import com.mobile.shannon.pax.R$string;
import com.mobile.shannon.pax.entity.doc.CreatePaxDocResponse;
import com.mobile.shannon.pax.util.dialog.StringCallback;

public final class CreatePaxDocCallback implements k6.l_2 {
    public final int $folderId;
    public final StringCallback $loadingDialog;
    public final Context $context;
    public final k6.l_2 $onSuccess;
    public final kotlinx.coroutines.v_2 $appApiScope;

    public CreatePaxDocCallback(int i, StringCallback stringCallback, Context context, k6.l_2 function1, kotlinx.coroutines.v_2 coroutineScope) {
        this.$folderId = i;
        this.$loadingDialog = stringCallback;
        this.$context = context;
        this.$onSuccess = function1;
        this.$appApiScope = coroutineScope;
    }

    @Override
    public final Object invoke(Object createPaxDocResp) {
        CreatePaxDocResponse response = (CreatePaxDocResponse) createPaxDocResp;
        // currentFolderId is static, so this changes the current folder for every
        // MyCollectionFragment before the callbacks below run.
        MyCollectionFragment.currentFolderId = this.$folderId;
        // The folder id is passed to the dialog callback as text.
        this.$loadingDialog.onInputSubmitted(String.valueOf(this.$folderId));
        ToastUtils.showToast(this.$context.getString(R$string.upload_success));
        k6.l_2 function1 = this.$onSuccess;
        if (function1 != null) {
            Long paxId = response.getPaxId();
            // A null paxId is passed on as -1, so onSuccess always receives a Long. A null
            // onSuccess is skipped.
            function1.invoke(Long.valueOf(paxId != null ? paxId.longValue() : -1L));
        }
        w6.d_2 dispatcher = kotlinx.coroutines.f0_2.a;
        kotlinx.coroutines.android.e mainDispatcher = u6.o.a;
        AIGenerateCallback block = new AIGenerateCallback(2, null);
        // The follow-up task runs in $appApiScope, after the toast and onSuccess.
        kotlinx.coroutines.w_2.m(this.$appApiScope, mainDispatcher, block, 2);
        return z5.l_2.a;
    }
}
