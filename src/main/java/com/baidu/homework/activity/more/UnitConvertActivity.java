/*
 * Runs a unit converter screen: a gallery of thirteen categories, two unit labels that each keep
 * their selected Unit as a view tag, and two number boxes that mirror each other. A number in one
 * box is turned into the other box's value through the units' convertBase factors using BigDecimal
 * arithmetic, then formatted and cut to sixteen characters. The remembered strings leftText and
 * rightText, plus a short-lived BigDecimal tag on the box being written, let convertValue
 * recognise its own writes and skip or reuse them. Swapping units, picking a unit from a slide
 * dialog, and leaving the screen (which logs time spent) all work on these shared fields.
 */
package com.baidu.homework.activity.more;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.common.utils.NumberParseUtils;
import com.baidu.homework.common.utils.StringUtils;
import com.google.android.exoplayer2.EditTextUtils;

import java.math.BigDecimal;
import java.math.MathContext;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;

import app.dialog2.DialogFactory;
import app.dialog2.SlideListDialogBuilder;
import app.display2.DisplayUtils;
import ui.dialog.ItemListener;
import ui.selectable.SelectableItem;
import app.stat2.StatisticsLogger;
import ui.ToastUtil;

public class UnitConvertActivity extends CompatTitleActivity implements View.OnClickListener {
	public Gallery unitGallery;
	public TextView fromUnitText;
	public TextView toUnitText;
	public EditText leftValueEdit;
	public EditText rightValueEdit;
	public ImageView arrowImage;
	public View selectedItemView;
	public UnitAdapter adapter;
	/**
	 * Text this activity last wrote to, or cleared from, the left box; convertValue returns early
	 * when the left side reports this same string, so its own output is not converted back again.
	 */
	public String leftText;
	/**
	 * Same role as leftText, for the right box.
	 */
	public String rightText;
	/**
	 * Elapsed-realtime milliseconds taken at the end of initView; onDestroy subtracts it from the
	 * current value to log how long the screen was used.
	 */
	public long startTime;

	public final DialogFactory dialogHelper = new DialogFactory();

	public UnitCategory selectedCategory;

	public DecimalFormat decimalFormat;

	/**
	 * Units grouped per category in enum declaration order, filled once in initView; the picker
	 * lists a category's units from here and maps a chosen position back to a Unit by index.
	 */
	public final EnumMap<UnitCategory, List<Unit>> unitsByCategory = new EnumMap<UnitCategory, List<Unit>>(
			UnitCategory.class);

	/**
	 * Character cap for both boxes, used by the input filter on typed text and by limitLength on
	 * converted output.
	 */
	private static final int MAX_VALUE_LENGTH = 16;

