/*
 * Shows a centered, 120dp square loading dialog with an optional message and returns it so the
 * caller can dismiss it later.
 */
package hik.common.fp.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import hik.common.fp.R;
import hik.common.fp.util.DensityUtil;

public class LoadingDialog {

    public static Dialog show(Activity activity, String msg, DialogInterface.OnCancelListener listener) {
        Dialog dialog = new Dialog(activity, R.style.NoBackGroundDialog);
        // The dialog is shown first, and its window is sized and filled afterwards.
        dialog.show();

        dialog.setCanceledOnTouchOutside(false);

        // Outside touches cannot cancel the dialog, but a cancel such as the back key still
        // reaches this listener when one is given.
        if (listener != null) {
            dialog.setOnCancelListener(listener);
        }

        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(DensityUtil.dp2px(activity, 120), DensityUtil.dp2px(activity, 120));
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.fp_basekit_loading_dialog, null);
        TextView tvMsg = view.findViewById(R.id.fp_basekit_tv_loading);
        // A null or empty msg keeps the layout's own text.
        if (!TextUtils.isEmpty(msg)) {
            tvMsg.setText(msg);
        }
        window.setContentView(view);
        return dialog;
    }



}
