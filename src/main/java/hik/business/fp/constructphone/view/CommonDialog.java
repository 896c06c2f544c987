/*
 * Shows a fixed-layout confirm dialog: callers chain setTitle, setContent and the two listener
 * setters, then show it. onCreate copies the stored text into the layout's views and routes both
 * buttons through handleCancel or handleConfirm, which run the caller's listener and then close
 * the dialog. The fields are read only in onCreate, so values set after the dialog was first
 * created do not reach the screen.
 */
package hik.business.fp.constructphone.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import hik.business.fp.constructphone.R;

public class CommonDialog extends Dialog {
    private String title;
    private String content;
    private View.OnClickListener confirmListener;
    private View.OnClickListener cancelListener;

    public CommonDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Runs the caller's cancel listener, if any, before dismissing, so the listener still sees the
     * dialog as showing; with no listener the button only closes it.
     */
    private void handleCancel(View view){
        if(cancelListener != null) {
            cancelListener.onClick(view);
        }
        dismiss();
    }


    private void handleConfirm(View view){
        if(confirmListener != null) {
            confirmListener.onClick(view);
        }
        dismiss();
    }


    public CommonDialog setContent(String content){
        this.content = content;
        return this;
    }

    public CommonDialog setCancelListener(View.OnClickListener cancelListener){
        this.cancelListener = cancelListener;
        return this;
    }

    public CommonDialog setConfirmListener(View.OnClickListener confirmListener){
        this.confirmListener = confirmListener;
       return this;
    }

    /**
     * Overloads Dialog.setTitle(CharSequence) rather than overriding it: a String argument only
     * stores the text for onCreate and returns this for chaining.
     */
    public CommonDialog setTitle(String title){
        this.title = title;
        return this;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fp_constrcutphone_dialog_common);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back key and outside taps do not close the dialog, so only the two buttons end it.
        setCancelable(false);

        TextView titleView = findViewById(R.id.fp_constructphone_tv_title);
        TextView contentView = findViewById(R.id.fp_constructphone_tv_content);
        TextView cancelView = findViewById(R.id.fp_constructphone_tv_cancel);
        TextView confirmView = findViewById(R.id.fp_constructphone_tv_confirm);

        // Null or empty text leaves whatever the layout defines in place; the same holds for
        // content below.
        if (!TextUtils.isEmpty(title)){
            titleView.setText(title);
        }

        if(!TextUtils.isEmpty(content)){
            contentView.setText(content);
        }
        cancelView.setOnClickListener(view->{
            handleCancel(view);
        });
        confirmView.setOnClickListener(view->{
            handleConfirm(view);
        });
    }
}
