/*
 * Tests ScanHelper's camera-permission flow and ScanIntegrator's parsing of results, using a plain
 * Activity as the caller under Robolectric.
 */
package hik.business.fp.constructphone.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import hik.business.fp.constructphone.R;
import hik.business.fp.constructphone.page.ScanActivity;

@RunWith(RobolectricTestRunner.class)
public class ScanHelperTest {
    private final Activity caller = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void scanOpensAfterTheExplanationUnlessCameraIsGranted() {
        ScanHelper.checkPermissionAndScan(caller, 1001);
        // Without the camera permission nothing is started yet; the explanation dialog comes
        // first.
        assertNull(shadowOf(caller).getNextStartedActivityForResult());
        // Confirming the latest dialog starts ScanActivity with the caller's request code, 1001.
        ShadowDialog.getLatestDialog().findViewById(R.id.fp_constructphone_tv_confirm).performClick();
        ShadowActivity.IntentForResult afterDialog = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(ScanActivity.class.getName(), afterDialog.intent.getComponent().getClassName());
        assertEquals(1001, afterDialog.requestCode);

        // Once the permission is granted, the next call starts the scan at once, with no dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ScanHelper.checkPermissionAndScan(caller, 1002);

        assertEquals(1002, shadowOf(caller).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void scanResultIsReadForTheRequestCodesItStarted() {
        ScanHelper.startScan(caller, 1002);
        BarcodeResult scanned = new BarcodeResult(new Result("a\rb\rc\rd\re\rF-1\r3", null, null, BarcodeFormat.QR_CODE), null);
        // Builds the result intent in the form zxing-android-embedded's CaptureManager returns
        // from a scan.
        Intent result = CaptureManager.resultIntent(scanned, null);

        // The request code 1002 that startScan used gives back the scanned contents unchanged.
        assertEquals("a\rb\rc\rd\re\rF-1\r3", ScanIntegrator.parseResult(1002, Activity.RESULT_OK, result).getContents());
        // An unrelated request code such as 7 gives null, so the caller can pass other results on.
        assertNull(ScanIntegrator.parseResult(7, Activity.RESULT_OK, result));
    }
}
