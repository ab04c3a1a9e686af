/*
 * Builds a dialog that sets dialog_action_tips as its content when first created and dismisses
 * itself from its close button; the caller picks the theme through the constructor.
 */
package com.prisalia.sobig.action;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.prisalia.sobig.R;

/**
 * The promotion's rules, shown from the tips button of ActionMainActivity.
 */
public class ActionTipsDialog extends Dialog {

    public ActionTipsDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_action_tips);
        // close_btn must exist in dialog_action_tips, or findViewById returns null and this call
        // throws.
        findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
