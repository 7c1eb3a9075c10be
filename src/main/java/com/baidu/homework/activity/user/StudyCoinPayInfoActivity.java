/*
 * Shows the user's coin balance and a grid of charge options, lets the user pick one, and opens a
 * web payment page for it. onCreate builds a list whose header holds the grid and whose footer
 * holds a support link, registers a local broadcast receiver kept in notificationUtils, and calls
 * loadData. The CoinMy response fills the balance and the cashier text, and buildChargeItems fills
 * the grid, which also sets selectedItem and the amount shown. A grid tap goes through
 * ChargeAdapter's click handler to update selectedItem and the amount. The pay button builds the
 * payment URL from selectedItem and starts it with request code 1, and onActivityResult reloads
 * when notificationUtils.isRefresh is 1.
 */
package com.baidu.homework.activity.user;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.homework.R;
import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.base.AppEnvironment;
import com.baidu.homework.base.BaseListAdapter2;
import com.baidu.homework.common.PageRoute;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.CoinMy;
import com.baidu.homework.common.net.model.v1.Returnmoneyapi;
import com.baidu.homework.common.net.model.v1.common.User;
import com.baidu.homework.common.ui.list.ListPullView;
import com.baidu.homework.common.utils.NotifactionUtils;
import com.baidu.homework.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger2;
import stats.LoginManager;

public class StudyCoinPayInfoActivity extends CompatTitleActivity {
    /**
     * Intent extra keys shared by the static createIntent factories and onCreate.
     */
    private static final String INPUT_SHOW_BANLANCE = "INPUT_SHOW_BANLANCE";

    private static final String INPUT_SHOW_PAY_HINT = "INPUT_SHOW_PAY_HINT";
    private static final String INPUT_SHOW_PRICE = "INPUT_SHOW_PRICE";

    public TextView rightTextView;
    /**
     * Charge option the pay button will buy. It stays null until buildChargeItems or a grid tap
     * sets it, and the pay button does nothing while it is null.
     */
    public CoinMy.ChargeListItem selectedItem;
    public ChargeAdapter chargeAdapter;
    /**
     * -1 means no preset. onCreate reads it from INPUT_SHOW_PRICE, and buildChargeItems compares
     * it against each option's coin count, not its fee.
     */
    public int presetPrice = -1;

    public StudyCoinPayInfoActivity() {
        new Returnmoneyapi();
    }

    /**
     * Wraps a charge option with UI state. selected drives the highlighted background and is
     * mutable so taps can move it; recommended drives the badge and is fixed when the list is
     * built.
     */
    public final class SelectableChargeItem {
        public boolean selected;

        public final CoinMy.ChargeListItem item;

        public final boolean recommended;

