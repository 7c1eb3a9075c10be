/*
 * Adapts View.OnLongClickListener by passing each long click to AISearchEditText.allowLongClick
 * and returning its result as the consumed flag.
 */
package app.search4;

import android.view.View;

import com.baidu.homework.activity.search.newsearchv3.ai.AISearchEditText;

public final class AISearchLongClickListener implements View.OnLongClickListener {

    @Override
    public boolean onLongClick(View v) {
        return AISearchEditText.allowLongClick(v);
    }
}
