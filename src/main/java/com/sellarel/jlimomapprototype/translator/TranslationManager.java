/*
 * Looks up a text's translation in a two-level table, language code then English text, which is
 * read from the assets on first use and then cached. Every miss falls back to the given text: a
 * null argument, an unknown language or an untranslated text. The loader is synchronized, so
 * concurrent first lookups parse the file only once.
 */
package com.sellarel.jlimomapprototype.translator;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sellarel.jlimomapprototype.JLimoMapPrototype;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import timber.log.Timber;

/**
 * Translates the app's English texts with the table shipped in assets/translations.json
 * ({"langCode": {"English text": "translation"}}). A text with no translation comes back as given.
 */
public class TranslationManager {
    static final String TRANSLATIONS_FILE = "translations.json";

    /**
     * Copy-on-write, so a callback can remove itself inside onCurrentLanguageChanged without
     * breaking the loop in notifyLanguageChanged.
     */
    private final List<TranslationManagerCallback> callbacks = new CopyOnWriteArrayList<>();
    /**
     * Null until the first lookup that has a context; after that it is never null again.
     */
    private Map<String, Map<String, String>> translations;

    public String getTranslation(String langCode, String text) {
        if (text == null || langCode == null) {
            return text;
        }
        Map<String, String> language = getTranslations().get(langCode);
        String translated = language == null ? null : language.get(text);
        return translated == null ? text : translated;
    }

    public void addTranslationManagerCallback(TranslationManagerCallback callback) {
        callbacks.add(callback);
    }

    public void removeTranslationManagerCallback(TranslationManagerCallback callback) {
        callbacks.remove(callback);
    }

    /** Tells every registered callback that the app's language is now langCode. */
    public void notifyLanguageChanged(String langCode) {
        for (TranslationManagerCallback callback : callbacks) {
            callback.onCurrentLanguageChanged(langCode);
        }
    }

    private synchronized Map<String, Map<String, String>> getTranslations() {
        if (translations == null) {
            Context context = JLimoMapPrototype.getContext();
            // With no application context yet, the method answers empty without caching anything,
            // so a later call tries the file again.
            if (context == null) {
                return Collections.emptyMap();
            }
            try (Reader reader = new InputStreamReader(context.getAssets().open(TRANSLATIONS_FILE), StandardCharsets.UTF_8)) {
                translations = new Gson().fromJson(reader, new TypeToken<Map<String, Map<String, String>>>() {}.getType());
            } catch (Exception e) {
                Timber.e(e, "cannot read %s", TRANSLATIONS_FILE);
            }
            // A failed read or a null parse result caches an empty map, so later lookups return
            // texts unchanged and never re-read the file.
            if (translations == null) {
                translations = Collections.emptyMap();
            }
        }
        return translations;
    }
}
