/*
 * Shows a confirm/cancel dialog from a fixed layout, with title, content and button actions set
 * through chained setters before it is shown. onCreate reads those fields once when the dialog is
 * first created, fills the text views and wires both buttons to run their listener and then
 * dismiss.
 */
package hik.business.fp.constructphone.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import hik.business.fp.constructphone.R;

/**
 * 通用的自定义对话框，可标题，自定义内容，根据需求添加
 */

public class CustomDialog extends Dialog {

    private String mTitle, mContent;
    private View.OnClickListener mOnConfirm, mOnCancel;

    public CustomDialog(Context context) {
        super(context);
    }

    /**
     * Only stores the text for the layout's title view; it does not call Dialog.setTitle, and
     * changes after the first show are not applied.
     */
    public CustomDialog setTitle(String title) {
        mTitle = title;
        return this;
    }

    public CustomDialog setContent(String content) {
        mContent = content;
        return this;
    }

    public CustomDialog setOnConfirmListener(View.OnClickListener onConfirm) {
        mOnConfirm = onConfirm;
        return this;
    }

    /**
     * Takes a click listener for the cancel button, not the DialogInterface cancel callback of the
     * Dialog method with the same name.
     */
    public CustomDialog setOnCancelListener(View.OnClickListener onCancel) {
        mOnCancel = onCancel;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fp_constrcutphone_dialog_common);
        // 设置dialog background 透明
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // 强制返回不可取消
        setCancelable(false);
        TextView title = findViewById(R.id.fp_constructphone_tv_title);
        TextView content = findViewById(R.id.fp_constructphone_tv_content);
        TextView cancel = findViewById(R.id.fp_constructphone_tv_cancel);
        TextView confirm = findViewById(R.id.fp_constructphone_tv_confirm);
        // An empty or null title or content keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(mTitle)) {
            title.setText(mTitle);
        }
        if (!TextUtils.isEmpty(mContent)) {
            content.setText(mContent);
        }

        cancel.setOnClickListener(v -> {
                    if (mOnCancel != null) {
                        mOnCancel.onClick(v);
                    }
                    dismiss();
                }
        );

        confirm.setOnClickListener(v -> {
                    if (mOnConfirm != null) {
                        mOnConfirm.onClick(v);
                    }
                    dismiss();
                }
        );
    }
}
