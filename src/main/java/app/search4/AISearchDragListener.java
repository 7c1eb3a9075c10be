/*
 * Adapts View.OnDragListener by handing each drag event and its view to AISearchEditText.allowDrag
 * and returning its verdict unchanged.
 */
package app.search4;

import android.view.DragEvent;
import android.view.View;

import com.baidu.homework.activity.search.newsearchv3.ai.AISearchEditText;

public final class AISearchDragListener implements View.OnDragListener {

    @Override
    public boolean onDrag(View v, DragEvent event) {
        return AISearchEditText.allowDrag(v, event);
    }
}
