/*
 * Hosts the composition favourites list in a fragment and adds a title-bar text button for
 * clearing it. createIntent passes the composition type, and initFragment reads it back and hands
 * it to a new CompositionMaterialFragment, or reuses the fragment already restored in the
 * container. updateRightText shows or hides the button. onRightButtonClicked asks for confirmation
 * and, if the fragment's list is not empty, sends a clear request whose result goes to the clear
 * listeners.
 */
package com.baidu.homework.activity.composition;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.homework.R;
import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Followemptylist;

import java.util.ArrayList;

import ui.ToastUtil;

public class CompositionMaterialActivity extends CompatTitleActivity {

    public TextView rightTextView;

    public int compositionType;

    public static Intent createIntent(Context context, int compositionType) {
        // The extra key here must match the one initFragment reads.
        Intent materialIntent = com.google.android.exoplayer2.w0_2.b(context, CompositionMaterialActivity.class, "INPUT_COMPOSITION_TYPE", compositionType);
        return materialIntent;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_composition_material);
        setTitleText(getString(R.string.composition_favorite_folders));

        // initTitle must run first, because updateRightText uses rightTextView, which is only set
        // there.
        initTitle();
        initFragment();
    }

    private void initTitle() {
        rightTextView = this.getTitleBar().setRightTextView();
        rightTextView.setOnClickListener(new MaterialRightButtonClickListener(this));
    }

    public CompositionMaterialFragment fragment;

    private void initFragment() {
        if (getIntent().hasExtra("INPUT_COMPOSITION_TYPE")) {
            // Without the extra, compositionType keeps its default of 0.
            compositionType = getIntent().getIntExtra("INPUT_COMPOSITION_TYPE", 0);
        }
        FragmentManager fm = getSupportFragmentManager();
        Fragment restored = fm.findFragmentById(R.id.fragment_container_composition_material);
        // After recreation the fragment manager restores the fragment itself; adding a new one
        // would put a second copy in the container.
        if (restored instanceof CompositionMaterialFragment) {
            fragment = (CompositionMaterialFragment) restored;
            return;
        }
        FragmentTransaction trans = fm.beginTransaction();
        fragment = new CompositionMaterialFragment();
        Bundle args = new Bundle();
        args.putInt("type", compositionType);
        fragment.setArguments(args);
        trans.add(R.id.fragment_container_composition_material, fragment);
        trans.commit();
    }

    public final void updateRightText(boolean show) {
        if (show) {
            String str = "";
            // Types 0 and 1 show the same clear label. Any other type leaves the text empty,
            // though the button is still made visible.
            switch (compositionType) {
                case 0:
                    str = getString(R.string.composition_favorite_clear);
                    break;
                case 1:
                    str = getString(R.string.composition_favorite_clear);
                    break;
            }
            rightTextView.setText(str);
        }
        rightTextView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void onRightButtonClicked(View rightSection) {
        final ToastUtil dialog = new ToastUtil();
        dialog.showDialog(this, null, "取消", "清空", new ToastUtil.DialogButtonListener() {
            @Override
            public void OnLeftButtonClick() {
                dialog.dismissDialog();
            }

            @Override
            public void OnRightButtonClick() {
                dialog.dismissDialog();
                if (fragment != null) {
                    // 收藏列表不为空时才请求清空
                    ArrayList dataList = fragment.items;
                    // A missing or empty list sends no request; the dialog is just closed.
                    if (dataList != null && dataList.size() > 0) {
                        int type = fragment.listType;
                        // The fragment's listType 1 is sent as 2, and any other value is sent as
                        // 1.
                        Followemptylist.Input input = Followemptylist.Input.buildInput(type == 1 ? 2 : 1);
                        NetRequest.request(fragment.getActivity(), input, new ClearResponseListener(fragment),
                                new ClearErrorListener(fragment));
                    }
                }
            }
        }, "确认清空收藏夹？");
    }
}
