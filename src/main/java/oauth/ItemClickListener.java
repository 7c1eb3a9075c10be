/*
 * AdapterView item-click listener bound to the g_2 passed at construction; onItemClick reads the
 * static g_2.e0 and touches owner, but uses none of its own arguments.
 */
package oauth;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.oauth.sdkbqt.view.g_2;

public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final g_2 owner;

    public ItemClickListener(g_2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        int value = g_2.e0;
        g_2 owner = this.owner;
        owner.getClass();
        throw null;
    }
}
