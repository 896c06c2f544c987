/*
 * Activity base that, during preInit, passes the CoreComponent from the CoreManager singleton to
 * the subclass's injectComponent so it can fill presenter, and destroys that presenter after the
 * superclass's onDestroy.
 */
package hik.common.fp.basekit.mvp_dagger;

import hik.common.fp.basekit.base.BaseActivity;
import hik.common.fp.core.CoreManager;
import hik.common.fp.core.component.CoreComponent;

/**
 * MVPDagger模块下的Activity基类
 */
public abstract class BaseMVPDaggerActivity<T extends BasePresenter> extends BaseActivity {

    protected T presenter;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is null if injection never assigned it, and then destroy is skipped.
        if (null != presenter) {
            presenter.destroy();
        }
    }

    @Override
    protected void preInit() {
        CoreManager coreManager = CoreManager.getInstance();
        injectComponent(coreManager.getComponent());
    }

    /**
     * 由getComponent方法返回的实体进行依赖注入
     *
     * @param coreComponent
     */
    protected abstract void injectComponent(CoreComponent coreComponent);

}
