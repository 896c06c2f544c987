/*
 * Builds and shows a custom long toast centered on screen, with an icon and a message, using the
 * application context so no Activity is needed.
 */
package hik.common.fp.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.LayoutRes;

import com.blankj.utilcode.util.Utils;

import hik.common.fp.R;
import hik.common.fp.util.DensityUtil;
import hik.common.fp.util.ViewFinder;

public class ToastHelper {

    /**
     * Inflates with a null parent, so the root view gets no layout params from a container.
     */
    private static View createToastView(@LayoutRes int layout) {
        LayoutInflater inflater = (LayoutInflater) Utils.getApp().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return inflater.inflate(layout, null);
    }

    /**
     * 显示提示框
     * @param resId  图片资源id
     * @param msg 提示内容
     */
    public static void showToast(int resId, String msg) {

        View view = createToastView(R.layout.fp_basekit_toast_tips);
        LinearLayout ll = ViewFinder.findViewFromView(view, R.id.fp_basekit_ll_tips);
        // Fixes the tips container at 120 by 120 dp, the same size as the loading dialog.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DensityUtil.dp2px(Utils.getApp(), 120), DensityUtil.dp2px(Utils.getApp(), 120));
        ll.setLayoutParams(layoutParams);

        ImageView ivTips = view.findViewById(R.id.fp_basekit_iv_tips);
        // resId must be a drawable resource, and msg is shown as given, with null leaving the text
        // empty.
        ivTips.setImageResource(resId);
        TextView tvTips = view.findViewById(R.id.fp_basekit_tv_tips);
        tvTips.setText(msg);
        Toast toast = new Toast(Utils.getApp());
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

}
