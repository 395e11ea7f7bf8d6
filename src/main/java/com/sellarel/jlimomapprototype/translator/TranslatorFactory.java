package com.sellarel.jlimomapprototype.translator;

import android.content.Context;

import com.sellarel.jlimomapprototype.appdata.AppState;

/** Holds the app's one TranslationManager. */
public final class TranslatorFactory {
    /**
     * Made on the class's first use. Every caller shares it and the table it loads.
     */
    private static final TranslationManager TRANSLATION_MANAGER = new TranslationManager();

    private TranslatorFactory() {
    }

    public static TranslationManager getTranslationManager() {
        return TRANSLATION_MANAGER;
    }

    /** The text in the app's current language (the Tr widgets' text); null stays null. */
    public static String translate(Context context, CharSequence text) {
        if (text == null) {
            return null;
        }
        // The language is read on every call, so a change of language applies to the next text.
        return TRANSLATION_MANAGER.getTranslation(AppState.getCurrentLangCode(context), text.toString());
    }
}
