/*
 * Shows the user's collected composition items in a pull list. onCreate reads the list type from
 * the arguments, loadData sends one of two follow-list requests based on it, and createViewHolder
 * plus bindItem fill each row from a CollectCompositionModel. Tapping a row opens
 * CompositionDetailActivity for a result, and a long press asks for confirmation before deleting.
 * When the detail screen returns RESULT_OK with a deletePosition extra, that row is removed from
 * items, and the empty state appears once none remain. Every method first offers its call to
 * PatchProxy.proxy and skips its own body when the returned result isSupported.
 */
package com.baidu.homework.activity.composition;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.baidu.android.db.model.CollectCompositionModel;
import com.baidu.homework.R;
import com.baidu.homework.base.BaseListAdapter2.BaseViewHolder2;
import com.baidu.homework.common.net.model.v1.Comparticlefollowlist;
import com.baidu.homework.common.net.model.v1.Englishfollowlist;
import com.baidu.homework.common.ui.list.HomeworkListFragment;
import com.baidu.homework.common.ui.list.ListPullView;
import com.baidu.homework.common.ui.list.core.ListStateSwitcher.StateViewType;
import com.baidu.homework.common.utils.TimeUtils;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import ui.ToastUtil;
import app.display2.ListStateView;

public class CompositionMaterialFragment extends HomeworkListFragment {
    /**
     * Static redirect hook passed to each PatchProxy.proxy call made for the fragment itself; the
     * two anonymous listeners hold their own hooks.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Row views are looked up once in createViewHolder and reused by bindItem; tag and badge
     * switch between VISIBLE and GONE for each row.
     */
    public final class ViewHolder2 implements BaseViewHolder2 {
        public TextView badge;
        public TextView summary;
        public TextView tag;
        public TextView time;
        public TextView title;

        public ViewHolder2() {
        }
    }

