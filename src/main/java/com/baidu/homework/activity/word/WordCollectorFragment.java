/*
 * Shows the user's collected words, switching between a date-sorted and an alphabetical child
 * fragment inside a container of this fragment's layout. On start it reads locally stored
 * collections and, when there are none, pages through a network dictionary sync, stores the result
 * and then shows it. A header row drives a slide-down sort panel and an edit button that moves the
 * screen between three modes (none, delete, print), passing select-all, delete and print actions
 * to whichever child fragment matches the current sort label. The children report back through
 * WordTipListener callbacks that update the word count and the enabled state of the action button.
 * Each method first calls PatchProxy.proxy with its arguments and its own integer id; when the
 * result reports isSupported, the method returns that result and skips its own body.
 */
package com.baidu.homework.activity.word;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.baidu.android.db.model.WordCollectionModel;
import com.baidu.homework.activity.live.base.BaseFragment;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.DictionarySync;
import com.baidu.homework.common.ui.dialog.DialogUtils;
import com.baidu.homework.common.utils.ListUtils;
import com.baidu.homework.common.utils.NetworkUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.knowledge.R;
import com.dradenor.gson.GsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosted only by WordCollectorActivity (onAttach casts to it) and registered as the click listener
 * for the header controls and as the listener for both child fragments.
 */
