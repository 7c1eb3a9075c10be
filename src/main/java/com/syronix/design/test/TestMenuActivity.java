/*
 * Builds a demo screen of dropdown menu popups: initView fills four item lists, then wires six
 * buttons so that most clicks and long presses build a popup, point it at an anchor view, hand it
 * one of the lists plus a listener, and show it. Every popup gets the list object held in the
 * field itself, not a copy made here. The reuse button is the only one that keeps state between
 * clicks: it stores its dialog popup and that popup's menu view, and while the popup is still
 * showing, a further click appends items to it instead of opening another.
 */
package com.syronix.design.test;

import android.content.Context;
import android.content.Intent;
import android.support.v4.media.PrefixedValue;
import android.view.View;
import android.widget.Toast;

import androidx.constraintlayout.core.state.UrlIntentHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.R;
import com.syronix.design.base.CompatTitleActivity;
import com.syronix.design.menu.view.CommonMenuView;
import com.syronix.design.menu.view.MoreMenuView;

import java.util.ArrayList;

import menupopup.AnchorMenuPopup;
import menupopup.BaseMenuPopup;
import menupopup.ConfirmMenuPopup;
import menupopup.DialogMenuPopup;
import menupopup.ListMenuPopup;
import menupopup.ListPopupMenu;
import app.model.MenuGroupItem;
import app.model.SelectableTextItem;
import app.model.SimpleItem;
import popup.item.PopupItemListener;

public class TestMenuActivity extends CompatTitleActivity {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Three MenuGroupItem entries: index 0 holds a single hint item, and indexes 1 and 2 hold 20
     * items each. Both confirm popups and the dialog popup read it.
     */
    public ArrayList groupItems;
    /**
     * Last dialog popup built by the reuse button; null until that button is first clicked, and
     * replaced whenever a click finds it null or no longer showing.
     */
    public DialogMenuPopup popupMenu;
    /**
     * Three SimpleItem entries (share, buy, collection), each pairing a drawable resource id in
     * itemId with its label; shown by the anchor popup.
     */
    public ArrayList shareBuyCollectItems;
    /**
     * Five SelectableTextItem entries, with indexes 0 to 3 unselected and index 4 selected; used
     * by the list menus and appended to the reused menu.
     */
    public ArrayList statusItems;
    /**
     * Three unselected SelectableTextItem entries with indexes 0 to 2, shown by the single list
     * popup.
     */
    public ArrayList textItems;
    /**
     * View returned by show() on the reuse button's dialog popup; it is set only in the branch
     * that also sets popupMenu, and read only while that popup is showing.
     */
    public CommonMenuView menuView;

