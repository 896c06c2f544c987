/*
 * Maps a part type to a device icon file name through the type repository's part type map, and
 * reads the user id the Flutter side saved in its shared preferences file.
 */
package hik.business.fp.constructphone.utils;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;

import hik.business.fp.constructphone.common.data.Respository.type.TypeRepository;
import hik.business.fp.constructphone.common.data.entity.PartTypeBean;

/**
 * 显示工具类
 */
public class DisplayUtil {

    /**
     * 根据部件类型获取图标文件名
     *
     * @param partType 部件类型
     * @return 图标文件名，未知类型使用 0 号图标
     */
    public static String getPartImage(int partType) {
        PartTypeBean partTypeBean = TypeRepository.getInstance().getPartTypeMap().get(partType);
        // Example: a bean with bus type 3 gives fp_constructphone_icon_dev_type_3.png.
        int imageType = partTypeBean == null ? 0 : partTypeBean.getHikFireBusType();
        return String.format("fp_constructphone_icon_dev_type_%d.png", imageType);
    }

    public static String getUserId() {
        return SPUtils.getInstance("FlutterSharedPreferences", Context.MODE_PRIVATE)
                .getString("flutter.user_id", "");
    }
}
