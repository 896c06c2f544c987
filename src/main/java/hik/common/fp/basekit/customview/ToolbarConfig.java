package hik.common.fp.basekit.customview;

import android.view.View;

/**
 * What a page asks of its header: title, colours (as colour values), back icon, the right-hand
 * image or text with its click listener, or a custom view instead of all of them. A zero colour
 * or resource leaves the header's own.
 */
public class ToolbarConfig {
    private String title;
    private int titleColor;
    private int backgroundColor;
    private int backImageRes;
    private boolean showBack = true;
    private int rightImageRes;
    private String rightText;
    private View.OnClickListener rightClickListener;
    private View customView;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public int getBackImageRes() {
        return backImageRes;
    }

    public void setBackIcon(int backImageRes) {
        this.backImageRes = backImageRes;
    }

    public boolean isShowBack() {
        return showBack;
    }

    public int getRightImageRes() {
        return rightImageRes;
    }

    public String getRightText() {
        return rightText;
    }

    public View.OnClickListener getRightClickListener() {
        return rightClickListener;
    }

    public View getCustomView() {
        return customView;
    }
}
