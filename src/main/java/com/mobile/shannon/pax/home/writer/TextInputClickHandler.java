/*
 * Handles clicks on the text input screen, with the type given at construction choosing the
 * action: type 0 closes the activity, and every other type checks the entered text and, when it is
 * not blank, starts saving the document in a coroutine.
 */
package com.mobile.shannon.pax.home.writer;

import android.app.Activity;
import android.view.View;

import com.mobile.shannon.base.utils.SharedPrefsUtils;
import com.mobile.shannon.pax.R;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class TextInputClickHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 closes the screen, and any other value saves.
     */
    public final int type;

    public final TextInputActivity activity;

    public TextInputClickHandler(TextInputActivity textInputActivity, int type) {
        this.type = type;
        this.activity = textInputActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        Activity activity = this.activity;
        switch (type) {
            case 0: {
                int defaultInt = TextInputActivity.DEFAULT_INT;
                ((TextInputActivity) activity).finish();
                return;
            }
            default: {
                int defaultInt = TextInputActivity.DEFAULT_INT;
                TextInputActivity textInputActivity = (TextInputActivity) activity;
                // When the entered text is blank, a toast asks for input and no
                // save is started.
                if (StringsKt.isBlank(textInputActivity.getBinding().mEt.getText().toString())) {
                    SharedPrefsUtils.showToast(textInputActivity.getString(R.string.please_input_text));
                    return;
                } else {
                    // The activity serves as the coroutine scope, and the default start schedules
                    // the save right away, so onClick returns at once without waiting for the save
                    // to finish.
                    BuildersKt.launch(textInputActivity, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveDocCoroutine(textInputActivity, null));
                    return;
                }
            }
        }
    }
}
