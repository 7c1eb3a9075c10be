/*
 * Holds the state and views of an alert dialog's window: title, message, up to three buttons, an
 * optional list or custom view, and a close icon. Buttons work through ButtonHandler. setButton
 * wraps each DialogInterface.OnClickListener in a Message whose what is the button id, and
 * buttonClickListener sends a copy of the tapped button's message and then a what=1 message that
 * dismisses the dialog. Builder collects the parameters, and apply copies them into a controller.
 * setTitle and setMessage always store their text and also push it to titleView or messageView
 * when those exist. The dialog is held only through weak references, by both the controller and
 * its handler.
 */
package com.baidu.homework.common.ui.dialog.core;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import app.display2.DisplayUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.ref.WeakReference;

public final class AlertController {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ArrayAdapter adapter;
    public CharSequence message;
    public Message negativeMessage;
    public CharSequence negativeText;
    public TextView negativeButton;
    public Message neutralMessage;
    public CharSequence neutralText;
    public TextView neutralButton;
    public Message positiveMessage;
    public CharSequence positiveText;
    public TextView positiveButton;
    public final Window window;
    public ScrollView scrollView;
    public final ButtonHandler handler;
    public boolean useDefaultPadding = false;
    public ImageView iconView;
    public TextView messageView;
    public View customView;
    public ListView listView;
    public View.OnClickListener closeListener;
    public int checkedItem = -1;
    public TextView titleView;
    public CharSequence title;
    /**
     * A weak reference does not keep the dialog reachable, so every use first checks that get() is
     * non-null.
     */
    public final WeakReference<DialogInterface> dialogRef;

    public AlertController(AlertDialog dialog, Window window) {
        this.dialogRef = new WeakReference<>(dialog);
        this.window = window;
        // Handler's no-argument constructor binds to the current thread's looper, so the
        // controller must be built on a thread that has one. Button callbacks and dismissal then
        // run on that thread.
        ButtonHandler buttonHandler = new ButtonHandler();
        // The handler gets its own weak reference to the same dialog because it passes the dialog
        // to button listeners.
        buttonHandler.dialogRef = new WeakReference<>(dialog);
        this.handler = buttonHandler;
    }

