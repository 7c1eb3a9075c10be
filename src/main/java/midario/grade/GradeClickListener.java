/*
 * Handles clicks on one grade row. It offers the click, together with its adapter and row
 * position, to the adapter's patch slot, and otherwise only asks the adapter to redraw all rows.
 */
package midario.grade;

import android.view.View;

import com.baidu.homework.activity.midario.adapter.MidaRioGradeAdapter;
import com.meituan.robust.PatchProxy;

public final class GradeClickListener implements View.OnClickListener {

    public final MidaRioGradeAdapter adapter;

    /**
     * Row position, used only as an argument to the patch proxy.
     */
    public final int position;

    public GradeClickListener(MidaRioGradeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object[] objArr = new Object[3];
        objArr[0] = this.adapter;
        objArr[1] = new Integer(this.position);
        objArr[2] = view;
        if (PatchProxy.proxy(objArr, null, MidaRioGradeAdapter.changeQuickRedirect, true, 10061, new Class[]{MidaRioGradeAdapter.class, Integer.TYPE, View.class}, Void.TYPE).isSupported) {
            return;
        }
        this.adapter.notifyDataSetChanged();
    }
}