    /**
     * A supported PatchProxy result is returned unchanged; otherwise the intent targets this
     * activity with FLAG_ACTIVITY_NEW_TASK passed to the helper.
     */
    public static Intent createTestMenuIntent(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 35620, new Class[]{Context.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent intent = UrlIntentHelper.a(context, TestMenuActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_test_menu;
    }

    /**
     * Works in three stages: look up the six anchor views, build the shared lists, then attach the
     * listeners. The listeners read the list fields at click time, not at attach time.
     */
    @Override
    public final void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35621, new Class[0], void.class).isSupported) {
            return;
        }
        setTitleText("下拉菜单");
        // These locals are declared final so the anonymous listeners below can capture them as
        // anchors.
        final View anchorMenuView = findViewById(R.id.tv_anchor_menu);
        final View singleListView = findViewById(R.id.tv_single_list);
        final View listMenuView = findViewById(R.id.tv_list_menu);
        final View longListMenuView = findViewById(R.id.tv_long_list_menu);
        final View confirmMenuView = findViewById(R.id.tv_confirm_menu);
        final View reusePopupView = findViewById(R.id.tv_reuse_popup);
        // List building is a separately patchable step with its own id; when a patch takes it,
        // none of the four list fields is assigned here.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35622, new Class[0], void.class).isSupported) {
            this.shareBuyCollectItems = new ArrayList();
            // The loop index picks the entry: 0 gives share, 1 gives buy, and the remaining value,
            // 2, gives collection.
            for (int i = 0; i < 3; i++) {
                SimpleItem simpleItem = new SimpleItem();
                if (i == 0) {
                    simpleItem.itemId = R.drawable.a3_v_share_icon_36px_bg_scalable;
                    simpleItem.itemText = "分享";
                    this.shareBuyCollectItems.add(simpleItem);
                } else if (i == 1) {
                    simpleItem.itemId = R.drawable.a3_v_buy_icon_36px_bg_scalable;
                    simpleItem.itemText = "购物";
                    this.shareBuyCollectItems.add(simpleItem);
                } else {
                    simpleItem.itemId = R.drawable.a3_v_collection_icon_36px_bg_scalable;
                    simpleItem.itemText = "收藏";
                    this.shareBuyCollectItems.add(simpleItem);
                }
            }
            this.textItems = new ArrayList();
            // All three branches build an unselected item from PrefixedValue.a with the same label
            // and pass i2 as the last argument, so the list order follows i2.
            for (int i2 = 0; i2 < 3; i2++) {
                if (i2 == 0) {
                    SelectableTextItem selectableTextItem = new SelectableTextItem(PrefixedValue.a(i2, "列表文案单行"), false, i2);
                    this.textItems.add(selectableTextItem);
                } else if (i2 == 1) {
                    SelectableTextItem selectableTextItem2 = new SelectableTextItem(PrefixedValue.a(i2, "列表文案单行"), false, i2);
                    this.textItems.add(selectableTextItem2);
                } else {
                    SelectableTextItem selectableTextItem3 = new SelectableTextItem(PrefixedValue.a(i2, "列表文案单行"), false, i2);
                    this.textItems.add(selectableTextItem3);
                }
            }
            this.statusItems = new ArrayList();
            for (int i3 = 0; i3 < 5; i3++) {
                // Because the cut is at i3 <= 3, indexes 0, 1, 2 and 3 are normal and unselected,
                // and only index 4 gets the selected label and the true flag.
                if (i3 <= 3) {
                    SelectableTextItem selectableTextItem4 = new SelectableTextItem(PrefixedValue.a(i3, "正常态"), false, i3);
                    this.statusItems.add(selectableTextItem4);
                } else {
                    SelectableTextItem selectableTextItem5 = new SelectableTextItem(PrefixedValue.a(i3, "选中态"), true, i3);
                    this.statusItems.add(selectableTextItem5);
                }
            }
            this.groupItems = new ArrayList();
            // Index 0 becomes a group titled 年级 with one item whose text matches the hint later
            // set on the confirm popups; indexes 1 and 2 each become a 学科 group.
            for (int i4 = 0; i4 < 3; i4++) {
                if (i4 == 0) {
                    MenuGroupItem menuGroupItem = new MenuGroupItem(i4, "年级");
                    ArrayList gradeItems = new ArrayList();
                    gradeItems.add(new SelectableTextItem("定位失败，重新定位中", false, 0));
                    menuGroupItem.setItems(gradeItems);
                    this.groupItems.add(menuGroupItem);
                } else {
                    MenuGroupItem menuGroupItem2 = new MenuGroupItem(i4, "学科");
                    ArrayList subjectItems = new ArrayList();
                    // Twenty children per subject group: i5 from 0 to 3 gives 4 unselected items,
                    // and i5 from 4 to 19 gives 16 selected ones.
                    for (int i5 = 0; i5 < 20; i5++) {
                        if (i5 <= 3) {
                            subjectItems.add(new SelectableTextItem(PrefixedValue.a(i5, "正常态"), false, i5));
                        } else {
                            subjectItems.add(new SelectableTextItem(PrefixedValue.a(i5, "选中态"), true, i5));
                        }
                    }
                    menuGroupItem2.setItems(subjectItems);
                    this.groupItems.add(menuGroupItem2);
                }
            }
        }
        // Each click constructs a fresh AnchorMenuPopup, so no popup settings carry over from an
        // earlier click; only the shared list object is reused.
        anchorMenuView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 35623, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                AnchorMenuPopup anchorMenuPopup = new AnchorMenuPopup(TestMenuActivity.this, -2, false);
                // Mode 5 appears only on this popup; every other popup that sets showMode here
                // uses 4.
                anchorMenuPopup.showMode = 5;
                anchorMenuPopup.anchorView = anchorMenuView;
                anchorMenuPopup.itemList = TestMenuActivity.this.shareBuyCollectItems;
                anchorMenuPopup.itemListener = new AnchorItemListener();
                anchorMenuPopup.show();
            }
        });
        singleListView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 35624, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                // Built with -1 and true, where the anchor popup passes -2 and false; it shows the
                // three text items.
                ListPopupMenu listPopupMenu = new ListPopupMenu(TestMenuActivity.this, -1, true);
                listPopupMenu.anchorView = singleListView;
                listPopupMenu.itemList = TestMenuActivity.this.textItems;
                listPopupMenu.itemListener = new ListPopupItemListener();
                listPopupMenu.show();
            }
        });
        listMenuView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 35625, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                // Uses the one-argument constructor and leaves showMode, multiSelect and
                // cancelable at the values ListMenuPopup gives them.
                ListMenuPopup listMenuPopup = new ListMenuPopup(TestMenuActivity.this);
                listMenuPopup.anchorView = listMenuView;
                listMenuPopup.itemList = TestMenuActivity.this.statusItems;
                listMenuPopup.itemListener = new ListMenuItemListener();
                listMenuPopup.show();
            }
        });
        longListMenuView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 35626, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                // Same popup class and list as the plain list button, but with showMode 4 and
                // multiSelect set to true.
                ListMenuPopup listMenuPopup = new ListMenuPopup(TestMenuActivity.this);
                listMenuPopup.anchorView = longListMenuView;
                listMenuPopup.itemList = TestMenuActivity.this.statusItems;
                listMenuPopup.showMode = 4;
                ListMenuLongItemListener listMenuLongItemListener = new ListMenuLongItemListener();
                listMenuPopup.itemListener = listMenuLongItemListener;
                listMenuPopup.multiSelect = true;
                listMenuPopup.show();
            }
        });
        // Returning true consumes the long press, so Android does not run this view's click
        // listener on release.
        longListMenuView.setOnLongClickListener(new View.OnLongClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final boolean onLongClick(View view) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 35627, new Class[]{View.class}, boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // Anchored to listMenuView rather than the long-pressed view; cancelable is false,
                // and the list is the same five status items.
                ListMenuPopup listMenuPopup = new ListMenuPopup(TestMenuActivity.this);
                listMenuPopup.anchorView = listMenuView;
                listMenuPopup.itemList = TestMenuActivity.this.statusItems;
                listMenuPopup.cancelable = false;
                listMenuPopup.showMode = 4;
                LongPressItemListener longPressItemListener = new LongPressItemListener();
                listMenuPopup.itemListener = longPressItemListener;
                listMenuPopup.show();
                return true;
            }
        });
        confirmMenuView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 35628, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                // Confirm popup over the three groups, laid out with columnCount 4 and carrying
                // the hint and confirm labels.
                ConfirmMenuPopup confirmMenuPopup = new ConfirmMenuPopup(TestMenuActivity.this);
                confirmMenuPopup.showMode = 4;
                confirmMenuPopup.anchorView = confirmMenuView;
                confirmMenuPopup.itemList = TestMenuActivity.this.groupItems;
                confirmMenuPopup.itemListener = new ConfirmItemListener();
                confirmMenuPopup.hintText = "定位失败，重新定位中";
                confirmMenuPopup.confirmText = "确认";
                confirmMenuPopup.columnCount = 4;
                confirmMenuPopup.show();
            }
        });
        // This also returns true, so the confirm click listener above does not fire on release.
        confirmMenuView.setOnLongClickListener(new View.OnLongClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final boolean onLongClick(View view) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 35629, new Class[]{View.class}, boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // Set up like the confirm click but non-cancelable, with a toast listener and a
                // MoreMenuView callback added; columnCount, hint and confirm text are not set
                // here.
                ConfirmMenuPopup confirmMenuPopup = new ConfirmMenuPopup(TestMenuActivity.this);
                confirmMenuPopup.showMode = 4;
                confirmMenuPopup.anchorView = confirmMenuView;
                confirmMenuPopup.cancelable = false;
                confirmMenuPopup.itemList = TestMenuActivity.this.groupItems;
                PopupItemListener toastListener = new PopupItemListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void dismiss() {
                    }

                    @Override
                    public final void onItemClick(int i, View view, int i2) {
                        if (PatchProxy.proxy(new Object[]{view, new Integer(i), new Integer(i2)}, this, changeQuickRedirect, false, 35631, new Class[]{View.class, int.class, int.class}, void.class).isSupported) {
                            return;
                        }
                        // Shows the third callback argument: a click that reports i2 = 5 toasts
                        // 点击了 5. The first two arguments are ignored.
                        Toast.makeText(TestMenuActivity.this, "点击了 " + i2, Toast.LENGTH_SHORT).show();
                    }
                };
                confirmMenuPopup.itemListener = toastListener;
                // The anonymous callback defines no members, so it adds no behaviour beyond what
                // MenuCallback itself provides.
                MoreMenuView.MenuCallback moreMenuCallback = new MoreMenuView.MenuCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                };
                confirmMenuPopup.moreMenuCallback = moreMenuCallback;
                confirmMenuPopup.show();
                return true;
            }
        });
        reusePopupView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 35632, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                // With popupMenu null (the first click) or no longer showing, a new dialog popup
                // is built; otherwise the open popup receives more items.
                BaseMenuPopup baseMenuPopup = TestMenuActivity.this.popupMenu;
                if (baseMenuPopup == null || !baseMenuPopup.isShowing()) {
                    // Configured like the long-press confirm popup, but cancelable, single-select,
                    // with dialogType 2 and a CommonMenuView callback instead.
                    DialogMenuPopup dialogMenuPopup = new DialogMenuPopup(TestMenuActivity.this);
                    dialogMenuPopup.dialogType = 2;
                    dialogMenuPopup.anchorView = reusePopupView;
                    dialogMenuPopup.itemList = TestMenuActivity.this.groupItems;
                    dialogMenuPopup.cancelable = true;
                    dialogMenuPopup.multiSelect = false;
                    dialogMenuPopup.showMode = 4;
                    PopupItemListener toastListener = new PopupItemListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final void dismiss() {
                        }

                        @Override
                        public final void onItemClick(int i, View view, int i2) {
                            if (PatchProxy.proxy(new Object[]{view, new Integer(i), new Integer(i2)}, this, changeQuickRedirect, false, 35634, new Class[]{View.class, int.class, int.class}, void.class).isSupported) {
                                return;
                            }
                            Toast.makeText(TestMenuActivity.this, "点击了 " + i2, Toast.LENGTH_SHORT).show();
                        }
                    };
                    dialogMenuPopup.itemListener = toastListener;
                    dialogMenuPopup.hintText = "定位失败，重新定位中";
                    dialogMenuPopup.confirmText = "确认";
                    dialogMenuPopup.columnCount = 4;
                    CommonMenuView.MenuCallback menuCallback = new CommonMenuView.MenuCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;
                    };
                    dialogMenuPopup.menuCallback = menuCallback;
                    // Both fields are filled in this branch, so when a later click finds popupMenu
                    // showing, menuView belongs to that same popup.
                    TestMenuActivity.this.popupMenu = dialogMenuPopup;
                    // The cast requires show() to return a CommonMenuView; any other type throws
                    // ClassCastException here.
                    CommonMenuView commonMenuView = (CommonMenuView) dialogMenuPopup.show();
                    TestMenuActivity.this.menuView = commonMenuView;
                    // Returning here stops a freshly opened popup from also getting the items
                    // appended below.
                    return;
                }
                // The popup is still showing: append items to its menu view instead of opening a new one
                TestMenuActivity.this.menuView.addItems(TestMenuActivity.this.statusItems, 1, true);
            }
        });
    }
}
