/*
 * Selection callback for a language picker. Given the picked index and its label, it shows the
 * label in the view and saves the second value of the list entry at that index for the adapter's
 * generate type. It saves it as the input language for type 0 and as the output language
 * otherwise.
 */
package com.mobile.shannon.pax.aigc;

import android.widget.TextView;

import com.mobile.shannon.pax.controllers.PaxPrefs;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class SelectTextCallback implements Function2 {
    public final int type;
    public final TextView view;
    public final AIGenerateAdapter adapter;
    public final ArrayList list;

    public SelectTextCallback(int type, TextView view, AIGenerateAdapter adapter, ArrayList list) {
        this.type = type;
        this.view = view;
        this.adapter = adapter;
        this.list = list;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Unit unit = Unit.INSTANCE;
        ArrayList list = this.list;
        AIGenerateAdapter adapter = this.adapter;
        TextView view = this.view;
        int type = this.type;
        // p0 must index into list. An out-of-range index throws after setText has already changed
        // the view, so the preference is left unsaved.
        int intValue = ((Integer) p0).intValue();
        String str = (String) p1;
        switch (type) {
            case 0:
                view.setText(str);
                PaxPrefs.INSTANCE.setAigcInputLanguage(adapter.getGenerateType(), (String) ((Pair) list.get(intValue)).getSecond());
                break;
            default:
                view.setText(str);
                PaxPrefs.INSTANCE.setAigcOutputLanguage(adapter.getGenerateType(), (String) ((Pair) list.get(intValue)).getSecond());
                break;
        }
        return unit;
    }
}
