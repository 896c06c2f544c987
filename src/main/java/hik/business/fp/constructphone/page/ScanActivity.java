/*
 * Runs a full-screen barcode scanner on zxing's embedded CaptureManager and DecoratedBarcodeView.
 * onCreate lays out the views and sets up the close and torch buttons, then lets CaptureManager
 * read its settings from the starting intent and begin decoding. Pause, resume, destroy and saved
 * state are all forwarded to CaptureManager, and key presses go to the barcode view first. The
 * torch button switches the torch through the barcode view, while the listener callbacks keep
 * isOpen in step.
 */
package hik.business.fp.constructphone.page;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import hik.business.fp.constructphone.R;

public class ScanActivity extends AppCompatActivity implements DecoratedBarcodeView.TorchListener {
    private CaptureManager captureManager;
    private DecoratedBarcodeView barcodeView;
    private ImageView saoyisao_light_iv,iv_close;
    /**
     * Only onTorchOff and onTorchOn change this flag. onFlashClick reads it to choose between
     * setTorchOff and setTorchOn.
     */
    private boolean isOpen =false;

    private boolean hasFlash() {
        return getApplicationContext().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }
    private void bindCloseButton( ) {
        iv_close.setOnClickListener(v -> onCloseClick(v));
    }

    private void initViews() {
        // The fullscreen flag is set before setContentView, so the layout is inflated without the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);//全屏
        setContentView(R.layout.fp_constructphone_activity_scan);
        saoyisao_light_iv =(ImageView) findViewById(R.id.fp_constrcutphone_iv_scan_switch_light);
        iv_close =(ImageView) findViewById(R.id.fp_constructphone_iv_close);
        barcodeView = findViewById(R.id.fp_constructphone_dbv_scan_custom);
        // onTorchOff and onTorchOn are this activity's TorchListener callbacks.
        barcodeView.setTorchListener(this);
        bindCloseButton();
    }

    private void onCloseClick(View v) {
        finish();
    }

    /**
     * The icon is swapped right away, while isOpen changes only when onTorchOff or onTorchOn is
     * called.
     */
    private void onFlashClick(View v) {
        if(isOpen){
            barcodeView.setTorchOff();
            saoyisao_light_iv.setImageResource(R.drawable.fp_constrcutphone_icon_light_off);
        }else {
            barcodeView.setTorchOn();
            saoyisao_light_iv.setImageResource(R.drawable.fp_constrcutphone_icon_light_on);
        }

    }

    private void initFlash() {
        if (!hasFlash()) {
            saoyisao_light_iv.setVisibility(View.GONE);
        }
        // The listener is set even when the button is hidden, but a view that is gone cannot be
        // clicked.
        saoyisao_light_iv.setOnClickListener(v -> onFlashClick(v));
    }

    @Override
    public void onTorchOff() {
        isOpen = false;
    }

    @Override
    public void onTorchOn() {
        isOpen = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        initFlash();
        captureManager = new CaptureManager(this, barcodeView);
        // Settings come from the starting intent and any saved state, and decoding starts only
        // after both are applied.
        captureManager.initializeFromIntent(getIntent(), savedInstanceState);
        captureManager.decode();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        captureManager.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys the barcode view does not consume fall through to the default handling.
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // CaptureManager pauses and resumes its camera in step with the activity.
        captureManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        captureManager.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving through CaptureManager lets initializeFromIntent restore its state after the
        // activity is recreated.
        captureManager.onSaveInstanceState(outState);
    }
}
