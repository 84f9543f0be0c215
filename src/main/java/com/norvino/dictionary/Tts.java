/*
 * Speaks text through one app-wide TextToSpeech engine kept in static fields: the first play
 * creates it on the application context and parks the text in waiting, and the init callback sets
 * ready, selects English and speaks whatever is waiting by then; later plays speak at once.
 */
package com.norvino.dictionary;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * Speaks English text. The engine reports ready after it is created, so the first text waits.
 */
public class Tts {

    private static TextToSpeech textToSpeech;
    private static boolean ready;
    private static String waiting;

    public static void play(Context context, String text) {
        if (ready) {
            speak(text);
            return;
        }
        // Until the engine is ready each call overwrites waiting, so only the latest text is
        // spoken when init completes.
        waiting = text;
        if (textToSpeech == null) {
            textToSpeech = new TextToSpeech(context.getApplicationContext(), status -> {
                ready = status == TextToSpeech.SUCCESS;
                if (ready) {
                    textToSpeech.setLanguage(Locale.ENGLISH);
                    speak(waiting);
                }
            });
        }
    }

    private static void speak(String text) {
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, text);
    }
}
