/*
 * Declares the UI calls that BaseActivity and BaseFragment implement for the loading dialog, error
 * messages and empty-layout status.
 */
package hik.common.fp.basekit.base;

/**
 * ================================================
 *          MVP模式，此为View
 *
 *                      用于与业务无关的UI更新(关闭等待框，显示等待框错误信息提示及空白布局)
 *
 * ================================================
 */

public interface IBaseView {
    /**
     * 关闭等待框
     */
    void dismissLoading();

    /**
     * 显示等待框
     */
    void showLoading();

    /**
     * 显示错误
     *
     */
    void showError(String msg);

    /**
     * 显示空白布局
     *
     * @param emptyLayoutStatus 空白布局的STATUS
     */
    void showEmptyLayout(int emptyLayoutStatus);

    /**
     * Both implementations pass status 4 here, and 0 in showLoadingLayout, to EmptyLayout.
     */
    void dismissLoadingLayout();

    void showLoadingLayout();


}
