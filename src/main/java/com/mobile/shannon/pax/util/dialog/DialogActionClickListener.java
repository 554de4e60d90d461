/*
 * Click handler whose mode decides what the target and argument must be. Mode 0 expects a
 * MaterialDialog target and a SystemNotification argument. It launches ReadResponseHandler on the
 * IO dispatcher in GlobalScope and dismisses without waiting, so the coroutine outlives the
 * dialog. Any other mode expects a PaxEnKeyboardView and a Button and forwards the click to the
 * keyboard. A mismatched pair fails its cast on click.
 */
package com.mobile.shannon.pax.util.dialog;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.mobile.shannon.pax.entity.SystemNotification;
import com.mobile.shannon.pax.widget.PaxEnKeyboardView;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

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
                kotlin.coroutines.CoroutineContext dispatcher = Dispatchers.getIO();
                ReadResponseHandler block = new ReadResponseHandler((SystemNotification) this.argument, null);
                BuildersKt.launch(GlobalScope.INSTANCE, dispatcher, CoroutineStart.DEFAULT, block);
                ((com.afollestad.materialdialogs.MaterialDialog) this.target).dismiss();
                return;
            }
            default:
                PaxEnKeyboardView.onKeyButtonClick((PaxEnKeyboardView) this.target, (Button) this.argument);
                return;
        }
    }
}
