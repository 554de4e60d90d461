package com.mobile.shannon.pax.study.translationexercise;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.mobile.shannon.pax.R;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The translation exercise's option pickers and labels (not in the sources; written from their
 * callers, the exercise and its history, which named it kotlin.collections.b0_2: Robolectric loads
 * kotlin.* outside its Android sandbox, so it stands here): tag filters ("ALL": any tag) and
 * exercise languages ("zh", "en").
 */
public final class TranslationExerciseOptions {
    private static final String[] LANGUAGES = {"zh", "en"};

    /** The label of a tag filter. */
    public static String tagLabel(Context context, String filter) {
        return "ALL".equals(filter) ? context.getString(R.string.all_tags) : filter;
    }

    /** The label of an exercise language: "en" reads English, any other Chinese. */
    public static String languageLabel(Context context, String language) {
        return context.getString("en".equals(language) ? R.string.english : R.string.chinese);
    }

    /** Asks for a tag filter among the exercise tags; the callback gets the one picked. */
    public static void pickTag(Context context, String filter, Function1<? super String, Unit> callback) {
        String[] tags = context.getResources().getStringArray(R.array.translation_exercise_tags);
        String[] labels = new String[tags.length];
        for (int k = 0; k < tags.length; k++) labels[k] = tagLabel(context, tags[k]);
        pick(context, labels, Arrays.asList(tags).indexOf(filter), tags, callback);
    }

    /** Asks for an exercise language; the callback gets the one picked. */
    public static void pickLanguage(Context context, String language, Function1<? super String, Unit> callback) {
        String[] labels = {languageLabel(context, LANGUAGES[0]), languageLabel(context, LANGUAGES[1])};
        pick(context, labels, Arrays.asList(LANGUAGES).indexOf(language), LANGUAGES, callback);
    }

    private static void pick(Context context, String[] labels, int checked, String[] values,
            Function1<? super String, Unit> callback) {
        new AlertDialog.Builder(context)
                .setSingleChoiceItems(labels, checked, (dialog, which) -> {
                    dialog.dismiss();
                    callback.invoke(values[which]);
                })
                .show();
    }
}
