/*
 * Keeps a list of word entries as a serializable bean, each entry a name paired with its
 * interpretation; both toString methods first ask PatchProxy for a replacement result and build
 * their own string only when none is supported.
 */
package com.baidu.homework.activity.word.history;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable so a record can be stored or passed whole. Every element of wordList must be
 * serializable too, which TalmeNiaItem is.
 */
public class WordHistoricalRecordBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts as an empty list, so getWordList returns null only after setWordList(null); the
     * setter keeps the caller's list itself.
     */
    private List<TalmeNiaItem> wordList = new ArrayList<>();

    public List<TalmeNiaItem> getWordList() {return wordList;}

    public void setWordList(List<TalmeNiaItem> wordList) {this.wordList = wordList;}

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12583, new Class[0], String.class);
        // The outer string embeds each item's toString through the list's own formatting.
        return proxy.isSupported ? (String) proxy.result : "WordHistoricalRecordBean{wordList=" + this.wordList + '}';
    }

    /**
     * Both fields start null and change only through their setters.
     */
    public static class TalmeNiaItem implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String wordName;
        private String wordInterpretation;

        public String getWordName() {return wordName;}

        public void setWordName(String wordName) {this.wordName = wordName;}

        public String getWordInterpretation() {return wordInterpretation;}

        public void setWordInterpretation(String wordInterpretation) {this.wordInterpretation = wordInterpretation;}

        @Override
        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12584, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            // For name "cat" with no interpretation set this yields
            // WordHistoricalRecordBean{wordName='cat', wordInterpretation='null'}.
            return "WordHistoricalRecordBean{wordName='" + wordName + "', wordInterpretation='" + wordInterpretation + "'}";
        }

    }
}