	public static Intent createIntent(Activity ctx) {
		return new Intent(ctx, UnitConvertActivity.class);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_unit_convert);
		initView();
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// elapsedRealtime counts from boot and ignores wall-clock changes, so the difference is
		// the on-screen duration in milliseconds.
		StatisticsLogger.logEvent("MORE_UNIT_USE_TIME", "useTime",
				String.valueOf(SystemClock.elapsedRealtime() - startTime));
	}

	private void initView() {
		setTitleText(R.string.more_item_unit_convert);
		unitGallery = findViewById(R.id.more_unit_gallery);
		adapter = new UnitAdapter();
		unitGallery.setAdapter(adapter);

		fromUnitText = findViewById(R.id.more_unit_convert_from);
		toUnitText = findViewById(R.id.more_unit_convert_to);
		leftValueEdit = findViewById(R.id.more_unit_from_value_edit);
		rightValueEdit = findViewById(R.id.more_unit_to_value_edit);
		arrowImage = findViewById(R.id.more_unit_arrow_image);

		fromUnitText.setOnClickListener(this);
		toUnitText.setOnClickListener(this);
		findViewById(R.id.more_unit_swap).setOnClickListener(this);

		leftValueEdit.addTextChangedListener(new FirstUnitTextWatcher(this));
		rightValueEdit.addTextChangedListener(new SecondUnitTextWatcher(this));

		// 限制输入字符长度
		final InputFilter filter = new UnitLengthFilter(MAX_VALUE_LENGTH);
		// One filter instance is shared by both boxes.
		rightValueEdit.setFilters(new InputFilter[] { filter });
		leftValueEdit.setFilters(new InputFilter[] { filter });

		unitGallery.setOnItemSelectedListener(new UnitItemSelectedListener(this));

		// Every category has at least one unit in the enum, so after this loop each category maps
		// to a non-empty list.
		for (Unit unit : Unit.values()) {
			final UnitCategory parent = unit.parent;
			List<Unit> unitList = unitsByCategory.get(parent);
			if (unitList == null) {
				unitList = new ArrayList<Unit>();
				unitsByCategory.put(unit.parent, unitList);
			}
			unitList.add(unit);
		}

		// 最多15位小数，小数点为'.'，不使用千分位
		decimalFormat = new DecimalFormat();
        // With grouping off and at most 15 fraction digits, 2000.0 formats as "2000" and one third
        // as "0.333333333333333", which limitLength later cuts to 16 characters.
        decimalFormat.setMaximumFractionDigits(15);
		DecimalFormatSymbols symbols = decimalFormat.getDecimalFormatSymbols();
		symbols.setDecimalSeparator('.');
		decimalFormat.setGroupingUsed(false);
		// The edited symbols take effect only once set back here, which makes '.' the separator
		// whatever the device locale.
		decimalFormat.setDecimalFormatSymbols(symbols);

		// Index 2 is the third category in declaration order, Volume.
		unitGallery.setSelection(2);

		startTime = SystemClock.elapsedRealtime();
	}

	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
		case R.id.more_unit_convert_to:
			showUnitPicker(toUnitText);
			break;
		case R.id.more_unit_convert_from:
			showUnitPicker(fromUnitText);
			break;
		case R.id.more_unit_swap:
			convertUnitView();
			break;
		default:
			// ignored
		}
	}

	/**
	 * Shows a slide list of the units in the same category as the label's current unit; does
	 * nothing if the label has no unit tag yet.
	 */
	private void showUnitPicker(final TextView textView) {
		final Unit selected = (Unit) textView.getTag(R.id.more_unit_text_selected_tag);
		if (selected == null) {
			return;
		}
		final List<Unit> units = unitsByCategory.get(selected.parent);
		final List<SelectableItem> selectableItems = new ArrayList<SelectableItem>();

		// Items are added in the same order as units, so a dialog position indexes units directly.
		for (final Unit selectable : units) {
            String desc;
            if(TextUtils.isEmpty(selectable.enDesc)){
                desc = selectable.desc;
            }else {
                desc = new StringBuilder()
                        .append(selectable.desc)
                        .append("(")
                        .append(selectable.enDesc)
                        .append(")")
                        .toString();
            }
			final SelectableItem item = new SelectableItem();
			item.text = desc;
			selectableItems.add(item);
		}

		final SlideListDialogBuilder builder = dialogHelper.createSlideListDialog(this);
		builder.confirmText = "确定";
		builder.title = "单位换算";
		builder.items = selectableItems;
		builder.callback = new ItemListener() {
			@Override
			public void onItemClick(View view, int position) {
			}

			@Override
			public void onSelectionChanged(int position) {
				// Choosing a unit stores it on the label and empties both boxes, so no number
				// stays paired with the old unit.
				final Unit target = units.get(position);
				textView.setText(StringUtils.toSpannable(describeUnit(target)));
				textView.setTag(R.id.more_unit_text_selected_tag, target);
				leftValueEdit.setText("");
				rightValueEdit.setText("");
				dialogHelper.dismissDialog();
			}

			@Override
			public void dismiss() {
				dialogHelper.dismissDialog();
			}
		};
		builder.show();
	}

	/**
	 * Exchanges the two labels' texts and unit tags; both tags are read before either is written,
	 * so neither unit is lost.
	 */
	private void convertUnitView() {
		Unit fromUnit = (Unit) fromUnitText.getTag(R.id.more_unit_text_selected_tag);
		Unit toUnit = (Unit) toUnitText.getTag(R.id.more_unit_text_selected_tag);
		fromUnitText.setText(StringUtils.toSpannable(describeUnit(toUnit)));
		toUnitText.setText(StringUtils.toSpannable(describeUnit(fromUnit)));
		fromUnitText.setTag(R.id.more_unit_text_selected_tag, toUnit);
		toUnitText.setTag(R.id.more_unit_text_selected_tag, fromUnit);

		// Setting the focused box's text to itself fires its text-change listeners again; both
		// remembered strings are cleared first so the duplicate guard in convertValue cannot skip
		// it. The cursor is then moved to the end.
		final View focusedView = getCurrentFocus();
		if (focusedView instanceof EditText) {
			final EditText text = (EditText) focusedView;
			leftText = rightText = "";
			text.setText(text.getText());
			text.setSelection(text.getText().length());
		}
	}

	private String limitLength(final String text) {
		// Null or short strings pass through unchanged; "0.333333333333333" (17 characters)
		// becomes "0.33333333333333".
		return (text != null && text.length() > MAX_VALUE_LENGTH) ? text.substring(0, MAX_VALUE_LENGTH) : text;
	}

	/**
	 * Label text is the Chinese name alone, or the name and symbol on two lines; a null unit gives
	 * an empty string. The picker joins them with parentheses instead.
	 */
	String describeUnit(final Unit unit) {
		String desc = "";
		if (unit != null) {
			if (!TextUtils.isEmpty(unit.enDesc)) {
				desc = unit.desc + "\n" + unit.enDesc;
			} else {
				desc = unit.desc;
			}

		}
		return desc;
	}

	/**
	 * 单位转化，使用BigDecimal进行运算，DecimalFormat进行转换
	 * @param type 1 表示左侧输入框变化，2 表示右侧输入框变化
	 * @param original 输入的原字符串
	 */
	void convertValue(final int type, final String original) {
		if (TextUtils.isEmpty(original)) {
			//编辑框为空时
			if (type == 1) {
				rightText = "";
				if (!EditTextUtils.c(rightValueEdit)) {
					rightValueEdit.setText(rightText);
				}
			} else if (type == 2) {
				leftText = "";
				if (!EditTextUtils.c(leftValueEdit)) {
					leftValueEdit.setText(leftText);
				}
			}
			return;
		} else {
			//与上次写入该输入框的内容相同时不转换
			if ((type == 1 && TextUtils.equals(original, leftText))
					|| (type == 2 && TextUtils.equals(original, rightText))) {
				return;
			}
		}
        //编辑框有文字时
		double value = NumberParseUtils.parseDoubleOrDefault(original, Double.NaN);
		if (Double.isNaN(value)) {
			return;
		}

		Unit from = (Unit) fromUnitText.getTag(R.id.more_unit_text_selected_tag);
		Unit to = (Unit) toUnitText.getTag(R.id.more_unit_text_selected_tag);

		// Both labels must already carry a unit tag before any conversion happens.
		if (from == null || to == null) {
			return;
		}
		try {
			BigDecimal decimal = new BigDecimal(to.convertBase);
			BigDecimal fromDecimal = new BigDecimal(from.convertBase);
			// The ratio to.convertBase / from.convertBase is computed to 34 significant digits; no
			// unit has a zero factor, so the divisor is never zero. From Km (1000) to M (1) the
			// ratio is 0.001.
			BigDecimal result = decimal.divide(fromDecimal, MathContext.DECIMAL128);
			if (type == 1 ) {
				//左侧更改了，则转换结果输出到右边
				BigDecimal origin = (BigDecimal) leftValueEdit.getTag(R.id.more_unit_text_long_tag);
				if (origin == null) {
					origin = new BigDecimal(value);
				}
				// Left to right divides by the ratio: 2 km / 0.001 = 2000 m.
				BigDecimal r = origin.divide(result, MathContext.DECIMAL128);
				// A result at or above 1E16 is not shown; instead the right box's current text is
				// converted back into the left box, with rightText cleared so the duplicate guard
				// lets that call through, and a toast is shown.
				if (r.doubleValue() >= 1E16) {
					String rightString = rightValueEdit.getText().toString();
					rightText = "";
					convertValue(2, rightString);
					ToastUtil.showToast("位数超出范围啦");
					return;
				}
				BigDecimal originResult = (BigDecimal) rightValueEdit.getTag(R.id.more_unit_text_long_tag);
				// If the right box is already being written with this exact value, there is
				// nothing to change.
				if (originResult != null && r.compareTo(originResult) == 0) {
					return;
				}
				String putResult = limitLength(decimalFormat.format(r.doubleValue()));
				rightText = putResult;
				// The exact result sits on the target box's tag only while setText runs, so any
				// nested conversion for that box reuses it; clearing it right after makes later
				// typing be parsed afresh. rightText is set first so the echoed text is recognised
				// as this method's own write.
				rightValueEdit.setTag(R.id.more_unit_text_long_tag, r);
				rightValueEdit.setText(putResult);
				rightValueEdit.setTag(R.id.more_unit_text_long_tag, null);
				rightValueEdit.setSelection(rightValueEdit.length());
			} else if (type == 2 ) {
				//右侧更改了，则转换结果输出到左边
				BigDecimal origin = (BigDecimal) rightValueEdit.getTag(R.id.more_unit_text_long_tag);
				if (origin == null) {
					origin = new BigDecimal(value);
				}
				// Right to left multiplies by the same ratio: 2000 m × 0.001 = 2 km.
				BigDecimal r = origin.multiply(result, MathContext.DECIMAL128);
				// Mirror of the left-side overflow case: the left box's text is converted back to
				// the right with leftText cleared.
				if (r.doubleValue() >= 1E16) {
					String leftString = leftValueEdit.getText().toString();
					leftText = "";
					convertValue(1, leftString);
					ToastUtil.showToast("位数超出范围啦");
					return;
				}
                BigDecimal originResult = (BigDecimal) leftValueEdit.getTag(R.id.more_unit_text_long_tag);
                if (originResult != null && r.compareTo(originResult) == 0) {
                    return;
                }
                String putResult = limitLength(decimalFormat.format(r.doubleValue()));
                leftText = putResult;
                leftValueEdit.setTag(R.id.more_unit_text_long_tag, r);
                leftValueEdit.setText(putResult);
                leftValueEdit.setTag(R.id.more_unit_text_long_tag, null);
                leftValueEdit.setSelection(leftValueEdit.length());
			}
		} catch (NumberFormatException e) {
			ToastUtil.showToast("非法字符");
		}
	}

	/**
	 * Gallery entries in declaration order, each with a display name, a normal icon and a
	 * selected-state icon; the adapter shows mIconRes and mDesc.
	 */
	public static enum UnitCategory {
		Length("长度", R.drawable.theme_unit_convert_length, R.drawable.theme_unit_convert_length_s), 
		Area(
                "面积",
                R.drawable.theme_unit_convert_area, R.drawable.theme_unit_convert_area_s), 
		Volume(
                "体积",
                R.drawable.theme_unit_convert_volume, R.drawable.theme_unit_convert_volume_s), 
		Quality(
                "质量", 
                R.drawable.theme_unit_convert_quality, R.drawable.theme_unit_convert_quality_s), 
		Time("时间", R.drawable.theme_unit_convert_time, R.drawable.theme_unit_convert_time_s), 
		Speed("速度", R.drawable.theme_unit_convert_speed, R.drawable.theme_unit_convert_speed_s), 
		Electricity(
				"电流", 
				R.drawable.theme_unit_convert_electricity, 
				R.drawable.theme_unit_convert_electricity_s), 
		Angel("角度", R.drawable.theme_unit_convert_angel, R.drawable.theme_unit_convert_angel_s), 
		Density("密度", 
                R.drawable.theme_unit_convert_density, 
                R.drawable.theme_unit_convert_density_s), 
		Money("货币", R.drawable.theme_unit_convert_money, R.drawable.theme_unit_convert_money_s), 
		Power("功率", R.drawable.theme_unit_convert_power, R.drawable.theme_unit_convert_power_s), 
		Resistance(
				"电阻", 
				R.drawable.theme_unit_convert_resistance, 
				R.drawable.theme_unit_convert_resistance_s), 
		Voltage(
				"电压", 
				R.drawable.theme_unit_convert_voltage, 
				R.drawable.theme_unit_convert_voltage_s);

		String mDesc;
		int mIconRes;
		int mSelectedRes;

		private UnitCategory(String description, int iconRes, int selectedRes) {
			mDesc = description;
			mIconRes = iconRes;
			mSelectedRes = selectedRes;
		}

	}

	/**
	 * convertBase is the size of one unit measured in its category's factor-1 unit, so Km is 1000
	 * metres and H is 3600 seconds; an empty enDesc means the unit is shown by name only, both in
	 * labels and in the picker.
	 */
	public enum Unit {
		//@formatter:off
		// 长度
		Km(UnitCategory.Length, "千米", "km", 1000d), 
		M(UnitCategory.Length, "米", "m", 1d), 
		Dm(UnitCategory.Length, "分米", "dm", 0.1d), 
		Cm(UnitCategory.Length, "厘米", "cm", 0.01d), 
		Mm(UnitCategory.Length, "毫米", "mm", 0.001d),
		μm(UnitCategory.Length, "微米", "μm", 0.000001d), 
		nm(UnitCategory.Length, "纳米", "nm", 0.000000001d),
		Cun(UnitCategory.Length, "寸", "", 0.033333333333333333333333333d),//10/300
		Chi(UnitCategory.Length, "尺", "", 0.333333333333333333333333333d),//100/300,1/3
		Zhang(UnitCategory.Length, "丈", "", 3.333333333333333333333333333d),//1000/300,10/3
		// 面积
		Km2(UnitCategory.Area, "平方千米", "km2", 1000000d), 
		Ha(UnitCategory.Area, "公顷", "hm2", 10000d), 
		M2(UnitCategory.Area, "平方米", "m2", 1d), 
		Dm2(UnitCategory.Area, "平方分米", "dm2", 0.01d), 
		Cm2(UnitCategory.Area, "平方厘米", "cm2", 0.0001d), 
		Mm2(UnitCategory.Area, "平方毫米", "mm2", 0.000001d), 
		// 体积
		M3(UnitCategory.Volume, "立方米", "m3", 1d), 
		Dm3(UnitCategory.Volume, "立方分米", "dm3", 0.001d), 
		Cm3(UnitCategory.Volume, "立方厘米", "cm3", 0.000001d), 
		Mm3(UnitCategory.Volume, "立方毫米", "mm3", 0.000000001d),
		L(UnitCategory.Volume, "升", "L", 0.001d), 
		Ml(UnitCategory.Volume, "毫升", "mL", 0.000001d), 
		Dl(UnitCategory.Volume, "分升", "dL", 0.0001d), 
		// 质量
		T(UnitCategory.Quality, "吨", "t", 1000000d), 
		Kg(UnitCategory.Quality, "千克", "kg", 1000d), 
		G(UnitCategory.Quality, "克", "g", 1d), 
		Mg(UnitCategory.Quality, "毫克", "mg", 0.001d), 
		// 时间
		D(UnitCategory.Time, "日", "d", 86400d),
		H(UnitCategory.Time, "时", "h", 3600d), 
		Min(UnitCategory.Time, "分", "min", 60d), 
		S(UnitCategory.Time, "秒", "s", 1d), 
		Ms(UnitCategory.Time, "毫秒", "ms", 0.001d), 
		μs(UnitCategory.Time, "微秒", "μs", 0.000001d), 
		// 速度
		M$S(UnitCategory.Speed, "米/秒", "m/s", 1d), 
		/**
		 * One km/h is 1000/3600 m/s; the double keeps only about 17 significant digits of this
		 * literal.
		 */
		Km$H(UnitCategory.Speed, "千米/时", "km/h", 0.27777777777777777777777777777778d),//0.277777...
		Km$S(UnitCategory.Speed, "千米/秒", "km/s", 1000d), 
		// 电流
		kA(UnitCategory.Electricity, "千安培", "KA", 1000d), 
		A(UnitCategory.Electricity, "安培", "A", 1d), 
		mA(UnitCategory.Electricity, "毫安", "mA", 0.001d), 
		μA(UnitCategory.Electricity, "微安", "μA", 0.000001d), 
		// 角度
		Degree(UnitCategory.Angel, "度", "°", 1d), 
		Minute(UnitCategory.Angel, "分", "′", 0.0166666666666666666666666666667d), //1/60
		Second(UnitCategory.Angel, "秒", "″", 0.000277777777777777777777777778d),//1/3600
		// 密度，kg/立方米
		Kg$m3(UnitCategory.Density, "千克/立方米", "kg/m3", 1d),
		Kg$dm3(UnitCategory.Density, "千克/立方分米", "kg/dm3", 1000d),
		Kg$cm3(UnitCategory.Density, "千克/立方厘米", "kg/cm3", 1000000d),
		G$m3(UnitCategory.Density, "克/立方米", "g/m3", 0.001d),
		/**
		 * One g/dm3 equals one kg/m3, so it shares factor 1 with Kg$m3.
		 */
		G$dm3(UnitCategory.Density, "克/立方分米", "g/dm3", 1d),
		G$cm3(UnitCategory.Density, "克/立方厘米", "g/cm3", 1000d),
		// 货币
		Yuan(UnitCategory.Money, "元", "", 1d),
		Jiao(UnitCategory.Money, "角", "", 0.1d),
		Fen(UnitCategory.Money, "分", "", 0.01d),
		// 功率
		W(UnitCategory.Power, "瓦", "W",1d),
		Kw(UnitCategory.Power, "千瓦", "kW", 1000d),
		/**
		 * W, J/s and N·m/s all have factor 1, so converting among them returns the input value.
		 */
		J$s(UnitCategory.Power, "焦耳/秒", "J/s", 1d),
		N_m$s(UnitCategory.Power, "牛顿·米/秒", "N·m/s", 1d),
		// 电阻
		μΩ(UnitCategory.Resistance, "微欧", "μΩ", 0.000001d), 
		mΩ(UnitCategory.Resistance, "毫欧", "mΩ", 0.001d), 
		Ω(UnitCategory.Resistance, "欧姆", "Ω", 1d), 
		KΩ(UnitCategory.Resistance, "千欧", "kΩ", 1000d), 
		MΩ(UnitCategory.Resistance, "兆欧", "MΩ", 1000000d), 
		// 电压
		Kv(UnitCategory.Voltage, "千伏", "KV",1000d),
		V(UnitCategory.Voltage, "伏特", "V", 1d),
		Mv(UnitCategory.Voltage, "毫伏", "mV", 0.001d),
		μv(UnitCategory.Voltage, "微伏", "μV", 0.000001d);
		// @formatter:on

		UnitCategory parent;
		double convertBase;
		String desc;
		String enDesc;

		Unit(UnitCategory parent, String desc, String enDesc, double convertBase) {
			this.parent = parent;
			this.desc = desc;
			this.enDesc = enDesc;
			this.convertBase = convertBase;
		}
	}

	/**
	 * Supplies one gallery cell per category, sized from the screen width so that five cells span
	 * the screen.
	 */
	public final class UnitAdapter extends BaseAdapter {
		public final FrameLayout.LayoutParams iconParams;
		public final Gallery.LayoutParams itemParams;

        public UnitAdapter() {
            // On a 1080-pixel-wide screen each cell is 216 px wide and 216 px plus 28 dp tall, and
            // the centred icon container is 216 px minus 12 dp square.
            int itemSize = (int) (DisplayUtils.getScreenMetrics().widthPixels / 5f);
            final int itemHeight = itemSize + DisplayUtils.dpToPx(28f);
            itemParams = new Gallery.LayoutParams(itemSize, itemHeight);
            int marginPx = itemSize - DisplayUtils.dpToPx(12f);
            iconParams = new FrameLayout.LayoutParams(marginPx, marginPx);
            iconParams.gravity = Gravity.CENTER;
        }

		@Override
		public int getCount() {
			return UnitCategory.values().length;
		}

		@Override
		public Object getItem(int position) {
			return UnitCategory.values()[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Inflates and fills a holder only for new views; recycled views reuse the holder from
		 * their tag and are only rebound to the category at this position.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			if (convertView == null) {
				view = View.inflate(UnitConvertActivity.this, R.layout.item_unit_convert, null);
				final ViewHolder2 holder = new ViewHolder2();
				holder.icon = view.findViewById(R.id.more_unit_convert_item_icon);
				FrameLayout container = view.findViewById(R.id.more_unit_convert_icon_container);
				container.setLayoutParams(iconParams);
				holder.label = view.findViewById(R.id.more_unit_convert_item_text);
				view.setTag(holder);
			}
			final ViewHolder2 holder = (ViewHolder2) view.getTag();
			final UnitCategory unitCategory = (UnitCategory) getItem(position);
			holder.icon.setImageResource(unitCategory.mIconRes);
			holder.label.setText(unitCategory.mDesc);
			// Layout params are set on every bind, so recycled views also get the gallery cell
			// size.
			view.setLayoutParams(itemParams);
			return view;
		}
	}

	public static final class ViewHolder2 {
		public ImageView icon;
		public TextView label;
	}

	/**
	 * Starts IndexActivity when its isActive flag is false before closing, so finishing this
	 * screen also launches that activity in that case.
	 */
	@Override
	public final void finish() {
		if (!IndexActivity.isActive) {
			Intent intent = IndexActivity.createIntent(this);
			startActivity(intent);
		}
		super.finish();
	}
}
