/*
 * Shows a downloaded captcha image as a three-by-three keypad and collects a four-digit answer
 * from key taps. onCreate wires the views and calls refreshVcode, which clears the input, sends
 * the request through NetRequest and makes vcodeContainer visible. When the response arrives as a
 * file, LoadVcodeImageTask slices it in the background into nine key bitmaps plus a header strip,
 * stores them in keyBitmaps and headerBitmap, then fills gridAdapter and hides vcodeContainer.
 * vcodeContainer's visibility is shared state: while it is visible, key taps and further refreshes
 * are ignored. Submit returns the entered digits as the activity result, and finish recycles the
 * key bitmaps.
 */
package com.baidu.homework.activity.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.grade.UserIdHelper;

import com.baidu.homework.R;
import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.GetVcode;
import com.baidu.homework.common.utils.BitmapUtils2;
import com.baidu.homework.common.utils.NetworkUtils;
import com.google.android.exoplayer2.IntentUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.activity.actions.VcodeErrorCallback;
import app.activity.actions.VcodeSendCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ui.ToastUtil;

/**
 * <h3>验证码键盘交互界面</h3>
 */
public class VcodeActivity extends CompatTitleActivity {
    /**
     * Consulted by every PatchProxy.proxy call in this class; when a call reports isSupported, its
     * result is used and the method body below it is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Extra key for the boolean read in onCreate; true starts the screen with the error text shown
     * in place of the normal text.
     */
    public static final String VCODE_ERROR = "VCODE_ERROR";

    public VcodeActivity() {
        new ToastUtil();
    }

    /**
     * err is boxed as a byte, 1 or 0, only for the proxy call; the body hands it to IntentUtils.b
     * together with VCODE_ERROR, the key that onCreate reads back.
     */
    public static Intent createIntent(Context context, boolean err) {
        PatchProxyResult proxyResult = PatchProxy
                .proxy(new Object[]{context, (byte) (err ? 1 : 0)}, null, changeQuickRedirect,
                        true, 545, new Class[]{Context.class, boolean.class},
                        Intent.class);
        if (proxyResult.isSupported) {
            return (Intent) proxyResult.result;
        }
        return IntentUtils.b(context, VcodeActivity.class, VCODE_ERROR, err);
    }

