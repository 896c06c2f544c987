/*
 * Two lookups: one turns a device type into an icon file name through the part type cache, the
 * other reads the user id the Flutter side saved.
 */
package hik.business.fp.constructphone.utils;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;

import hik.business.fp.constructphone.common.data.Respository.type.TypeRepository;
import hik.business.fp.constructphone.common.data.entity.PartTypeBean;

public class IconUtils {

    /**
     * A type missing from the map falls back to 0, so a type whose bean reports 3 gives
     * fp_constructphone_icon_dev_type_3.png and an unknown type gives
     * fp_constructphone_icon_dev_type_0.png.
     */
    public static String getIconName(int deviceType) {
        PartTypeBean typeBean = TypeRepository.getInstance().getPartTypeMap().get(deviceType);
        return String.format("fp_constructphone_icon_dev_type_%d.png", typeBean == null ? 0 : typeBean.getHikFireBusType());
    }

    /**
     * Flutter's shared_preferences plugin keeps its values in this file with a flutter. prefix on
     * each key.
     */
    public static String getUserId() {
        return SPUtils.getInstance("FlutterSharedPreferences", Context.MODE_PRIVATE)
            .getString("flutter.user_id", "");
    }

}
