/*
 * Shows title types as a single-page list in which each row has a header, a choose button and a
 * level table area that slides open or shut under the header. selectedPosition records the one
 * open row. Header taps go through titleClickListener into expandItem and collapseItem, which both
 * call animateToggle. Animators are kept in runningAnimators by view, so a new toggle or a rebind
 * cancels the one in flight. Choose taps send a TitleUpdate request held in titleRequest; success
 * rewrites the shared currentUser, saves it and rebinds the rows, while a dialog cancel or
 * onDetach cancels the request.
 */
package com.baidu.homework.activity.user;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import stats.LoginManager;
import com.android.volley.Request;
import com.baidu.homework.base.BaseListAdapter2;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.TitleList;
import com.baidu.homework.common.net.model.v1.TitleUpdate;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.net.model.v1.common.User;
import com.baidu.homework.common.ui.list.HomeworkNetListFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.display2.DisplayUtils;
import app.stat2.StatisticsLogger;
import ui.ToastUtil;

import java.util.HashMap;
import java.util.List;

public class UserTitleFragment extends HomeworkNetListFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds one row's views. The same instance is set as the tag of headerView and expandArea, so
     * click and animation code can get back to the row.
     */
    public static final class ViewHolder implements BaseListAdapter2.BaseViewHolder2 {
        public View itemView;
        public View headerView;
        public View checkedIcon;
        public TextView titleNameText;
        public View arrowIcon;
        public View expandArea;
        public UserTitleLevelView levelView;
        public TextView chooseButton;
    }
    /**
     * List position of the row whose area is shown, or -1 for none. bindItem and the title
     * click listener keep it up to date.
     */
    public int selectedPosition = -1;
    /**
     * Maps an animated expandArea view to its running ValueAnimator. An entry is added when an
     * animation starts and removed when it ends or is cancelled.
     */
    public final HashMap runningAnimators = new HashMap();
    /**
     * The logged-in user read in onCreateView, possibly null. The choose response handler edits
     * this same object, and bindItem compares rows against its typeId.
     */
    public User currentUser;
    /**
     * The title update in flight, or null; cancelRequest cancels it and clears the field.
     */
    public Request titleRequest;
    public final ToastUtil loadingDialog = new ToastUtil();

    @Override
    public final int[] getLayoutIds() {
        return (new int[]{
            2131494463
        });
    }

    @Override
    public final int getLoadType() {
        return Integer.MAX_VALUE;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {
            layoutinflater, viewgroup, bundle
        }, this, changeQuickRedirect, false, 11057, new Class[] {
            LayoutInflater.class, ViewGroup.class, Bundle.class
        }, View.class);
        View view;
        if (result.isSupported) {
            view = (View)result.result;
        } else {
            view = super.onCreateView(layoutinflater, viewgroup, bundle);
            listPullView.setCanPullDown(false);
            currentUser = LoginManager.getInstance().getUser();
        }
        return view;
    }

    @Override
    public final void onDetach() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11066, new Class[0], Void.TYPE).isSupported) {
            super.onDetach();
            // Cancelling here keeps a pending title update from delivering its response or error
            // after the fragment has left its activity. Volley does not call the listeners of a
            // cancelled request.
            cancelRequest();
        }
    }

    @Override
    public final InputBase buildInput(int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {
            new Integer(i)
        }, this, changeQuickRedirect, false, 11058, new Class[] {
            Integer.TYPE
        }, InputBase.class);
        InputBase inputbase;
        if (result.isSupported) {
            inputbase = (InputBase)result.result;
        } else {
            // The page index i is not used, so every load asks for the same full TitleList.
            inputbase = TitleList.Input.buildInput();
        }
        return inputbase;
    }

    @Override
    public final List parseItems(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {
            obj
        }, this, changeQuickRedirect, false, 11067, new Class[] {
            Object.class
        }, List.class);
        List list;
        if (result.isSupported) {
            list = (List)result.result;
        } else {
            // The response's titles list becomes the row data as it is.
            list = ((TitleList)obj).titles;
        }
        return list;
    }

    @Override
    public final boolean hasMore(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {
            obj
        }, this, changeQuickRedirect, false, 11068, new Class[] {
            Object.class
        }, Boolean.TYPE);
        boolean flag;
        if (result.isSupported) {
            flag = ((Boolean)result.result).booleanValue();
        } else {
            TitleList titlelist = (TitleList)obj;
            // No further page is ever reported; together with buildInput ignoring the page index,
            // the whole list comes from one response.
            flag = false;
        }
        return flag;
    }

    @Override
    public final void bindItem(int i, BaseListAdapter2.BaseViewHolder2 baseviewholder2, Object obj) {
        if (!PatchProxy.proxy(new Object[] {
            new Integer(i), baseviewholder2, obj
        }, this, changeQuickRedirect, false, 11069, new Class[] {
            Integer.TYPE, BaseListAdapter2.BaseViewHolder2.class, Object.class
        }, Void.TYPE).isSupported) {
            ViewHolder viewholder = (ViewHolder)baseviewholder2;
            TitleList.TitlesItem titlesitem = (TitleList.TitlesItem)obj;
            if (!PatchProxy.proxy(new Object[] {
                new Integer(i), viewholder, titlesitem
            }, this, changeQuickRedirect, false, 11060, new Class[] {
                Integer.TYPE, ViewHolder.class, TitleList.TitlesItem.class
            }, Void.TYPE).isSupported) {
                // A recycled row may still be animating from its previous position. Cancelling
                // first keeps that animator from overwriting the margin set below.
                if (runningAnimators.containsKey(viewholder.expandArea)) {
                    ((Animator)runningAnimators.get(viewholder.expandArea)).cancel();
                }
                viewholder.headerView.setTag(viewholder);
                // The choose listener reads its TitlesItem from this tag.
                viewholder.chooseButton.setTag(titlesitem);
                // animateToggle casts the toggled view's tag to ViewHolder, so this tag must be
                // set before the expandItem or collapseItem call below.
                viewholder.expandArea.setTag(viewholder);
                viewholder.titleNameText.setText(titlesitem.typeName);
                viewholder.levelView.setData(titlesitem.titleList);
                // A null currentUser marks every row as unchosen.
                if (currentUser != null && currentUser.typeId == titlesitem.typeId) {
                    viewholder.chooseButton.setText("\u5DF2\u9009\u62E9");
                    viewholder.chooseButton.setEnabled(false);
                    viewholder.checkedIcon.setVisibility(View.VISIBLE);
                    // Only fills an empty selection, so the user's row opens on first bind while a
                    // row opened by tapping keeps the selection. When a tap has closed every row,
                    // the next bind of the user's row reopens it.
                    if (selectedPosition == -1) {
                        selectedPosition = i;
                    }
                } else {
                    viewholder.chooseButton.setText("\u9009\u62E9");
                    viewholder.chooseButton.setEnabled(true);
                    viewholder.checkedIcon.setVisibility(View.INVISIBLE);
                }
                // Without animation, collapseItem passes hide=false and shows the area, while
                // expandItem passes hide=true and pulls it behind the header. Only the selected
                // row is shown; every other row is hidden as it binds.
                if (i == selectedPosition) {
                    collapseItem(viewholder.expandArea, false);
                } else {
                    expandItem(viewholder.expandArea, false);
                }
            }
        }
    }

    @Override
    public final BaseListAdapter2.BaseViewHolder2 createViewHolder(int i, View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {
            view, new Integer(i)
        }, this, changeQuickRedirect, false, 11070, new Class[] {
            View.class, Integer.TYPE
        }, BaseListAdapter2.BaseViewHolder2.class);
        if (result.isSupported) {
            return (BaseListAdapter2.BaseViewHolder2)result.result;
        }
        // A second guard gives a patch another chance to build the holder before the default
        // lookup below.
        PatchProxyResult result1 = PatchProxy.proxy(new Object[] {
            view, new Integer(i)
        }, this, changeQuickRedirect, false, 11059, new Class[] {
            View.class, Integer.TYPE
        }, ViewHolder.class);
        if (result1.isSupported) {
            return (ViewHolder)result1.result;
        }
        ViewHolder viewholder = new ViewHolder();
        viewholder.itemView = view;
        viewholder.headerView = view.findViewById(2131302447);
        viewholder.checkedIcon = view.findViewById(2131302445);
        viewholder.titleNameText = view.findViewById(2131302446);
        viewholder.arrowIcon = view.findViewById(2131302440);
        viewholder.expandArea = view.findViewById(2131302442);
        viewholder.levelView = view.findViewById(2131302448);
        viewholder.chooseButton = view.findViewById(2131302441);
        // Listeners are attached once per inflated row. The per-row data comes from the tags set
        // in bindItem.
        viewholder.headerView.setOnClickListener(titleClickListener);
        viewholder.chooseButton.setOnClickListener(chooseClickListener);
        return viewholder;
    }

    public final void cancelRequest() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11065, new Class[0], Void.TYPE).isSupported && titleRequest != null) {
            // Clearing the field means repeated calls, such as a dialog cancel followed by
            // onDetach, do nothing more.
            titleRequest.cancel();
            titleRequest = null;
        }
    }

    // hide pulls the area up behind the header by its own height; otherwise the margin goes back to 0.
    // The arrow ends at 0 degrees when hidden and at 180 degrees when shown.
    public final void animateToggle(View view, boolean hide, boolean animate) {
        if (!PatchProxy.proxy(new Object[] {
            view, new Byte(hide ? (byte) 1 : (byte) 0), new Byte(animate ? (byte) 1 : (byte) 0)
        }, this, changeQuickRedirect, false, 11063, new Class[] {
            View.class, Boolean.TYPE, Boolean.TYPE
        }, Void.TYPE).isSupported) {
            // A view that has not been laid out reports height 0, which would make the hide offset
            // 0. Measuring at the exact screen width with unspecified height gives the area its
            // natural height.
            if (view.getMeasuredHeight() == 0) {
                view.measure(View.MeasureSpec.makeMeasureSpec(DisplayUtils.getScreenMetrics().widthPixels, 0x40000000), View.MeasureSpec.makeMeasureSpec(0, 0));
            }
            LinearLayout.LayoutParams layoutparams = (LinearLayout.LayoutParams)view.getLayoutParams();
            final ViewHolder viewholder = (ViewHolder)view.getTag();
            // Starting from the current margin, and below from the current rotation, lets a toggle
            // that interrupts another continue from wherever the area stopped. Example: hiding an
            // area measured at 240 pixels moves the margin from 0 to -240 and the arrow from 180
            // to 0 degrees.
            int i = layoutparams.bottomMargin;
            int j;
            float f;
            float f1;
            if (hide) {
                j = -view.getMeasuredHeight();
            } else {
                j = 0;
            }
            f = viewholder.arrowIcon.getRotation();
            if (hide) {
                f1 = 0.0F;
            } else {
                f1 = 180F;
            }
            if (animate) {
                ValueAnimator valueanimator = ValueAnimator.ofFloat(new float[] {
                    0.0F, 1.0F
                });
                valueanimator.addUpdateListener(new ToggleAnimatorUpdateListener(layoutparams, i, j, view, viewholder, f, f1));
                valueanimator.addListener(new AnimatorListenerAdapter() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onAnimationCancel(Animator animator) {
                        if (!PatchProxy.proxy(new Object[] {
                            animator
                        }, this, changeQuickRedirect, false, 11073, new Class[] {
                            Animator.class
                        }, Void.TYPE).isSupported) {
                            runningAnimators.remove(view);
                        }
                    }

                    @Override
                    public final void onAnimationEnd(Animator animator) {
                        if (!PatchProxy.proxy(new Object[] {
                            animator
                        }, this, changeQuickRedirect, false, 11072, new Class[] {
                            Animator.class
                        }, Void.TYPE).isSupported) {
                            runningAnimators.remove(view);
                            if (!hide) {
                                // scroll so the opened item is fully visible
                                int i = viewholder.itemView.getBottom() - listPullView.getListView().getBottom();
                                int j = viewholder.itemView.getTop();
                                if (i > 0 || j < 0) {
                                    listPullView.getListView().smoothScrollBy(j, 400);
                                }
                            }
                        }
                    }
                });
                // The old animator is cancelled before the new one is stored. Its cancel callback
                // removes this view's map entry, and that would drop the new animator if put ran
                // first.
                if (runningAnimators.containsKey(view)) {
                    ((Animator)runningAnimators.get(view)).cancel();
                }
                valueanimator.start();
                runningAnimators.put(view, valueanimator);
            } else
            {
                // The non-animated path, used by bindItem, sets the end values at once and records
                // no animator.
                layoutparams.bottomMargin = j;
                view.requestLayout();
                viewholder.arrowIcon.setRotation(f1);
            }
        }
    }

    public final void expandItem(View view, boolean flag) {
        if (!PatchProxy.proxy(new Object[] {
            view, new Byte(flag ? (byte) 1 : (byte) 0)
        }, this, changeQuickRedirect, false, 11061, new Class[] {
            View.class, Boolean.TYPE
        }, Void.TYPE).isSupported) {
            animateToggle(view, true, flag);
        }
    }

    public final void collapseItem(View view, boolean flag) {
        if (!PatchProxy.proxy(new Object[] {
            view, new Byte(flag ? (byte) 1 : (byte) 0)
        }, this, changeQuickRedirect, false, 11062, new Class[] {
            View.class, Boolean.TYPE
        }, Void.TYPE).isSupported) {
            animateToggle(view, false, flag);
        }
    }

    public final View.OnClickListener titleClickListener = new View.OnClickListener() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final void onClick(View view) {
            if (!PatchProxy.proxy(new Object[] {
                view
            }, this, changeQuickRedirect, false, 11074, new Class[] {
                View.class
            }, Void.TYPE).isSupported) {
                ViewHolder viewholder = (ViewHolder)view.getTag();
                ListView listview = listPullView.getListView();
                View itemView = viewholder.itemView;
                PatchProxyResult result = PatchProxy.proxy(new Object[] {
                    listview, itemView
                }, UserTitleFragment.this, UserTitleFragment.changeQuickRedirect, false, 11064, new Class[] {
                    ListView.class, View.class
                }, Integer.TYPE);
                int i;
                if (result.isSupported) {
                    i = (Integer)result.result;
                } else {
                    // list position of the clicked item, found among the visible children
                    int childIndex = -1;
                    for (int k = 0; k < listview.getChildCount(); k++) {
                        if (listview.getChildAt(k) == itemView) {
                            childIndex = k;
                            break;
                        }
                    }
                    // A row not among the visible children yields -1, and the tap is then ignored.
                    if (childIndex == -1) {
                        i = -1;
                    } else {
                        i = listview.getFirstVisiblePosition() + childIndex + listview.getHeaderViewsCount();
                    }
                }
                if (i != -1)
                {
                    // Tapping the open row hides its area through expandItem and leaves no row
                    // selected.
                    if (i == selectedPosition)
                    {
                        selectedPosition = -1;
                        expandItem(viewholder.expandArea, true);
                    } else
                    {
                        ListView listview1 = listPullView.getListView();
                        // The previous row is hidden only when it is on screen. When
                        // selectedPosition is -1, this check fails because the first visible
                        // position is never below 0.
                        if (selectedPosition >= listview1.getFirstVisiblePosition() && selectedPosition <= listview1.getLastVisiblePosition())
                        {
                            // Reverses the mapping above: position 6, one header view and first
                            // visible 3 give child 2. A previous row that is off screen needs
                            // nothing here, since bindItem hides it when it is bound again.
                            expandItem(((ViewHolder)listview1.getChildAt(selectedPosition - listview1.getHeaderViewsCount() - listview1.getFirstVisiblePosition()).getTag()).expandArea, true);
                        }
                        // The tapped row's area is shown with animation and becomes the selection.
                        collapseItem(viewholder.expandArea, true);
                        selectedPosition = i;
                    }
                }
            }
        }
    };
    public final View.OnClickListener chooseClickListener = new View.OnClickListener() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final void onClick(View view) {
            // Taps do nothing while the fragment is detached or no user is logged in.
            if (!PatchProxy.proxy(new Object[] {
                view
            }, this, changeQuickRedirect, false, 11075, new Class[] {
                View.class
            }, Void.TYPE).isSupported && getActivity() != null && currentUser != null)
            {
                final TitleList.TitlesItem titlesitem = (TitleList.TitlesItem)view.getTag();
                // Choosing a type whose typeName already equals the user's title does nothing: no
                // log, no dialog and no request.
                if (!titlesitem.typeName.equals(currentUser.title))
                {
                    String s = (new StringBuilder()).append(titlesitem.typeId).append("").toString();
                    StatisticsLogger.logEvent("USER_MY_PROFILE_TITLE_CHOOSE_CLICK", "id", s);
                    int i = titlesitem.typeId;
                    // Cancelling the waiting dialog cancels the request through cancelRequest, so
                    // the update's result is dropped.
                    loadingDialog.showWaitingDialog(getActivity(), "\u6B63\u5728\u4FEE\u6539\u79F0\u53F7...", new DialogInterface.OnCancelListener() {

                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final void onCancel(DialogInterface dialoginterface) {
                            if (!PatchProxy.proxy(new Object[] {
                                dialoginterface
                            }, this, changeQuickRedirect, false, 11076, new Class[] {
                                DialogInterface.class
                            }, Void.TYPE).isSupported) {
                                cancelRequest();
                            }
                        }
                    });
                    InputBase inputbase = TitleUpdate.Input.buildInput(i);
                    inputbase.__needCache = false;
                    // Stored so that the dialog's cancel and onDetach can reach the request
                    // through cancelRequest.
                    titleRequest = NetRequest.request(getActivity(), inputbase, new NetRequest.ResponseListener() {

                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final void onResponse(Object obj) {
                            if (!PatchProxy.proxy(new Object[] {
                                obj
                            }, this, changeQuickRedirect, false, 11078, new Class[] {
                                Object.class
                            }, Void.TYPE).isSupported) {
                                TitleUpdate titleupdate = (TitleUpdate)obj;
                                if (!PatchProxy.proxy(new Object[] {
                                    titleupdate
                                }, this, changeQuickRedirect, false, 11077, new Class[] {
                                    TitleUpdate.class
                                }, Void.TYPE).isSupported)
                                {
                                    loadingDialog.dismissWaitingDialog();
                                    // the user's title becomes the highest one his level reaches in the chosen type
                                    for (TitleList.TitlesItem.TitleListItem titlelistitem : titlesitem.titleList)
                                    {
                                        // Every non-null entry whose levelBegin is at or below the
                                        // user's level overwrites the title, so the last such
                                        // entry in list order wins. Example: level 12 with
                                        // levelBegin values 1, 10 and 20 picks the entry starting
                                        // at 10. If no entry qualifies, the title stays as it was
                                        // while typeId still changes.
                                        if (titlelistitem != null && currentUser.level >= titlelistitem.levelBegin)
                                        {
                                            currentUser.title = titlelistitem.titleName;
                                        }
                                    }

                                    currentUser.typeId = titlesitem.typeId;
                                    // The changed user is saved through LoginManager. The rebind
                                    // on the next line marks the chosen row as selected and
                                    // disables its button.
                                    LoginManager.getInstance().saveUser(currentUser);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }, new NetRequest.ErrorListener() {

                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final void onErrorResponse(NetException netexception) {
                            if (!PatchProxy.proxy(new Object[] {
                                netexception
                            }, this, changeQuickRedirect, false, 11079, new Class[] {
                                NetException.class
                            }, Void.TYPE).isSupported)
                            {
                                // On failure currentUser is left unchanged; the dialog is closed
                                // and a toast is shown.
                                loadingDialog.dismissWaitingDialog();
                                ToastUtil.showToast(getActivity(), 0, "\u79F0\u53F7\u4FEE\u6539\u5931\u8D25\uFF0C\u8BF7\u91CD\u65B0\u8BD5\u8BD5\u5427\uFF01");
                            }
                        }
                    });
                    // This rebind runs right after the request is sent, while currentUser still
                    // holds the old type, so rows keep their old marks until the response arrives.
                    adapter.notifyDataSetChanged();
                }
            }
        }
    };

}
