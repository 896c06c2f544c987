/*
 * Starts barcode and QR scanning in ScanActivity through ScanIntegrator, which records the request
 * code so the result can be matched later. checkPermissionAndScan scans at once when camera
 * permission is granted. Otherwise it shows a dialog explaining that scanning needs the camera,
 * and confirming that dialog starts the scan. The result comes back to the calling Activity under
 * the given request code.
 */
package hik.business.fp.constructphone.utils;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.google.zxing.integration.android.IntentIntegrator;

import hik.business.fp.constructphone.R;
import hik.business.fp.constructphone.page.ScanActivity;
import hik.business.fp.constructphone.view.CommonDialog;

public class ScanHelper {
    public static void startScan(final Activity activity, int requestCode) {
        // The request code is set through the ScanIntegrator override, which stores it for
        // parseResult.
        new ScanIntegrator(activity)
                .setRequestCode(requestCode)
                .setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES)
                .setPrompt(activity.getString(R.string.fp_constrcutphone_scan_tip))
                .setOrientationLocked(true)
                .setBeepEnabled(false)
                .setCaptureActivity(ScanActivity.class)
                .initiateScan();
    }

    public static void checkPermissionAndScan(final Activity activity, final int requestCode) {
        if (PermissionUtils.isGranted("CAMERA")) {
            startScan(activity, requestCode);
        } else {
            showPermissionDialog(activity, requestCode);
        }
    }

    private static void showPermissionDialog(final Activity activity, final int requestCode) {
        CommonDialog dialog = new CommonDialog(activity);
        dialog.setTitle("权限申请说明");
        dialog.setContent("扫描二维码需要申请相机权限");
        dialog.setConfirmListener(v -> startScan(activity, requestCode));
        dialog.show();
    }
}
