/*
 * Places and removes image marks on the open CAD drawing through MxFunction.
 */
package hik.business.fp.constructphone.utils;

import com.MxDraw.MxFunction;
import com.blankj.utilcode.util.ScreenUtils;

public class MxCADHelper {

    private static final String TAG = MxCADHelper.class.getSimpleName();
    private static double width = 0;
    //打点
    public static long addPointByDocLoc(String markUrl, double x, double y) {
        float scale = ScreenUtils.getScreenWidth() / 20f;
        MxFunction.viewLongToDoc(scale);  //将当前界面长度转换成图纸长度
        return MxFunction.drawImageMark(markUrl, x, y, 0.5);
    }
    //打点，标记半宽在首次调用时确定
    public static long addPointByDocLoc(String markUrl, double x, double y, double scale) {
        // Example: a first scale of 40 fixes the half width at 20, so later marks span x−20 to
        // x+20 whatever scale they pass; a half width under 1 is recomputed on the next call.
        if(width < 1) width = scale /2;
        return MxFunction.drawImage2(markUrl, x -width, y - width, x + width, y + width);
    }

    public static void removePoint(long sourceuid){
        MxFunction.deleteObject(sourceuid);
    }
}
