/*
 * Shows the signed-in user's QQ number or, when none is stored, an input for one, switching the
 * same views between two layouts. initView picks the layout from the user held by LoginManager and
 * hands this activity to the action button's listener. showInput and showBoundQQ each set every
 * shared view's visibility, the button label and mode, so either can be called again to switch the
 * screen.
 */
package com.baidu.homework.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.homework.activity.base.CompatTitleActivity;
import com.syronix.knowledge.R;
import stats.LoginManager;

/**
 * 绑定qq号Activity
 */
public class UserQQActivity extends CompatTitleActivity {
    public EditText qqInput;
    public TextView qqText, hintView;
    public View dividerLine;
    /**
     * Holds "submit" while the input layout is showing and "modify" while the bound number is
     * showing.
     */
    public String mode;

    public Button actionButton;

    public static Intent createIntent(Context context) {
        return new Intent(context, UserQQActivity.class);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.user_qq_activity);
        setTitleText("我的QQ号");
        initView();
    }

    private void initView() {
        qqInput = findViewById(2131300492);
        qqText = findViewById(2131300493);
        hintView = findViewById(2131297626);
        dividerLine = findViewById(R.id.line);
        actionButton = findViewById(2131302431);

        actionButton.setOnClickListener(new QqSubmitClickListener(this));

        // Only an exactly empty qq string counts as unbound; any other value is shown as the bound
        // number.
        if (LoginManager.getInstance().getUser().qq.equals("")) {
            showInput();
        } else {
            showBoundQQ(LoginManager.getInstance().getUser().qq);
        }
    }

    public final void showInput() {
        mode = "submit";

        hintView.setVisibility(View.INVISIBLE);
        qqInput.setVisibility(View.VISIBLE);
        // Clears earlier text, so switching back from the bound layout starts with an empty field.
        qqInput.setText("");

        qqText.setVisibility(View.INVISIBLE);
        dividerLine.setVisibility(View.VISIBLE);

        actionButton.setText("提交");
    }

    public final void showBoundQQ(String text) {
        mode = "modify";

        hintView.setVisibility(View.INVISIBLE);
        qqInput.setVisibility(View.INVISIBLE);

        qqText.setVisibility(View.VISIBLE);
        // The stored number is substituted into a format string resource.
        qqText.setText(String.format(getResources().getString(2131822462), text));

        dividerLine.setVisibility(View.INVISIBLE);

        actionButton.setText("修改");
    }

}
