/*
 * Remembers every request code passed to setRequestCode in a static list shared by all instances,
 * so scan results carrying those codes can be parsed.
 */
package hik.business.fp.constructphone.utils;

import android.app.Activity;
import android.content.Intent;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.ArrayList;
import java.util.List;

public class ScanIntentIntegrator extends IntentIntegrator {


    private static List<Integer> supportRequestCodes = new ArrayList<>();

    public ScanIntentIntegrator(Activity activity) {
        super(activity);
    }

    @Override
    public IntentIntegrator setRequestCode(int request) {
        if (!supportRequestCodes.contains(request)) {
            supportRequestCodes.add(request);
        }
        return super.setRequestCode(request);
    }

    public static IntentResult parseScanActivityResult(int requestCode, int resultCode, Intent data) {
        if (supportRequestCodes.contains(requestCode)) {
            // The two-argument parse skips the library's request code check.
            return parseActivityResult(resultCode, data);
        }
        // For unknown codes the library's check applies, which yields null unless the code is its
        // own default.
        return parseActivityResult(requestCode, resultCode, data);
    }
}
