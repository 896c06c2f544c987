/*
 * Builds and shows a centered modal dialog from options collected in the nested Build class. Build
 * stores text, colors, images, width, dim amount and cancel flags, and build() creates the dialog,
 * hands it the Build, then runs init(). init() first inflates the layout into a new Dialog and
 * looks up its views, then applies the stored options, hiding each optional part (top image,
 * title, content, input, close image, buttons) whose option is unset. The number of button texts
 * decides which of three ViewStubs is inflated, and those buttons are then reachable through
 * getButtonView and setOnButtonClickListener.
 */
package hik.common.hui.modal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.lang.reflect.Field;

public class HUIModalDialog {
    private final Context mContext;
    private Activity mActivity;
    private View mContentView;

    private ImageView mTopImageView;
    private TextView mTitleView;
    private TextView mContentTextView;
    private EditText mInputView;
    private TextView mButtonView1;
    private TextView mButtonView2;
    private TextView mButtonView3;
    private ImageView mCloseImageView;

    private Dialog mDialog;
    /**
     * Options read by every setup step; set by setBuild before init(), so initDialogView and
     * setViewStyle can assume it is non-null.
     */
    private Build mDialogBuild;

    /**
     * At most one of the three stubs is inflated, chosen by the number of button texts in
     * setButtonLayoutViewStyle; the others stay uninflated.
     */
    private ViewStub mButtonLayoutViewStub1;
    private ViewStub mButtonLayoutViewStub2;
    private ViewStub mButtonLayoutViewStub3;
    private View mDivideLineView;

    /**
     * Private, so instances come only from Build.build(), which supplies the Build before init()
     * runs.
     */
    private HUIModalDialog(Context context, Activity activity) {
        mContext = context;
        mActivity = activity;
    }

    /**
     * Order matters: setViewStyle uses views that initDialogView looks up, and its layout helpers
     * read visibilities that setViewStyle has just set.
     */
    private void init() {
        initDialogView();
        setViewStyle();
    }

    private void initDialogView() {
        // mDialog must exist before setDialogStyle runs, because that method takes the window from
        // it.
        mDialog = new Dialog(mContext, mDialogBuild.mModalDialogTheme);
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.hui_dialog_modal_layout,
                null);
        // setDialogStyle attaches mContentView as the dialog content, so the views found below
        // from mContentView are the ones actually shown.
        setDialogStyle(mContentView);
        LinearLayout dialogLayout = (LinearLayout) mContentView.findViewById(R.id
                .hui_dialog_layout);
        dialogLayout.setBackgroundResource(mDialogBuild.mBackgroundResource);
        ((LinearLayout.LayoutParams)dialogLayout.getLayoutParams()).width = mDialogBuild.mWidth;

        FrameLayout addLayout = (FrameLayout) mContentView.findViewById(R.id.hui_dialog_add_layout);
        // A custom child view goes into this frame and is shown alongside the standard parts
        // rather than replacing them.
        if (mDialogBuild.mChildView != null) {
            addLayout.addView(mDialogBuild.mChildView);
        }

