/*
 * Extends the ZXing IntentIntegrator so scans can use custom request codes. setRequestCode
 * remembers each code in a static list shared by all instances, and parseResult uses that list to
 * decide how an Activity result is decoded.
 */
package hik.business.fp.constructphone.utils;

import android.app.Activity;
import android.content.Intent;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.ArrayList;
import java.util.List;

public class ScanIntegrator extends IntentIntegrator {
    /**
     * Holds each distinct code ever passed to setRequestCode, for every instance, for the life of
     * the process.
     */
    private static List<Integer> requestCodes = new ArrayList<>();

    public ScanIntegrator(Activity activity) {
        super(activity);
    }

    public static IntentResult parseResult(int requestCode, int resultCode, Intent intent) {
        // A recorded code is parsed without checking the code. Other codes use the library's
        // three-argument form, which returns null unless the code is its default REQUEST_CODE.
        if (requestCodes.contains(requestCode)) {
            return IntentIntegrator.parseActivityResult(resultCode, intent);
        } else {
            return IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public IntentIntegrator setRequestCode(int requestCode) {
        if (!requestCodes.contains(requestCode)) {
            requestCodes.add(requestCode);
        }
        return super.setRequestCode(requestCode);
    }
}
