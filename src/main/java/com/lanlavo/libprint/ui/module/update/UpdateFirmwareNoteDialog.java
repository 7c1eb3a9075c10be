/*
 * Dialog that shows a firmware update note, with its layout, view lookup and button wiring
 * supplied through BaseDialog's hooks. Callers set the text with setNoteContent, and the two
 * buttons delegate to BaseDialog's clickNo and clickYes.
 */
package com.lanlavo.libprint.ui.module.update;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanlavo.libprint.ui.dialog.BaseDialog;
import com.syronix.knowledge.R;

public class UpdateFirmwareNoteDialog extends BaseDialog {

    /**
     * tvNote holds the text passed to setNoteContent.
     */
    private TextView tvTitle, tvNote;

    public UpdateFirmwareNoteDialog(@NonNull Context context) {
       super(context);
    }

    @Override
    public void findViewById() {
        tvTitle = findViewById(R.id.tv_title);
        tvNote = findViewById(R.id.tv_update_fw_note);
    }

    @Override
    public void setViewData() {
        
    }

    @Override
    public void setViewListener() {
        // Both buttons hand off to BaseDialog, so how a yes or no choice is handled is decided
        // there.
        findViewById(R.id.bl_tv_dialog_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickNo();
            }
        });
        findViewById(R.id.bl_tv_dialog_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickYes();
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.pe_dialog_update_firmware_note;
    }

    /**
     * Needs findViewById to have run first, otherwise tvNote is still null.
     */
    public void setNoteContent(String s) {
        tvNote.setText(s);
    }
}
