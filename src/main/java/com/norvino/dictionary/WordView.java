package com.norvino.dictionary;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvino.dictionary.cipher.AESCipher;
import org.apache.commons.codec.binary.Hex;

import java.util.List;

public class WordView extends NestedScrollView {
    static AESCipher uzCipher = new AESCipher();
    static String[] uzKeys = new String[]{
            "UZ_KEY_PLACEHOLDER_0",
            "UZ_KEY_PLACEHOLDER_1",
            "UZ_KEY_PLACEHOLDER_2",
            "UZ_KEY_PLACEHOLDER_3",
            "UZ_KEY_PLACEHOLDER_4",
    };

    static {
        uzCipher.setCoder(new Hex());
    }


    static AESCipher enCipher = new AESCipher();
    static String[] enKeys = new String[]{
            "EN_KEY_PLACEHOLDER_0",
            "EN_KEY_PLACEHOLDER_1",
            "EN_KEY_PLACEHOLDER_2",
            "EN_KEY_PLACEHOLDER_3",
            "EN_KEY_PLACEHOLDER_4",
    };

    static {
        enCipher.setCoder(new Hex());
    }

    TextView wordText;
    ImageView favoriteIcon;
    ImageView voiceIcon;
    TextView pronounceText;
    TextView descriptionText;
    TextView similarText;
    RecyclerView similarList;
    Word word;
    boolean keyboardPendingHide;
    private InputMethodManager inputMethodManager;

    public WordView(Context context) {
        super(context);
        initViews();
    }

    public WordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public WordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        WordView.inflate(getContext(), R.layout.word_view, this);
        wordText = findViewById(R.id.word);
        favoriteIcon = findViewById(R.id.favoriteIcon);
        voiceIcon = findViewById(R.id.voiceIcon);
        pronounceText = findViewById(R.id.pronounce);
        descriptionText = findViewById(R.id.word_description);
        similarText = findViewById(R.id.similarText);
        similarList = findViewById(R.id.similarList);
        similarList.setLayoutManager(new LinearLayoutManager(getContext()));
        similarList.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        this.setOnScrollChangeListener(this::handleScroll);
    }

    private void handleScroll(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (keyboardPendingHide) {
            if (Math.abs(scrollY - oldScrollY) > 0) {
                hideKeyboard();
                keyboardPendingHide = false;
            }
        }
    }

    private void toggleFavorite(Word word, RecyclerView.Adapter adapter, View view) {
        if (Fav.isFavorite(word)) {
            Fav.makeUnFavorite(word);
            favoriteIcon.setImageResource(R.drawable.un_fav);
        } else {
            Fav.makeFavorite(word);
            favoriteIcon.setImageResource(R.drawable.fav);
        }
        adapter.notifyDataSetChanged();
    }

    // Key per word: one of five base keys chosen by the id bucket, followed by the bucket number
    private String decryptWordBody(Word word) {
        if (word.isEnglish()) {
            Long index = word.getId() / 7L;
            int i = (int) (index % 5L);
            enCipher.setKey(enKeys[i] + index);
            word.setMap(DictUtils.settings2map(enCipher.decrypt(word.getBody())));
        } else {
            Long index = word.getId() / 3L;
            int i = (int) (index % 5L);
            uzCipher.setKey(uzKeys[i] + index);
            word.setMap(DictUtils.settings2map(uzCipher.decrypt(word.getBody())));
        }
        return "";
    }

    public InputMethodManager getInputMethodManager() {
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        return inputMethodManager;
    }

    public void hideKeyboard() {
        getInputMethodManager().hideSoftInputFromWindow(getWindowToken(), 0);
        clearFocus();
    }

    public void setWord(final Word word, RecyclerView.Adapter adapter, List<Word> wordList, WordHolder.OnItemClickListener onItemClickListener) {
        this.word = word;
        keyboardPendingHide = true;

        wordText.setText(word.getName());
        decryptWordBody(word);
        descriptionText.setText(Html.fromHtml(buildDescriptionHtml(word)));
        if (word.isEnglish()) {
            voiceIcon.setVisibility(VISIBLE);
            voiceIcon.setOnClickListener(v -> speakWord(word, v));
            String pronounce = word.pronounce();
            if (DictUtils.isEmpty(pronounce)) {
                pronounceText.setVisibility(GONE);
            } else {
                pronounceText.setVisibility(VISIBLE);
                pronounceText.setText("[ " + pronounce + " ]");
            }
            similarText.setText(getResources().getString(R.string.similar_words_en));
        } else {
            pronounceText.setVisibility(GONE);
            voiceIcon.setVisibility(GONE);
            similarText.setText(getResources().getString(R.string.similar_words_uz));
        }
        if (Fav.isFavorite(word)) {
            favoriteIcon.setImageResource(R.drawable.fav);
        } else {
            favoriteIcon.setImageResource(R.drawable.un_fav);
        }
        favoriteIcon.setOnClickListener(v -> toggleFavorite(word, adapter, v));
        if (wordList != null && wordList.size() > 0) {
            WordAdapter wordAdapter = new WordAdapter(word.isEnglish(), wordList, onItemClickListener);
            similarList.setAdapter(wordAdapter);
        } else {
            similarList.setAdapter(null);
        }
    }

    private void speakWord(Word word, View view) {
        Tts.play(getContext(), word.getName());
    }

    private String buildDescriptionHtml(Word word) {
        return word.partSpeechHtml() + word.translateHtml();
    }
}
