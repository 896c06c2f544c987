/*
 * Holds toolbar settings: title text or resource id, title colour, navigation flag and id,
 * right-side text, icon and click listener, background colour and a custom view. Each setter
 * stores one value and returns this, so settings can be chained in one expression. The class
 * applies nothing itself; callers read the values back through the getters. clone returns a
 * field-by-field copy.
 */
package hik.common.fp.basekit.customview;

import android.view.View;
import android.view.View.OnClickListener;

public class ToolBarOption implements Cloneable {
    //title
    private String title;
    private int titleId = 0;
    private int navigateId;

    /**
     * Navigation stays on unless setNeedNavigation(false) is called.
     */
    private boolean isNeedNavigation = true;


    //默认右侧文字图标点击事件
    private String rightText;
    private int rightResId = 0;
    /**
     * May stay null, since no default listener is supplied here.
     */
    private OnClickListener rightListener;

    //默认背景颜色
    private int bgColor;

    //自定义布局
    private View customView;
    /**
     * Stays 0 unless set, as do bgColor and navigateId.
     */
    private int titleColor;

    public ToolBarOption setRightResId(int resource) {
        this.rightResId = resource;
        return this;
    }

    public ToolBarOption setRightListener(OnClickListener rightListener) {
        this.rightListener = rightListener;
        return this;
    }

    public ToolBarOption setRightText(String rightText) {
        this.rightText = rightText;
        return this;
    }

    public ToolBarOption setTitle(String title) {
        this.title = title;
        return this;
    }

    public ToolBarOption setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        return this;
    }


    public ToolBarOption setTitleId(int titleId) {
        this.titleId = titleId;
        return this;
    }

    public ToolBarOption setNavigateId(int navigateId) {
        this.navigateId = navigateId;
        return this;
    }

    /**
     * The setter name drops the "is" prefix of the field it writes.
     */
    public ToolBarOption setNeedNavigation(boolean needNavigation) {
        isNeedNavigation = needNavigation;
        return this;
    }

    public ToolBarOption setBgColor(int bgColor) {
        this.bgColor = bgColor;
        return this;
    }

    public ToolBarOption setCustomView(View customView) {
        this.customView = customView;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public int getTitleId() {
        return titleId;
    }

    public int getNavigateId() {
        return navigateId;
    }

    public boolean isNeedNavigation() {
        return isNeedNavigation;
    }

    public String getRightText() {
        return rightText;
    }

    public OnClickListener getRightListener() {
        return rightListener;
    }

    public int getRightResId() {
        return rightResId;
    }

    public int getBgColor() {
        return bgColor;
    }

    public View getCustomView() {
        return customView;
    }

    public int getTitleColor() {
        return titleColor;
    }

    /**
     * Public override widens Object's protected clone. Because the class implements Cloneable,
     * super.clone succeeds. The copy shares the same View and listener objects.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
