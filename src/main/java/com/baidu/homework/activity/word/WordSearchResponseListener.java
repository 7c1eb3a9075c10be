/*
 * Fills a word details fragment from a DictionarySearch response. After dismissing the loading
 * dialog, it shows headerLayout for a null result or an empty word. Otherwise it clears the five
 * content containers and stores word, wordId and paraphrase on the fragment. For some sources it
 * also records search history. It then renders the title, the favorite state, US and UK phonograms
 * with audio buttons, and one block per meaning, example sentence, word form, exam entry and
 * word-difference card, with 15dp divider views between them. Finally it swaps headerLayout for
 * the scroll view and posts the frequency chart, and a Robust patch that claims one of the
 * fragment hooks skips just that block.
 */
package com.baidu.homework.activity.word;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.display2.DisplayUtils;
import app.stat2.StatisticsLogger;
import com.baidu.homework.R;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.DictionarySearch;
import com.baidu.homework.common.utils.CollectionUtils;
import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import talmenia.WordHistoricalRecord;

import java.util.List;

public final class WordSearchResponseListener extends NetRequest.ResponseListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final WordSearchEnglishWordDetailsFragment fragment;

    public WordSearchResponseListener(WordSearchEnglishWordDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Object response) {
        // The first hook covers the raw Object callback and the second the typed DictionarySearch
        // handling; either one claiming the call stops all rendering.
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 14761,
                new Class[]{Object.class}, Void.TYPE).isSupported) {
            return ;
        }
        // A null response passes the cast and reaches the null branch below.
        DictionarySearch data = (DictionarySearch)response;
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 14760,
                new Class[]{DictionarySearch.class}, Void.TYPE).isSupported) {
            return ;
        }
        // The loading dialog is dismissed before any branch, so it closes for null, empty and full
        // results alike.
        this.fragment.loadingDialog.dismissWaitingDialog();
        if (data == null) {
            // For a null response no container is cleared and no fragment field changes, so views
            // added for an earlier word stay in the containers.
            this.fragment.headerLayout.setVisibility(View.VISIBLE);
        } else {
            // Nulls are stripped from each list up front, though the rendering loops still test
            // each element for null.
            CollectionUtils.removeNulls(data.change);
            CollectionUtils.removeNulls(data.exam);
            CollectionUtils.removeNulls(data.frequency);
            CollectionUtils.removeNulls(data.paraphrase);
            CollectionUtils.removeNulls(data.sentence);
            CollectionUtils.removeNulls(data.wordDiffList);//词库查词去除空
            String strTemp = data.word;
            // An empty word counts as no answer: a statistics event is logged and headerLayout is
            // shown without clearing containers or updating the fragment's word fields.
            if (strTemp.equals("")) {
                StatisticsLogger.logEvent("WORD_SEARCH_NO_ANSWER");
                this.fragment.headerLayout.setVisibility(View.VISIBLE);
            } else {
                // Clears the five content containers so a repeated search does not append to the
                // previous word's views.
                if (!PatchProxy.proxy(new Object[0], this.fragment,
                        WordSearchEnglishWordDetailsFragment.changeQuickRedirect, false, 14737,
                        new Class[0], Void.TYPE).isSupported) {
                    this.fragment.meaningBlock.removeAllViews();
                    this.fragment.pronunciationBlock.removeAllViews();
                    this.fragment.exampleBlock.removeAllViews();
                    this.fragment.synonymBlock.removeAllViews();
                    this.fragment.variantBlock.removeAllViews();
                }

                // headerLayout is hidden here and again after rendering; the scroll view is made
                // visible only at the end of the rendering block.
                this.fragment.headerLayout.setVisibility(View.GONE);

                // WordFavorSuccessListener reads these three fields when the word is favored, so
                // they must describe the word now on screen; paraphraseItems holds a reference to
                // the response's own list.
                this.fragment.word = data.word;
                this.fragment.wordId = data.wordId;
                this.fragment.paraphraseItems = data.paraphrase;
                //只有查询记录和查词要添加查询历史记录
                if (("SOURCE_WORD_QUERY_RECORD".equals(this.fragment.source)
                        || "SOURCE_WORD_SEARCH".equals(this.fragment.source))
                        && !PatchProxy.proxy(new Object[]{data}, this.fragment,
                        WordSearchEnglishWordDetailsFragment.changeQuickRedirect, false, 14739,
                        new Class[]{DictionarySearch.class}, Void.TYPE).isSupported) {
                    // The source test runs first, so the history hook is consulted only for the
                    // query-record and word-search sources.
                    WordHistoricalRecord.WordItem record = new WordHistoricalRecord.WordItem();
                    record.setWordName(data.word);
                    if (this.fragment.paraphraseItems != null) {
                        // Starting from an empty string, each pass hands the running text to
                        // BuilderMapHelper.c and appends the item's property and then its meaning;
                        // an empty paraphrase list leaves the interpretation as the empty string,
                        // while a null list leaves it unset.
                        String meaning = "";
                        for (int i = 0; i < this.fragment.paraphraseItems.size(); i++) {
                            DictionarySearch.ParaphraseItem item = this.fragment.paraphraseItems.get(i);
                            meaning = androidx.constraintlayout.core.BuilderMapHelper.c(meaning).append(item.property)
                                    .append(item.meaning).toString();
                        }
                        record.setWordInterpretation(meaning);
                    }
                    this.fragment.searchActivity.recordHistory(record);
                }

                if (!PatchProxy.proxy(new Object[]{data}, this.fragment,
                        WordSearchEnglishWordDetailsFragment.changeQuickRedirect, false, 14741,
                        new Class[]{DictionarySearch.class}, Void.TYPE).isSupported) {
                    // Everything from here to the chart post is skipped when a patch claims this
                    // rendering hook, which leaves the just-cleared containers empty and the
                    // scroll view's visibility unchanged.
                    StatisticsLogger.logEvent("WORD_SEARCH_GET_ANSWER");
                    if (!data.word.equals("")) {
                        this.fragment.titleText.setText(data.word);
                    }

                    // hasFavor 0 gives the dislike icon with isFavorite false, and 1 gives the
                    // like icon with isFavorite true; any other value leaves both the icon and the
                    // flag as they were.
                    int count = data.hasFavor;
                    if (count == 0) {
                        this.fragment.favoriteIcon.setBackgroundResource(R.drawable.search_ic_dislike);
                        this.fragment.isFavorite = false;
                    } else if (count == 1) {
                        this.fragment.favoriteIcon.setBackgroundResource(R.drawable.search_ic_like);
                        this.fragment.isFavorite = true;
                    }

                    // Phonogram strings are compared with equals, so they must be non-null; an
                    // empty one hides its label instead of showing empty brackets.
                    if (!data.phonogram.phonogramUSA.equals("")) {
                        String USPhonogram = "美[" + data.phonogram.phonogramUSA + "]";
                        this.fragment.pronounceLabelText.setText(USPhonogram);
                        // Maximum width is the screen width minus density*34/2 pixels (17dp) minus
                        // dpToPx(100); for example, a 1080px screen at density 3.0 gives 1080 - 51
                        // = 1029 before dpToPx(100) is subtracted, and the int cast drops any
                        // fraction.
                        int screenWidth1 = (int) (fragment.getResources().getDisplayMetrics().widthPixels - this.fragment.getResources().getDisplayMetrics().density * 34.0F / 2.0F - DisplayUtils.dpToPx(100f));
                        this.fragment.pronounceLabelText.setMaxWidth(screenWidth1);
                        this.fragment.pronounceLabelText.setVisibility(View.VISIBLE);
                    } else {
                        this.fragment.pronounceLabelText.setVisibility(View.GONE);
                    }

                    // Unlike the phonogram text, the audio value is checked for null as well as
                    // empty; a shown button logs an audio event and is bound through bindPronounce
                    // with bottomBar as its first argument.
                    if (data.phonogram.pronunENG != null && !data.phonogram.pronunENG.equals("")) {
                        StatisticsLogger.logEvent("WORD_SEARCH_AUDIO_YUYIN");
                        this.fragment.usPronounceView.setVisibility(View.VISIBLE);
                        this.fragment.bindPronounce(this.fragment.bottomBar, fragment.usPronounceView, data.phonogram.pronunENG);
                    } else {
                        this.fragment.usPronounceView.setVisibility(View.GONE);
                    }

                    if (!data.phonogram.phonogramENG.equals("")) {
                        String UKPhonogram = "英[" + data.phonogram.phonogramENG + "]";
                        this.fragment.phoneticText.setText(UKPhonogram);
                        // Same width formula as the US label, so both phonogram labels share one
                        // maximum width.
                        int screenWidth2 = (int) (fragment.getResources().getDisplayMetrics().widthPixels - this.fragment.getResources().getDisplayMetrics().density * 34.0F / 2.0F - DisplayUtils.dpToPx(100f));
                        this.fragment.phoneticText.setMaxWidth(screenWidth2);
                        this.fragment.phoneticText.setVisibility(View.VISIBLE);
                    } else {
                        this.fragment.phoneticText.setVisibility(View.GONE);
                    }

                    if (data.phonogram.pronunUSA != null && !data.phonogram.pronunUSA.equals("")) {
                        StatisticsLogger.logEvent("WORD_SEARCH_AUDIO_YUYIN");
                        this.fragment.ukPronounceView.setVisibility(View.VISIBLE);
                        this.fragment.bindPronounce(this.fragment.phoneticBlock, fragment.ukPronounceView, data.phonogram.pronunUSA);
                    } else {
                        this.fragment.ukPronounceView.setVisibility(View.GONE);
                    }

                    //释义
                    if (data.paraphrase.size() > 0) {
                        // extraBlock3 holds the meaning section and is toggled only by whether the
                        // paraphrase list is empty.
                        this.fragment.extraBlock3.setVisibility(View.VISIBLE);
                        for (DictionarySearch.ParaphraseItem p : data.paraphrase) {
                            if (null != p) {
                                // Inflating with a null root ignores the layout's root layout_*
                                // attributes, so addView later gives the block the container's
                                // default layout params.
                                View block3 = this.fragment.layoutInflater.inflate(R.layout.activity_word_meaning_content_block, null);

                                TextView propertyTextView2 = block3.findViewById(R.id.word_meaning_property);
                                TextView meaningTextView2 = block3.findViewById(R.id.word_meaning_content);
                                // property and meaning must be non-null here; an empty value hides
                                // its TextView rather than showing blank text.
                                if(!p.property.equals("")){
                                    propertyTextView2.setText(p.property);
                                }else{
                                    propertyTextView2.setVisibility(View.GONE);
                                }

                                if(!p.meaning.equals("")){
                                    meaningTextView2.setText(p.meaning);
                                }else{
                                    meaningTextView2.setVisibility(View.GONE);
                                }

                                this.fragment.meaningBlock.addView(block3);
                                // A divider follows the block unless GlideListHelper.b(1,
                                // data.paraphrase) returns this same instance, compared by
                                // reference; the divider is a full-width view (-1 is MATCH_PARENT)
                                // 15dp tall in the word_block_line color.
                                if (androidx.appcompat.view.menu.GlideListHelper.b(1, data.paraphrase) != p) {
                                    View v = new View(fragment.getActivity());
                                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, DisplayUtils.dpToPx(15F));
                                    v.setLayoutParams(lp);
                                    v.setBackgroundColor(fragment.getResources().getColor(R.color.word_block_line));
                                    this.fragment.meaningBlock.addView(v);
                                }
                            }
                        }
                    }else{
                        this.fragment.extraBlock3.setVisibility(View.GONE);
                    }
                    // TextUtils.isEmpty treats a null etyma like an empty one, so extraBlock4 is
                    // hidden in both cases; only its visibility is set in this method.
                    if (!TextUtils.isEmpty(data.etyma)) {
                        this.fragment.extraBlock4.setVisibility(View.VISIBLE);
                    } else {
                        this.fragment.extraBlock4.setVisibility(View.GONE);
                    }
                    //例句
                    if (data.sentence.size() > 0) {
                        // Example sentences go into pronunciationBlock under extraBlock1, one
                        // inflated cue block per non-null sentence.
                        this.fragment.extraBlock1.setVisibility(View.VISIBLE);
                        for (final DictionarySearch.SentenceItem s : data.sentence) {
                            if (null != s) {
                                View block0 = this.fragment.layoutInflater.inflate(R.layout.activity_word_example_content_block_cue, null);
                                TextView engText = block0.findViewById(R.id.activity_word_explain_english);
                                TextView chaText = block0.findViewById(R.id.activity_word_explain_chinese);
                                PronounceView pronounceView = block0.findViewById(R.id.activity_word_pronounce_example);
                                TextView yearText = block0.findViewById(R.id.activity_word_explain_text);

                                // English and Chinese texts must be non-null; an empty one hides
                                // its view.
                                if(!s.English.equals("")){
                                    engText.setText(s.English);
                                }else{
                                    engText.setVisibility(View.GONE);
                                }

                                if(!s.Chinese.equals("")){
                                    chaText.setText(s.Chinese);
                                    chaText.setVisibility(View.VISIBLE);
                                }else{
                                    chaText.setVisibility(View.GONE);
                                }

                                // Sentence audio is bound with null as the first bindPronounce
                                // argument; without audio the button is hidden and both text views
                                // get zero padding.
                                if (null != s.pronun && !s.pronun.equals("")) {
                                    StatisticsLogger.logEvent("WORD_SEARCH_AUDIO_LIJU");
                                    pronounceView.setVisibility(View.VISIBLE);
                                    this.fragment.bindPronounce(null, pronounceView, s.pronun);
                                } else {
                                    pronounceView.setVisibility(View.GONE);
                                    engText.setPadding(0, 0, 0, 0);
                                    chaText.setPadding(0, 0, 0, 0);
                                }

                                this.fragment.pronunciationBlock.addView(block0);

                                // The divider is added before the year label is filled, which does
                                // not matter because that label lives inside block0, already
                                // added.
                                if (androidx.appcompat.view.menu.GlideListHelper.b(1, data.sentence) != s) {
                                    View v = new View(fragment.getActivity());
                                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, DisplayUtils.dpToPx(15F));
                                    v.setLayoutParams(lp);
                                    v.setBackgroundColor(fragment.getResources().getColor(R.color.word_block_line));
                                    this.fragment.pronunciationBlock.addView(v);
                                }

                                // The label is hidden only when year and eregion are both null or
                                // empty; otherwise nullToEmpty lets either side be missing, so
                                // year "Y" with a null eregion gives "[Y]", and both present are
                                // joined with no separator, giving "[YR]".
                                if (TextUtils.isEmpty(s.year) && TextUtils.isEmpty(s.eregion)) {
                                    yearText.setVisibility(View.GONE);
                                } else {
                                    yearText.setText("[" + StringUtils.nullToEmpty(s.year)
                                            + StringUtils.nullToEmpty(s.eregion) + "]");
                                }
                            }
                        }
                    }else{
                        this.fragment.extraBlock1.setVisibility(View.GONE);
                    }
                    //单词变形
                    if (data.change.size() > 0) {
                        // Word forms go into exampleBlock under extraBlock2, one block per
                        // non-null ChangeItem.
                        this.fragment.extraBlock2.setVisibility(View.VISIBLE);

                        for (DictionarySearch.ChangeItem c : data.change) {
                            if (null != c) {
                                View block1 = this.fragment.layoutInflater.inflate(R.layout.activity_word_example_content_block, null);
                                TextView wordPropertyTextView = block1.findViewById(R.id.activity_word_explain_property);
                                TextView wordExampleText = block1.findViewById(R.id.activity_word_explain_word);
                                String property = c.property;
                                // A null or empty property or word leaves that TextView as the
                                // layout defines it instead of hiding it; a present property is
                                // followed by a full-width colon.
                                if (property != null && !property.equals("")) {
                                    wordPropertyTextView.setText(c.property + "：");
                                }
                                String word = c.word;
                                if (word != null && !word.equals("")) {
                                    wordExampleText.setText(c.word);
                                }
                                this.fragment.exampleBlock.addView(block1);

                                if (androidx.appcompat.view.menu.GlideListHelper.b(1, data.change) != c) {
                                    View v = new View(fragment.getActivity());
                                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, DisplayUtils.dpToPx(15F));
                                    v.setLayoutParams(lp);
                                    v.setBackgroundColor(fragment.getResources().getColor(R.color.word_block_line));
                                    this.fragment.exampleBlock.addView(v);
                                }
                            }
                        }
                    }else{
                        this.fragment.extraBlock2.setVisibility(View.GONE);
                    }
                    //考试
                    if (data.exam.size() > 0) {
                        // Exam entries are flattened into synonymBlock: every non-null
                        // ExamContentItem of every non-null exam becomes its own block, in list
                        // order.
                        this.fragment.extraBlock5.setVisibility(View.VISIBLE);
                        // lastName carries the previous entry's exam name across exams, so the
                        // name header shows only when the name differs from the entry just before;
                        // for example, exams A (2 entries), A (1) and B (1) show the header on the
                        // first A entry and on B only. Starting from "" means a first exam named
                        // "" gets no header, while a null name does get one, since
                        // TextUtils.equals(null, "") is false.
                        String lastName = "";
                        for (DictionarySearch.ExamItem e : data.exam) {
                            if (null != e) {
                                for (DictionarySearch.ExamItem.ExamContentItem next : e.examContent) {
                                    if (null != next) {
                                        View block2 = this.fragment.layoutInflater.inflate(R.layout.activity_word_example_statement_block, null);
                                        TextView tokenText = block2.findViewById(R.id.example_statement_token);
                                        TextView examNameText = block2.findViewById(R.id.example_statement_exam_name);
                                        RelativeLayout sentenceBlock = block2.findViewById(R.id.example_statement_block);

                                        TextView exampleContentText = block2.findViewById(R.id.example_statement_content);
                                        TextView exampleLabelText = block2.findViewById(2131301976);
                                        TextView exampleText = block2.findViewById(R.id.example_statement);
                                        TextView chineseTranslationText = block2.findViewById(R.id.Chinese_translation);

                                        final String curName = e.examName;
                                        if (!TextUtils.equals(curName, lastName)) {
                                            sentenceBlock.setVisibility(View.VISIBLE);
                                            examNameText.setText(curName);
                                        } else {
                                            sentenceBlock.setVisibility(View.GONE);
                                        }

                                        // Each of the four entry texts is hidden when null or
                                        // empty; sample and translation are also set VISIBLE
                                        // explicitly when present.
                                        String tag = next.tag;
                                        if (tag != null && !tag.equals("")) {
                                            tokenText.setText(next.tag);
                                        } else {
                                            tokenText.setVisibility(View.GONE);
                                        }

                                        String content = next.content;
                                        if (content != null && !content.equals("")) {
                                            exampleContentText.setText(next.content);
                                        } else {
                                            exampleContentText.setVisibility(View.GONE);
                                        }

                                        String sample = next.sample;
                                        if (sample != null && !sample.equals("")) {
                                            exampleText.setVisibility(View.VISIBLE);
                                            exampleText.setText(next.sample);
                                        } else {
                                            exampleText.setVisibility(View.GONE);
                                        }

                                        String translation = next.translation;
                                        if (translation != null && !translation.equals("")) {
                                            chineseTranslationText.setVisibility(View.VISIBLE);
                                            chineseTranslationText.setText(next.translation);
                                        } else {
                                            chineseTranslationText.setVisibility(View.GONE);
                                        }

                                        this.fragment.synonymBlock.addView(block2);

                                        // lastName is updated right after the block is added, so
                                        // the next entry, even one from the next exam, compares
                                        // against this entry's name.
                                        lastName = curName;

                                        // The divider check here uses the current exam's
                                        // examContent, not data.exam.
                                        if (androidx.appcompat.view.menu.GlideListHelper.b(1, e.examContent) != next) {
                                            View v = new View(fragment.getActivity());
                                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, DisplayUtils.dpToPx(15F));
                                            v.setLayoutParams(lp);
                                            v.setBackgroundColor(fragment.getResources().getColor(R.color.word_block_line));
                                            this.fragment.synonymBlock.addView(v);
                                        }
                                    }
                                }

                            }
                        }
                    }else{
                        this.fragment.extraBlock5.setVisibility(View.GONE);
                    }
                    //单词辨析
                    if (null != data.wordDiffList && data.wordDiffList.size() > 0) {
                        // Each non-null card inflates a difference item with its content line made
                        // transparent, then gets title and content text; this section has no
                        // separate extraBlock wrapper.
                        for (DictionarySearch.WordDiffListItem wordDiffCardModel : data.wordDiffList) {
                            if (null != wordDiffCardModel) {
                                View v = LayoutInflater.from(this.fragment.getActivity()).inflate(R.layout.adapter_word_difference_item, null);
                                TextView wordTitle = v.findViewById(R.id.month_income_title);
                                View view = v.findViewById(R.id.month_income_content_line);
                                view.setBackgroundColor(Color.TRANSPARENT);
                                TextView wordContent = v.findViewById(R.id.month_income_content);
                                wordTitle.setText(wordDiffCardModel.title);
                                wordContent.setText(wordDiffCardModel.content);

                                this.fragment.variantBlock.addView(v);

                                // The divider is skipped only for the card that is the same
                                // instance as the list's last element, so distinct cards A, B and
                                // C get dividers after A and B only; this divider uses plain
                                // ViewGroup.LayoutParams.
                                if (data.wordDiffList.get(data.wordDiffList.size() - 1) != wordDiffCardModel) {
                                    v = new View(this.fragment.getActivity());
                                    ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(-1, DisplayUtils.dpToPx(15F));
                                    v.setLayoutParams(lp);
                                    v.setBackgroundColor(fragment.getResources().getColor(R.color.word_block_line));
                                    this.fragment.variantBlock.addView(v);
                                }
                            }
                        }
                        // Visibility follows whether any child was added; when wordDiffList is
                        // null or empty this check is never reached and variantBlock keeps its
                        // previous visibility.
                        if (this.fragment.variantBlock.getChildCount() > 0) {
                            this.fragment.variantBlock.setVisibility(View.VISIBLE);
                        } else {
                            this.fragment.variantBlock.setVisibility(View.GONE);
                        }
                    }
                    // headerLayout is hidden again and the scroll view shown only after every
                    // section is built.
                    this.fragment.headerLayout.setVisibility(View.GONE);
                    this.fragment.scrollView.setVisibility(View.VISIBLE);

                    // The chart is drawn only when no patch claims the chart hook and the
                    // frequency list is non-null and non-empty; View.post queues
                    // FrequencyChartRunnable on chartView's message queue, so it runs later rather
                    // than inside this call.
                    List<DictionarySearch.FrequencyItem> frequency = data.frequency;
                    if (!PatchProxy.proxy(new Object[]{frequency}, this.fragment,
                            WordSearchEnglishWordDetailsFragment.changeQuickRedirect, false, 14740,
                            new Class[]{List.class}, Void.TYPE).isSupported && frequency != null
                            && !frequency.isEmpty()) {
                        this.fragment.chartView.post(new FrequencyChartRunnable(this.fragment, frequency));
                    }
                }
            }
        }
    }
}
