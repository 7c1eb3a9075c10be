/*
 * A titled grid of selectable (id, label) options, backed by an inner adapter that highlights the
 * selected id. init must run before the other methods, because it binds the grid and creates the
 * adapter that setOnChooseListener, setSelectId and updateValues use. A tap maps the row to its
 * option id, marks it selected unless the id is 999 or 998, and passes it to the listener. In
 * style 103, the grade id set on the view decides how unselected rows look. Listeners drive the
 * grid from outside through setSelectId and updateValues.
 */
package com.baidu.homework.activity.user.ugc.vip_question;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.baidu.homework.base.KeyValuePair;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class VipChooseItemView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Grade that the options belong to; the adapter reads it through getGradeId when typeStyle is
     * 103.
     */
    private int mGradeId;
    ChooseAdapter mChooseAdapter;
    /**
     * Style code from init; the adapter handles 102 and 103 when styling unselected rows.
     */
    int typeStyle;
    /**
     * Color resource applied to the title background by refreshTitleTextBgState.
     */
    private int titleTextBgColor = 2131100970;
    private GridView mGridView;

    public VipChooseItemView(Context context) {
        super(context);
        initView(context);
    }

    public VipChooseItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Static accessor the inner adapter uses to read mGradeId.
     */
    public static int getGradeId(VipChooseItemView view) {
        return view.mGradeId;
    }

    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 12764, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // The inflated layout is added as a child; init later finds the title and grid views
        // inside it.
        addView(LayoutInflater.from(getContext()).inflate(2131494559, null));
    }

    public ChooseAdapter getAdapter() {
        return mChooseAdapter;
    }

    /**
     * Each call makes a new adapter that holds the given list itself, so an earlier selection is
     * lost; the click listener reads mChooseAdapter at tap time, so it follows the new adapter.
     */
    public void init(String title, List<KeyValuePair<Integer, String>> data, int typeStyle2) {
        if (!PatchProxy.proxy(new Object[]{title, data, Integer.valueOf(typeStyle2)}, this, changeQuickRedirect, false, 12765, new Class[]{String.class, List.class, Integer.TYPE}, Void.TYPE).isSupported) {
            this.typeStyle = typeStyle2;
            ((TextView) findViewById(2131297038)).setText(title);
            this.mGridView = findViewById(2131297037);
            this.mChooseAdapter = new ChooseAdapter(getContext(), data);
            this.mGridView.setAdapter(this.mChooseAdapter);
            // The refresh and the title coloring run only when the context is a FragmentActivity.
            if (getContext() instanceof FragmentActivity) {
                this.mChooseAdapter.notifyDataSetChanged();
                refreshTitleTextBgState(false);
            }
        }
    }

    public void refreshTitleTextBgState(boolean has_content) {
        if (!PatchProxy.proxy(new Object[]{new Byte(has_content ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 12766, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            View titleView = findViewById(2131297038);
            titleView.setBackgroundColor(getResources().getColor(this.titleTextBgColor));
        }
    }

    /**
     * Only stores the id; rows are not restyled until the adapter is next notified, as
     * updateValues and setSelectId do.
     */
    public void setGradeId(int id) {
        this.mGradeId = id;
    }

    /**
     * Must follow init because it uses the grid that init looks up; with a null listener, taps
     * still update the selection.
     */
    public void setOnChooseListener(final OnChooseListener mOnChooseListener) {
        if (!PatchProxy.proxy(new Object[]{mOnChooseListener}, this, changeQuickRedirect, false, 12767, new Class[]{OnChooseListener.class}, Void.TYPE).isSupported) {
            this.mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (!PatchProxy.proxy(new Object[]{parent, view, Integer.valueOf(position), Long.valueOf(id)}, this, changeQuickRedirect, false, 12770, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                        VipChooseItemView vipChooseItemView = VipChooseItemView.this;
                        ChooseAdapter chooseAdapter = vipChooseItemView.mChooseAdapter;
                        // Turns the tapped position into its option id, the Integer key of the
                        // adapter item at that position.
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, chooseAdapter, ChooseAdapter.changeQuickRedirect, false, 12774, new Class[]{Integer.TYPE}, Integer.TYPE);
                        int i;
                        if (result.isSupported) {
                            i = (Integer) result.result;
                        } else {
                            i = (Integer) ((KeyValuePair) chooseAdapter.getItem(position)).key;
                        }
                        // Ids 999 and 998 cannot be selected
                        if (i != 999 && i != 998) {
                            // The selection is set before the listener runs, so a listener that
                            // calls setSelectId can override it, as the course listener does.
                            vipChooseItemView.mChooseAdapter.setSelectedId(i);
                            OnChooseListener onChooseListener = mOnChooseListener;
                            if (onChooseListener != null) {
                                onChooseListener.onChoose(i);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Delegates to the adapter, which notifies the grid so that every row restyles and the old
     * highlight clears.
     */
    public void setSelectId(int selectId) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(selectId)}, this, changeQuickRedirect, false, 12769, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            this.mChooseAdapter.setSelectedId(selectId);
        }
    }

    public void updateValues(List<KeyValuePair<Integer, String>> data) {
        if (!PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 12768, new Class[]{List.class}, Void.TYPE).isSupported) {
            ChooseAdapter chooseAdapter = this.mChooseAdapter;
            // The adapter keeps the given list itself, so later edits by the caller show up on the
            // next redraw.
            if (!PatchProxy.proxy(new Object[]{data}, chooseAdapter, ChooseAdapter.changeQuickRedirect, false, 12771, new Class[]{List.class}, Void.TYPE).isSupported) {
                chooseAdapter.items = data;
                chooseAdapter.notifyDataSetChanged();
            }
        }
    }

    public interface OnChooseListener {
        void onChoose(int i);
    }

    /**
     * Adapter over (id, label) pairs; the row id it reports is the position, and the option id
     * lives in the pair key.
     */
    public final class ChooseAdapter extends BaseAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final Context context;
        /**
         * Holder of the row being bound; overwritten on each getView call.
         */
        public ViewHolder2 holder;
        public List<KeyValuePair<Integer, String>> items;
        /**
         * Id of the highlighted option; it starts at 0, so an option keyed 0 shows as selected
         * until another id is set.
         */
        public int selectedId;

        public ChooseAdapter(Context context2, List<KeyValuePair<Integer, String>> list) {
            new ArrayList();
            this.context = context2;
            this.items = list;
        }

        public final void setSelectedId(int selectedId2) {
            if (!PatchProxy.proxy(new Object[]{Integer.valueOf(selectedId2)}, this, changeQuickRedirect, false, 12773, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                this.selectedId = selectedId2;
                notifyDataSetChanged();
            }
        }

        public final int getCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12775, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return ((Integer) result.result).intValue();
            }
            return this.items.size();
        }

        public final Object getItem(int position) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 12776, new Class[]{Integer.TYPE}, Object.class);
            if (result.isSupported) {
                return result.result;
            }
            return this.items.get(position);
        }

        public final long getItemId(int position) {
            return (long) position;
        }

        public final View getView(int i, View view, ViewGroup viewGroup) {
            boolean isCourseGrade = false;
            PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(i), view, viewGroup}, this, changeQuickRedirect, false, 12777, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
            if (result.isSupported) {
                return (View) result.result;
            }
            Context context2 = this.context;
            // A fresh row is inflated and tagged with its holder; a recycled row gets the holder
            // back from its tag.
            if (view == null) {
                this.holder = new ViewHolder2();
                view = LayoutInflater.from(context2).inflate(2131493139, null);
                this.holder.title = view.findViewById(2131296685);
                view.setTag(this.holder);
            } else {
                this.holder = (ViewHolder2) view.getTag();
            }
            KeyValuePair<Integer, String> pair = this.items.get(i);
            // A null entry yields a blank placeholder view instead of a labeled row.
            if (pair == null) {
                return new View(context2);
            }
            String title = pair.value;
            this.holder.title.setText(title);
            int id = pair.key.intValue();
            int id2 = id;
            // The selected id takes precedence, then style 102 uses one unselected look and style
            // 103 picks one of two by grade; e.g. style 103 with grade 20 gets the style-102 look,
            // while grade 5 gets the other one.
            if (id2 == this.selectedId) {
                this.holder.title.setTextColor(VipChooseItemView.this.getContext().getResources().getColor(2131101309));
                this.holder.title.setBackgroundResource(2131233968);
            } else if (VipChooseItemView.this.typeStyle == 102) {
                this.holder.title.setTextColor(VipChooseItemView.this.getContext().getResources().getColor(2131101308));
                this.holder.title.setBackgroundResource(2131234526);
            } else if (VipChooseItemView.this.typeStyle == 103) {
                if (VipChooseItemView.getGradeId(VipChooseItemView.this) == 1 || VipChooseItemView.getGradeId(VipChooseItemView.this) == 20 || VipChooseItemView.getGradeId(VipChooseItemView.this) == 30) {
                    isCourseGrade = true;
                }
                if (isCourseGrade) {
                    this.holder.title.setTextColor(VipChooseItemView.this.getContext().getResources().getColor(2131101308));
                    this.holder.title.setBackgroundResource(2131234526);
                } else {
                    this.holder.title.setTextColor(VipChooseItemView.this.getContext().getResources().getColor(2131099798));
                    this.holder.title.setBackgroundResource(2131233973);
                }
            }
            return view;
        }

        public final void notifyDataSetChanged() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12772, new Class[0], Void.TYPE).isSupported) {
                super.notifyDataSetChanged();
            }
        }

        public final class ViewHolder2 {
            public TextView title;
        }
    }
}
