package hik.common.fp.basekit.mvp_dagger;

/**
 * presenter依赖注入类
 */
public final class PresenterInjector {

    /**
     * 注入presenter
     *
     * @param activity
     * @param presenter
     * @param <T>
     */
    public static <T extends BasePresenter> void bindPresenter(BaseMVPDaggerActivity<T> activity, T presenter) {
        // Writes the protected field directly through package access; it only accepts activities.
        activity.presenter = presenter;
    }
}
