package hik.business.fp.constructphone.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The address code stepper: codes run from 0 to 250, and a step past either end wraps round.
 */
public class AddrCodeView extends CountView {
    private static final int MAX_CODE = 250;

    public AddrCodeView(Context context) {
        this(context, null);
    }

    public AddrCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int next(int value, int step) {
        return (value + step + MAX_CODE + 1) % (MAX_CODE + 1);
    }
}