public class WordCollectorFragment extends BaseFragment
        implements OnClickListener, WordTipListener {
    /**
     * Static hook read by every PatchProxy.proxy call in this class; each anonymous inner class
     * declares its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private DialogUtils loadingDialog;
    private WordCollectorActivity activity;
    private FragmentManager fragmentManager;
    // 同步
    private int syncOffset = 0;
    /**
     * Paging state for syncDictionary: syncOffset grows by the number of items in each page
     * received, and syncPageSize is the page size asked for.
     */
    private int syncPageSize = 100;
    private FrameLayout collectorFrameLayout;
    private LinearLayout sortNumEditLayout, noWordLayout;
    private TextView wordNumText, editText, sortOrderText,
            wordDeleteText, wordSelectText;
    private LinearLayout sortOrderLayout;
    private LinearLayout sortLayout;
    private LinearLayout wordSelectDeleteLayout, wordSelectLayout;
    private ImageView sortOrderIcon, wordSelectIcon;
    /**
     * Both child fragments are created once with this fragment and reused on every sort switch, so
     * their state lasts across switches.
     */
    private WordCollectorDateFragment dateFragment = WordCollectorDateFragment.newInstance();
    private WordCollectorLetterFragment letterFragment = WordCollectorLetterFragment.newInstance();
    private RadioButton dateSortRadio, alphabeticalSortRadio;
    /**
     * True while the sort panel is open; toggleSortPanel is the only method that sets it after
     * bindViews.
     */
    private boolean sortOrderFlipped;
    private FrameLayout sortItemShadowLayout;
    private View sortItemShadowView;
    /**
     * Tracks the select-all toggle; it flips in toggleSelectAll and resets to false in
     * exitEditMode and bindViews.
     */
    private boolean allSelected;
    /**
     * Holds one of two literal labels, the date-sort label or the alphabetical label, and every
     * per-fragment call routes on an equals check against them.
     */
    private String sortType;
    /**
     * Words shown and synced; sync pages are appended to this same list before it is stored.
     */
    private List<WordCollectionModel> wordModels;
    // 编辑的状态：0 无 1 删除 2 打印
    private int editMode = 0;
    private WordCollectionManager wordCollectionManager;

    /**
     * Wires both child fragments back to this fragment before any view exists, so their callbacks
     * can reach it once they are attached.
     */
    public WordCollectorFragment() {
        dateFragment.setListener(this);
        letterFragment.setCallback(this);
        loadingDialog = new DialogUtils();
        wordCollectionManager = WordCollectionManager.getInstance();
    }

    public static WordCollectorFragment newInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12295, new Class[0], WordCollectorFragment.class);
        if (result.isSupported) {
            return (WordCollectorFragment) result.result;
        } else {
            return new WordCollectorFragment();
        }
    }

    /**
     * The cast throws ClassCastException for any other host activity; the activity's support
     * FragmentManager is the one switchFragment uses to fill fl_word_collector.
     */
    @Override
    public void onAttach(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 12296, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAttach(activity);
        this.activity = (WordCollectorActivity) activity;
        fragmentManager = this.activity.getSupportFragmentManager();
    }

    /**
     * Inflates the layout, then binds views before listeners, because bindListeners uses the
     * fields that bindViews sets.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 12297, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        View view = inflater.inflate(R.layout.word_collector_fragment_layout, container, false);
        bindViews(view);
        bindListeners();
        return view;
    }

    /**
     * Words are loaded only here, after onCreateView has bound the views that loadLocalWords
     * writes to.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 12298, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        loadLocalWords();
    }

    /**
     * Besides looking up views, this resets the UI state: delete button disabled, sort panel
     * closed, no selection, date sort as the current label.
     */
    private void bindViews(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12299, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        collectorFrameLayout = view.findViewById(R.id.fl_word_collector);
        sortNumEditLayout = view.findViewById(R.id.ll_word_num_sort_edit);
        noWordLayout = view.findViewById(R.id.ll_no_word);
        wordNumText = view.findViewById(R.id.word_num);
        editText = view.findViewById(R.id.word_edit);
        sortOrderLayout = view.findViewById(R.id.ll_sort_order);
        sortOrderText = view.findViewById(R.id.tv_sort_order);
        sortOrderIcon = view.findViewById(R.id.iv_sort_order);
        sortLayout = view.findViewById(R.id.ll_sort);
        dateSortRadio = view.findViewById(R.id.rl_date_sort);
        alphabeticalSortRadio = view.findViewById(R.id.rl_alphabetical_sort);
        sortItemShadowLayout = view.findViewById(R.id.fl_sort_item_shadow);
        sortItemShadowView = view.findViewById(R.id.view_sort_item_shadow);
        wordSelectDeleteLayout = view.findViewById(R.id.ll_word_select_delete);
        wordSelectLayout = view.findViewById(R.id.ll_word_select);
        wordSelectIcon = view.findViewById(R.id.iv_word_select);
        wordDeleteText = view.findViewById(R.id.tv_word_delete);
        wordSelectText = view.findViewById(R.id.tv_word_select);
        wordDeleteText.setEnabled(false);
        sortOrderFlipped = false;
        allSelected = false;
        sortType = "日期排序";
    }

    /**
     * All six controls route to onClick, which dispatches on view id.
     */
    private void bindListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12300, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        sortOrderLayout.setOnClickListener(this);
        dateSortRadio.setOnClickListener(this);
        alphabeticalSortRadio.setOnClickListener(this);
        editText.setOnClickListener(this);
        wordSelectLayout.setOnClickListener(this);
        sortItemShadowView.setOnClickListener(this);
    }

    /**
     * 加载本地单词
     */
    private void loadLocalWords() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12301, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A null result is treated as an empty list so that the sync branch runs and has a list to
        // append to.
        wordModels = wordCollectionManager.getCollections();
        if (null == wordModels) {
            wordModels = new ArrayList<WordCollectionModel>();
        }
        // With stored words the count label is set (for example 42 words gives "共42词") and the
        // date view is shown; with none, a waiting dialog stays up while the sync runs.
        if (wordModels.size() > 0) {
            // 数量
            wordNumText.setText("共" + wordModels.size() + "词");
            switchFragment(dateFragment);
        } else {
            loadingDialog.showWaitingDialog(activity, "", "正在同步数据...", false, false, null);
            syncDictionary();
        }
    }

    /**
     * 同步单词本
     */
    private void syncDictionary() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12302, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Builds one page request; the first call asks for offset 0 with size 100, and a full page
        // with hasMore set makes the next call ask from offset 100.
        DictionarySync.Input input = DictionarySync.Input.buildInput(syncOffset, syncPageSize);
        NetRequest.request(activity, input,
                new com.baidu.homework.common.net.NetRequest.ResponseListener<DictionarySync>() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onResponse(DictionarySync response) {
                        if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 12321, new Class[]{Object.class}, Void.TYPE).isSupported) {
                            handleResponse(response);
                        }
                    }

                    // Turns each favorite item into a WordCollectionModel, appends it to
                    // wordModels, then either fetches the next page or finishes.
                    public void handleResponse(DictionarySync response) {
                        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 12320, new Class[]{DictionarySync.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        List<DictionarySync.FavorListItem> favorList = response.favorList;
                        ListUtils.check(favorList);
                        for (int i = 0; i < favorList.size(); ++i) {
                            DictionarySync.FavorListItem item = favorList.get(i);
                            WordCollectionModel model = new WordCollectionModel();
                            model.wordId = item.wordId;
                            // Widens seconds to long milliseconds before multiplying, so a value
                            // of 5 becomes 5000 without int overflow.
                            model.favorTime = item.favorTime * 1000L;
                            model.word = item.word;
                            ListUtils.check(item.paraphrase);
                            // The paraphrase list is stored as a JSON string in the model.
                            model.paraphrase = GsonUtils.toJson(item.paraphrase);
                            wordModels.add(model);
                        }
                        // Recurses through syncDictionary once per page; the waiting dialog stays
                        // open until a page arrives with hasMore false.
                        if (response.hasMore) {
                            syncOffset += favorList.size();
                            syncDictionary();
                        } else {
                            loadingDialog.dismissWaitingDialog();
                            if (wordModels.size() > 0) {
                                // The collected words are stored only after the last page, and
                                // only when at least one word arrived; otherwise the empty-state
                                // layout replaces the list and header.
                                wordCollectionManager.addCollections(wordModels);
                                noWordLayout.setVisibility(View.GONE);
                                sortNumEditLayout.setVisibility(View.VISIBLE);
                                collectorFrameLayout.setVisibility(View.VISIBLE);
                                // 数量
                                wordNumText.setText("共" + wordModels.size() + "词");
                                switchFragment(dateFragment);
                            } else {
                                noWordLayout.setVisibility(View.VISIBLE);
                                sortNumEditLayout.setVisibility(View.GONE);
                                collectorFrameLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                }, new com.baidu.homework.common.net.NetRequest.ErrorListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onErrorResponse(NetException exception) {
                        if (PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 12322, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        loadingDialog.dismissWaitingDialog();
                        noWordLayout.setVisibility(View.VISIBLE);
                        sortNumEditLayout.setVisibility(View.GONE);
                        collectorFrameLayout.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12303, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Ids with no case here are ignored.
        switch (v.getId()) {
            case R.id.ll_sort_order:
                // Toggles the panel: open if closed, closed if open.
                toggleSortPanel(!sortOrderFlipped);
                break;
            // Clicking the shadow behind the panel closes it only when it is open.
            case R.id.view_sort_item_shadow:
                if (sortOrderFlipped) {
                    toggleSortPanel(false);
                }
                break;
            // Closes the panel, checks the matching radio, updates the header label, swaps the
            // child fragment and then records the new sort label used by later routing.
            case R.id.rl_date_sort:
                toggleSortPanel(false);
                dateSortRadio.setChecked(true);
                sortOrderText.setText("日期排序");
                switchFragment(dateFragment);
                sortType = "日期排序";
                break;
            case R.id.rl_alphabetical_sort:
                toggleSortPanel(false);
                alphabeticalSortRadio.setChecked(true);
                sortOrderText.setText("字母排序");
                switchFragment(letterFragment);
                sortType = "字母排序";
                break;
            case R.id.ll_word_select:
                toggleSelectAll();
                break;
            // The edit button toggles between none and delete; pressed while in print mode it also
            // returns to none.
            case R.id.word_edit:
                if (editMode != 0) {
                    setEditMode(0);
                } else {
                    setEditMode(1);
                }
                break;
        }
    }

    /**
     * editMode is stored before dispatch, so the called method sees the new mode;
     * showPrintControls may set it back to 0.
     */
    private void setEditMode(int mode) {
        if (PatchProxy.proxy(new Object[]{new Integer(mode)}, this, changeQuickRedirect, false, 12304, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        editMode = mode;
        if (mode == 1) {
            showDeleteControls();
        } else if (mode == 2) {
            showPrintControls();
        } else {
            exitEditMode();
        }
    }

    /**
     * Affects only the child that matches sortType and is currently added; a detached child is
     * left untouched.
     */
    private void setFragmentEditable(boolean editable) {
        if (PatchProxy.proxy(new Object[]{new Byte(editable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12305, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if ("日期排序".equals(sortType)) {
            if (dateFragment != null && dateFragment.isAdded()) {
                dateFragment.setEditMode(editable);
            }
        } else if ("字母排序".equals(sortType)) {
            if (letterFragment != null && letterFragment.isAdded()) {
                letterFragment.setAllSelected(editable);
            }
        }
    }

    /**
     * Replaces whatever is in fl_word_collector with the target; commit() schedules the
     * transaction rather than running it at once.
     */
    private void switchFragment(Fragment targetFragment) {
        if (!PatchProxy.proxy(new Object[]{targetFragment}, this, changeQuickRedirect, false, 12306, new Class[]{Fragment.class}, Void.TYPE).isSupported) {
            fragmentManager
                    .beginTransaction()
                    .replace(R.id.fl_word_collector, targetFragment)
                    .commit();
        }
    }

    /**
     * Called by a child fragment with its total, which overrides the count set from wordModels.
     */
    @Override
    public void onTipShown(int total) {
        if (!PatchProxy.proxy(new Object[]{new Integer(total)}, this, changeQuickRedirect, false, 12307, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            wordNumText.setText("共" + total + "词");
        }
    }

    /**
     * 选择全部
     */
    private void toggleSelectAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12308, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 如果选择的单词超过了100个，不能选择
        if (editMode == 2) {
            int ret = 0;
            if ("日期排序".equals(sortType)) {
                ret = dateFragment.selectAll(allSelected);
            } else if ("字母排序".equals(sortType)) {
                ret = letterFragment.selectAll(allSelected);
            }
            if (ret < 0) {
                DialogUtils.showToast("选择超过100个单词无法打印");
                return;
            }
        }

        if (allSelected) {
            wordDeleteText.setEnabled(false);
            wordSelectIcon.setBackgroundResource(R.drawable.sort_unchecked);
            wordSelectText.setText("全选");
            allSelected = false;
        } else {
            wordDeleteText.setEnabled(true);
            wordSelectIcon.setBackgroundResource(R.drawable.sort_selected);
            wordSelectText.setText("取消全选");
            allSelected = true;
        }
        if ("日期排序".equals(sortType)) {
            dateFragment.selectAll(allSelected);
        } else if ("字母排序".equals(sortType)) {
            letterFragment.selectAll(allSelected);
        }
    }

    /**
     * A child calls this when its action ends; it leaves edit mode and dismisses the waiting
     * dialog opened by the delete confirmation.
     */
    @Override
    public void onTipClosed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12309, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setEditMode(0);
        loadingDialog.dismissWaitingDialog();
    }

    /**
     * The action button is enabled only for a positive selection count; 0 or a negative count
     * disables it.
     */
    @Override
    public void onTipClicked(int selected) {
        if (PatchProxy.proxy(new Object[]{new Integer(selected)}, this, changeQuickRedirect, false, 12310, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (selected > 0) {
            wordDeleteText.setEnabled(true);
        } else {
            wordDeleteText.setEnabled(false);
        }
    }

    /**
     * Public entry used to switch the screen into print mode from outside.
     */
    public void enterPrintMode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12311, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setEditMode(2);
    }

    /**
     * Delete and print share wordDeleteText, so its label and click listener are replaced on each
     * entry; the button starts disabled until onTipClicked reports a selection.
     */
    public void showDeleteControls() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12312, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        editText.setText("取消");
        sortOrderText.setTextColor(Color.parseColor("#bbbbbb"));
        wordSelectDeleteLayout.setVisibility(View.VISIBLE);
        wordDeleteText.setEnabled(false);
        sortOrderLayout.setEnabled(false);
        wordDeleteText.setText("删除");
        wordDeleteText.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12323, new Class[]{View.class}, Void.TYPE).isSupported) {
                    // Asks for confirmation: the left button closes the dialog and leaves edit
                    // mode; the right button shows a waiting dialog and asks the current child to
                    // delete, or dismisses it with a no-network toast when offline.
                    loadingDialog.messageDialog(activity).message("确认从收藏夹中删除？").leftButton("取消").rightButton("删除").buttonListener(new DialogUtils.DialogButtonListener() {

                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void OnLeftButtonClick() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12324, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            loadingDialog.dismissDialog();
                            setEditMode(0);
                        }

                        @Override
                        public void OnRightButtonClick() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12325, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            loadingDialog.showWaitingDialog(activity, "", "正在删除", false, false, null);
                            if (NetworkUtils.isNetworkConnected()) {
                                if ("日期排序".equals(sortType)) {
                                    dateFragment.delete();
                                } else if ("字母排序".equals(sortType)) {
                                    letterFragment.delete();
                                }
                            } else {
                                loadingDialog.dismissWaitingDialog();
                                DialogUtils.showToast(activity, 0, "无网络，删除失败");
                            }
                        }
                    }).show();
                }
            }
        });
        setFragmentEditable(true);

        // The activity's print button is hidden during delete mode and restored by exitEditMode.
        if (getActivity() instanceof WordCollectorActivity) {
            ((WordCollectorActivity) getActivity()).hidePrintButton();
        }
    }

    /**
     * With no words, print mode is refused by resetting editMode to 0 and returning before any
     * view changes.
     */
    private void showPrintControls() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12313, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (wordModels.size() == 0) {
            editMode = 0;
            return;
        }
        editText.setText("取消");
        sortOrderText.setTextColor(Color.parseColor("#bbbbbb"));
        wordSelectDeleteLayout.setVisibility(View.VISIBLE);
        wordDeleteText.setEnabled(false);
        sortOrderLayout.setEnabled(false);
        wordDeleteText.setText("打印");
        // The date child prints through sendSelectedWords and the alphabetical child through
        // printSelectedWords.
        wordDeleteText.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12326, new Class[]{View.class}, Void.TYPE).isSupported) {
                    if ("日期排序".equals(sortType)) {
                        dateFragment.sendSelectedWords();
                    } else if ("字母排序".equals(sortType)) {
                        letterFragment.printSelectedWords();
                    }
                }
            }
        });

        setFragmentEditable(true);
    }

    /**
     * Restores the header to its normal look, clears the select-all state and tells each added
     * child to drop its selection, not only the current one.
     */
    public void exitEditMode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12314, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        editText.setText("编辑");
        sortOrderText.setTextColor(Color.parseColor("#333333"));
        wordSelectDeleteLayout.setVisibility(View.GONE);
        sortOrderLayout.setEnabled(true);
        wordDeleteText.setEnabled(false);
        wordSelectIcon.setBackgroundResource(R.drawable.sort_unchecked);
        wordSelectText.setText("全选");
        allSelected = false;
        setFragmentEditable(false);
        if (dateFragment != null && dateFragment.isAdded()) {
            dateFragment.selectAll(false);
        }
        if (letterFragment != null && letterFragment.isAdded()) {
            letterFragment.selectAll(false);
        }

        if (getActivity() instanceof WordCollectorActivity) {
            ((WordCollectorActivity) getActivity()).reloadPrintButton();
        }
    }

    /**
     * Slides the sort list between hidden and shown and fades the shadow behind it; while the
     * panel is open the edit button is disabled and any touch on the shadow closes the panel.
     */
    private void toggleSortPanel(final boolean show) {
        if (PatchProxy.proxy(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12315, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        sortOrderIcon.setBackgroundResource(show ? com.dradenor.jump.R.drawable.icon_jiantou_s : com.dradenor.jump.R.drawable.icon_jiantou);
        sortOrderFlipped = show;
        if (show) {
            sortOrderText.setTextColor(Color.parseColor("#2ab7ff"));
            editText.setTextColor(Color.parseColor("#bbbbbb"));
            editText.setEnabled(false);
            // Returning true consumes the touch so that it does not reach the views below the
            // shadow.
            sortItemShadowView.setOnTouchListener(new OnTouchListener() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 12327, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    } else {
                        toggleSortPanel(false);
                        return true;
                    }
                }
            });
        } else {
            sortOrderText.setTextColor(Color.parseColor("#333333"));
            editText.setTextColor(Color.parseColor("#333333"));
            editText.setEnabled(true);
            sortItemShadowView.setOnTouchListener(null);
        }
        // Offsets come from the shadow layout's height: with a height of 300 the panel slides from
        // -300 to 0 when opening and from 0 to -300 when closing; with a height of 0 there is no
        // movement.
        final int preY = show ? -sortItemShadowLayout.getHeight() : 0;
        final int destY = show ? 0 : -sortItemShadowLayout.getHeight();
        // The shadow fades in from zero only when the layout was previously invisible; otherwise
        // it fades from its current alpha.
        if (sortItemShadowLayout.getVisibility() == View.INVISIBLE && show) {
            sortItemShadowView.setAlpha(0f);
        }
        // The layout must be visible for the slide to be seen; when closing, the end listener sets
        // it back to invisible once the slide finishes.
        sortItemShadowLayout.setVisibility(View.VISIBLE);
        sortLayout.setTranslationY(preY);
        sortLayout.animate().translationY(destY).setListener(new AnimatorListenerAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationEnd(Animator animator) {
                if (!PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 12328, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    sortLayout.clearAnimation();
                    sortItemShadowLayout.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
                }
            }
        }).start();
        // The shadow fade runs alongside the slide, with its own animation.
        sortItemShadowView.animate().alpha(show ? 1f : 0f).start();
    }
}
