/*
 * Provides an abstract fragment base that builds its view tree once and reuses it across view
 * recreation. It wraps the page layout with an optional header bar, off by default, and an
 * optional status overlay. onCreateView builds or reuses root; onActivityCreated then runs
 * initBaseView, preInit and init(root), and only afterwards marks the fragment prepared. lazyLoad
 * is reached through onVisible, which needs both the visibility flag from setUserVisibleHint and
 * that prepared mark, and is retried on every onResume and refresh. The loading dialog is not
 * owned here but borrowed from the host BaseActivity.
 */
package hik.common.fp.basekit.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;

import hik.common.fp.R;
import hik.common.fp.basekit.customview.EmptyLayout;
import hik.common.fp.basekit.customview.ToolbarConfig;
import hik.common.fp.dialog.ToastHelper;

/**
 * ================================================
 *             MVP模式,继承此类的类为view(V层)
 *
 *                      baseFragment抽象类，有三个抽象方法和其它功能
 *
 *
 * ================================================
 */
public abstract class BaseFragment extends Fragment implements IBaseView{

    protected final String TAG = this.getClass().getSimpleName();

    /**
     * Cached across onCreateView calls; it holds the wrapper, not just the page layout.
     */
    protected View root;                    //Fragment的View
    private static final String STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN";
    /**
     * Changed only by setUserVisibleHint, and false until the first true hint, so lazyLoad cannot
     * run before such a hint arrives.
     */
    protected boolean isVisible;

    /**
     * Becomes true at the end of onActivityCreated, after init, and is never reset.
     */
    private boolean isPrepared = false;

    /**
     * The header is off by default here, unlike in BaseActivity.
     */
    private boolean isNeedHeadLayout = false;

    private boolean isNeedEmptyLayout = true;

    protected abstract int getLayoutResID();                        //用于创建Fragment的View使用
    protected abstract void init(View rootView);                    //用于Fragment的初始化
    /**
     * May run many times: on each onResume, each true visibility hint and each refresh while
     * prepared.
     */
    protected abstract void lazyLoad();                             //数据加载

    private Unbinder mUnbinder;

    private TextView mTVTitle;                  //标题栏标题文本
    private TextView mTVRight;                 //标题栏右边文本
    protected ImageView mIVBack;          //标题栏左边返回图片视图
    private ImageView mIVRightImage;

    protected View mHeaderLayout;

    private EmptyLayout mEmptyLayout;

    /**
     * Called first in onCreateView, before root is built on the first call, so it is where the
     * layout flags should be set.
     */
    protected void setFeatureBeforeOnCreate() {

    }

    protected void setNeedHeadLayout(boolean needHeadLayout) {
        this.isNeedHeadLayout = needHeadLayout;
    }

    protected void setNeedEmptyLayout(boolean needEmptyLayout) {
        this.isNeedEmptyLayout = needEmptyLayout;
    }


