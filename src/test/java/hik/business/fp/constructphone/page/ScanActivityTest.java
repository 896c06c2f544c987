/*
 * Opens the scan screen with a camera that reports a flash and has permission granted. It then
 * checks that the torch button flips its icon between on and off, and that the close button
 * finishes the screen.
 */
package hik.business.fp.constructphone.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hik.business.fp.constructphone.R;

@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {

    private int icon(ImageView view) {
        // Robolectric records the resource a drawable was created from, so the icon is compared by
        // resource id.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void torchButtonSwitchesTheTorchAndItsIconAndCloseFinishes() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ScanActivity page = Robolectric.buildActivity(ScanActivity.class).setup().get();
        ImageView light = page.findViewById(R.id.fp_constrcutphone_iv_scan_switch_light);

        light.performClick();
        assertEquals(R.drawable.fp_constrcutphone_icon_light_on, icon(light));
        light.performClick();
        assertEquals(R.drawable.fp_constrcutphone_icon_light_off, icon(light));

        page.findViewById(R.id.fp_constructphone_iv_close).performClick();
        assertTrue(page.isFinishing());
    }
}
