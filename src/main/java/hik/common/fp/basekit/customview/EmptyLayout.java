package hik.common.fp.basekit.customview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import hik.common.fp.R;

/**
 * Covers a page's content while it loads or has nothing to show. Status 0 is loading, 4 is
 * loaded (the layout hides); any other status shows the layout with the text given.
 */
public class EmptyLayout extends FrameLayout {
    private final TextView statusText;

    public EmptyLayout(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        statusText = new TextView(context);
        statusText.setGravity(Gravity.CENTER);
        addView(statusText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setCurrentStatus(int status) {
        showStatus(status, status == 0 ? getContext().getString(R.string.fp_basekit_loading) : null);
    }

    public void showStatus(int status, String text) {
        setVisibility(status == 4 ? GONE : VISIBLE);
        statusText.setText(text);
    }
}