    /**
     * 绑定初始化控件view之前进行的特定操作
     */
    protected void preInit() {

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Re-runs the onVisible check, so a load happens only when the fragment is visible and
     * prepared.
     */
    public void refresh(){
        onVisible();
    }

    /**
     * On recreation, this transaction reapplies the hidden or shown state saved under
     * STATE_SAVE_IS_HIDDEN. Example: a fragment saved while hidden commits hide(this) here.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //恢复保存的显示/隐藏状态
        if (savedInstanceState != null) {
            boolean isHidden = savedInstanceState.getBoolean(STATE_SAVE_IS_HIDDEN);
            FragmentManager fm = getFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            if (isHidden) {
                ft.hide(this);
            } else {
                ft.show(this);
            }
            ft.commit();
        }
    }

    //执行顺序onCreate()->onCreateView()->onActivityCreated()
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Runs after onCreateView, so root and mHeaderLayout exist. isPrepared is set last so
        // onVisible cannot reach lazyLoad before init has finished.
        super.onActivityCreated(savedInstanceState);
        initBaseView();
        preInit();
        init(root);
        isPrepared = true;
    }

    //创建View
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        // root is built only on the first call and returned again on later calls. The page layout
        // is inflated only for a new root; later calls bind the cached root again.
        setFeatureBeforeOnCreate();
        View contentView = root == null ? LayoutInflater.from(getActivity()).inflate(getLayoutResID(), null) : root;
        mUnbinder = ButterKnife.bind(this, contentView);       //ButterKnife绑定Fragment中的引用
        if (root == null) {
            // Builds the same structure as BaseActivity.setContentView, but creates the wrapper
            // layouts in code instead of inflating them from layout resources.
            if (isNeedHeadLayout()) {
                LinearLayout containerll = new LinearLayout(getContext());
                containerll.setOrientation(LinearLayout.VERTICAL);
                mHeaderLayout = LayoutInflater.from(getActivity()).inflate(R.layout.fp_basekit_header_layout, null);
                containerll.addView(mHeaderLayout);
                if (isNeedEmptyLayout()) {
                    FrameLayout emptyLayoutView = new FrameLayout(getActivity());
                    emptyLayoutView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    emptyLayoutView.addView(contentView);
                    mEmptyLayout = new EmptyLayout(getActivity());
                    // Hidden until a status is set through showEmptyLayout or the loading-layout
                    // methods.
                    mEmptyLayout.setVisibility(View.GONE);
                    emptyLayoutView.addView(mEmptyLayout);
                    containerll.addView(emptyLayoutView);
                } else {
                    containerll.addView(contentView);
                }
                root = containerll;
            } else {
                FrameLayout contentLayout = new FrameLayout(getContext());
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                contentLayout.setLayoutParams(params);
                contentLayout.addView(contentView);
                if (isNeedEmptyLayout()) {
                    mEmptyLayout = new EmptyLayout(getActivity());
                    mEmptyLayout.setVisibility(View.GONE);
                    contentLayout.addView(mEmptyLayout);
                }
                root = contentLayout;
            }
            if (root.getParent() != null) {
                ((ViewGroup) root.getParent()).removeView(root);
            }
            if (container != null) {
                container.addView(root);
            }
        }

        //缓存的root的需要判断是否已经被加过parent，如果有parent需要从parent删除，否则会发生这个root已经有parent的错误。
        if (root.getParent() != null) {
            ((ViewGroup) root.getParent()).removeView(root);
        }


        return root;
    }

    private boolean isNeedHeadLayout() {
        return isNeedHeadLayout;
    }

    private boolean isNeedEmptyLayout() {
        return isNeedEmptyLayout;
    }

    /**
     * Casts getActivity() to BaseActivity, which throws ClassCastException for any other type. The
     * fragment's toolbar replaces that activity's support action bar.
     */
    protected void initBaseView() {
        if (isNeedHeadLayout()) {
            mTVTitle = mHeaderLayout.findViewById(R.id.fp_basekit_tv_header_layout_title);       //标题栏标题文本
            mTVRight = mHeaderLayout.findViewById(R.id.fp_basekit_tv_header_layout_right);      //标题栏右边文本
            mIVBack = mHeaderLayout.findViewById(R.id.fp_basekit_iv_header_layout_back);      //标题栏左边返回图片视图
            mIVRightImage = mHeaderLayout.findViewById(R.id.fp_basekit_iv_header_layout_right);
            mIVRightImage.setVisibility(View.GONE);
            mTVRight.setVisibility(View.GONE);
            //设置Toolbar并清空ActionBar标题
            ((BaseActivity)getActivity()).setSupportActionBar((Toolbar) mHeaderLayout.findViewById(R.id.fp_basekit_toolbar));
            ((BaseActivity)getActivity()).getSupportActionBar().setTitle("");
        }
    }

    /**
     * Unlike the BaseActivity version, the config must not be null, and title colour and back
     * image resource are not applied. A custom view replaces all Toolbar children and skips the
     * other options. Otherwise the right side shows an image if rightImageRes is non-zero, else
     * text if rightText is non-null, else nothing.
     */
    public void setToolBar(ToolbarConfig toolbarConfig) {
        if(!isNeedHeadLayout()){
            return;
        }
        // Zero means no colour is set, so the header keeps its current background.
        if (toolbarConfig.getBackgroundColor() != 0) {
            mHeaderLayout.setBackgroundColor(toolbarConfig.getBackgroundColor());
        }
        if (toolbarConfig.getCustomView() != null) {
            ViewGroup toolbarRootView = mHeaderLayout.findViewById(R.id.fp_basekit_toolbar);
            toolbarRootView.removeAllViews();
            toolbarRootView.addView(toolbarConfig.getCustomView());
        } else {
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
            // A null title hides the title view.
            if (toolbarConfig.getTitle() != null) {
                mTVTitle.setVisibility(View.VISIBLE);
                mTVTitle.setText(toolbarConfig.getTitle());
            } else {
                mTVTitle.setVisibility(View.GONE);
            }
            // The back click calls finish() on whatever getActivity() returns.
            if (toolbarConfig.isShowBack()) {
                mIVBack.setVisibility(View.VISIBLE);
                mIVBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //返回上一层
                        getActivity().finish();
                    }
                });
            } else {
                mIVBack.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hook called when setUserVisibleHint reports false; empty by default.
     */
    protected void onInvisible() {

    }

    //可以在此方法中加载数据
    @Override
    public void onResume() {
        // Every resume retries the load, so lazyLoad runs again each time the fragment resumes
        // while visible and prepared.
        super.onResume();
        onVisible();
    }

    /**
     * The stored flag is read back in onCreate to re-hide or re-show the fragment.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //保存当前的显示/隐藏状态
        outState.putBoolean(STATE_SAVE_IS_HIDDEN, isHidden());
    }

    //可见且已准备好时加载数据
    protected void onVisible() {
        // Example: a true hint that arrives before onActivityCreated finds isPrepared false and
        // loads nothing; the onResume that follows calls this again and loads then.
        if (isVisible && isPrepared) {
            lazyLoad();
        }
    }

    /**
     * 关闭等待框
     */
    @Override
    public void dismissLoading() {
        dismissLoadDialog();
    }

    /**
     * 显示等待框
     */
    @Override
    public void showLoading() {
        showLoadDialog();
    }

    @Override
    public void showError(String message) {
        // Shows the message as a short toast.
        ToastUtils.showShort(message);
    }

    @Override
    public void showEmptyLayout(int emptyLayoutStatus) {
        // Ignored when no empty layout was built.
        if (mEmptyLayout != null) {
            mEmptyLayout.setCurrentStatus(emptyLayoutStatus);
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

    //关闭等待对话框
    protected void dismissLoadDialog() {
        // Uses the activity's single shared dialog, so one fragment dismissing it hides it for
        // all. Ignored when getActivity() is finishing or not a BaseActivity.
        if (!getActivity().isFinishing() && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissLoading();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    @Override
    public void onDestroyView() {
        // Only the bindings are released; root stays cached, so the next onCreateView reuses the
        // same views.
        super.onDestroyView();
        if (mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    //显示等待框
    protected void showLoadDialog() {
        // Same guard as dismissLoadDialog: the host's single loading dialog is shown only when the
        // host is a BaseActivity that is not finishing.
        if (!getActivity().isFinishing() && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoading();
        }
    }

    /**
     * Toasts with the fail icon; showSuccess uses the success icon.
     */
    protected void showFail(String message) {
        ToastHelper.showToast(R.drawable.fp_basekit_skin_toast_fail, message);
    }

    protected void showSuccess(String message) {
        ToastHelper.showToast(R.drawable.fp_basekit_skin_toast_success, message);
    }
}