        public SelectableChargeItem(CoinMy.ChargeListItem item, boolean selected, boolean recommended) {
            this.item = item;
            this.selected = selected;
            this.recommended = recommended;
        }
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, StudyCoinPayInfoActivity.class);
    }

    public static Intent createIntentShowPayHint(Context context, boolean showPayHint) {
        return createIntent(context).putExtra(INPUT_SHOW_PAY_HINT, showPayHint);
    }

    /**
     * buildChargeItems only uses payPrice to preselect an option when it is above 0.
     */
    public static Intent createIntent(Context context, boolean showPayHint, int payPrice) {
        Intent intent = createIntent(context).putExtra(INPUT_SHOW_PAY_HINT, showPayHint);
        return intent.putExtra(INPUT_SHOW_PRICE, payPrice);
    }

    public static Intent createIntentShowPayHint(Context context, boolean showPayHint, boolean showBanlanceInput) {
        Intent intent = createIntent(context).putExtra(INPUT_SHOW_PAY_HINT, showPayHint);
        return intent.putExtra(INPUT_SHOW_BANLANCE, showBanlanceInput);
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();

        // Without an intent, the hint stays hidden and presetPrice stays -1.
        boolean showPayHints = false;
        if (intent != null) {
            showPayHints = intent.getBooleanExtra(INPUT_SHOW_PAY_HINT, false);
            presetPrice = intent.getIntExtra(INPUT_SHOW_PRICE, -1);
        }

        setContentView(R.layout.activity_studycoin_payinfo);

        // The title bar's right text opens the recharge history screen through
        // onRightButtonClicked.
        rightTextView = getTitleBar().setRightTextView();
        rightTextView.setText("充值记录");

        rightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightButtonClicked(v);
            }
        });


        setTitleText("学币");

        amountText = findViewById(R.id.amount_value);
        TextView payHintText = findViewById(R.id.pay_hint_text);
        payHintText.setVisibility(showPayHints ? View.VISIBLE : View.GONE);
        Button vipPay = findViewById(R.id.pay_vip);

        vipPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button acts only once an option is selected. That option's service and item
                // IDs go into the query string, and onActivityResult checks request code 1 to
                // decide whether to reload.
                if (StudyCoinPayInfoActivity.this.selectedItem != null) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("subSource", "vip-coin");
                        startActivityForResult(ZybWebActivity.createIntent(StudyCoinPayInfoActivity.this,
                                AppEnvironment.toH5Url(PageRoute.ZYB_VIP_PAY.getOnlineUrl()) + "?serviceID=" + StudyCoinPayInfoActivity.this.selectedItem.serviceId + "&itemID=" + StudyCoinPayInfoActivity.this.selectedItem.itemId + "&hideNativeTitleBar=1&extInfo=" + jsonObject.toString()),1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });


        pullView = findViewById(R.id.refresh_list);
        // Pull-down is disabled, so only the non-pull-down branch of the update listener below
        // calls loadData.
        pullView.setCanPullDown(false);
        pullView.prepareLoad(100);

        // Grid taps arrive here after ChargeAdapter has already moved the selected flag, so this
        // field and the amount text stay in step with the highlighted cell.
        chargeAdapter = new ChargeAdapter(this, new CoinSelectHandler() {
            @Override
            public void onClickCoinItem(CoinMy.ChargeListItem item) {
                StudyCoinPayInfoActivity.this.selectedItem = item;
                StudyCoinPayInfoActivity.this.showAmount(item.fee);
            }
        });

        listAdapter = new PlaceholderAdapter(this, R.layout.item_coin_placeholder);
        // initHeader attaches chargeAdapter to the header grid, so it must run after chargeAdapter
        // is created. It also adds the header and footer before the list gets its adapter.
        initHeader();

        new ChargeItemAdapter(this, R.layout.item_vip_charge_item);
        // PlaceholderAdapter reports a count of 0, so the list has no rows of its own and
        // everything visible sits in the header and footer.
        pullView.getListView().setAdapter(listAdapter);
        pullView.setOnUpdateListener(new ListPullView.ListPullUpdateListener() {
            @Override
            public void onUpdate(boolean isPullDown) {
                if (isPullDown) {
                    return;
                }

                loadData();
            }
        });

        // notificationUtils holds the context and receiver used here, and onDestroy reads them
        // again to unregister. onActivityResult reads isRefresh from the same object.
        notificationUtils = new NotifactionUtils();
        notificationUtils.context = this;
        // Listen for the payment web page's notification that the balance changed
        Logger2.log("notifactionUtils ----- registerR");
        notificationUtils.receiver = notificationUtils.new RefreshReceiver();
        // The receiver listens for the local broadcast "com.brivolix.kPayFEWebViewNotifi". Its
        // registration is paired with the unregister in onDestroy.
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(notificationUtils.receiver, new IntentFilter("com.brivolix.kPayFEWebViewNotifi"));

        loadData();
    }

    public NotifactionUtils notificationUtils;

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Logger2.log("notifactionUtils ----- " + notificationUtils.receiver);
        // Unregisters through the same context that was stored before registration in onCreate.
        if (notificationUtils.receiver != null) {
            Logger2.log("notifactionUtils ----- unRegisterR");
            LocalBroadcastManager.getInstance(notificationUtils.context).unregisterReceiver(notificationUtils.receiver);
        }
    }

    private void onRightButtonClicked(View v) {
        Intent intent = StudyCoinRechargeHistoryActivity.createIntent(this);
        startActivity(intent);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1, the payment page started by the pay button, is handled here.
        switch (requestCode) {
            case 1: {
                String code = "notifactionUtils ----- " + notificationUtils.isRefresh;
                Logger2.log(code);

                // The screen reloads only when isRefresh equals 1, and in that case it also sets
                // RESULT_OK as this activity's result for its caller.
                if (notificationUtils.isRefresh == 1) {
                    this.setResult(RESULT_OK);
                    loadData();
                }

                break;
            }

        }

    }

    /**
     * showAmount and ChargeAdapter share this, so the header amount and the grid cells format fees
     * the same way.
     */
    public static String formatPrice(int price) {
        return StringUtils.formatFee(price);
    }

    public PlaceholderAdapter listAdapter;
    public View headerView;
    public View footerView;
    public TextView amountText;

    /**
     * Builds prefix + formatted fee + suffix and shrinks the span over index 0 to 1, the first
     * character, to 55% size. The span covers that one character whatever the price's length.
     */
    public final void showAmount(int priceInFench) {
        String prefix = "¥ ";
        String suffix = "元";

        String priceString = prefix + formatPrice(priceInFench) + suffix;

        SpannableString coloredPrice = new SpannableString(priceString);

        coloredPrice.setSpan(new RelativeSizeSpan(0.55f), 0, 1, 0);
        amountText.setText(coloredPrice);
    }

    public ListPullView pullView;

    /**
     * Inflates the header with the balance and the grid and adds it to the list. It then inflates
     * the footer and turns part of its layout text into a link before adding the footer.
     */
    private void initHeader() {
        headerView = LayoutInflater.from(this).inflate(R.layout.header_coin_amount, pullView.getListView(), false);
        pullView.getListView().addHeaderView(headerView);

        footerView = LayoutInflater.from(this).inflate(R.layout.footer_coin_amount, pullView.getListView(), false);
        GridView gridView = headerView.findViewById(R.id.list_amount);
        gridView.setAdapter(chargeAdapter);
        TextView textView = footerView.findViewById(R.id.charge_diff_info);

        String htmlText = textView.getText().toString();
        SpannableString ssb = new SpannableString(htmlText);
        // The span starts where the phrase is found and ends 4 characters later, the length of the
        // searched phrase. LinkMovementMethod below is what lets the PayInfoLinkSpan receive taps.
        int pos = htmlText.indexOf("在线客服");
        ssb.setSpan(new PayInfoLinkSpan(this), pos, pos + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(ssb);
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        pullView.getListView().addFooterView(footerView);
    }

    /**
     * Backs the header grid. items is null until setItems is called, and getCount then reports 0.
     * Selection is stored in each SelectableChargeItem, so notifyDataSetChanged redraws the
     * highlight from those flags.
     */
    public static final class ChargeAdapter extends BaseAdapter {

        public List<SelectableChargeItem> items;
        public StudyCoinPayInfoActivity activity;
        public CoinSelectHandler clickHandler;

        public ChargeAdapter(StudyCoinPayInfoActivity activity, CoinSelectHandler clickHandler) {
            this.activity = activity;
            this.clickHandler = clickHandler;
        }

        public final void setItems(List<SelectableChargeItem> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public final int getCount() {
            if (items == null) {
                return 0;
            }
            else {
                return items.size();
            }
        }

        public static final class ChargeItemViewHolder {
            public TextView coinText;
            public TextView priceText;
            public ImageView badgeImage;
            public ViewGroup container;
        }

        public final SelectableChargeItem getItemAt(int pos) {
            return items.get(pos);
        }

        @Override
        public final Object getItem(int pos) {
            return getItemAt(pos);
        }

        @Override
        public final long getItemId(int pos) {
            return pos;
        }


        @Override
        public final View getView(int pos, View cv, ViewGroup parent) {
            ChargeItemViewHolder holder;
            // View holder pattern: child lookups happen once per new view and are cached in its
            // tag, and recycled views read the holder back from the tag.
            if (cv == null) {
                cv = LayoutInflater.from(activity).inflate(R.layout.item_vip_charge_item, null);
                holder = new ChargeItemViewHolder();
                holder.coinText = cv.findViewById(R.id.item_coin);
                holder.priceText = cv.findViewById(R.id.item_price);
                holder.badgeImage = cv.findViewById(R.id.badge_desc);
                holder.container = cv.findViewById(R.id.button_container);

                cv.setTag(holder);

            }
            else {
                holder = (ChargeItemViewHolder) cv.getTag();
            }

            final SelectableChargeItem attachedItem = getItemAt(pos);
            final CoinMy.ChargeListItem item = attachedItem.item;
            // Both branches set the background and the badge visibility, because a recycled view
            // keeps whatever state it last showed.
            if (attachedItem.selected) {
                holder.container.setBackgroundResource(R.drawable.btn_charging_select);
            }
            else {
                holder.container.setBackgroundResource(R.drawable.btn_charging);
            }

            if (attachedItem.recommended) {
                holder.badgeImage.setVisibility(View.VISIBLE);
            }
            else {
                holder.badgeImage.setVisibility(View.GONE);
            }

            if (item != null) {
                // The cell shows the coin count with a unit suffix and the fee formatted by
                // formatPrice with a currency suffix.
                holder.coinText.setText(item.coin + "学币");

                String priceText = formatPrice(item.fee) + "元";

                holder.priceText.setText(priceText);

                // Acts only when a handler exists. A tap clears every flag and then marks this
                // item, so exactly one item is selected afterwards. The grid redraws before the
                // activity is told which option was picked.
                holder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ChargeAdapter adapter = ChargeAdapter.this;
                        if (adapter.clickHandler != null) {
                            for (int i = 0; i < adapter.items.size(); ++i) {
                                adapter.items.get(i).selected = false;
                            }
                            attachedItem.selected = true;
                            adapter.notifyDataSetChanged();
                            adapter.clickHandler.onClickCoinItem(item);
                        }
                    }
                });
            }
            return cv;
        }

    }

    /**
     * With getCount at 0 and getItem returning null, this adapter gives the list no rows.
     */
    public static final class PlaceholderAdapter extends BaseListAdapter2 {
        public PlaceholderAdapter(Context context, int layout) {
            super(context, layout);
        }

        @Override
        public final void bindView(int position, BaseViewHolder2 holder, Object info) {
            final CoinMy.ChargeListItem item = (CoinMy.ChargeListItem) info;
        }

        @Override
        public final BaseViewHolder2 onCreateViewHolder(View view, int pos) {
            return null;
        }

        @Override
        public final int getCount() {
            return 0;
        }

        @Override
        public final Object getItem(int i) {
            return null;
        }

    }


    public static final class ChargeItemAdapter extends BaseListAdapter2<CoinMy.ChargeListItem, BaseListAdapter2.BaseViewHolder2> {

        public static final class ItemViewHolder implements BaseViewHolder2 {
            public TextView coinText;
            public TextView priceText;
        }

        public ChargeItemAdapter(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public final BaseViewHolder2 onCreateViewHolder(View view, int pos) {
            ItemViewHolder holder = new ItemViewHolder();

            holder.coinText = view.findViewById(R.id.item_coin);
            holder.priceText = view.findViewById(R.id.item_price);

            return holder;
        }

        @Override
        public final void bindView(final int pos, BaseViewHolder2 rawHolder, final CoinMy.ChargeListItem item) {
            ItemViewHolder holder = (ItemViewHolder) rawHolder;

            holder.coinText.setText(item.coin + "");

            // fee is divided by 100 and shown with two decimals, e.g. fee 600 gives ¥6.00 and fee
            // 1250 gives ¥12.50.
            String priceText = String.format("¥%.2f", item.fee / 100f);

            holder.priceText.setText(priceText);


            // A tap on the price text is handled by VipPayClickListener with this adapter and the
            // bound item.
            holder.priceText.setOnClickListener(new VipPayClickListener(this, item));
        }

        /**
         * The count is fixed at 0, so no rows are produced from this adapter's data.
         */
        @Override
        public final int getCount() {
            return 0;
        }

        @Override
        public final CoinMy.ChargeListItem getItem(int i) {
            throw new NullPointerException();
        }

    }


    /**
     * Callback from ChargeAdapter to the activity, passing the tapped option.
     */
    private static interface CoinSelectHandler {
        public void onClickCoinItem(CoinMy.ChargeListItem item);
    }


    public final void loadData() {
        this.pullView.prepareLoad(Integer.MAX_VALUE);
        CoinMy.Input input = CoinMy.Input.buildInput();
        // NetRequest reports success and failure through separate listeners, and both paths end in
        // a pullView.refresh call.
        NetRequest.request(this, input, new NetRequest.ResponseListener() {
            @Override
            public final void onResponse(Object object) {
                CoinMy result = (CoinMy) object;
                onLoadPageDataResponse(result);
            }
        }, new NetRequest.ErrorListener() {
            @Override
            public final void onErrorResponse(NetException exception) {
                onLoadPageDataError(exception);
            }
        });
    }


    private void onLoadPageDataError(NetException exception) {
        // No fields are touched on failure, so a balance and grid from an earlier load stay on
        // screen.
        pullView.refresh(true, true, false);
    }

    private void onLoadPageDataResponse(CoinMy response) {
        ((TextView)this.headerView.findViewById(R.id.coin_amount)).setText(response.coin + "");
        TextView cashierInfo = findViewById(R.id.cashier_info);

        // An empty cashier string hides its view; otherwise the string is parsed as HTML before
        // being shown.
        if (StringUtils.isEmpty(response.cashier)) {
            cashierInfo.setVisibility(View.GONE);
        }
        else {
            cashierInfo.setText(Html.fromHtml(response.cashier));
            cashierInfo.setVisibility(View.VISIBLE);
        }


        // buildChargeItems also sets selectedItem and the amount text as a side effect, and a null
        // result leaves the grid empty.
        this.chargeAdapter.setItems(buildChargeItems(response.chargeList, presetPrice));

        // The first argument is true when the grid has no options, including when buildChargeItems
        // returned null.
        this.pullView.refresh(this.chargeAdapter.getCount() == 0, false, false);

        // The cached user from LoginManager is given the fresh coin balance and saved. This step
        // is skipped when getUser returns null.
        User user = LoginManager.getInstance().getUser();
        if (null != user) {
            user.coin = response.coin;
            LoginManager.getInstance().saveUser(user);
        }
    }

    // Preselects the first item covering the preset price, otherwise a default item
    public final List<SelectableChargeItem> buildChargeItems(List<CoinMy.ChargeListItem> chargeList, int presetPrice) {
        // A null or empty list returns null, which leaves selectedItem and the amount text at
        // their previous values.
        if (chargeList == null || chargeList.size() == 0) {
            return null;
        }
        List<SelectableChargeItem> list = new ArrayList<>();
        boolean matched = false;
        for (int i = 0; i < chargeList.size(); i++) {
            int coin = chargeList.get(i).coin;
            SelectableChargeItem item;
            // presetPrice > 0 already excludes -1. The first option whose coin count reaches the
            // preset is both selected and recommended, and matched stops later ones. Example:
            // preset 30 with coins 10, 30, 50 marks only the 30 option.
            if (presetPrice != -1 && presetPrice > 0 && coin >= presetPrice && !matched) {
                item = new SelectableChargeItem(chargeList.get(i), true, true);
                showAmount(chargeList.get(i).fee);
                selectedItem = chargeList.get(i);
                matched = true;
            } else {
                item = new SelectableChargeItem(chargeList.get(i), false, false);
            }
            list.add(item);
        }
        // Fallback when nothing matched, including when there is no preset. It picks index 4 if
        // there are more than four options, otherwise the last one. Example: three options select
        // index 2, and six options select index 4.
        if (!matched) {
            int size = list.size();
            if (size > 4) {
                list.get(4).selected = true;
                showAmount(list.get(4).item.fee);
                selectedItem = list.get(4).item;
            } else if (size >= 1) {
                int last = size - 1;
                list.get(last).selected = true;
                showAmount(list.get(last).item.fee);
                selectedItem = list.get(last).item;
            }
        }
        return list;
    }

}
