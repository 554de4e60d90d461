package com.mobile.shannon.pax.util.dialog;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.mobile.shannon.pax.entity.notification.SystemNotification;
import com.mobile.shannon.pax.widget.PaxEnKeyboardView;

import kotlinx.coroutines.f0_2;
import kotlinx.coroutines.l1_2;
import kotlinx.coroutines.w_2;

/**
 * Mode 0 expects a dialog as target and a SystemNotification as argument. Other modes expect a
 * PaxEnKeyboardView and a Button. Other types throw on the cast.
 */
public final class DialogActionClickListener implements View.OnClickListener {
    public final int mode;
    public final KeyEvent.Callback target;
    public final Object argument;

    public DialogActionClickListener(KeyEvent.Callback callback, Object obj, int i) {
        this.mode = i;
        this.target = callback;
        this.argument = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                // Launch the read-response coroutine, then close the dialog
                c6.k_2 dispatcher = f0_2.b;
                ReadResponseHandler block = new ReadResponseHandler((SystemNotification) this.argument, null);
                c6.l_2 emptyContext = c6.l_2.a;
                // 2 & 1 is 0, so f0_2.b is always the dispatcher combined here.
                c6.k_2 context = w_2.g(emptyContext, (2 & 1) != 0 ? emptyContext : dispatcher, true);
                w6.d_2 defaultDispatcher = f0_2.a;
                // defaultDispatcher is added only when the context has no entry under c6.g_2.a.
                c6.k_2 newContext = context != defaultDispatcher && context.get(c6.g_2.a) == null
                        ? context.plus(defaultDispatcher) : context;
                kotlinx.coroutines.a_2 coroutine = new l1_2(newContext, true);
                // The block is launched without waiting, so the dialog closes before the read
                // response finishes.
                coroutine.G(1, coroutine, block);
                ((com.afollestad.materialdialogs.d_2) this.target).dismiss();
                return;
            }
            default:
                PaxEnKeyboardView.onKeyButtonClick((PaxEnKeyboardView) this.target, (Button) this.argument);
                return;
        }
    }
}
