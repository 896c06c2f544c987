package hik.common.fp.basekit.mvp_dagger;

/**
 * MVPDagger模块下的Model基类
 */
public interface BaseModel {

}
