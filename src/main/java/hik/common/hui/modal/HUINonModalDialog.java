/*
 * A fixed-height bar, built from an inflated layout, with a tip text and a button that shows text
 * plus a left icon; it is styled from XML attributes and can hide itself some seconds after
 * becoming visible. init reads attributes first, then binds the child views, then pushes the
 * values to them; later setters update both the field and the view. The hide timer is armed from
 * setVisibility(VISIBLE), from setAutoDismiss while visible, and from onDraw when visibility
 * changed since the last draw. Each arming first removes all handler callbacks, so at most one
 * hide is pending.
 */
package hik.common.hui.modal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

/**
 * 非模态对话框
 */
public class HUINonModalDialog extends RelativeLayout {

    /**
     * tip text
     */
    private String tipText;

    /**
     * tip text color
     */
    private
    @ColorInt
    int tipTextColor;

    /**
     * tip text size
     */
    private int tipTextSize;

    /**
     * button text
     */
    private String buttonText;

    /**
     * button text color
     */
    private
    @ColorInt
    int buttonTextColor;

    /**
     * button text size
     */
    private int buttonTextSize;

    /**
     * button ic
     */
    private Drawable buttonDrawable;

    /**
     * 自动消失时间
     */
    private int autoDismissTime;

    /**
     * Child views come from bindViews, so they are null until init has run.
     */
    private TextView tipView;

    private TextView buttonView;

    private RelativeLayout wholeLayout;

    /**
     * Created lazily on the first timed hide, bound to the looper of the thread that arms it; null
     * means nothing was ever posted.
     */
    private Handler handler;

    /**
     * last visibility
     */
    private int lastVisibility = View.GONE;

    public HUINonModalDialog(Context context) {
        // Null attributes make every value fall back to its default in readAttributes.
        this(context, null);
    }

