/*
 * A Serializable list of words, each with a name and an interpretation, plus toString forms for
 * logging. WordItem is a static nested class, so each item serializes on its own without an outer
 * record. The static patch hook fields are never serialized.
 */
package talmenia;

import android.support.v4.media.StringConcat;

import androidx.appcompat.widget.ToStringCloser;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WordHistoricalRecord implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final List<WordItem> getWordList() {
        return wordList;
    }

    public final void setWordList(List<WordItem> wordList) {
        this.wordList = wordList;
    }

    /**
     * Starts as an empty list, so getWordList returns non-null until setWordList replaces it. The
     * setter stores the given reference without copying and accepts null.
     */
    private List<WordItem> wordList=new ArrayList();

    public static class WordItem implements Serializable{
        public static ChangeQuickRedirect changeQuickRedirect;
        private String wordName;
        private String wordInterpretation;

        public final String getWordInterpretation() {
            return wordInterpretation;
        }

        public final void setWordInterpretation(String wordInterpretation) {
            this.wordInterpretation = wordInterpretation;
        }


        public final String getWordName() {
            return wordName;
        }

        public final void setWordName(String wordName) {
            this.wordName = wordName;
        }

        @Override
        public final String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14849,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // Both toString forms use the label WordHistoricalRecordBean. The item form puts the
            // name and interpretation in single quotes, and a null name appears as the text null.
            StringBuilder builder = new StringBuilder("WordHistoricalRecordBean{wordName='").append(wordName)
                    .append("', wordInterpretation='");
            return StringConcat.d(wordInterpretation, "'}", builder);
        }
    }

    @Override
    public final String toString() {
        // As in the item form, a patch can supply the whole string before any formatting runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14848, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return ToStringCloser.c(new StringBuilder("WordHistoricalRecordBean{wordList="), wordList, '}');
    }

}
