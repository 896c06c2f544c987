/*
 * Provides an abstract activity base that builds every screen in one fixed order during onCreate:
 * setFeatureBeforeOnCreate, the window features, the wrapped content view, the header toolbar,
 * initParms with the intent extras, preInit, then the subclass init. The page layout from
 * getLayoutResID is wrapped with an optional header bar and an optional status overlay. Both are
 * chosen by boolean flags that must be set in setFeatureBeforeOnCreate, because setFeature and
 * setContentView read them right after. A single loading dialog and a lazily created
 * CompositeDisposable are shared state, both released in onDestroy.
 */
package hik.common.fp.basekit.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import hik.common.fp.R;
import hik.common.fp.basekit.customview.EmptyLayout;
import hik.common.fp.basekit.customview.ToolbarConfig;
import hik.common.fp.dialog.LoadingDialog;
import hik.common.fp.dialog.ToastHelper;
import hik.common.fp.util.StatusBarUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * ================================================
 *             MVP模式,继承此类的类为view(V层)
 *
 *                      实现IBaseView接口来更新UI
 *
 *                      baseActivity抽象类，有两个抽象方法和其它功能
 *
 * ================================================
 */

public abstract class BaseActivity extends AppCompatActivity implements IBaseView {
    /**
     * Simple name of the runtime subclass rather than of BaseActivity, so each screen gets its own
     * tag.
     */
    protected final String TAG = this.getClass().getSimpleName();

    private boolean isSetStatusBar = true;                         //是否沉浸式状态栏
    private boolean mAllowFullScreen = false;                       //是否全屏
    private boolean isAllowScreenRoate = false;                   //是否允许屏幕旋转
    private boolean isNeedHeadLayout = true;                      //是否需求要头布局
    /**
     * Whether an EmptyLayout overlay is stacked over the page; when false, mEmptyLayout stays null
     * and every empty-layout call below does nothing.
     */
    private boolean isNeedEmptyLayout = true;

    private Unbinder mUnbinder;
    private View mContextView = null;

    /**
     * Set only when the header is enabled; initBaseView, updateTitle and setToolBar read it only
     * under the same flag.
     */
    private View mHeaderLayout;
    private TextView mTVTitle;                  //标题栏标题文本
    protected TextView mTVRight;                 //标题栏右边文本
    protected ImageView mIVBack;          //标题栏左边返回图片视图
    private ImageView mIVRightImage;
    /**
     * Null until the first addDisposable, and null again after clearDisposable.
     */
    private CompositeDisposable disposables;   //管理Disposables
    private EmptyLayout mEmptyLayout;

    /**
     * Created on the first showProgressDialog call and reused afterwards; onDestroy nulls it only
     * when it was still showing.
     */
    protected Dialog mLoadingDialog;

    /**
     * Layout of the page body; it is inflated without a parent and then wrapped by setContentView.
     */
    protected abstract int getLayoutResID();

    /**
     * Last step of onCreate, run once the views, toolbar and intent extras are ready.
     */
    protected abstract void init();

    /**
     * These setters only change flags, and take effect only if called before setFeature and
     * setContentView run, which in practice means from setFeatureBeforeOnCreate.
     */
    protected void setSteepStatusBar(boolean isSteepStatusBar) {
        this.isSetStatusBar = isSteepStatusBar;
    }

    protected void setAllowFullScreen(boolean allowFullScreen) {
        this.mAllowFullScreen = allowFullScreen;
    }

    protected void setScreenRoate(boolean screenRoate) {
        this.isAllowScreenRoate = screenRoate;
    }

    protected void setNeedHeadLayout(boolean needHeadLayout) {
        this.isNeedHeadLayout = needHeadLayout;
    }

    protected void setNeedEmptyLayout(boolean needEmptyLayout) {
        this.isNeedEmptyLayout = needEmptyLayout;
    }

    /**
     * 绑定view之前进行的特定操作
     */
    protected void setFeatureBeforeOnCreate() {

    }

    /**
     * Runs before setContentView because requestWindowFeature must be called before any content is
     * set. With rotation not allowed, the orientation is locked to whatever it is when the screen
     * opens.
     */
    private void setFeature() {
        if (mAllowFullScreen) {
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        if (!isAllowScreenRoate) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        }

        if (isSetStatusBar) {
            // Colours the status bar with the fp_basekit_toolbar_bg colour resource.
            StatusBarUtils.setColor(this, getResources().getColor(R.color.fp_basekit_toolbar_bg));
        }
    }

    /**
     * 绑定view之后进行的特定操作
     */
    public void initParms(Bundle parms) {

    }

    /**
     * 绑定初始化控件view之前进行的特定操作
     */
    protected void preInit() {

    }

