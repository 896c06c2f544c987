/*
 * Shows a centred custom toast with an icon and a line of text. The view is inflated through the
 * application context from Utils.getApp(), so no Activity is needed.
 */
package hik.common.fp.basekit.hui;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

import hik.common.fp.R;
import hik.common.fp.basekit.utils.DensityUtil;
import hik.common.fp.basekit.utils.ViewUtil;

public class HiToastUtils {

    /**
     * iconId must be a drawable resource id. The tips box is given a fixed 120 dp square size
     * through RelativeLayout params, which take effect only inside a RelativeLayout parent.
     */
    public static void showTips(int iconId, String tips) {
        View v = getView(R.layout.fp_basekit_toast_tips);
        LinearLayout linearLayout = (LinearLayout) ViewUtil.findViewById(v, R.id.fp_basekit_ll_tips);
        RelativeLayout.LayoutParams llParams = new RelativeLayout.LayoutParams(DensityUtil.dp2px(Utils.getApp(), 120), DensityUtil.dp2px(Utils.getApp(), 120));
        linearLayout.setLayoutParams(llParams);
        ImageView ivTips = v.findViewById(R.id.fp_basekit_iv_tips);
        ivTips.setImageResource(iconId);
        TextView tvTips = v.findViewById(R.id.fp_basekit_tv_tips);
        tvTips.setText(tips);
        Toast toast = new Toast(Utils.getApp());

        toast.setView(v);
        // Each call builds a new Toast, so rapid calls queue one after another, each shown for the
        // platform's long duration.
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    private static View getView(int layoutRes) {
        // Inflated with a null parent, so the root view's layout_ attributes from XML are not
        // applied.
        LayoutInflater li = (LayoutInflater) Utils.getApp().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return li.inflate(layoutRes, null);
    }
}