    /**
     * Walks the view tree depth first and returns true as soon as the view or any descendant
     * reports onCheckIsTextEditor. Children are scanned from last to first, so a layout whose last
     * child is an EditText returns true without visiting the earlier children. A view that is not
     * a ViewGroup and is not an editor returns false.
     */
    public static boolean containsTextEditor(View listView) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{listView}, (Object)null, changeQuickRedirect, true, 19630, new Class[]{View.class}, Boolean.TYPE);
        if(proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        } else {
            boolean result = false;
            if(listView.onCheckIsTextEditor()) {
                result = true;
            } else {
                if(listView instanceof ViewGroup) {
                    ViewGroup viewGroup = (ViewGroup)listView;
                    int childCount = viewGroup.getChildCount();

                    while(childCount > 0) {
                        --childCount;
                        if(containsTextEditor(viewGroup.getChildAt(childCount))) {
                            return true;
                        }
                    }
                }

                result = false;
            }

            return result;
        }
    }
    public final View getButtonPanel() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19639, new Class[0], View.class);
        if(proxyResult.isSupported) {
            return (View)proxyResult.result;
        } else {
            // Returns null without a window; otherwise the panel is looked up by id in the
            // window's views.
            if(this.window == null) {
                return null;
            } else {
                return this.window.findViewById(2131298242);
            }
        }
    }

    /**
     * Two PatchProxy checks are made, with separate ids, before the close-button setup runs. The
     * setup hides the header, shows the close icon with a listener built from closeListener, and
     * adds bottom padding to the list when one exists.
     */
    public final void setupCloseButton() {
        if(!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19649, new Class[0], Void.TYPE).isSupported) {
            View.OnClickListener closeListener = this.closeListener;
            if(!PatchProxy.proxy(new Object[]{closeListener}, this, changeQuickRedirect, false, 19650, new Class[]{View.OnClickListener.class}, Void.TYPE).isSupported) {
                this.setHeaderVisible(false);
                this.setCloseIcon(2131233669, new CloseClickListener(this, closeListener));
                if(this.listView != null) {
                    this.listView.setPadding(0, 0, 0, DisplayUtils.dpToPx(15.0F));
                }
            }

        }
    }

    public final void setButton(int whichButton, CharSequence text, DialogInterface.OnClickListener listener) {
        Message msg = null;
        if(!PatchProxy.proxy(new Object[]{Integer.valueOf(whichButton), text, listener, null}, this, changeQuickRedirect, false, 19634, new Class[]{Integer.TYPE, CharSequence.class, DialogInterface.OnClickListener.class, Message.class}, Void.TYPE).isSupported) {
            // Without a listener msg stays null, so tapping that button sends nothing but the
            // dismiss message.
            if(listener != null) {
                msg = this.handler.obtainMessage(whichButton, listener);
            }

            // -1, -2 and -3 equal DialogInterface.BUTTON_POSITIVE, BUTTON_NEGATIVE and
            // BUTTON_NEUTRAL, the same what values ButtonHandler dispatches on.
            switch(whichButton) {
                case -3:
                    this.neutralText = text;
                    this.neutralMessage = msg;
                    break;
                case -2:
                    this.negativeText = text;
                    this.negativeMessage = msg;
                    break;
                case -1:
                    this.positiveText = text;
                    this.positiveMessage = msg;
                    break;
                default:
                    // Any other id throws before a field is written, so the existing button state
                    // is kept.
                    throw new IllegalArgumentException("Button does not exist");
            }

        }
    }

    public final void setMessage(CharSequence message) {
        if(!PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 19633, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            // The text is kept even when messageView is null, so the field always holds the last
            // message set.
            this.message = message;
            if(this.messageView != null) {
                this.messageView.setText(message);
            }

        }
    }

    public final void setTitle(CharSequence title) {
        if(!PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 19632, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            this.title = title;
            if(this.titleView != null) {
                this.titleView.setText(title);
            }

        }
    }

    public final void setHeaderVisible(boolean mShowHeader) {
        if(!PatchProxy.proxy(new Object[]{Byte.valueOf((byte)(mShowHeader?1:0))}, this, changeQuickRedirect, false, 19643, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            Window win = this.window;
            View titlePanel = win.findViewById(2131298250);
            if(!mShowHeader) {
                // A hidden header gives the title panel 28 dp of top padding, and a shown header
                // gives it 20 dp. The other three paddings are kept as they are.
                titlePanel.setPadding(titlePanel.getPaddingLeft(), DisplayUtils.dpToPx(28.0F) + 0, titlePanel.getPaddingRight(), titlePanel.getPaddingBottom());
                win.findViewById(2131297146).setVisibility(View.GONE);
            } else {
                titlePanel.setPadding(titlePanel.getPaddingLeft(), DisplayUtils.dpToPx(20.0F) + 0, titlePanel.getPaddingRight(), titlePanel.getPaddingBottom());
                win.findViewById(2131297146).setVisibility(View.VISIBLE);
            }

        }
    }

    public final void setCloseIcon(int resId, View.OnClickListener listener) {
        if(!PatchProxy.proxy(new Object[]{Integer.valueOf(resId), listener}, this, changeQuickRedirect, false, 19642, new Class[]{Integer.TYPE, View.OnClickListener.class}, Void.TYPE).isSupported) {
            ImageView closeIcon = this.window.findViewById(2131298249);
            // A resId of 0 hides the icon, and the listener argument is then ignored.
            if(resId != 0) {
                closeIcon.setVisibility(View.VISIBLE);
                closeIcon.setImageResource(resId);
                if(listener != null) {
                    closeIcon.setOnClickListener(listener);
                } else {
                    // The default listener dismisses the dialog, but only while the weak reference
                    // still yields it.
                    closeIcon.setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        public void onClick(View v) {
                            if(!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 19654, new Class[]{View.class}, Void.TYPE).isSupported) {
                                if(AlertController.this.dialogRef != null && AlertController.this.dialogRef.get() != null) {
                                    ((DialogInterface)AlertController.this.dialogRef.get()).dismiss();
                                }

                            }
                        }
                    });
                }
            } else {
                closeIcon.setVisibility(View.GONE);
            }

        }
    }

    public final View.OnClickListener buttonClickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void onClick(View view) {
            Message moe = null;
            if(!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19653, new Class[]{View.class}, Void.TYPE).isSupported) {
                if(view == AlertController.this.positiveButton && AlertController.this.positiveMessage != null) {
                    // Message.obtain makes a copy because a sent message is recycled after
                    // handling. Sending the stored template itself would consume it, and the next
                    // click would find it empty.
                    moe = Message.obtain(AlertController.this.positiveMessage);
                } else if(view == AlertController.this.negativeButton && AlertController.this.negativeMessage != null) {
                    moe = Message.obtain(AlertController.this.negativeMessage);
                } else if(view == AlertController.this.neutralButton && AlertController.this.neutralMessage != null) {
                    moe = Message.obtain(AlertController.this.neutralMessage);
                }

                if(moe != null) {
                    moe.sendToTarget();
                }

                // All three branches send the same what=1 message. Any click handled here
                // therefore queues a dismiss after the button's own message, even for a button
                // with no listener, and since both go to the same handler the listener runs before
                // the dialog is dismissed.
                if(AlertController.this.dialogRef != null && AlertController.this.dialogRef.get() != null) {
                    if(view == AlertController.this.positiveButton && AlertController.this.positiveMessage != null) {
                        AlertController.this.handler.obtainMessage(1, AlertController.this.dialogRef.get()).sendToTarget();
                    } else if(view == AlertController.this.negativeButton && AlertController.this.negativeMessage != null) {
                        AlertController.this.handler.obtainMessage(1, AlertController.this.dialogRef.get()).sendToTarget();
                    } else {
                        AlertController.this.handler.obtainMessage(1, AlertController.this.dialogRef.get()).sendToTarget();
                    }
                }

            }
        }
    };

    public static class RecycleListView extends ListView {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * This is always true in the code shown and is read only through recycleOnMeasure.
         */
        boolean mRecycleOnMeasure = true;

        public RecycleListView(Context context) {
            super(context);
        }

        public RecycleListView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public RecycleListView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }

        public boolean recycleOnMeasure() {
            return this.mRecycleOnMeasure;
        }
    }


    public static final class ButtonHandler extends Handler {
        public static ChangeQuickRedirect changeQuickRedirect;
        public WeakReference<DialogInterface> dialogRef;

        public final void handleMessage(Message msg) {
            if(!PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 19663, new Class[]{Message.class}, Void.TYPE).isSupported) {
                // The negative button ids call the listener; what 1 dismisses the dialog carried
                // in obj; any other what is ignored. 1 cannot collide with the button ids because
                // those are all negative.
                switch(msg.what) {
                    case -3:
                    case -2:
                    case -1: {
                        DialogInterface.OnClickListener listener = (DialogInterface.OnClickListener)msg.obj;
                        if(listener != null) {
                            // The listener receives null as the dialog if the weak reference has
                            // already been cleared.
                            listener.onClick((DialogInterface)this.dialogRef.get(), msg.what);
                        }
                        break;
                    }
                    case 1: {
                        DialogInterface dialog = (DialogInterface)msg.obj;
                        if(dialog != null) {
                            dialog.dismiss();
                        }
                        break;
                    }
                    default:
                        break;
                }

            }
        }
    }
        /**
         * Collects dialog parameters before any window exists; apply copies the non-null ones into
         * an AlertController.
         */
        public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public CharSequence title;
        public CharSequence message;
        public DialogInterface.OnClickListener positiveListener;
        public DialogInterface.OnClickListener negativeListener;
        public View customView;
        /** The custom view under the name some callers set; customView wins when both are set. */
        public View view;
        public CharSequence positiveText;
        public CharSequence negativeText;

        public DialogInterface.OnClickListener itemListener;
        public DialogInterface.OnCancelListener cancelListener;

        public CharSequence[] items;
        public final LayoutInflater inflater;
        public final Context context;

        public Builder(Context context) {
            this.context = context;
            // The inflater is kept for building the list view in apply.
            this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Title, message and buttons are applied only when non-null, and a button is added only
         * when its text is set, so a listener without text is dropped. The builder never sets a
         * neutral button.
         */
        public final void apply(AlertController dialog,BaseDialogCustomizer customizer) {
            if(!PatchProxy.proxy(new Object[]{dialog,customizer}, this, changeQuickRedirect, false, 19656, new Class[]{AlertController.class,BaseDialogCustomizer.class}, Void.TYPE).isSupported) {
                if(this.title != null) {
                    dialog.setTitle(this.title);
                }
                // hide the icon
                if(!PatchProxy.proxy(new Object[]{Integer.valueOf(0)}, dialog, AlertController.changeQuickRedirect, false, 19635, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    // This inline block is guarded by AlertController's own PatchProxy id. Besides
                    // hiding iconView when it exists, it sets checkedItem to 0.
                    dialog.checkedItem = 0;
                    if(dialog.iconView != null) {
                        dialog.iconView.setVisibility(View.GONE);
                    }
                }
                if(this.message != null) {
                    dialog.setMessage(this.message);
                }

                if(this.positiveText != null) {
                    dialog.setButton(-1, this.positiveText, this.positiveListener);
                }

                if(this.negativeText != null) {
                    dialog.setButton(-2, this.negativeText, this.negativeListener);
                }


                if(this.items != null) {
                    if(!PatchProxy.proxy(new Object[]{dialog,customizer}, this, changeQuickRedirect, false, 19657, new Class[]{AlertController.class,BaseDialogCustomizer.class}, Void.TYPE).isSupported) {
                        // The row layout comes from four choices. With no customizer the second
                        // default is used. With a customizer, mUseSkin selects the skinned or
                        // plain row of one pair, and isListNavigate returning false switches to
                        // the other pair.
                        int style = customizer != null && !customizer.mUseSkin?2131494040:2131493212;
                        if(customizer != null && !customizer.isListNavigate()) {
                            style = !customizer.mUseSkin?2131494042:2131493215;
                        }

                        // The item id names the TextView inside the row layout that ArrayAdapter
                        // fills with each item's text.
                        ArrayAdapter adapter = new ArrayAdapter(this.context, style, 2131298247, this.items);
                        ListView mListView = (ListView)this.inflater.inflate(2131493211, (ViewGroup)null);
                        if(this.itemListener != null) {
                            // Item clicks are wired only when itemListener is set; otherwise the
                            // list ignores taps.
                            mListView.setOnItemClickListener(new ItemClickListener(this, dialog));
                        }

                        // The adapter is stored on the controller and is not set on mListView
                        // here.
                        dialog.adapter = adapter;
                        dialog.listView = mListView;
                    }
                }

                View custom = this.customView != null ? this.customView : this.view;
                if(custom != null) {
                    dialog.customView = custom;
                    // Any custom view clears useDefaultPadding, whichever of the two fields
                    // supplied it.
                    dialog.useDefaultPadding = false;
                }
            }

        }

    }
}