    /**
     * Set in onCreate from the "type" argument: 0 requests the article follow list and 1 the
     * English follow list, while any other value makes loadData send nothing.
     */
    public int listType;
    /**
     * Start index sent with both list requests, together with the page length of 10 in pageSize.
     */
    public int offset = 0;
    public final int pageSize = 10;
    public final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            if (!PatchProxy.proxy(new Object[]{adapterView, view, Integer.valueOf(position), new Long(id)}, this, changeQuickRedirect, false, 877, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                // The list position indexes the adapter directly, and a null item means nothing is
                // opened.
                CollectCompositionModel item = (CollectCompositionModel) CompositionMaterialFragment.this.adapter.getItem(position);
                if (item != null) {
                    // Request code 0 routes the detail screen's answer to onActivityResult. The
                    // row's 1-based position (row 0 sends 1) is passed along with the item's uri,
                    // type, title, content, article id and favourite flag.
                    CompositionMaterialFragment.this.startActivityForResult(CompositionDetailActivity.createIntent(CompositionMaterialFragment.this.getActivity(), item.uri, "", position + 1, item.compositionType, item.title, 0, item.content, item.articleId, item.hasFavor, ""), 0);
                }
            }
        }
    };
    public final AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{adapterView, view, Integer.valueOf(position), new Long(id)}, this, changeQuickRedirect, false, 878, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Boolean.TYPE);
            // When the proxy handles the call, its boolean is returned and no dialog is shown.
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
            CollectCompositionModel item = (CollectCompositionModel) CompositionMaterialFragment.this.adapter.getItem(position);
            // The delete prompt appears only when the item exists and the fragment-level proxy
            // does not take over the call.
            if (item != null && !PatchProxy.proxy(new Object[]{item}, CompositionMaterialFragment.this, CompositionMaterialFragment.changeQuickRedirect, false, 863, new Class[]{CollectCompositionModel.class}, Void.TYPE).isSupported) {
                ToastUtil toastUtil = new ToastUtil();
                // Confirmation dialog with cancel and confirm buttons; CollectDeleteDialogListener
                // gets the fragment, the dialog helper and the chosen item, so the confirm action
                // can act on that entry.
                toastUtil.showDialog(CompositionMaterialFragment.this.getActivity(), (String) null, "取消", "确认", new CollectDeleteDialogListener(CompositionMaterialFragment.this, toastUtil, item), "确认要删除所选的收藏吗？");
            }
            // Returning true consumes the long press, so the list does not also deliver it as an
            // ordinary click, even when the item was null.
            return true;
        }
    };

    @Override // com.baidu.homework.common.ui.list.HomeworkListFragment
    public final int[] getLayoutIds() {
        // One layout is used for every row, so each view handed to createViewHolder has the same
        // child ids.
        return new int[]{R.layout.lesson_homework_list_item_with_icon};
    }

    @Override // com.baidu.homework.common.ui.list.HomeworkListFragment
    public final int getLoadType() {
        return 10;
    }

    @Override // com.baidu.homework.common.ui.list.HomeworkListFragment
    public final BaseViewHolder2 createViewHolder(int position, View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, Integer.valueOf(position)}, this, changeQuickRedirect, false, 865, new Class[]{View.class, Integer.TYPE}, BaseViewHolder2.class);
        // If the proxy supplies a holder, it is returned as-is and no views are looked up.
        if (proxy.isSupported) {
            return (BaseViewHolder2) proxy.result;
        }
        ViewHolder2 viewHolder2 = new ViewHolder2();
        viewHolder2.tag = view.findViewById(R.id.composition_material_tag);
        viewHolder2.badge = view.findViewById(R.id.composition_material_list_badge);
        viewHolder2.title = view.findViewById(R.id.composition_material_title);
        viewHolder2.time = view.findViewById(R.id.composition_material_time);
        viewHolder2.summary = view.findViewById(R.id.composition_material_stitle);
        return viewHolder2;
    }

    @Override // com.baidu.homework.common.ui.list.HomeworkListFragment
    public final void bindItem(int position, BaseViewHolder2 holder, Object item) {
        if (!PatchProxy.proxy(new Object[]{new Integer(position), holder, item}, this, changeQuickRedirect, false, 876, new Class[]{Integer.TYPE, BaseViewHolder2.class, Object.class}, Void.TYPE).isSupported) {
            // Bridges the base list's untyped item to the typed overload; an item of any other
            // class fails this cast.
            bindItem(position, holder, (CollectCompositionModel) item);
        }
    }

    public final void bindItem(int position, BaseViewHolder2 baseViewHolder2, CollectCompositionModel collectCompositionModel) {
        if (!PatchProxy.proxy(new Object[]{new Integer(position), baseViewHolder2, collectCompositionModel}, this, changeQuickRedirect, false, 866, new Class[]{Integer.TYPE, BaseViewHolder2.class, CollectCompositionModel.class}, Void.TYPE).isSupported) {
            ViewHolder2 viewHolder2 = (ViewHolder2) baseViewHolder2;
            // The stored time is rendered through TimeUtils.formatDay.
            viewHolder2.time.setText(TimeUtils.formatDay(collectCompositionModel.time));
            viewHolder2.summary.setText(collectCompositionModel.summary);
            // The tag label is shown only for a quality flag CompositionUtils accepts, with
            // drawable, text and colour all derived from that flag. GONE in the else branch clears
            // a label left over from a recycled row.
            if (CompositionUtils.isValidType(collectCompositionModel.qualityFlag)) {
                viewHolder2.tag.setVisibility(View.VISIBLE);
                viewHolder2.tag.setBackgroundResource(CompositionUtils.getLabelDrawable(collectCompositionModel.qualityFlag));
                viewHolder2.tag.setText(CompositionUtils.getLabelText(getActivity(), collectCompositionModel.qualityFlag));
                viewHolder2.tag.setTextColor(CompositionUtils.getLabelColor(getActivity(), collectCompositionModel.qualityFlag));
            } else {
                viewHolder2.tag.setVisibility(View.GONE);
            }
            viewHolder2.title.setText(collectCompositionModel.title);
            // The badge is decided independently of the tag; the explicit GONE keeps recycled rows
            // from showing a stale badge.
            if (CompositionUtils.isRecommendType(collectCompositionModel.qualityFlag)) {
                viewHolder2.badge.setVisibility(View.VISIBLE);
            } else {
                viewHolder2.badge.setVisibility(View.GONE);
            }
        }
    }

    @Override // com.baidu.homework.common.ui.list.HomeworkListFragment
    public final void loadData(boolean z) {
        if (!PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 867, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            int type = this.listType;
            int size = this.pageSize;
            if (type == 0) {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 870, new Class[0], Void.TYPE).isSupported) {
                    // Within this branch listType is 0, so the third argument evaluates to 1.
                    // Offset and page size 10 come first, followed by a zero long.
                    Comparticlefollowlist.Input buildInput = Comparticlefollowlist.Input.buildInput(this.offset, size, this.listType != 0 ? 2 : 1, 0L);
                    NetRequest.request(getActivity(), buildInput, new MaterialFollowCallback(this), new MaterialFollowErrorCallback(this));
                }
            } else if (type == 1 && !PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 868, new Class[0], Void.TYPE).isSupported) {
                // Only offset and page size are sent for the English list; the response and error
                // listeners both receive this fragment.
                NetRequest.request(getActivity(), Englishfollowlist.Input.buildInput(this.offset, size), new CompositionMaterialResponseListener(this), new CompositionMaterialErrorListener(this));
            }
        }
    }

    @Override // com.baidu.homework.common.ui.list.HomeworkListFragment
    public final void onRefreshed(ListPullView listPullView, boolean isEnd) {
        // The proxy is checked first, then a missing activity skips the update so a detached
        // fragment does nothing.
        if (!PatchProxy.proxy(new Object[]{listPullView, new Byte(isEnd ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 862, new Class[]{ListPullView.class, Boolean.TYPE}, Void.TYPE).isSupported && getActivity() != null) {
            // The host must be a CompositionMaterialActivity, or the cast throws. Its right text
            // is enabled while more data remains and disabled once isEnd is true.
            if (isEnd) {
                ((CompositionMaterialActivity) getActivity()).updateRightText(false);
            } else {
                ((CompositionMaterialActivity) getActivity()).updateRightText(true);
            }
        }
    }

    public final void removeItem(CollectCompositionModel collectionModel) {
        if (!PatchProxy.proxy(new Object[]{collectionModel}, this, changeQuickRedirect, false, 872, new Class[]{CollectCompositionModel.class}, Void.TYPE).isSupported) {
            // The model is dropped from the shared items list and the adapter is redrawn before
            // the empty check runs.
            this.items.remove(collectionModel);
            this.adapter.notifyDataSetChanged();
            // Only when the last row is gone does the empty state replace the list.
            if (this.items.isEmpty()) {
                showEmptyView();
            }
        }
    }

    public final void showEmptyView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 869, new Class[0], Void.TYPE).isSupported) {
            ListStateView.SwitchViewBuilder customStateView = this.listPullView.getLayoutSwitchViewUtil().customStateView();
            customStateView.viewType = StateViewType.EMPTY_VIEW;
            // The empty view shows the collect-specific empty message from resources;
            // getActivity() must be non-null here.
            customStateView.text = getActivity().getResources().getString(R.string.empty_list_collect);
            customStateView.show();
            // The list is refreshed with the current emptiness, so it stays in its empty state
            // after the switch.
            this.listPullView.refresh(this.items.isEmpty(), false, false);
        }
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 861, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onActivityCreated(bundle);
            // Pull-down is disabled, so this list is never refreshed by dragging.
            this.listPullView.setCanPullDown(false);
            AdapterView listView = this.listPullView.getListView();
            // A null click listener leaves the empty view with no tap action.
            this.listPullView.getLayoutSwitchViewUtil().setViewOnClickListener(StateViewType.EMPTY_VIEW, (View.OnClickListener) null);
            // Both row listeners are attached here, after the base class has finished its own
            // onActivityCreated.
            listView.setOnItemClickListener(this.itemClickListener);
            listView.setOnItemLongClickListener(this.itemLongClickListener);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 874, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            super.onActivityResult(requestCode, resultCode, data);
            if (getActivity() != null && data != null) {
                // Falls back to -1 when the detail screen sent no deletePosition.
                int intExtra = data.getIntExtra("deletePosition", -1);
                getActivity();
                // -1 is Activity.RESULT_OK; any other result code leaves the list untouched.
                if (resultCode == -1) {
                    CollectCompositionModel collectCompositionModel = (CollectCompositionModel) this.adapter.getItem(intExtra);
                    if (collectCompositionModel != null) {
                        removeItem(collectCompositionModel);
                    }
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 860, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(bundle);
            // getArguments() must be non-null or this throws; a missing "type" key yields 0, which
            // selects the article list.
            this.listType = getArguments().getInt("type");
        }
    }
}