    /**
     * Executed with the downloaded image File as its only parameter; the slicing runs off the UI
     * thread, and onPostExecute updates the views on it.
     */
    public final class LoadVcodeImageTask extends AsyncTask {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final Object doInBackground(Object... params) {
            PatchProxyResult proxyResult = PatchProxy
                    .proxy(new Object[]{params}, this, changeQuickRedirect,
                            false, 561, new Class[]{Object[].class}, Object.class);
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
            // A second redirect check, keyed to the List-typed signature; either check can
            // short-circuit the body.
            proxyResult = PatchProxy
                    .proxy(new Object[]{params}, this, changeQuickRedirect,
                            false, 558, new Class[]{Object[].class}, List.class);
            if (proxyResult.isSupported) {
                return (List) proxyResult.result;
            }
            // params[0] must be a File; a null file returns null, which onPostExecute handles like
            // a failed download.
            File vcodeFile = (File) params[0];
            if (vcodeFile == null) {
                return null;
            }
            try {
                // decodeFile returns null for a file it cannot decode, which takes the same
                // failure path.
                Bitmap full = BitmapFactory.decodeFile(vcodeFile.getPath());
                if (full == null) {
                    return null;
                }

                // The colour of the bottom-right pixel is passed to BitmapUtils2.removeEdge; when
                // that returns a bitmap, the original is recycled and replaced by it, otherwise
                // the original is sliced as is.
                Bitmap removeBmp = BitmapUtils2.removeEdge(full, full.getPixel(full.getWidth() - 1, full.getHeight() - 1));
                if (removeBmp != null) {
                    full.recycle();
                    full = removeBmp;
                }
                final int fullWidth = full.getWidth();

                // Each load fills a new list and publishes it only after slicing succeeds. The
                // adapter keeps its own copy (see onPostExecute).
                ArrayList<Bitmap> keys = new ArrayList<Bitmap>(9);

                // Integer division drops the remainder: a 301-pixel-wide image gives itemWidth
                // 100, so the columns end at x = 300 and the last pixel column is not used.
                final int itemWidth = fullWidth / 3;
                final int itemHeight = 86;
                final int topYOffset = 62;
                // Keys are cut in row-major order. For i = 5 the column is 5 % 3 = 2 and the row
                // is 5 / 3 = 1, so the slice starts at x = 2 * itemWidth, y = 62 + 86 = 148. The
                // image needs a height of at least 62 + 3 * 86 = 320; otherwise createBitmap
                // throws and the catch returns null.
                for (int i = 0; i < 9; i++) {
                    Bitmap bmp = Bitmap.createBitmap(full,
                            itemWidth * (i % 3),
                            topYOffset + itemHeight * (i / 3),
                            itemWidth,
                            itemHeight);
                    keys.add(bmp);
                }

                // The top 62 pixels across the full width become the header strip, which
                // onPostExecute puts on the refresh button.
                headerBitmap = Bitmap.createBitmap(full, 0, 0, fullWidth, topYOffset);
                // keyBitmaps is replaced only after all nine slices succeed; inputDigit reads it
                // by key position to show the tapped key in a digit slot.
                keyBitmaps = keys;
                return keys;
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public final void onPostExecute(Object result) {
            PatchProxyResult proxyResult = PatchProxy
                    .proxy(new Object[]{result}, this, changeQuickRedirect,
                            false, 560, new Class[]{Object.class}, void.class);
            if (proxyResult.isSupported) {
                return;
            }
            // The proxy check above uses the Object signature, and this one uses the List
            // signature; either can end the method before the views change.
            List bitmaps = (List) result;
            proxyResult = PatchProxy
                    .proxy(new Object[]{bitmaps}, this, changeQuickRedirect,
                            false, 559, new Class[]{List.class}, void.class);
            if (proxyResult.isSupported) {
                return;
            }
            // On failure, the refresh hint is made the only one of the three texts that is
            // visible, so the user can tap it to retry.
            if (bitmaps == null || bitmaps.size() == 0) {
                /* 下载图片失败 */
                refreshHintText.setVisibility(View.VISIBLE);
                errorText.setVisibility(View.GONE);
                normalText.setVisibility(View.GONE);

            } else {
                // The adapter gets a copy, never the task's keyBitmaps list, which the next load
                // replaces in the background.
                proxyResult = PatchProxy
                        .proxy(new Object[]{bitmaps}, gridAdapter, BitmapListAdapter.changeQuickRedirect,
                                false, 562, new Class[]{List.class}, void.class);
                // The existing adapter list is refilled in place, so the adapter keeps the same
                // list object; an adapter that has no list yet gets a new one.
                if (!proxyResult.isSupported) {
                    if (gridAdapter.bitmaps != null) {
                        gridAdapter.bitmaps.clear();
                        gridAdapter.bitmaps.addAll(bitmaps);
                        // drop every null entry
                        while (gridAdapter.bitmaps.remove(null)) {
                        }
                    } else {
                        ArrayList<Bitmap> copy = new ArrayList<>(bitmaps.size());
                        gridAdapter.bitmaps = copy;
                        copy.addAll(bitmaps);
                    }
                    // Makes the GridView ask VcodeGridAdapter.getView for each of the new key
                    // images.
                    gridAdapter.notifyDataSetChanged();
                }
                if (headerBitmap != null) {
                    refreshButton.setImageDrawable(new BitmapDrawable(getResources(), headerBitmap));
                }

                // hasError from the launch intent is used by the first successful load only: that
                // load shows the error text and clears the flag, and later reloads show the normal
                // text.
                if (hasError) {
                    hasError = false;
                    refreshHintText.setVisibility(View.GONE);
                    errorText.setVisibility(View.VISIBLE);
                    normalText.setVisibility(View.GONE);
                } else {
                    refreshHintText.setVisibility(View.GONE);
                    errorText.setVisibility(View.GONE);
                    normalText.setVisibility(View.VISIBLE);
                }
            }
            // Runs on both success and failure; hiding vcodeContainer lets inputDigit and
            // refreshVcode act again.
            setVcodeVisible(false);
        }
    }

