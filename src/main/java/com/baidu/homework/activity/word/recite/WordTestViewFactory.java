/*
 * Builds each question page for the word test's ViewSwitcher. It inflates one layout, collects its
 * subviews into a new QuestionViewHolder, and stores the holder as the root view's tag, so code
 * holding the page can reach every subview through getTag without looking them up again. Both
 * pronounce views are given the activity's single mediaPlayer, so every page plays audio through
 * that same player.
 */
package com.baidu.homework.activity.word.recite;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.baidu.homework.activity.word.PronounceView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 创建item的view
 */
public final class WordTestViewFactory implements ViewSwitcher.ViewFactory {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final WordTestActivity activity;

    public WordTestViewFactory(WordTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final View makeView() {
        // When PatchProxy supports the call, its result is returned as the page and nothing is
        // inflated.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15066, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // With a null parent, the layout root's layout_ attributes are not turned into
        // LayoutParams here; they are left to whoever adds the view.
        View rootView = View.inflate(activity, 2131494619, null);
        WordTestActivity.QuestionViewHolder holder = new WordTestActivity.QuestionViewHolder();
        holder.spellView = rootView.findViewById(2131302767);
        holder.phoneticEnText = rootView.findViewById(2131302757);
        holder.phoneticUsText = rootView.findViewById(2131302759);
        holder.phoneticEnLayout = rootView.findViewById(2131302756);
        holder.phoneticUsLayout = rootView.findViewById(2131302758);
        holder.headerLayout = rootView.findViewById(2131302760);
        holder.pronounceEnView = rootView.findViewById(2131302761);
        // pronounceEnView is used right after lookup, so the layout must contain it, or this call
        // fails while the page is being built.
        holder.pronounceEnView.setMediaPlayer(activity.mediaPlayer);
        holder.pronounceUsView = rootView.findViewById(2131302762);
        holder.pronounceUsView.setMediaPlayer(activity.mediaPlayer);
        holder.resultIcon = rootView.findViewById(2131302755);
        // The four answer options go into slots 0 to 3 in order, so optionViews must hold at least
        // four entries.
        holder.optionViews[0] = rootView.findViewById(2131302751);
        holder.optionViews[1] = rootView.findViewById(2131302752);
        holder.optionViews[2] = rootView.findViewById(2131302753);
        holder.optionViews[3] = rootView.findViewById(2131302754);
        holder.checkLayout = rootView.findViewById(2131302750);
        holder.optionsLayout = rootView.findViewById(2131302749);
        holder.inputLayout = rootView.findViewById(2131302764);
        holder.meaningView = rootView.findViewById(2131302768);
        holder.answerView = rootView.findViewById(2131302766);
        holder.checkButton = rootView.findViewById(2131302763);
        holder.inputEdit = rootView.findViewById(2131302765);
        // The tag is the only link from the returned view back to its holder.
        rootView.setTag(holder);
        return rootView;
    }
}
