package com.baidu.homework.activity.search.newsearchv3.ai;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.baidu.homework.activity.search.newsearchv3.core.AbstractSearchV2Activity;
import com.homework.ai_tab.bean.VoiceInputData;

import org.json.JSONObject;

import java.util.Collections;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Input bar under the AI search result: a text field whose hint is the page's suggested question
 * (diwenci), a send button, a stop button for a running answer, an arrow that scrolls the answer
 * to its end, a take-again button and the error-book entry.
 */
public class AISearchBottomInputView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final LinearLayout inputContentLayout;
    public final EditText editText;
    public final TextView sendButton;
    public final TextView stopButton;
    public final TextView arrowDownButton;
    /** The take-again button: a frame around its label (tvTakeAgain), which AddErrorBookHelper binds. */
    public final FrameLayout takeAgainButton;
    public final TextView tvTakeAgain;
    public final TextView errorBookButton;

    private Function1<? super String, ?> sendListener;
    private Function1<? super String, ?> sendStopMessageListener;
    private Function0<?> arrowDownListener;
    private Function2<? super Boolean, ? super Integer, ?> keyboardStatusListener;
    private boolean stuPeriod;
    private boolean keyboardShown;
    private boolean addedToErrorBook;
    private boolean voiceInput;
    /** The related questions of the result shown (updateSugAndHintData). */
    private List<AIInputSugAdapter.Item> sugItems = Collections.emptyList();

    public AISearchBottomInputView(Context context) {
        this(context, null);
    }

    public AISearchBottomInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        arrowDownButton = newButton(context, R.string.search3_ai_input_arrow_down);
        arrowDownButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (arrowDownListener != null) {
                    arrowDownListener.invoke();
                }
            }
        });
        addView(arrowDownButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        inputContentLayout = new LinearLayout(context);
        inputContentLayout.setOrientation(HORIZONTAL);
        inputContentLayout.setGravity(Gravity.CENTER_VERTICAL);
        takeAgainButton = new FrameLayout(context);
        tvTakeAgain = newButton(context, R.string.search3_ai_input_take_again);
        takeAgainButton.addView(tvTakeAgain);
        inputContentLayout.addView(takeAgainButton);
        editText = new EditText(context);
        editText.setSingleLine(true);
        editText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onInputAreaClick(AISearchBottomInputView.this, v);
            }
        });
        inputContentLayout.addView(editText, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        sendButton = newButton(context, R.string.search3_ai_input_send);
        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        inputContentLayout.addView(sendButton);
        stopButton = newButton(context, R.string.search3_ai_input_stop);
        stopButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sendStopMessageListener != null) {
                    sendStopMessageListener.invoke(editText.getText().toString());
                }
            }
        });
        // Shown only while an answer runs (onStateChanged).
        stopButton.setVisibility(View.GONE);
        inputContentLayout.addView(stopButton);
        errorBookButton = newButton(context, R.string.search3_ai_input_add_error_book);
        inputContentLayout.addView(errorBookButton);
        addView(inputContentLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** The bar is also its page's edit_input, the bar that AddErrorBookHelper looks up and wires. */
    @Override
    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewTraversal(int id) {
        return id == R.id.edit_input ? (T) this : super.findViewTraversal(id);
    }

    private static TextView newButton(Context context, int text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        return button;
    }

    /** Hands the typed text, or the suggested question when nothing is typed, to the page. */
    private void send() {
        String text = editText.getText().toString().trim();
        if (text.isEmpty() && editText.getHint() != null) {
            text = editText.getHint().toString();
        }
        if (text.isEmpty() || sendListener == null) {
            return;
        }
        sendListener.invoke("javascript:if(window&&window.inputQuestion){window.inputQuestion("
                + JSONObject.quote(text) + ")}");
        editText.setText("");
        hideSoftInputIfExist();
    }

    /** The suggested question shown as the field's hint. */
    public void updateDiWenCi(String diwenci) {
        editText.setHint(diwenci == null ? "" : diwenci);
    }

    /**
     * The related questions of the result shown, kept to be picked by position; a non-empty title
     * becomes the field's hint.
     */
    public void updateSugAndHintData(List<AIInputSugAdapter.Item> list, Object searchResult, int selectedPosition,
            String title, String url) {
        sugItems = list == null ? Collections.<AIInputSugAdapter.Item>emptyList() : list;
        if (!TextUtils.isEmpty(title)) {
            updateDiWenCi(title);
        }
    }

    /** A related question picked by its position is asked as if typed; another position does nothing. */
    public static void onSugItemSelected(AISearchBottomInputView view, Integer position) {
        if (position == null || position < 0 || position >= view.sugItems.size()) {
            return;
        }
        AIInputSugAdapter.Item item = view.sugItems.get(position);
        String text = item.getSendText() != null ? item.getSendText() : item.getText();
        view.editText.setText(text);
        view.send();
    }

    public void enableEdittextFocus(boolean enable) {
        editText.setFocusable(enable);
        editText.setFocusableInTouchMode(enable);
        if (!enable) {
            editText.clearFocus();
        }
    }

    public View getTakeAgainButton() {
        return takeAgainButton;
    }

    public void setTakeAgainButtonText(String text) {
        tvTakeAgain.setText(text);
    }

    public void setSendListener(Function1<? super String, ?> listener) {
        sendListener = listener;
    }

    public void setOnSendStopMessageListener(Function1<? super String, ?> listener) {
        sendStopMessageListener = listener;
    }

    public void setOnArrowDownListener(Function0<?> listener) {
        arrowDownListener = listener;
    }

    public void setKeyboardStatus(Function2<? super Boolean, ? super Integer, ?> listener) {
        keyboardStatusListener = listener;
    }

    /** Whether the user is in a student period; kept for the page's requests. */
    public void setStuPeriod(boolean stuPeriod) {
        this.stuPeriod = stuPeriod;
    }

    public boolean isStuPeriod() {
        return stuPeriod;
    }

    /** Bottom margin of the scroll-down arrow above the input row. */
    public void processOnArrowMargin(int bottomMargin) {
        LayoutParams params = (LayoutParams) arrowDownButton.getLayoutParams();
        params.bottomMargin = bottomMargin;
        arrowDownButton.setLayoutParams(params);
    }

    public void hideSoftInputIfExist() {
        InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null && keyboardShown) {
            manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        editText.clearFocus();
    }

    /** A non-empty favorite id means the current question is in the error book. */
    public void updateAddErrorBookStyle(String favorId) {
        addedToErrorBook = !TextUtils.isEmpty(favorId);
        errorBookButton.setText(addedToErrorBook ? R.string.search3_ai_input_in_error_book : R.string.search3_ai_input_add_error_book);
        errorBookButton.setSelected(addedToErrorBook);
    }

    /** Whether the bar's error-book entry shows (the page can add its question). */
    public void setAddErrorBookState(boolean shown) {
        errorBookButton.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    public boolean isAddedToErrorBook() {
        return addedToErrorBook;
    }

    /** Keyboard report (shown, height in px): passed on to the keyboard listener. */
    public static Object onInputPairResult(AISearchBottomInputView view, Pair<?, ?> keyboard) {
        boolean shown = Boolean.TRUE.equals(keyboard.getFirst());
        int height = keyboard.getSecond() instanceof Integer ? (Integer) keyboard.getSecond() : 0;
        view.keyboardShown = shown;
        if (view.keyboardStatusListener != null) {
            view.keyboardStatusListener.invoke(shown, height);
        }
        return Unit.INSTANCE;
    }

    /** Puts the cursor back in the field while the keyboard is up. */
    public static void focusEditTextIfKeyboard(AISearchBottomInputView view) {
        if (view.keyboardShown) {
            view.editText.requestFocus();
        }
    }

    /** A tap on the input row focuses the field and opens the keyboard. */
    public static void onInputAreaClick(AISearchBottomInputView view, View clicked) {
        if (view == null) {
            return;
        }
        view.enableEdittextFocus(true);
        view.editText.requestFocus();
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(view.editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** A tap on the bar's AI entry (on the result or on the AI page) opens the input, as a tap on the row does. */
    public static void onXbAiClick(AISearchBottomInputView view, View clicked) {
        onInputAreaClick(view, clicked);
    }

    public static void onXbAiPageClick(AISearchBottomInputView view, View clicked) {
        onInputAreaClick(view, clicked);
    }

    /** The bar's send action, as its send button runs it. */
    public static Object invokeAction(AISearchBottomInputView view) {
        view.send();
        return Unit.INSTANCE;
    }

    /** A touch on the field: its release opens the input; the touch is not consumed. */
    public static Object handleEditTouch(AISearchBottomInputView view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            onInputAreaClick(view, view.editText);
        }
        return Boolean.FALSE;
    }

    /** Whether the input row shows (the result sheet then rests above it). */
    public boolean hasInputView() {
        return inputContentLayout.getVisibility() == View.VISIBLE;
    }

    /** Answer state of the AI page: while it answers the stop button replaces the send button. */
    public static Object onStateChanged(AISearchBottomInputView view, Boolean answering) {
        boolean busy = Boolean.TRUE.equals(answering);
        view.stopButton.setVisibility(busy ? View.VISIBLE : View.GONE);
        view.sendButton.setVisibility(busy ? View.GONE : View.VISIBLE);
        return Unit.INSTANCE;
    }

    /** Whether the page accepts a question now (the web page's updateSendStatus): send is enabled or not. */
    public void updateSendStatus(boolean enable) {
        sendButton.setEnabled(enable);
    }

    /** Clears what was typed. */
    public void clearInputContent() {
        editText.setText("");
    }

    /** Lets the field take focus again, for a question on part of the answer. */
    public static void enablePartAsk(AISearchBottomInputView view) {
        view.enableEdittextFocus(true);
    }

    public static void onArrowDownClick(AISearchBottomInputView view, View clicked) {
        if (view.arrowDownListener != null) {
            view.arrowDownListener.invoke();
        }
    }

    public static EditText getEditTextOf(AISearchBottomInputView view) {
        return view.editText;
    }

    public static TextView getTvTakeAgainOf(AISearchBottomInputView view) {
        return view.tvTakeAgain;
    }

    public static TextView getArrowDownIvOf(AISearchBottomInputView view) {
        return view.arrowDownButton;
    }

    public static TextView getMAiStopContainerOf(AISearchBottomInputView view) {
        return view.stopButton;
    }

    public static TextView getAddTextViewOf(AISearchBottomInputView view) {
        return view.errorBookButton;
    }

    /** Hands an observed state on to a listener of the bar. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void invokeStateListener(Function1 listener, Object state) {
        listener.invoke(state);
    }

    /** Hands an observed keyboard report on to a listener of the bar. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void invokeKeyboardListener(Function1 listener, Object keyboard) {
        listener.invoke(keyboard);
    }

    public static ViewGroup getLayoutInputContentOf(AISearchBottomInputView view) {
        return view.inputContentLayout;
    }

    /** The keyboard service the bar opens and closes its field with. */
    public static Object lazyInputHelper(AISearchBottomInputView view) {
        return view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /** Hints that the field takes a tap: the input row pulses once. */
    public static Object showAnimTouchTip(AISearchBottomInputView view) {
        view.inputContentLayout.animate().scaleX(1.05f).scaleY(1.05f).setDuration(150)
                .withEndAction(() -> view.inputContentLayout.animate().scaleX(1f).scaleY(1f).setDuration(150).start())
                .start();
        return Unit.INSTANCE;
    }

    /** A click on the bar opens the input, as a tap on the row does. */
    public static void onViewClick(AISearchBottomInputView view, View clicked) {
        onInputAreaClick(view, clicked);
    }

    /** The voice toggle: speaking closes the keyboard (the speech comes in through onVoiceInputResult), typing opens it again. */
    public static void onVoiceToggleClick(AISearchBottomInputView view, View clicked) {
        view.voiceInput = !view.voiceInput;
        if (view.voiceInput) {
            view.hideSoftInputIfExist();
        } else {
            onInputAreaClick(view, clicked);
        }
    }

    /** Recognised speech goes into the field, ready to be sent. */
    public static Object onVoiceInputResult(AISearchBottomInputView view, VoiceInputData data) {
        if (data != null) {
            view.editText.setText(data.getVoiceText());
            view.editText.setSelection(view.editText.length());
        }
        return Unit.INSTANCE;
    }

    /** The bar's share entry shares the answer of the result page it sits on. */
    public static void onShareClick(AISearchBottomInputView view, View clicked) {
        if (view.getContext() instanceof AbstractSearchV2Activity) {
            ((AbstractSearchV2Activity<?>) view.getContext()).share();
        }
    }

    /** The bar's send control. */
    public static Object getFlSendContainer(AISearchBottomInputView view) {
        return view.sendButton;
    }

    /** The bar's lazily made value: its main-thread handler. */
    public static Object provideLazyValue(AISearchBottomInputView view) {
        return createInputHandler();
    }

    /** Handler on the main thread, for posting input work from other threads. */
    public static Handler createInputHandler() {
        return new Handler(Looper.getMainLooper());
    }
}