    /**
     * Bitmap here is the type parameter, not android.graphics.Bitmap; VcodeGridAdapter binds it to
     * android.graphics.Bitmap. The base getView returns convertView as is, and the subclass
     * overrides it to build the key views.
     */
    public class BitmapListAdapter<Bitmap> extends BaseAdapter {

        public static ChangeQuickRedirect changeQuickRedirect;
        public VcodeActivity activity;
        /**
         * May be null: getCount then reports 0 and getItem returns null. An out-of-range position
         * makes List.get throw.
         */
        public List<Bitmap> bitmaps;

        /**
         * Returns the activity field, which VcodeGridAdapter uses to get its LayoutInflater.
         */
        public Context getContext() {
            return activity;
        }

        @Override
        public final int getCount() {
            PatchProxyResult proxyResult = PatchProxy
                    .proxy(new Object[]{}, this, changeQuickRedirect,
                            false, 563, new Class[]{}, int.class);
            if (proxyResult.isSupported) {
                return (int) proxyResult.result;
            }
            return bitmaps == null ? 0 : bitmaps.size();
        }

        @Override
        public final Bitmap getItem(int position) {
            PatchProxyResult proxyResult = PatchProxy
                    .proxy(new Object[]{position}, this, changeQuickRedirect,
                            false, 564, new Class[]{int.class}, Object.class);
            if (proxyResult.isSupported) {
                return (Bitmap) proxyResult.result;
            }
            return bitmaps == null ? null : bitmaps.get(position);
        }

        @Override
        public final long getItemId(int position) {
            // A position doubles as the item id, so the id of a tapped key is also its index in
            // keyBitmaps.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return convertView;
        }
    }

    public TextView errorText;
    public TextView normalText;
    public GridView keyboardGrid;
    public ImageButton refreshButton;
    public TextView refreshHintText;
    public Button submitButton;
    public View vcodeContainer;

    /**
     * Nine key slices in grid order. It is null before the first successful load and after
     * recycleAllBitmaps.
     */
    public ArrayList<Bitmap> keyBitmaps;
    public Bitmap headerBitmap;
    /**
     * Created in onCreate with keyBitmaps, which is still null then, so the grid starts empty
     * until the first load.
     */
    public VcodeGridAdapter gridAdapter;
    /**
     * Four digit slots; the slot at index n shows the (n + 1)th digit entered.
     */
    public ArrayList<ImageView> digitViews;

    /**
     * Set from the launch intent and cleared by the first successful image load.
     */
    public boolean hasError;
    /**
     * Holds zero to four characters, each from '1' to '9', since a key at position p adds p + 1.
     */
    public String inputCode = "";
    /**
     * Returned to the caller under the "vcodeStr" extra on submit.
     */
    public String vcodeString = "";

