/*
 * A small popup that shows a part's factory id and type name, with buttons that report change,
 * edit or delete for that part to a single listener. bindPartEntity stores the part and fills in
 * the text, and the click handlers pass that stored part on. Binding must therefore come before a
 * tap, or the listener receives null. The four show methods only set the popup's gravity and a 500
 * ms scale-in animation; they do not display it.
 */
package hik.business.fp.constructphone.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import hik.business.fp.constructphone.R;
import hik.business.fp.constructphone.common.data.Respository.type.TypeRepository;
import hik.business.fp.constructphone.common.data.db.PartEntity;
import hik.business.fp.constructphone.common.data.entity.PartTypeBean;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class InfoPopup extends BasePopupWindow {
    private PopupViews views = new PopupViews();
    private ActionListener actionListener;
    private PartEntity partEntity;


    public InfoPopup(Context context) {
        super(context);
        setContentView(R.layout.fp_constructphone_view_popup_info);
        // 0 is a fully transparent color, so the area around the content is not tinted.
        setBackgroundColor(0);
    }

    @Override
    public void onViewCreated(View view) {
        // The views must be bound before bindClicks puts listeners on them.
        views.bindViews(view);
        bindClicks();
    }

    /**
     * 注册事件
     */
    private void bindClicks() {
        views.changeText.setOnClickListener(this::onChangeClick);
        views.editText.setOnClickListener(this::onEditClick);
        views.deleteText.setOnClickListener(this::onDeleteClick);
    }

    /**
     * 切换回调
     *
     * @param view 切换回调
     */
    private void onChangeClick(View view) {
        // Each handler does nothing without a listener, and otherwise passes the part last given
        // to bindPartEntity.
        if (actionListener != null) {
            actionListener.onChange(partEntity);
        }
    }

    /**
     * 编辑回调
     *
     * @param view 编辑器件
     */
    private void onEditClick(View view) {
        if (actionListener != null) {
            actionListener.onEdit(partEntity);
        }
    }

    /**
     * 删除回调
     *
     * @param view 删除器件
     */
    private void onDeleteClick(View view) {
        if (actionListener != null) {
            actionListener.onDelete(partEntity);
        }
    }

    /**
     * 显示下拉框在左下角
     */
    public void showBottomLeft() {
        // Sets only the gravity and the show animation; it does not display the popup.
        setPopupGravity(Gravity.BOTTOM | Gravity.LEFT);
        // Scales from nothing to full size about the popup's own top-right corner (pivot x 1.0, y
        // 0.0 of its size).
        Animation showAnim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        showAnim.setDuration(500);
        setShowAnimation(showAnim);
    }

    /**
     * 显示上拉框在左上角
     */
    public void showTopLeft() {
        setPopupGravity(Gravity.TOP | Gravity.LEFT);
        // Pivot at the popup's bottom-right corner (1.0, 1.0).
        Animation showAnim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        showAnim.setDuration(500);
        setShowAnimation(showAnim);
    }

    /**
     * 显示下拉框在右下角
     */
    public void showBottomRight() {
        setPopupGravity(Gravity.BOTTOM | Gravity.RIGHT);
        // Pivot at the popup's top-left corner (0.0, 0.0).
        Animation showAnim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        showAnim.setDuration(500);
        setShowAnimation(showAnim);
    }

    /**
     * 显示上拉框在右上角
     */
    public void showTopRight() {
        setPopupGravity(Gravity.TOP | Gravity.RIGHT);
        // Pivot at the popup's bottom-left corner (0.0, 1.0).
        Animation showAnim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        showAnim.setDuration(500);
        setShowAnimation(showAnim);
    }

    /**
     * 设置监听
     *
     * @param actionListener 监听
     */
    public void setOnActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * 绑定器件数据
     *
     * @param partEntity 器件
     */
    public InfoPopup bindPartEntity(PartEntity partEntity) {
        // Kept for the action handlers, which pass it on unchanged.
        this.partEntity = partEntity;
        // Each line reads "label:value". The text views are filled by bindViews from onViewCreated,
        // so it must have run before this.
        views.idText.setText(String.format("%s:%s",
                getContext().getString(R.string.fp_constrcutphone_part_id),
                partEntity.getPartFactoryId()));
        // The type line shows a readable type name when one is found, and otherwise the raw type
        // number.
        views.typeText.setText(String.format("%s:%s",
                getContext().getString(R.string.fp_constrcutphone_part_type),
                typeNameOf(partEntity)));
        return this;
    }


    /**
     * 查找某个器件名称
     *
     * @param partEntity 器件
     * @return 器件名称
     */
    private String typeNameOf(PartEntity partEntity) {
        // Matches the part's type against each local type's fire device type. An empty or null
        // list, or no match, falls back to the number as text, e.g. type 7 with no match gives
        // "7".
        List<PartTypeBean> types = TypeRepository.getInstance().getLocalTypes();
        if (!com.blankj.utilcode.util.CollectionUtils.isEmpty(types)) {
            PartTypeBean selectedType = com.blankj.utilcode.util.CollectionUtils.find(types, t -> t.getHikFireDevType() == partEntity.getPartType());
            if (selectedType != null) {
                return selectedType.getPartTypeName();
            }
        }
        return String.valueOf(partEntity.getPartType());
    }

    public interface ActionListener {
        /**
         * 器件切换触发
         *
         * @param partEntity 器件
         */
        void onChange(PartEntity partEntity);

        /**
         * 器件编辑触发
         *
         * @param partEntity 器件
         */
        void onEdit(PartEntity partEntity);

        /**
         * 器件删除触发
         *
         * @param partEntity 器件
         */
        void onDelete(PartEntity partEntity);

    }

    /**
     * Holds the popup's text views, looked up once in onViewCreated.
     */
    class PopupViews {
        TextView idText;
        TextView typeText;
        TextView editText;
        TextView changeText;
        TextView deleteText;

        public void bindViews(View view) {
            idText = view.findViewById(R.id.fp_constructphone_txt_id);
            typeText = view.findViewById(R.id.fp_constructphone_txt_type);
            editText = view.findViewById(R.id.fp_constructphone_txt_edit);
            changeText = view.findViewById(R.id.fp_constructphone_txt_change);
            deleteText = view.findViewById(R.id.fp_constructphone_txt_delete);
        }
    }
}
