/*
 * Thin wrappers over MxFunction for placing an image mark on the drawing and for removing a drawn
 * object by the long handle that insertion returned.
 */
package hik.business.fp.constructphone.utils;

import com.MxDraw.MxFunction;
import com.blankj.utilcode.util.ScreenUtils;

public class MxCadUtils {

    public static long insertImageMark(String imgPath, double x, double y) {
        MxFunction.viewLongToDoc(ScreenUtils.getScreenWidth() / 20F);
        return MxFunction.drawImageMark(imgPath, x, y, 0.5);
    }

    public static void deleteObject(long obj) {
        MxFunction.deleteObject(obj);
    }
}