        mTopImageView = (ImageView) mContentView.findViewById(R.id.hui_dialog_img);
        mTitleView = (TextView) mContentView.findViewById(R.id.hui_dialog_title);
        mContentTextView = (TextView) mContentView.findViewById(R.id.hui_dialog_content);
        mInputView = (EditText) mContentView.findViewById(R.id.hui_dialog_input);
        mDivideLineView = mContentView.findViewById(R.id.hui_dialog_divide_line);
        mButtonLayoutViewStub1 = (ViewStub) mContentView.findViewById(R.id
                .hui_dialog_button_layout1);
        mButtonLayoutViewStub2 = (ViewStub) mContentView.findViewById(R.id
                .hui_dialog_button_layout2);
        mButtonLayoutViewStub3 = (ViewStub) mContentView.findViewById(R.id
                .hui_dialog_button_layout3);
        mCloseImageView = (ImageView) mContentView.findViewById(R.id.hui_dialog_close_img);

    }

    private void setViewStyle() {
        // Each optional part is hidden with GONE when its option is null or empty, so it takes no
        // space; for example a null title leaves the title hidden, and the content then gets the
        // 24dp margin in setContentTextViewStyle.
        mTopImageView.setVisibility(mDialogBuild.mDialogImg == null ? View.GONE : View.VISIBLE);
        mTopImageView.setImageDrawable(mDialogBuild.mDialogImg);

        mTitleView.setVisibility(TextUtils.isEmpty(mDialogBuild.mTitleText)? View.GONE : View.VISIBLE);
        mTitleView.setText(mDialogBuild.mTitleText);
        mTitleView.setTextColor(mDialogBuild.mTitleTextColor);

        mContentTextView.setVisibility(TextUtils.isEmpty(mDialogBuild.mContentText) ? View.GONE : View.VISIBLE);
        mContentTextView.setText(mDialogBuild.mContentText);
        mContentTextView.setTextColor(mDialogBuild.mContentTextColor);
        mContentTextView.setLines(mDialogBuild.mContentLines);


        mInputView.setVisibility(mDialogBuild.mDialogInputVisible ? View.VISIBLE : View.GONE);
        mInputView.setText(mDialogBuild.mInputText);
        mInputView.setTextColor(mDialogBuild.mInputTextColor);
        mInputView.setHint(mDialogBuild.mInputHintText);
        mInputView.setHintTextColor(mDialogBuild.mInputHintTextColor);
        // Show the soft keyboard for the input shortly after setup
        new Handler().postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        InputMethodManager imm = (InputMethodManager) mInputView.getContext()
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(mInputView, 0);
                    }
                },
                100
        );
        // A negative max length skips the filter and leaves length unlimited; without
        // setInputMaxLength the Build default of 32 applies, so the field accepts at most 32
        // characters, and 0 accepts none.
        if(mDialogBuild.mInputMaxLength >=0){
            mInputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mDialogBuild.mInputMaxLength)});
        }
        // Sets the cursor drawable on mInputView through reflection; if that fails, the exception
        // is printed and the default cursor stays.
        setTextCursor(R.drawable.hui_dialog_cursor_shape);

        mCloseImageView.setVisibility(mDialogBuild.mDialogCloseImg == null ? View.GONE : View.VISIBLE);
        mCloseImageView.setImageDrawable(mDialogBuild.mDialogCloseImg);
        // The close image only dismisses the dialog and runs no button listener; Dialog.dismiss
        // still notifies any listener set through setOnDismissListener.
        mCloseImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mDialog.isShowing()){
                    mDialog.dismiss();
                }
            }
        });

        // These run last because they read the visibilities set above.
        setContentTextViewStyle();
        setInputViewStyle();
        setButtonLayoutViewStyle();
    }


    /**
     * 设置光标样式
     */
    private void setTextCursor(int shapeRes) {
        // Writes the resource id into TextView's private mCursorDrawableRes field, then puts the
        // same drawable in both slots of the editor object's mCursorDrawable array. A missing
        // field or denied access throws and is caught below, leaving the cursor unchanged.
        try {
            Drawable drawable = ContextCompat.getDrawable(mContext, shapeRes);
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            if (mCursorDrawableRes == null) return;
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(mInputView, shapeRes);
            Field mEditor = TextView.class.getDeclaredField("mEditor");
            mEditor.setAccessible(true);
            Object editor = mEditor.get(mInputView);
            if (editor == null) return;
            Field mCursorDrawable = editor.getClass().getDeclaredField("mCursorDrawable");
            if (mCursorDrawable == null) return;
            mCursorDrawable.setAccessible(true);
            mCursorDrawable.set(editor, new Drawable[]{drawable, drawable});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Spacing and color depend on whether a title is shown: alone, the content gets a 24dp top
     * margin and the hui_neutral2 color; under a visible title, it gets 8dp and hui_neutral3.
     * Either way the color chosen here replaces the one applied from Build in setViewStyle.
     */
    private void setContentTextViewStyle(){
        if(mContentTextView.getVisibility() != View.VISIBLE){
            return;
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mContentTextView.getLayoutParams();
        layoutParams.topMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.hui_dialog_24dp);
        mContentTextView.setTextColor(ContextCompat.getColor(mContext,
                R.color.hui_neutral2));
        if(mTitleView.getVisibility() == View.VISIBLE){
            layoutParams.topMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.hui_dialog_8dp);
            mContentTextView.setTextColor(ContextCompat.getColor(mContext,
                    R.color.hui_neutral3));
        }

        mContentTextView.setLayoutParams(layoutParams);
    }

    /**
     * The input gets a 24dp top margin when it is the first visible text part, and 8dp when a
     * title or content text sits above it.
     */
    private void setInputViewStyle(){
        if(mInputView.getVisibility() != View.VISIBLE){
            return;
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mInputView.getLayoutParams();
        layoutParams.topMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.hui_dialog_24dp);
        if(mTitleView.getVisibility() == View.VISIBLE||mContentTextView.getVisibility() == View.VISIBLE ){
            layoutParams.topMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.hui_dialog_8dp);
        }

        mInputView.setLayoutParams(layoutParams);
    }

    /**
     * Picks a layout by text count: 3 or more uses the three-button stub and ignores texts past
     * index 2, 2 uses the two-button stub, 1 uses the single-button stub, and 0 or null hides the
     * divider line and leaves every button field null.
     */
    private void setButtonLayoutViewStyle() {
        String[] buttonTextArray = mDialogBuild.mButtonText == null ? new String[0] : mDialogBuild
                .mButtonText;
        // With no colors given, a single hui_neutral2 is used. Each button takes the color at its
        // own index, or index 0 if the array is too short; with the Build default of two colors
        // and three buttons, buttons 1 and 2 take colors 0 and 1 and button 3 takes color 0.
        int[] buttonTextColor = (mDialogBuild.mButtonTextColor == null || mDialogBuild
                .mButtonTextColor.length == 0) ? new int[]{ContextCompat.getColor(mContext,
                R.color.hui_neutral2)} : mDialogBuild.mButtonTextColor;

        if (buttonTextArray.length >= 3) {
            View layout = mButtonLayoutViewStub3.inflate();
            mButtonView1 = (TextView) layout.findViewById(R.id.hui_dialog_layout3_button1);
            mButtonView2 = (TextView) layout.findViewById(R.id.hui_dialog_layout3_button2);
            mButtonView3 = (TextView) layout.findViewById(R.id.hui_dialog_layout3_button3);
        } else if (buttonTextArray.length == 2) {
            View layout = mButtonLayoutViewStub2.inflate();
            mButtonView1 = (TextView) layout.findViewById(R.id.hui_dialog_layout2_button1);
            mButtonView2 = (TextView) layout.findViewById(R.id.hui_dialog_layout2_button2);
            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams)mButtonView1.getLayoutParams();
            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams)mButtonView2
                    .getLayoutParams();
            // Each button gets half the dialog width in pixels, so a 600 px dialog gives two 300
            // px buttons.
            params1.width = mDialogBuild.mWidth/2;
            params2.width = mDialogBuild.mWidth/2;
        } else if (buttonTextArray.length == 1) {
            View layout = mButtonLayoutViewStub1.inflate();
            mButtonView1 = (TextView) layout.findViewById(R.id.hui_dialog_layout1_button1);
        } else {
            mDivideLineView.setVisibility(View.GONE);
            return;
        }

        // mButtonView2 and mButtonView3 are non-null only when their layout was inflated above, so
        // the null checks follow the text array length and keep the indexes in range.
        mButtonView1.setText(buttonTextArray[0]);
        mButtonView1.setTextColor(buttonTextColor[0]);
        if (mButtonView2 != null) {
            mButtonView2.setText(buttonTextArray[1]);
            mButtonView2.setTextColor(buttonTextColor.length < 2 ? buttonTextColor[0] : buttonTextColor[1]);
        }
        if (mButtonView3 != null) {
            mButtonView3.setText(buttonTextArray[2]);
            mButtonView3.setTextColor(buttonTextColor.length < 3 ? buttonTextColor[0] : buttonTextColor[2]);
        }
    }

    /**
     * If the dialog has no window, this returns early: the content view is not attached and the
     * cancel flags keep the Dialog defaults.
     */
    private void setDialogStyle(View view) {
        Window window = mDialog.getWindow();
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.CENTER);
        // Build defaults this to 0.5.
        window.setDimAmount(mDialogBuild.mDimAmount);
        mDialog.setContentView(view);
        // Both flags default to false in Build, so unless they are enabled, the back key and taps
        // outside do not close the dialog.
        mDialog.setCancelable(mDialogBuild.mCancelable);
        mDialog.setCanceledOnTouchOutside(mDialogBuild.mCanceledOnTouchOutside);
    }

    private void setBuild(Build build) {
        mDialogBuild = build;
    }

    /**
     * init() already ran in build(), so this only displays the dialog.
     */
    public void show() {
        mDialog.show();
    }

    public View getContentView() {
        return mContentView;
    }

    public EditText getEditTextView(){
        return mInputView;
    }

    public TextView getTitleView() {
        return mTitleView;
    }

    public TextView getContentTextView() {
        return mContentTextView;
    }

    public ImageView getTopImageView() {
        return mTopImageView;
    }

    /**
     * Indexes 0 to 2 map to the buttons in order. Returns null for any other index and for a
     * button whose layout was not inflated, such as index 2 on a two-button dialog.
     */
    public TextView getButtonView(int index) {
        if (index == 0) {
            return mButtonView1;
        } else if (index == 1) {
            return mButtonView2;
        } else if (index == 2) {
            return mButtonView3;
        }
        return null;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        mDialog.setOnDismissListener(onDismissListener);
    }

    public void setOnShowListener(DialogInterface.OnShowListener onShowListener) {
        mDialog.setOnShowListener(onShowListener);
    }

    /**
     * Listener i goes to button i. Extra listeners are ignored, and buttons without a matching
     * listener keep none. This class adds no dismissal to button clicks, so a listener that should
     * close the dialog must call dismiss() itself.
     */
    public void setOnButtonClickListener(View.OnClickListener... onButtonClickListener) {
        if (onButtonClickListener == null || onButtonClickListener.length == 0) {
            return;
        }
        if (mButtonView1 != null) {
            mButtonView1.setOnClickListener(onButtonClickListener[0]);
        }
        if (mButtonView2 != null && onButtonClickListener.length >= 2) {
            mButtonView2.setOnClickListener(onButtonClickListener[1]);
        }
        if (mButtonView3 != null && onButtonClickListener.length >= 3) {
            mButtonView3.setOnClickListener(onButtonClickListener[2]);
        }
    }


    /**
     * The isShowing check makes a call on a dialog that is not showing do nothing.
     */
    public void dismiss() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * Holds the options; the outer class reads its fields directly. The constructor fills color,
     * width and background defaults from resources, and every build() call creates a new dialog
     * from the current values.
     */
    public static class Build {
        private final Context mContext;
        private final Activity mActivity;
        private final int mModalDialogTheme;


        private String mTitleText;
        private String mContentText;
        private String[] mButtonText;
        private String mInputText;
        private String mInputHintText;
        private int mTitleTextColor;
        private int mContentTextColor;
        private int mInputTextColor;
        int mTitleTextSize = 18;
        int mContentTextSize = 14;
        int[] mButtonTextSize;
        int mInputTextSize = 14;
        int[] mButtonTextColor;
        private int mInputHintTextColor;
        private Drawable mDialogImg;
        private Drawable mDialogCloseImg;
        private int mWidth;
        private View mChildView;
        private boolean mCanceledOnTouchOutside;
        private boolean mCancelable;
        /**
         * Defaults: input hidden, input limited to 32 characters, window dim 0.5 and a two-line
         * content area.
         */
        private boolean mDialogInputVisible = false;
        private int mInputMaxLength = 32;
        private float mDimAmount = 0.5f;
        private int mContentLines = 2;
        private int mBackgroundResource;
        private int mLeftTopRadius;
        private int mRightTopRadius;
        private int mLeftBottomRadius;
        private int mRightBottomRadius;

        public Build(Context context, int modalDialogTheme) {
            mContext = context;
            // The context is cast to Activity, so any other Context, such as the application
            // context, throws ClassCastException here.
            mActivity = (Activity) context;
            mModalDialogTheme = modalDialogTheme;
            int defaultTextColor = ContextCompat.getColor(context, R.color.hui_neutral_70);
            mTitleTextColor = defaultTextColor;
            mContentTextColor = defaultTextColor;
            mInputTextColor = defaultTextColor;
            // Default button colors are hui_neutral_70 for the first button and hui_brand for the
            // second; a third button falls back to the first color in setButtonLayoutViewStyle.
            mButtonTextColor = new int[]{ContextCompat.getColor(context, R.color.hui_neutral_70),
                    ContextCompat.getColor(context, R.color.hui_brand)};
            mInputHintTextColor = ContextCompat.getColor(context, R.color.hui_neutral_20);
            mWidth = context.getResources().getDimensionPixelSize(R.dimen.hui_dialog_default_width);
            mBackgroundResource = R.drawable.hui_dialog_corner_shape;
        }

        /**
         * Uses the library theme HuiModalDialogTheme.
         */
        public Build(Context context) {
            this(context, R.style.HuiModalDialogTheme);
        }

        public Build setTitle(String title) {
            mTitleText = title;
            return this;
        }

        public Build setTitleTextColor(int color) {
            mTitleTextColor = color;
            return this;
        }

        public Build setTitleTextSize(int titleTextSize) {
            this.mTitleTextSize = titleTextSize;
            return this;
        }

        public Build setContentText(String contentText) {
            mContentText = contentText;
            return this;
        }

        public Build setContentTextColor(int contentTextColor) {
            mContentTextColor = contentTextColor;
            return this;
        }

        /**
         * Passed to TextView.setLines, so the content area is always this many lines tall, 2 by
         * default.
         */
        public Build setContentLines(int contentLines) {
            mContentLines = contentLines;
            return this;
        }

        public Build setContentTextSize(int contentTextSize) {
            this.mContentTextSize = contentTextSize;
            return this;
        }

        /**
         * @param buttonText 兼容 1 2 3 个按钮的设置
         */
        public Build setButtonText(String... buttonText) {
            // The number of texts decides which button layout build() inflates.
            mButtonText = buttonText;
            return this;
        }

        public Build setButtonTextColor(int... buttonTextColor) {
            // Colors match buttons by index. Buttons beyond the array length use the first color,
            // and a null or empty array falls back to hui_neutral2.
            mButtonTextColor = buttonTextColor;
            return this;
        }

        public Build setButtonTextSize(int... buttonTextSize) {
            this.mButtonTextSize = buttonTextSize;
            return this;
        }

        public Build setDialogInputVisible(boolean dialogInputVisible){
            mDialogInputVisible = dialogInputVisible;
            return this;
        }

        public Build setInputHintText(String inputHintText){
            mInputHintText = inputHintText;
            return this;
        }

        public Build setInputHintTextColor(int inputHintTextColor){
            mInputHintTextColor = inputHintTextColor;
            return this;
        }

        public Build setInputText(String inputText){
            mInputText = inputText;
            return this;
        }

        public Build setInputTextColor(int inputTextColor){
            mInputTextColor = inputTextColor;
            return this;
        }

        public Build setInputTextSize(int inputTextSize){
            mInputTextSize = inputTextSize;
            return this;
        }

        public Build setDialogImg(Drawable dialogImg){
            mDialogImg = dialogImg;
            return this;
        }

        public Build setDialogCloseImg(Drawable dialogCloseImg){
            mDialogCloseImg = dialogCloseImg;
            return this;
        }

        public Build setDimAcount(float dimAmount){
            mDimAmount = dimAmount;
            return this;
        }

        public Build setWidth(int widthId){
            // Takes a dimension resource id, not pixels, and resolves it to pixels immediately, so
            // the Build context's resources decide the result.
            mWidth = mContext.getResources().getDimensionPixelSize(widthId);
            return this;
        }

        public Build setChildView(View childView){
            // Must not already have a parent, because initDialogView adds it to a FrameLayout, and
            // addView rejects a view that has one.
            mChildView = childView;
            return this;
        }

        public Build setCancleable(boolean cancelable){
            mCancelable = cancelable;
            return this;
        }

        public Build setCanceledOnTouchOutside(boolean canceledOnTouchOutside){
            mCanceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Build setBackgroundResource(int backgroundResId){
            mBackgroundResource = backgroundResId;
            return this;
        }

        public Build setInputMaxLength(int maxLength){
            // A negative value turns off the length limit.
            mInputMaxLength = maxLength;
            return this;
        }

        public Build setLeftTopRadius(int leftTopRadius){
            mLeftTopRadius = leftTopRadius;
            return this;
        }

        public Build setRightTopRadius(int rightTopRadius){
            mRightTopRadius = rightTopRadius;
            return this;
        }

        public Build setLeftBottomRadius(int leftBottomRadius){
            mLeftBottomRadius = leftBottomRadius;
            return this;
        }

        public Build setRightBottomRadius(int rightBottomRadius){
            mRightBottomRadius = rightBottomRadius;
            return this;
        }

        /**
         * The Build must be set before init, because init reads it. Each call creates a new
         * Dialog, inflates a new layout and posts a new keyboard request.
         */
        public HUIModalDialog build() {
            HUIModalDialog dialog = new HUIModalDialog(mContext, mActivity);
            dialog.setBuild(this);
            dialog.init();
            return dialog;
        }
    }
}