    public HUINonModalDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public HUINonModalDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // Order matters: updateViews needs both the values read here and the views bound next.
        readAttributes(attrs);
        bindViews();
        updateViews();
    }

    @SuppressLint("WrongConstant")
    private void bindViews() {
        // attachToRoot is true, so the layout's root becomes a child of this RelativeLayout.
        LayoutInflater.from(getContext()).inflate(R.layout.hui_dialog_nonmodal_layout, this, true);
        wholeLayout = findViewById(R.id.hui_dialog_nonmodal_layout_view);
        tipView = findViewById(R.id.hui_dialog_nonmodal_tip_view);
        buttonView = findViewById(R.id.hui_dialog_nonmodal_button_view);
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.HUINonModalDialog);
        tipText = typedArray.getString(R.styleable.HUINonModalDialog_hui_dialog_tip_text);
        tipTextColor = typedArray.getColor(R.styleable.HUINonModalDialog_hui_dialog_tip_text_color, ContextCompat.getColor(getContext(), R.color.hui_dialog_nonModal_textColor));
        // The 14sp default is converted to pixels with the display metrics, e.g. 42 px at a scaled
        // density of 3; an XML value is also returned in pixels.
        tipTextSize = typedArray.getDimensionPixelSize(R.styleable.HUINonModalDialog_hui_dialog_tip_text_size, Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics())));

        buttonText = typedArray.getString(R.styleable.HUINonModalDialog_hui_dialog_button_text);
        buttonTextColor = typedArray.getColor(R.styleable.HUINonModalDialog_hui_dialog_button_text_color, ContextCompat.getColor(getContext(), R.color.hui_dialog_nonModal_textColor));
        buttonTextSize = typedArray.getDimensionPixelSize(R.styleable.HUINonModalDialog_hui_dialog_button_text_size, Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics())));
        buttonDrawable = typedArray.getDrawable(R.styleable.HUINonModalDialog_hui_dialog_button_ic);
        // Seconds; the default 0 means the bar never hides itself.
        autoDismissTime = typedArray.getInt(R.styleable.HUINonModalDialog_hui_dialog_auto_dismiss_time, 0);
        typedArray.recycle();
        setDrawableBounds(buttonDrawable);
    }

    private void updateButtonPadding() {
        // Without text the button shows only the icon, so the icon-to-text gap is 0.
        if (TextUtils.isEmpty(buttonText)) {
            buttonView.setCompoundDrawablePadding(0);
        } else {
            buttonView.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.hui_dialog_4dp));
        }
    }


    private void updateViews() {
        tipView.setTextColor(tipTextColor);
        tipView.setText(tipText);
        // The stored sizes are pixels (14sp and 16sp by default), so they are applied as pixels.
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tipTextSize);

        buttonView.setTextColor(buttonTextColor);
        buttonView.setText(buttonText);
        buttonView.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);

        buttonView.setCompoundDrawablesWithIntrinsicBounds(buttonDrawable, null, null, null);
        updateButtonPadding();
    }

    /**
     * 设置 drawable 的边界为其固有尺寸
     *
     * @param drawable
     */
    private void setDrawableBounds(Drawable drawable) {
        if (null == drawable) {
            return;
        }
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }


    /**
     * 关闭自动消失
     */
    public void cancelAutoDismiss() {
        // Zeroing the time also keeps later setVisibility(VISIBLE) calls and draws from rearming,
        // since they pass this value to setAutoDismiss.
        autoDismissTime = 0;
        if (null != handler) {
            // A null token removes every pending callback and message on this handler.
            handler.removeCallbacksAndMessages(null);
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int visibility = getVisibility();
        // Arms only on the first draw after a change to VISIBLE, including the first draw after
        // attaching or reattaching, since lastVisibility starts as GONE and is reset to it.
        if (lastVisibility != visibility) {
            if (visibility == View.VISIBLE) {
                setAutoDismiss(autoDismissTime);
            }
        }
        // Recorded on every draw, so redraws while visible do not restart the countdown.
        lastVisibility = visibility;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is forced to exactly the 44dp dimension whatever the parent or layout params ask;
        // width is measured normally.
        int height = getResources().getDimensionPixelSize(R.dimen.hui_dialog_44dp);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * @param time 自动消失时间，单位为秒。小于等于0表示永不消失
     */
    public void setAutoDismiss(int time) {
        autoDismissTime = time;
        // When not visible nothing is posted, but the time is kept so a later show arms it;
        // cancelAutoDismiss zeroes autoDismissTime, hence the restore right after.
        if (time <= 0 || getVisibility() != View.VISIBLE) {
            cancelAutoDismiss();
            autoDismissTime = time;
        } else {
            if (null == handler) {
                handler = new Handler();
            }
            // A hide still pending from an earlier call is replaced by this one.
            handler.removeCallbacksAndMessages(null);
            // Delay in milliseconds, e.g. time 3 posts the hide 3000 ms later.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Goes through the overridden setVisibility, which clears the handler and does
                    // not rearm for GONE.
                    setVisibility(View.GONE);
                }
            }, time * 1000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A pending hide would hold this view until it runs; the next draw after reattaching
        // starts the delay again.
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
        }
        lastVisibility = View.GONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that no child takes end here and are consumed, so they never reach views behind
        // the bar.
        return true;
    }

    /**
     * 设置按钮图标
     *
     * @param buttonDrawable
     */
    public void setButtonDrawable(Drawable buttonDrawable) {
        this.buttonDrawable = buttonDrawable;
        // Padding depends on the text, not the icon, so it is unchanged for an icon-only swap.
        updateButtonPadding();
        setDrawableBounds(this.buttonDrawable);
        buttonView.setCompoundDrawablesWithIntrinsicBounds(this.buttonDrawable, null, null, null);
    }

    public void setButtonTextColor(@ColorInt int buttonTextColor) {
        this.buttonTextColor = buttonTextColor;
        buttonView.setTextColor(this.buttonTextColor);
    }

    /**
     * @param text 按钮文字
     */
    public void setButtonTextStr(String text) {
        buttonText = text;
        buttonView.setText(buttonText);
        updateButtonPadding();
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // Clicks reach the button only; setWholeOnClickListener covers the rest of the bar.
        buttonView.setOnClickListener(l);
    }

    public void setTipTextColor(@ColorInt int tipTextColor) {
        this.tipTextColor = tipTextColor;
        tipView.setTextColor(this.tipTextColor);
    }

    /**
     * @param text 提示文字
     */
    public void setTipTextStr(String text) {
        tipText = text;
        tipView.setText(tipText);
    }

    @Override
    public void setVisibility(int visibility) {
        // Every call drops a pending hide, so hiding cancels it and showing restarts the countdown
        // from the full autoDismissTime.
        super.setVisibility(visibility);
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
        }
        if (visibility == View.VISIBLE) {
            setAutoDismiss(autoDismissTime);
        }
    }

    /**
     * @param l 设置整个 layout 的点击事件。不包括 button 的点击事件
     */
    public void setWholeOnClickListener(OnClickListener l) {
        wholeLayout.setOnClickListener(l);
    }
}
