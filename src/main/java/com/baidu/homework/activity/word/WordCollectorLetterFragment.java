/*
 * Shows the user's collected words sorted alphabetically, with an A–Z index bar beside them, and
 * handles multi-select for deleting or printing words. loadData reads the words from the
 * WordCollectionManager singleton and sorts them into allWords. That same list object is handed to
 * WordCollectorLetterAdapter, so later removals only need notifyDataSetChanged. selectedWords
 * tracks the models whose isSelected flag is on; the adapter's onCollectionChanged callback and
 * selectAll keep it current. Deleting sends the joined word ids to the server and removes words
 * locally only on success, reporting counts through the WordTipListener callback. Order matters:
 * onAttach stores the activity, onCreateView builds views and listeners, and onActivityCreated
 * loads data.
 */
package com.baidu.homework.activity.word;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.android.db.model.WordCollectionModel;
import com.baidu.homework.activity.live.base.BaseFragment;
import com.baidu.homework.activity.printer.PrinterLauncher;
import com.baidu.homework.activity.printer.util.PrinterStatsLogger;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.DictionaryFavorDel;
import com.baidu.homework.common.ui.dialog.DialogUtils;
import com.baidu.homework.common.task.TaskExecutor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.knowledge.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class WordCollectorLetterFragment extends BaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    private WordCollectorActivity activity;
    /**
     * The sorted list the adapter displays; it is the same object as the adapter's words.
     */
    private List<WordCollectionModel> allWords;
    private WordTipListener callback;
    /**
     * Reused buffer holding the underscore-joined ids for the pending delete request; created in
     * onAttach.
     */
    private StringBuilder deleteIdsBuilder;
    private WordCollectorLetterAdapter letterAdapter;
    private RecyclerView letterRecyclerView;
    private List<String> letters;
    /**
     * Entries of the index bar. The touch handler divides the bar's height evenly among these 26
     * letters.
     */
    private String[] alphabet = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private WordCollectionManager wordStore = WordCollectionManager.getInstance();
    /**
     * Target of a scroll that smoothScrollToPosition could only bring into view. The scroll
     * listener finishes it while pendingScroll is true.
     */
    private int pendingPosition;
    private WordCollecttorPromptLetterAdapter promptAdapter;
    private RecyclerView promptRecyclerView;
    private TextView promptText;
    private boolean pendingScroll;
    /**
     * Hides the large letter prompt. It is created on the first index touch and cancelled in
     * onDestroyView.
     */
    private Runnable hidePromptTask;
    /**
     * Ticked models in the order they were ticked, which can differ from their order in allWords.
     */
    private List<WordCollectionModel> selectedWords;
    /**
     * The unsorted list from the store, used only as input to sortWords.
     */
    private List<WordCollectionModel> sourceWords;

    public static WordCollectorLetterFragment newInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 12337, new Class[0], WordCollectorLetterFragment.class);
        return proxy.isSupported ? (WordCollectorLetterFragment) proxy.result : new WordCollectorLetterFragment();
    }

    public void setCallback(WordTipListener wordTipListener) {
        this.callback = wordTipListener;
    }

    @Override
    public void onAttach(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 12338, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAttach(activity);
        // The host must be a WordCollectorActivity, otherwise this cast throws.
        this.activity = (WordCollectorActivity) activity;
        // The null check keeps the existing buffer if the fragment is attached again.
        if (this.deleteIdsBuilder == null) {
            this.deleteIdsBuilder = new StringBuilder();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 12339, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        View root = inflater.inflate(R.layout.word_collector_letter_fragment_layout, container, false);
        // initViews must run before bindListeners, which uses the adapters and views it creates.
        // It runs after onAttach, so the adapters receive the activity as their context.
        initViews(root);
        bindListeners();
        return root;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 12340, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(bundle);
        // Data loads here, after onCreateView, because loadData needs the views and adapters to
        // exist already.
        loadData();
    }

    /**
     * Reads the collection, falls back to an empty list when the store returns null, sorts it into
     * a fresh allWords and wires both recycler views. A second call replaces allWords and the
     * adapter's list, but selectedWords keeps its contents.
     */
    private void loadData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12341, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.selectedWords == null) {
            this.selectedWords = new ArrayList();
        }
        this.sourceWords = this.wordStore.getCollections();
        if (this.sourceWords == null) {
            this.sourceWords = new ArrayList();
        }
        this.allWords = new ArrayList();
        sortWords();
        this.promptRecyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
        this.letters = Arrays.asList(this.alphabet);
        this.promptAdapter.setPromptLetters(this.letters);
        this.promptRecyclerView.setAdapter(this.promptAdapter);
        this.letterRecyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
        this.letterAdapter.setWords(this.allWords);
        this.letterRecyclerView.setAdapter(this.letterAdapter);
    }

    private void initViews(View root) {
        if (PatchProxy.proxy(new Object[]{root}, this, changeQuickRedirect, false, 12342, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        this.letterRecyclerView = root.findViewById(R.id.recyclerview_collector_word_letter);
        this.promptRecyclerView = root.findViewById(R.id.recyclerview_collector_prompt_letter);
        this.promptText = root.findViewById(R.id.prompt_letter);
        this.promptAdapter = new WordCollecttorPromptLetterAdapter(this.activity);
        this.letterAdapter = new WordCollectorLetterAdapter(this.activity);
    }

    private void bindListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12343, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.promptRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnTouchListener
            public boolean onTouch(View view, MotionEvent event) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, event}, this, changeQuickRedirect, false, 12353, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                // Map the touch height on the index bar to a letter
                int itemHeight = view.getHeight() / WordCollectorLetterFragment.this.letters.size();
                // For example, a 520 px bar gives an itemHeight of 20, so a touch at y=130 maps to
                // index 6, "G". A touch whose index falls outside the letter range is still
                // consumed but does nothing.
                int index = (int) (event.getY() / itemHeight);
                if (index > -1 && index < WordCollectorLetterFragment.this.letters.size()) {
                    String letter = WordCollectorLetterFragment.this.letters.get(index);
                    if (WordCollectorLetterFragment.this.hidePromptTask == null) {
                        WordCollectorLetterFragment.this.hidePromptTask = new Runnable() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void run() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12354, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                WordCollectorLetterFragment.this.promptText.setVisibility(View.GONE);
                            }
                        };
                    }
                    WordCollectorLetterFragment.this.promptText.setText(letter);
                    WordCollectorLetterFragment.this.promptText.setVisibility(View.VISIBLE);
                    // Removing the task before posting it restarts the one-second timer. The
                    // prompt stays up while the finger moves and hides one second after the last
                    // touch event.
                    TaskExecutor.remove(WordCollectorLetterFragment.this.hidePromptTask);
                    TaskExecutor.postDelayed(WordCollectorLetterFragment.this.hidePromptTask, 1000L);
                    String firstLetter = letter.toLowerCase();
                    // Scroll to the first word starting with the touched letter
                    for (int position = 0; position < WordCollectorLetterFragment.this.allWords.size(); position++) {
                        String word = WordCollectorLetterFragment.this.allWords.get(position).word;
                        // The first character is compared with the lowercased letter, ignoring
                        // case. The first hit wins because allWords is sorted; with no hit the
                        // list does not move.
                        if (!TextUtils.isEmpty(word) && firstLetter.equalsIgnoreCase(word.substring(0, 1))) {
                            WordCollectorLetterFragment wordCollectorLetterFragment = WordCollectorLetterFragment.this;
                            wordCollectorLetterFragment.scrollToPosition(wordCollectorLetterFragment.letterRecyclerView, position);
                            return true;
                        }
                    }
                    return true;
                }
                // Every touch is consumed, so the index bar never passes events on.
                return true;
            }
        });
        this.letterAdapter.setItemListener(new CollectionActionListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCollectionAction(View target, int position) {
                if (PatchProxy.proxy(new Object[]{target, new Integer(position)}, this, changeQuickRedirect, false, 12355, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Only taps on the word row open the search page, which is started with the tapped
                // word and a source tag.
                if (target.getId() == R.id.ll_word) {
                    Intent wordCollectionIntent = WordSearchNewActivity.createHotWordIntent(WordCollectorLetterFragment.this.activity, ((WordCollectionModel) WordCollectorLetterFragment.this.allWords.get(position)).word, "FROM_WORD_COLLECTOR");
                    WordCollectorLetterFragment.this.activity.startActivity(wordCollectionIntent);
                }
            }

            @Override
            public void onCollectionChanged(boolean operationType, WordCollectionModel word) {
                if (PatchProxy.proxy(new Object[]{new Byte(operationType ? (byte) 1 : (byte) 0), word}, this, changeQuickRedirect, false, 12356, new Class[]{Boolean.TYPE, WordCollectionModel.class}, Void.TYPE).isSupported) {
                    return;
                }
                // true means the model was just ticked. remove works by equals, so it drops the
                // first matching entry.
                if (operationType) {
                    WordCollectorLetterFragment.this.selectedWords.add(word);
                } else {
                    WordCollectorLetterFragment.this.selectedWords.remove(word);
                }
                if (WordCollectorLetterFragment.this.callback != null) {
                    // Reports the new selection count to the host.
                    WordCollectorLetterFragment.this.callback.onTipClicked(WordCollectorLetterFragment.this.selectedWords.size());
                }
            }
        });
        this.letterRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 12357, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                super.onScrollStateChanged(recyclerView, newState);
                // Runs on every scroll state change. If a scroll to a far item is pending, it
                // clears the flag first and calls scrollToPosition again. The target is now
                // attached, so that call aligns it to the top.
                if (WordCollectorLetterFragment.this.pendingScroll) {
                    WordCollectorLetterFragment.this.pendingScroll = false;
                    WordCollectorLetterFragment wordCollectorLetterFragment = WordCollectorLetterFragment.this;
                    wordCollectorLetterFragment.scrollToPosition(wordCollectorLetterFragment.letterRecyclerView, WordCollectorLetterFragment.this.pendingPosition);
                }
            }
        });
    }

    /**
     * Turns selection mode on or off and redraws; it does not tick or untick any word.
     */
    public void setAllSelected(boolean isSelected) {
        if (PatchProxy.proxy(new Object[]{new Byte(isSelected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12344, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.letterAdapter.setSelectionMode(isSelected);
        this.letterAdapter.notifyDataSetChanged();
    }

    /**
     * Returns -1 and changes nothing when more than 100 words are listed. Otherwise it ticks or
     * unticks every word and returns 1. selectedWords is rebuilt to match: either all of allWords
     * in sorted order, or empty.
     */
    public int selectAll(boolean isSelected) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(isSelected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12345, new Class[]{Boolean.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (this.allWords.size() > 100) {
            return -1;
        }
        this.letterAdapter.selectAll(isSelected);
        if (isSelected) {
            this.selectedWords.clear();
            this.selectedWords.addAll(this.allWords);
            return 1;
        }
        this.selectedWords.clear();
        return 1;
    }

    /**
     * With a selection, joins the ids with underscores (ids 12, 7 and 30 give "12_7_30") and sends
     * the request; words leave the list only once the server confirms. With nothing selected, it
     * just reports the current count and closes the tip.
     */
    public void delete() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12346, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.selectedWords.size() > 0) {
            this.deleteIdsBuilder.setLength(0);
            for (int index = 0; index < this.selectedWords.size(); index++) {
                WordCollectionModel word = this.selectedWords.get(index);
                if (index == 0) {
                    this.deleteIdsBuilder.append(word.wordId);
                } else {
                    this.deleteIdsBuilder.append("_" + word.wordId);
                }
            }
            cancelFavorite();
        } else if (this.callback != null) {
            this.callback.onTipShown(this.allWords.size());
            this.callback.onTipClosed();
        }
    }

    public void printSelectedWords() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12347, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // More than 100 ticked words only shows a toast, and none ticked does nothing.
        if (this.selectedWords.size() > 100) {
            DialogUtils.showToast("最多勾选100个单词");
        } else if (this.selectedWords.size() <= 0) {
        } else {
            // Joins the ids with commas and no trailing comma, for example 12,7,30. The result is
            // wrapped as the JSON string value of wordId for the printer page.
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < this.selectedWords.size(); i++) {
                stringBuilder.append(this.selectedWords.get(i).wordId);
                if (i == this.selectedWords.size() - 1) {
                    break;
                }
                stringBuilder.append(",");
            }
            PrinterLauncher.Companion.launch(getActivity(), "{\"wordId\":\"" + stringBuilder.toString() + "\"}", "WordsCollect");
            PrinterStatsLogger.logPrinterButtonClick("WordsCollect");
        }
    }

    /**
     * Sorts the word strings in String natural order, which is case-sensitive, so capitalised
     * words come before lowercase ones. It then finds each sorted word's model by a linear search.
     * When two models share the same word, the inner search returns the first one each time, so
     * that model is added twice and the other never appears.
     */
    private void sortWords() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12348, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        List<String> wordList = new ArrayList<>();
        if (this.sourceWords != null) {
            for (int i = 0; i < this.sourceWords.size(); i++) {
                wordList.add(this.sourceWords.get(i).word);
            }
        }
        Collections.sort(wordList);
        for (int i2 = 0; i2 < wordList.size(); i2++) {
            String word = wordList.get(i2);
            for (int j = 0; j < this.sourceWords.size(); j++) {
                if (word.equals(this.sourceWords.get(j).word)) {
                    this.allWords.add(this.sourceWords.get(j));
                    break;
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12349, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Cancels any pending hide before the views go away, and drops the runnable so a new one
        // is built next time.
        TaskExecutor.remove(this.hidePromptTask);
        this.hidePromptTask = null;
        super.onDestroyView();
    }

    private void cancelFavorite() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12350, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The first argument is sent empty; the second is the underscore-joined id string built in
        // delete.
        DictionaryFavorDel.Input request = DictionaryFavorDel.Input.buildInput("", this.deleteIdsBuilder.toString());
        NetRequest.request(this.activity, request, new NetRequest.ResponseListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // On success, each selected model's id is passed to wordStore.deleteCollection and the
            // model is removed from allWords. The list then redraws, the selection clears and the
            // host receives the new count.
            public void deleteSucceeded(DictionaryFavorDel obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 12358, new Class[]{DictionaryFavorDel.class}, Void.TYPE).isSupported) {
                    return;
                }
                for (int index = 0; index < WordCollectorLetterFragment.this.selectedWords.size(); index++) {
                    WordCollectionModel wordCollectionModel = (WordCollectionModel) WordCollectorLetterFragment.this.selectedWords.get(index);
                    WordCollectorLetterFragment.this.wordStore.deleteCollection(wordCollectionModel.wordId);
                    WordCollectorLetterFragment.this.allWords.remove(wordCollectionModel);
                }
                WordCollectorLetterFragment.this.letterAdapter.notifyDataSetChanged();
                // The clear must come after the loop above, which walks selectedWords.
                WordCollectorLetterFragment.this.selectedWords.clear();
                DialogUtils.showToast(WordCollectorLetterFragment.this.activity, 0, "取消收藏成功");
                if (WordCollectorLetterFragment.this.callback != null) {
                    WordCollectorLetterFragment.this.callback.onTipShown(WordCollectorLetterFragment.this.allWords.size());
                    WordCollectorLetterFragment.this.callback.onTipClosed();
                }
            }

            @Override
            public void onResponse(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 12359, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                deleteSucceeded((DictionaryFavorDel) obj);
            }
        }, new NetRequest.ErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onErrorResponse(NetException netException) {
                if (PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 12360, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                    return;
                }
                // On failure nothing is removed and selectedWords keeps its entries, so the host
                // is told the unchanged count.
                if (WordCollectorLetterFragment.this.callback != null) {
                    WordCollectorLetterFragment.this.callback.onTipShown(WordCollectorLetterFragment.this.allWords.size());
                    WordCollectorLetterFragment.this.callback.onTipClosed();
                }
                DialogUtils.showToast(WordCollectorLetterFragment.this.activity, 0, "取消收藏失败");
            }
        });
    }

    /**
     * Handles three cases, based on where the target lies among the attached children. Above the
     * first, smoothScrollToPosition brings it in from the top. Within them, the list scrolls by
     * the target child's top, so the item lands at the top edge. Below the last,
     * smoothScrollToPosition stops once the item is visible at the bottom, so the target is saved
     * and the scroll listener calls back here to finish aligning it.
     */
    private void scrollToPosition(RecyclerView recyclerView, int targetPosition) {
        if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(targetPosition)}, this, changeQuickRedirect, false, 12351, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        if (targetPosition < firstItem) {
            recyclerView.smoothScrollToPosition(targetPosition);
        } else if (targetPosition <= lastItem) {
            // For example, if the first visible item is 10 and the target is 13, the child index
            // is 3, and that child's top offset is the distance to scroll.
            int movePosition = targetPosition - firstItem;
            if (movePosition >= 0 && movePosition < recyclerView.getChildCount()) {
                recyclerView.smoothScrollBy(0, recyclerView.getChildAt(movePosition).getTop());
            }
        } else {
            recyclerView.smoothScrollToPosition(targetPosition);
            this.pendingPosition = targetPosition;
            this.pendingScroll = true;
        }
    }
}