    @Override
    public final void finish() {
        PatchProxyResult proxyResult = PatchProxy
                .proxy(new Object[]{}, this, changeQuickRedirect,
                        false, 539, new Class[]{}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        // The key bitmaps are recycled before the activity finishes, on both the submit path and
        // any other call to finish.
        recycleAllBitmaps();
        super.finish();
    }

    private void recycleAllBitmaps() {
        PatchProxyResult proxyResult = PatchProxy
                .proxy(new Object[]{}, this, changeQuickRedirect,
                        false, 540, new Class[]{}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        // keyBitmaps is still null when finish comes before any successful load.
        if (keyBitmaps == null) {
            return;
        }

        for (Bitmap bmp : keyBitmaps) {
            if (bmp != null && !bmp.isRecycled()) {
                bmp.recycle();
            }
        }

        // Clearing the field makes a second call return at the null check.
        keyBitmaps = null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        PatchProxyResult proxyResult = PatchProxy
                .proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect,
                        false, 536, new Class[]{Bundle.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_vcode_pay);

        errorText = findViewById(R.id.vcode_text_error);
        normalText = findViewById(R.id.vcode_text_normal);
        Intent intent = getIntent();
        if (intent != null) {
            // errorText and normalText are looked up before this, because an error launch swaps
            // their visibility at once.
            hasError = intent.getBooleanExtra(VCODE_ERROR, false);
            if (hasError) {
                errorText.setVisibility(View.VISIBLE);
                normalText.setVisibility(View.GONE);
            }
        }

        setTitleText(R.string.vcode_activity_title);
        findViewById(R.id.vcode_delete_btn).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                PatchProxyResult proxyResult = PatchProxy
                        .proxy(new Object[]{view}, this, changeQuickRedirect,
                                false, 546, new Class[]{View.class}, void.class);
                if (proxyResult.isSupported) {
                    return;
                }
                // -1 removes only the last entered digit.
                inputDigit(-1);
            }
        });

