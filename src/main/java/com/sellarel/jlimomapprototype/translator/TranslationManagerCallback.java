package com.sellarel.jlimomapprototype.translator;

/** Told when the app's current language changes. */
public interface TranslationManagerCallback {
    /**
     * Runs on the thread that called notifyLanguageChanged, in the order the callbacks were added.
     */
    void onCurrentLanguageChanged(String newLangCode);
}
