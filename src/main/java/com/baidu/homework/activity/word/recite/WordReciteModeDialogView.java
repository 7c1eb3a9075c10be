/*
 * Builds the content of a recite-mode picker, with three tappable rows for modes 1, 2 and 3 plus a
 * cancel button. A tap reports the chosen mode to the listener set through setOnModeListener and
 * then asks that listener to dismiss; cancel only dismisses. updateMode colours one row's label,
 * title and text to mark it as selected.
 */
package com.baidu.homework.activity.word.recite;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.knowledge.R;

public class WordReciteModeDialogView extends LinearLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Highlight colour that updateMode applies to the chosen row's title and text.
     */
    private static final String SELECT_COLOR = "#45B7FF";
    /**
     * Mode codes sent to onModeSelected and accepted by updateMode. Any other value makes
     * updateMode change nothing.
     */
    static final int BASIS_MODE = 1;
    static final int ADVANCE_MODE = 2;
    static final int RAGE_MODE = 3;
    private ImageView mIvBasisLabel;
    private TextView mTvBasisTitle;
    private TextView mTvBasisContent;
    private ImageView mIvAdvanceLabel;
    private TextView mTvAdvanceTitle;
    private TextView mTvAdvanceContent;
    private ImageView mIvRageLabel;
    private TextView mTvRageTitle;
    private TextView mTvRageContent;
    /**
     * This listener is optional. While it is null, taps neither report a mode nor dismiss.
     */
    private ModeSelectListener mModeListener;
    /**
     * Passes a null attribute set, so the view is built in code. init must run here because it
     * sets up every row reference and click handler.
     */
    public WordReciteModeDialogView(Context context) {
        super(context,null);
        init(context);
    }

    private void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 15047, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Inflating with this view as root attaches the layout to it and returns this view, so the
        // lookups below search the inflated rows.
        View view = View.inflate(context, 2131494610, this);
        RelativeLayout basisLyt = view.findViewById(R.id.basis_lyt);
        mIvBasisLabel = view.findViewById(R.id.iv_basis_label);
        mTvBasisTitle = view.findViewById(R.id.tv_basis_title);
        mTvBasisContent = view.findViewById(R.id.tv_basis_tips_2);
        RelativeLayout advanceLyt = view.findViewById(R.id.advance_lyt);
        mIvAdvanceLabel = view.findViewById(R.id.iv_advance_label);
        mTvAdvanceTitle = view.findViewById(R.id.tv_advance_title);
        mTvAdvanceContent = view.findViewById(R.id.tv_advance_tips_2);
        RelativeLayout rageLyt = view.findViewById(R.id.rage_lyt);
        mIvRageLabel = view.findViewById(R.id.iv_rage_label);
        mTvRageTitle = view.findViewById(R.id.tv_rage_title);
        mTvRageContent = view.findViewById(R.id.tv_rage_tips_2);
        TextView cancelView = view.findViewById(R.id.cancel_view);
        basisLyt.setOnClickListener(this);
        advanceLyt.setOnClickListener(this);
        rageLyt.setOnClickListener(this);
        // The cancel button has no case in onClick, so tapping it only triggers dismiss.
        cancelView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 15049, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The mode is reported before dismiss is called, so the listener sees the choice while the
        // dialog is still open.
        switch (v.getId()){
            case R.id.basis_lyt:
                if (mModeListener != null){
                    mModeListener.onModeSelected(BASIS_MODE);
                }
                break;
            case R.id.advance_lyt:
                if (mModeListener != null){
                    mModeListener.onModeSelected(ADVANCE_MODE);
                }
                break;
            case R.id.rage_lyt:
                if (mModeListener != null){
                    mModeListener.onModeSelected(RAGE_MODE);
                }
                break;
            default:
                break;
        }
        // Runs after every click this view handles, whether or not a mode was chosen.
        if (mModeListener != null){
            mModeListener.dismiss();
        }
    }

    public void setOnModeListener(ModeSelectListener listener){
        this.mModeListener = listener;
    }

    /**
     * onModeSelected receives 1, 2 or 3, and dismiss is expected to close whatever shows this
     * view.
     */
    public interface ModeSelectListener {
        void onModeSelected(int mode);
        void dismiss();
    }

    public void updateMode(int mode){
        if (PatchProxy.proxy(new Object[]{mode}, this, changeQuickRedirect, false, 15048, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only the matching row is coloured; the other rows keep their current colours. Marking a
        // second mode on the same view therefore leaves both rows highlighted.
        if (mode == BASIS_MODE){
            mIvBasisLabel.setBackgroundResource(2131234762);
            mTvBasisTitle.setTextColor(Color.parseColor(SELECT_COLOR));
            mTvBasisContent.setTextColor(Color.parseColor(SELECT_COLOR));
        }else if (mode == ADVANCE_MODE){
            mIvAdvanceLabel.setBackgroundResource(2131234762);
            mTvAdvanceTitle.setTextColor(Color.parseColor(SELECT_COLOR));
            mTvAdvanceContent.setTextColor(Color.parseColor(SELECT_COLOR));
        }else if (mode == RAGE_MODE){
            mIvRageLabel.setBackgroundResource(2131234762);
            mTvRageTitle.setTextColor(Color.parseColor(SELECT_COLOR));
            mTvRageContent.setTextColor(Color.parseColor(SELECT_COLOR));
        }
    }
}