        submitButton = findViewById(R.id.vcode_submit_btn);
        submitButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                PatchProxyResult proxyResult = PatchProxy
                        .proxy(new Object[]{view}, this, changeQuickRedirect,
                                false, 547, new Class[]{View.class}, void.class);
                if (proxyResult.isSupported) {
                    return;
                }
                // The result carries vcodeString under "vcodeStr" and the entered digits under
                // "vcodeData"; submitButton is enabled only when inputCode has four digits.
                Intent data = new Intent();
                data.putExtra("vcodeStr", vcodeString);
                data.putExtra("vcodeData", inputCode);
                setResult(RESULT_OK, data);
                finish();
            }
        });

        keyboardGrid = findViewById(R.id.vcode_grid);
        gridAdapter = new VcodeGridAdapter(this, this, keyBitmaps);
        keyboardGrid.setAdapter(gridAdapter);
        keyboardGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PatchProxyResult proxyResult = PatchProxy
                        .proxy(new Object[]{parent, view, position, id}, this, changeQuickRedirect,
                                false, 549, new Class[]{AdapterView.class, View.class, int.class, long.class},
                                void.class);
                if (proxyResult.isSupported) {
                    return;
                }
                // The grid position from 0 to 8 goes straight to inputDigit, which adds position +
                // 1 to the code.
                inputDigit(position);
            }
        });

        vcodeContainer = findViewById(R.id.vcode_container);
        refreshButton = findViewById(R.id.vcode_refresh_btn);
        refreshButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                PatchProxyResult proxyResult = PatchProxy
                        .proxy(new Object[]{view}, this, changeQuickRedirect,
                                false, 550, new Class[]{View.class}, void.class);
                if (proxyResult.isSupported) {
                    return;
                }
                refreshVcode();
            }
        });

        digitViews = new ArrayList<ImageView>(4);
        digitViews.add((ImageView) findViewById(R.id.vcode_digit_1));
        digitViews.add((ImageView) findViewById(R.id.vcode_digit_2));
        digitViews.add((ImageView) findViewById(R.id.vcode_digit_3));
        digitViews.add((ImageView) findViewById(R.id.vcode_digit_4));

        refreshHintText = findViewById(R.id.vcode_hint_refresh);
        // The hint string is parsed as HTML, so markup in the resource shows as styled text.
        refreshHintText.setText(Html.fromHtml(getString(R.string.hint_help_refresh)));
        refreshHintText.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                PatchProxyResult proxyResult = PatchProxy
                        .proxy(new Object[]{view}, this, changeQuickRedirect,
                                false, 551, new Class[]{View.class}, void.class);
                if (proxyResult.isSupported) {
                    return;
                }
                refreshVcode();
            }
        });
        // Called last, after every view that refreshVcode, inputDigit and updateDigits touch has
        // been assigned.
        refreshVcode();
    }

    /**
     * Does nothing while vcodeContainer is visible. A key position appends a digit; for example,
     * position 4 on "27" gives "275", and slot 2 shows keyBitmaps.get(4). Taps after the fourth
     * digit are ignored. updateDigits then sets whether submit is enabled.
     */
    public final void inputDigit(final int digit) {
        PatchProxyResult proxyResult = PatchProxy
                .proxy(new Object[]{digit}, this, changeQuickRedirect,
                        false, 537, new Class[]{int.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        if (isVcodeVisible()) {
            return;
        }
        if (digit >= 0) { // a key position; the entered digit is position + 1
            if (inputCode.length() < 4) {
                inputCode += String.valueOf(digit + 1);
                // Only a bitmap that exists and has not been recycled is drawn; otherwise the
                // digit is still added but its slot stays as it was.
                if (keyBitmaps.get(digit) != null && !keyBitmaps.get(digit).isRecycled()) {
                    digitViews.get(inputCode.length() - 1).setImageDrawable(new BitmapDrawable(getResources(),
                            keyBitmaps.get(digit)));
                }
            }
        } else {    // a negative value deletes that many digits from the end
            // Example: -4 on "275" clears slots 2, 1 and 0 in turn, and the fourth pass does
            // nothing because the code is empty. Each slot is cleared before the code is
            // shortened, so inputCode.length() - 1 still points at the last filled slot.
            for (int i=0; i<-digit; i++) {
                if (inputCode.length() > 0) {
                    digitViews.get(inputCode.length() - 1).setImageBitmap(null);
                    inputCode = UserIdHelper.trimEnd(1, 0, inputCode);
                }
            }
        }
        updateDigits();
    }

    private void updateDigits() {
        PatchProxyResult proxyResult = PatchProxy
                .proxy(new Object[]{}, this, changeQuickRedirect,
                        false, 538, new Class[]{}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        // Submit is enabled only at exactly four digits, so deleting one disables it again.
        if (inputCode.length() == 4) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }
    }

    /**
     * With no network, a toast and the refresh hint are shown and nothing is requested. While
     * vcodeContainer is already visible, the call does nothing, so repeated taps do not start a
     * second request.
     */
    public final void refreshVcode() {
        PatchProxyResult proxyResult = PatchProxy
                .proxy(new Object[]{}, this, changeQuickRedirect,
                        false, 541, new Class[]{}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        if (!NetworkUtils.isNetworkConnected2()) {
            ToastUtil.showToast(this, R.string.no_net_work);
            refreshHintText.setVisibility(View.VISIBLE);
            errorText.setVisibility(View.GONE);
            normalText.setVisibility(View.GONE);

        } else if (!isVcodeVisible()) {
            // -4 clears the whole code, since it never holds more than four digits.
            inputDigit(-4); // reset digits

            requestVcode();

            // vcodeContainer stays visible until LoadVcodeImageTask.onPostExecute hides it.
            setVcodeVisible(true);
        }
    }

    private void requestVcode() {
        PatchProxyResult proxyResult = PatchProxy
                .proxy(new Object[]{}, this, changeQuickRedirect,
                        false, 544, new Class[]{}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        // Both callbacks get this activity; VcodeResponseCallback reaches the activity through
        // VcodeSendCallback to start the image task.
        NetRequest.request(this,
                GetVcode.Input.buildInput(),
                new VcodeSendCallback(this),
                new VcodeErrorCallback(this));
    }

    /**
     * vcodeContainer's visibility serves as the busy flag that inputDigit and refreshVcode check.
     */
    public final boolean isVcodeVisible() {
        PatchProxyResult proxyResult = PatchProxy
                .proxy(new Object[]{}, this, changeQuickRedirect,
                        false, 542, new Class[]{}, boolean.class);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        return vcodeContainer.getVisibility() == View.VISIBLE;
    }

    public final void setVcodeVisible(boolean visible) {
        PatchProxyResult proxyResult = PatchProxy
                .proxy(new Object[]{(byte) (visible ? 1 : 0)}, this, changeQuickRedirect,
                        false, 543, new Class[]{boolean.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        vcodeContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
