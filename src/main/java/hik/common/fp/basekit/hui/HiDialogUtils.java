/*
 * Builds a centred, fixed-size loading dialog from a layout, with an optional message and cancel
 * listener.
 */
package hik.common.fp.basekit.hui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import hik.common.fp.R;
import hik.common.fp.basekit.utils.DensityUtil;

public class HiDialogUtils {

    /**
     * 创建加载对话框
     *
     * @param msg      提示信息
     */
    public static Dialog createLoadingDialog(Activity activity, String msg, DialogInterface.OnCancelListener onCancelListener) {
        Dialog dialog = new Dialog(activity, R.style.NoBackGroundDialog);
        // The dialog is shown before its window is sized and given content, so the caller gets
        // back a dialog that is already visible.
        dialog.show();
        // Touches outside do not dismiss it. The back key still cancels it, and that is when
        // onCancelListener runs.
        dialog.setCanceledOnTouchOutside(false);
        if(onCancelListener != null){
            dialog.setOnCancelListener(onCancelListener);
        }
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        // 120 dp is converted to pixels for the screen density, e.g. 240 px at density 2.0, giving
        // a square window.
        int width = DensityUtil.dp2px(activity, 120);
        int height = DensityUtil.dp2px(activity, 120);
        dialogWindow.setLayout(width, height);
        View view = activity.getLayoutInflater().inflate(R.layout.fp_basekit_loading_dialog, null);
        TextView tvLoading = view.findViewById(R.id.fp_basekit_tv_loading);
        // A null or empty msg keeps the text already set in the layout.
        if (!TextUtils.isEmpty(msg)) {
            tvLoading.setText(msg);
        }
        dialogWindow.setContentView(view);
        return dialog;
    }
}