    /**
     * With a header, a vertical layout holds the header and then either the page alone or a
     * FrameLayout stacking a hidden EmptyLayout over the page. Without a header, a FrameLayout
     * holds the page and, if enabled, the hidden EmptyLayout. The overlay is added after the page
     * so it draws on top of it.
     */
    private void setContentView() {
        View contentView = LayoutInflater.from(this).inflate(getLayoutResID(), null);
        // Binds against the page layout only, before wrapping, so header views are not bound here
        // and are looked up by id in initBaseView.
        mUnbinder = ButterKnife.bind(this, contentView);

        if (isNeedHeadLayout()) {
            LinearLayout contentLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.fp_basekit_content_layout_ll, null);
            mHeaderLayout = LayoutInflater.from(this).inflate(R.layout.fp_basekit_header_layout, null);
            contentLayout.addView(mHeaderLayout);
            if (isNeedEmptyLayout()) {
                FrameLayout emptyLayoutView = new FrameLayout(this);
                emptyLayoutView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                mEmptyLayout = new EmptyLayout(this);
                // Starts hidden and appears only through the showEmptyLayout and loading-layout
                // methods.
                mEmptyLayout.setVisibility(View.GONE);
                emptyLayoutView.addView(contentView);
                emptyLayoutView.addView(mEmptyLayout);
                contentLayout.addView(emptyLayoutView);
            } else {
                contentLayout.addView(contentView);
            }
            // Calls the framework setContentView(View) overload, not this private no-argument
            // method.
            setContentView(contentLayout);
        } else {
            FrameLayout contentLayout = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.fp_basekit_content_layout_fl, null);
            // Inflating with a null parent drops the layout's own params, so the wrapper gets
            // explicit MATCH_PARENT ones.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            contentLayout.setLayoutParams(params);
            contentLayout.addView(contentView);
            if (isNeedEmptyLayout()) {
                mEmptyLayout = new EmptyLayout(this);
                mEmptyLayout.setVisibility(View.GONE);
                contentLayout.addView(mEmptyLayout);
            }
            setContentView(contentLayout);
        }
    }

    private boolean isNeedHeadLayout() {
        return isNeedHeadLayout;
    }

    private boolean isNeedEmptyLayout() {
        return isNeedEmptyLayout;
    }


    /**
     * Needs the header inflated by setContentView. Both right-side views start hidden until
     * setToolBar picks one, the header Toolbar becomes the support action bar with its built-in
     * title blanked, and the back image finishes the activity.
     */
    protected void initBaseView() {
        if (isNeedHeadLayout()) {
            mTVTitle = mHeaderLayout.findViewById(R.id.fp_basekit_tv_header_layout_title);       //标题栏标题文本
            mTVRight = mHeaderLayout.findViewById(R.id.fp_basekit_tv_header_layout_right);      //标题栏右边文本
            mIVBack = mHeaderLayout.findViewById(R.id.fp_basekit_iv_header_layout_back);      //标题栏左边返回图片视图
            mIVRightImage = mHeaderLayout.findViewById(R.id.fp_basekit_iv_header_layout_right);
            mIVRightImage.setVisibility(View.GONE);
            mTVRight.setVisibility(View.GONE);
            setSupportActionBar((Toolbar) mHeaderLayout.findViewById(R.id.fp_basekit_toolbar));
            //清空ActionBar标题
            getSupportActionBar().setTitle("");
            mIVBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //返回上一层
                    finish();
                }
            });
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate so subclasses can set the layout flags and any window options
        // before anything reads them.
        setFeatureBeforeOnCreate();
        super.onCreate(savedInstanceState);
        setFeature();
        // initBaseView depends on mHeaderLayout from setContentView, and init runs last so
        // subclasses see bound views, the toolbar and the parsed extras.
        setContentView();
        initBaseView();
        // getExtras returns null when the intent carries no extras, so overrides of initParms must
        // accept null.
        initParms(getIntent().getExtras());
        preInit();
        init();
    }


    /**
     * 更新标题
     *
     */
    public void updateTitle(String title) {
        // Does nothing when the header is disabled, since mTVTitle is never looked up then.
        if (isNeedHeadLayout()) {
            mTVTitle.setText(title);
        }
    }

    /**
     * A null config or a disabled header is ignored, and zero means not set for the colour and
     * resource values. A custom view replaces all children of the Toolbar and skips every other
     * option except the background colour, which is applied first.
     */
    public void setToolBar(ToolbarConfig toolbarConfig) {
        if (isNeedHeadLayout()) {
            if (toolbarConfig != null) {
                if (toolbarConfig.getBackgroundColor() != 0) {
                    mHeaderLayout.setBackgroundColor(toolbarConfig.getBackgroundColor());
                }
                if (toolbarConfig.getCustomView() != null) {
                    ViewGroup toolbarRootView = mHeaderLayout.findViewById(R.id.fp_basekit_toolbar);
                    toolbarRootView.removeAllViews();
                    toolbarRootView.addView(toolbarConfig.getCustomView());
                } else {
                    // At most one right-side view shows, and an image wins over text. Example:
                    // rightImageRes set and rightText "Save" shows only the image; neither set
                    // hides both.
                    if (toolbarConfig.getRightImageRes() != 0) {
                        mTVRight.setVisibility(View.GONE);
                        mIVRightImage.setVisibility(View.VISIBLE);
                        mIVRightImage.setImageResource(toolbarConfig.getRightImageRes());
                        mIVRightImage.setOnClickListener(toolbarConfig.getRightClickListener());
                    } else if (toolbarConfig.getRightText() != null) {
                        mTVRight.setVisibility(View.VISIBLE);
                        mIVRightImage.setVisibility(View.GONE);
                        mTVRight.setText(toolbarConfig.getRightText());
                        mTVRight.setOnClickListener(toolbarConfig.getRightClickListener());
                    } else {
                        mTVRight.setVisibility(View.GONE);
                        mIVRightImage.setVisibility(View.GONE);
                    }
                    // A null title hides the title view instead of leaving the old text visible.
                    if (toolbarConfig.getTitle() != null) {
                        mTVTitle.setVisibility(View.VISIBLE);
                        mTVTitle.setText(toolbarConfig.getTitle());
                    } else {
                        mTVTitle.setVisibility(View.GONE);
                    }
                    if (toolbarConfig.getTitleColor() != 0) {
                        mTVTitle.setTextColor(toolbarConfig.getTitleColor());
                    }
                    if (toolbarConfig.getBackImageRes() != 0) {
                        mIVBack.setImageResource(toolbarConfig.getBackImageRes());
                    }
                    // When shown, the back image gets a listener that finishes this activity.
                    if (toolbarConfig.isShowBack()) {
                        mIVBack.setVisibility(View.VISIBLE);
                        mIVBack.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });
                    } else {
                        mIVBack.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * 关闭等待框
     */
    @Override
    public void dismissLoading() {
        hiddenProgressDialog();
    }

    /**
     * 显示等待框
     */
    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void showError(String message) {
    }

    /**
     * Ignored when the empty layout is disabled; otherwise the status value goes to EmptyLayout
     * unchanged.
     */
    @Override
    public void showEmptyLayout(int emptyLayoutStatus) {
        if(mEmptyLayout != null){
            mEmptyLayout.setCurrentStatus(emptyLayoutStatus);
        }
    }

    /**
     * Same as above, but also passes text to EmptyLayout.showStatus.
     */
    protected void showEmptyLayout(int emptyLayoutStatus, String text){
        if (mEmptyLayout != null) {
            mEmptyLayout.showStatus(emptyLayoutStatus, text);
        }
    }

    @Override
    public void dismissLoadingLayout(){
        if(mEmptyLayout != null){
            //4: 加载完成，隐藏空白布局
            mEmptyLayout.setCurrentStatus(4);
        }
    }

    @Override
    public void showLoadingLayout(){
        if(mEmptyLayout != null){
            //0: 加载中
            mEmptyLayout.setCurrentStatus(0);
        }
    }

    /**
     * 弹出对话框
     */
    protected void showProgressDialog() {
        showProgressDialog(null, null);
    }

    protected void showProgressDialog(String message) {
        showProgressDialog(message, null);
    }

    protected void showProgressDialog(DialogInterface.OnCancelListener cancelListener) {
        showProgressDialog(null, cancelListener);
    }

    /**
     * The dialog is built only once, and later calls just show it again, so a message or cancel
     * listener passed then is not applied. Example: showProgressDialog("A"), a dismiss, then
     * showProgressDialog("B") still shows the dialog built with "A".
     */
    protected void showProgressDialog(String message, DialogInterface.OnCancelListener cancelListener) {
        if (mLoadingDialog == null) {
            mLoadingDialog = LoadingDialog.show(this, message, cancelListener);
        } else {
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
        }
    }
    /**
     * 取消对话框显示
     */
    protected void hiddenProgressDialog() {
        // Dismisses without clearing the field, so the next show reuses the same dialog.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Created lazily, so an activity that never subscribes allocates nothing, and a fresh
     * container is made after clearDisposable.
     */
    public void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    /**
     * CompositeDisposable.clear disposes every added subscription; nulling the field means the
     * next addDisposable starts a new container.
     */
    public void clearDisposable() {
        if (disposables != null) {
            disposables.clear();
            disposables = null;
        }
    }

    /**
     * Toasts the message with the fail icon drawable; showSuccess uses the success one.
     */
    protected void showFail(String message) {
        ToastHelper.showToast(R.drawable.fp_basekit_skin_toast_fail, message);
    }

    protected void showSuccess(String message) {
        ToastHelper.showToast(R.drawable.fp_basekit_skin_toast_success, message);
    }

    @Override
    protected void onDestroy() {
        // Releases things in order: the ButterKnife bindings, a still-showing loading dialog, then
        // every registered subscription so their callbacks stop.
        super.onDestroy();
        // ButterKnife returns Unbinder.EMPTY for a target with no bindings, and that instance is
        // skipped.
        if (mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
        }
        if(mLoadingDialog != null && mLoadingDialog.isShowing()){
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
        clearDisposable();
    }
}
