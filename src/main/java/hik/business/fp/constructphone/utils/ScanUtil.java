/*
 * Starts a barcode scan in ScanActivity after checking camera permission; without it a
 * non-cancelable explanation dialog is shown first and its confirm button starts the scan. The
 * scan is built with ScanIntentIntegrator so its request code can be matched later by
 * parseScanActivityResult.
 */
package hik.business.fp.constructphone.utils;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.google.zxing.integration.android.IntentIntegrator;

import hik.business.fp.constructphone.R;
import hik.business.fp.constructphone.page.ScanActivity;
import hik.business.fp.constructphone.view.CustomDialog;

/**
 * 二维码扫描
 */
public class ScanUtil {


    public static void jumpScan(Activity activity, int requestCode) {
        boolean cameraGranted = PermissionUtils.isGranted("CAMERA");
        if (cameraGranted) {
            //权限已开启
            doScan(activity, requestCode);
        } else {
            showPermissionDialog(activity, requestCode);
        }
    }

    private static void showPermissionDialog(Activity activity, int requestCode) {
        CustomDialog customDialog = new CustomDialog(activity);
        // Cancel only closes the dialog, so no scan starts and nothing is reported back to the
        // caller.
        customDialog
                .setTitle("权限申请说明")
                .setContent("扫描二维码需要申请相机权限")
                .setOnConfirmListener(v -> doScan(activity, requestCode))
                .show();
    }

    public static void doScan(Activity activity, int requestCode) {
        ScanIntentIntegrator scanIntentIntegrator = new ScanIntentIntegrator(activity);
        scanIntentIntegrator
                .setRequestCode(requestCode)
                .setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES) //扫描所有码
                .setPrompt(activity.getString(R.string.fp_constrcutphone_scan_tip)) //扫描提示
                .setOrientationLocked(true) //锁定方向
                .setBeepEnabled(false) //关闭哔哔声
                .setCaptureActivity(ScanActivity.class)
                .initiateScan();
    }
}
