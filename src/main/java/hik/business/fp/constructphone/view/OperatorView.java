/*
 * Overlays a CAD drawing screen with a bottom toolbar, a search bar, a crosshair with a focus
 * marker and three popups, and forwards user actions to the PartView set through setOperateor. A
 * four-value state drives the layout: INIT shows the toolbar and search bar, ADD centres the
 * crosshair and marker with choose and cancel buttons, EDIT places the marker at the stored point,
 * and SELECT hides the toolbar and marker while the info popup for a tapped part stays open.
 * setupPoint stores a part and a point and then moves to SELECT. Choose or a marker tap sends the
 * marker position back, cancel in EDIT deletes the stored part, and all three return to INIT.
 * Points passed in and out measure y from the bottom of this view.
 */
package hik.business.fp.constructphone.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.MxDraw.McDbLayerTableRecord;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;

import hik.business.fp.constructphone.R;
import hik.business.fp.constructphone.common.Constants;
import hik.business.fp.constructphone.contract.PartView;
import hik.business.fp.constructphone.common.data.db.PartEntity;
import hik.business.fp.constructphone.common.data.entity.BuildingBean;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class OperatorView extends FrameLayout implements View.OnClickListener, View.OnTouchListener {
    /**
     * Each value takes effect only in setState, which shows and hides the views for it.
     */
    static enum OperatorState {
        INIT, ADD, SELECT, EDIT
    }

    private ImageView focusImage;

    private TextView addText;
    private TextView layerText;
    private TextView floorText;

    private ImageView addImage;
    private ImageView layerImage;
    private ImageView floorImage;

    private LinearLayout bottomLayout;
    private LinearLayout addLayout;
    private LinearLayout layerLayout;
    private LinearLayout floorLayout;
    private LinearLayout originLayout;
    private SearchView searchView;
    private TextView chooseText;
    private TextView cancelText;
    private TextView tipsText;
    private InfoPopup infoPopup;
    private LayerPopup layerPopup;
    private FloorPopup floorPopup;

    /**
     * Last value passed to setState; onClick reads it so that cancel deletes the part only in
     * EDIT.
     */
    private OperatorState state;
    /**
     * Part from the latest setupPoint; it is set to null on each move to INIT.
     */
    private PartEntity part;

    /**
     * Point from setupPoint, x from the left edge and y from the bottom of this view, which the
     * EDIT layout and showInfoPopup turn into top-origin positions with getHeight() - pointY.
     */
    private double pointX;
    private double pointY;

    /**
     * Null until setOperateor is called; while it is null, most taps change only the layout and
     * reach nothing outside this view.
     */
    private PartView operator;

    private View hLine;
    private View vLine;

    public OperatorView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Hides both lines and the marker without changing state, so the choose and cancel buttons
     * keep their visibility.
     */
    public void hideCrosshair() {
        hLine.setVisibility(INVISIBLE);
        vLine.setVisibility(INVISIBLE);
        focusImage.setVisibility(INVISIBLE);
    }

    /**
     * The flag is passed to enableCADEvent unchanged: true in INIT and SELECT, false in ADD and EDIT
     * while the marker and the choose/cancel buttons are shown.
     */
    private void notifyOperatorEnabled(boolean enabled) {
        if (operator != null) {
            operator.enableCADEvent(enabled);
        }
    }

    public PartView getOperateor() {
        return operator;
    }

    /**
     * Returns all three toolbar buttons to the plain icon with white text; setState calls it on
     * entry to INIT.
     */
    private void resetButtons() {
        setAddHighlight(false);
        setLayerHighlight(false);
        setFloorHighlight(false);
    }


    /**
     * Dismisses only when the popup exists and is showing, so any state may call it.
     */
    public void dismissInfoPopup() {
        if (infoPopup != null && infoPopup.isShowing()) {
            infoPopup.dismiss();
        }
    }

    public void resetState() {
        setState(OperatorState.INIT);
    }

    /**
     * Runs from the three-argument constructor, so every view reference found here is set before
     * any public method can be called.
     */
    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.fp_constructphone_view_operator, this);

        hLine = findViewById(R.id.fp_constructphone_view_hline);
        vLine = findViewById(R.id.fp_constructphone_view_vline);

        tipsText = findViewById(R.id.fp_constructphone_tv_tips);
        focusImage = findViewById(R.id.fp_constructphone_iv_focus);
        bottomLayout = findViewById(R.id.ll_bottom);

        searchView = findViewById(R.id.fp_constructphone_view_search);
        addLayout = findViewById(R.id.fp_constructphone_ll_add);
        layerLayout = findViewById(R.id.fp_constructphone_ll_layer);
        floorLayout = findViewById(R.id.fp_constructphone_ll_floor);
        originLayout = findViewById(R.id.fp_constructphone_ll_origin);

        chooseText = findViewById(R.id.fp_constrcutphone_tv_choose);
        cancelText = findViewById(R.id.fp_constrcutphone_tv_cancel);

        addImage = findViewById(R.id.fp_constructphone_iv_add);
        layerImage = findViewById(R.id.fp_constructphone_iv_layer);
        floorImage = findViewById(R.id.fp_constructphone_iv_floor);

        addText = findViewById(R.id.fp_constructphone_tv_add);
        layerText = findViewById(R.id.fp_constructphone_tv_layer);
        floorText = findViewById(R.id.fp_constructphone_tv_floor);
        chooseText.setOnClickListener(this);
        cancelText.setOnClickListener(this);

        addLayout.setOnClickListener(this);
        layerLayout.setOnClickListener(this);
        floorLayout.setOnClickListener(this);
        originLayout.setOnClickListener(this);


        focusImage.setOnClickListener(this);
        searchView.setListener(new SearchView.SearchListener() {
            @Override
            public void onScanClicked() {
                if (operator != null) {
                    operator.scan(null, Constants.CODE_REQUEST_SCAN_SEARCH);
                }
            }

            @Override
            public void onSearchTextChanged(String keyword) {
                if (operator != null) {
                    List<PartEntity> entities = operator.getParts();
                    if (entities != null && entities.size() > 0) {
                        List<PartEntity> results = new ArrayList<>();

                        for (PartEntity entity : entities) {
                            if (entity.getPartFactoryId().contains(keyword)) {
                                results.add(entity);
                            }
                        }

                        searchView.setData(results);
                    }
                }
            }

            @Override
            public void onSearchSubmitted(String keyword) {
                if (operator != null) {
                    operator.searchPoint(keyword);
                }
            }
        });
    }

    /**
     * Called by the floor popup when a floor is picked; the popup's dismiss listener, not this
     * method, clears the floor highlight.
     */
    private void onFloorSelected(BuildingBean.FloorListBean floor) {
        if (operator != null) {
            operator.showFloor(floor);
        }
    }

    private void onLayerToggled(McDbLayerTableRecord layer) {
        if (operator != null) {
            // isOff() still gives the state before the tap, so the layer is switched to the other one.
            operator.setLayerOff(layer.m_lId, !layer.isOff());
        }
    }

    /**
     * The popup and its listeners are built on first use and reused; the dismiss listener is what
     * clears the floor highlight. The caller must have checked operator for null, because
     * getPrePath is read here without a check.
     */
    private void showFloorPopup(List<BuildingBean.FloorListBean> floors) {
        if (floorPopup == null) {
            floorPopup = new FloorPopup(getContext());
            floorPopup.setBackgroundColor(0);
            floorPopup.setPopupGravity(Gravity.TOP);
            floorPopup.setOnFloorSelectListener(this::onFloorSelected);
            floorPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setFloorHighlight(false);
                }
            });
        }

        setFloorHighlight(true);

        floorPopup.setPrefix(operator.getPrePath());
        floorPopup.setFloors(floors);
        floorPopup.setPopupGravity(Gravity.TOP);
        floorPopup.showPopupWindow(floorLayout);
    }

    /**
     * Uses the same build-once pattern as showFloorPopup. setLayers is its only caller, and each
     * call replaces the popup's layer list before anchoring it to the layer button.
     */
    private void showLayerPopup(List<McDbLayerTableRecord> layers) {
        if (layerPopup == null) {
            layerPopup = new LayerPopup(getContext());
            layerPopup.setBackgroundColor(0);
            layerPopup.setPopupGravity(Gravity.TOP);
            layerPopup.setOnLayerToggleListener(this::onLayerToggled);
            layerPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setLayerHighlight(false);
                }
            });
        }
        setLayerHighlight(true);
        layerPopup.setLayers(layers);
        layerPopup.setPopupGravity(Gravity.TOP);
        layerPopup.showPopupWindow(layerLayout);
    }

    /**
     * Switches the add button between the highlighted icon with blue text and the plain icon with
     * white text; the floor and layer methods below do the same for their buttons.
     */
    private void setAddHighlight(boolean hightlight) {
        if (hightlight) {
            addImage.setImageResource(R.drawable.fp_constrcutphone_icon_add_on);
            addText.setTextColor(getContext().getResources().getColor(R.color.fp_constructphone_color_FF2A71FE));
        } else {
            addImage.setImageResource(R.drawable.fp_constructphone_icon_add);
            addText.setTextColor(getContext().getResources().getColor(R.color.white));
        }
    }

    private void setFloorHighlight(boolean hightlight) {
        if (hightlight) {
            floorImage.setImageResource(R.drawable.fp_constrcutphone_icon_floor_on);
            floorText.setTextColor(getContext().getResources().getColor(R.color.fp_constructphone_color_FF2A71FE));
        } else {
            floorImage.setImageResource(R.drawable.fp_constructphone_icon_floor);
            floorText.setTextColor(getContext().getResources().getColor(R.color.white));
        }
    }

    private void setLayerHighlight(boolean hightlight) {
        if (hightlight) {
            layerImage.setImageResource(R.drawable.fp_constrcutphone_icon_layer_on);
            layerText.setTextColor(getContext().getResources().getColor(R.color.fp_constructphone_color_FF2A71FE));
        } else {
            layerImage.setImageResource(R.drawable.fp_constructphone_icon_layer);
            layerText.setTextColor(getContext().getResources().getColor(R.color.white));
        }
    }

    @Override
    public void onClick(View v) {
        // This check stands outside the else-if chain, but its id matches none of the later
        // branches, so one branch acts per click.
        if (v.getId() == R.id.fp_constructphone_ll_add) {
            setState(OperatorState.ADD);
        }

        if (v.getId() == R.id.fp_constructphone_iv_focus) {
            // A click on the marker while it is not visible leaves state and operator untouched.
            if (v.getVisibility() != View.VISIBLE) {
                return;
            }

            if (operator != null) {
                // Sends the marker centre with y turned to a bottom origin, plus the marker width.
                // With height 1000 and the marker at y 480 with height 40, y is 1000 - 480 - 20 =
                // 500.
                operator.setPosition(focusImage.getX() + focusImage.getWidth() / 2.0F, getHeight() - focusImage.getY() - focusImage.getHeight() / 2.0F, focusImage.getWidth());
            }
            setState(OperatorState.INIT);
        } else if (v.getId() == R.id.fp_constrcutphone_tv_choose) {
            // Choose sends the same marker centre as a tap on the marker itself.
            if (operator != null) {
                operator.setPosition(focusImage.getX() + focusImage.getWidth() / 2.0F, getHeight() - focusImage.getY() - focusImage.getHeight() / 2.0F, focusImage.getWidth());
            }
            setState(OperatorState.INIT);
        } else if (v.getId() == R.id.fp_constrcutphone_tv_cancel) {

            // In EDIT, cancel removes the stored part; in ADD it only returns to INIT, so nothing
            // is placed.
            if (state == OperatorState.EDIT) {
                if (operator != null && part != null) {
                    operator.deletePart(part);
                }
            }
            setState(OperatorState.INIT);
        } else if (v.getId() == R.id.fp_constructphone_ll_floor) {
            if (operator != null) {
                // The popup opens only when the building has at least one floor; otherwise the tap
                // does nothing.
                if (operator.getBuilding() != null && operator.getBuilding().getFloorList() != null && operator.getBuilding().getFloorList().size() > 0) {
                    showFloorPopup(operator.getBuilding().getFloorList());
                }
            }
        } else if (v.getId() == R.id.fp_constructphone_ll_layer) {
            if (operator != null) {
                // The popup does not open here; showLayerPopup is reached only through setLayers.
                operator.getLayers();
            }
        } else if (v.getId() == R.id.fp_constructphone_ll_origin) {
            if (operator != null) {
                operator.zoomAll();
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Log.d("TAG", "docToView onTouch x:" + event.getX() + "__y:" + event.getY());
        Log.d("TAG", "docToView onTouch rawx:" + event.getRawX() + "__rawy:" + event.getRawY());
        return false;
    }

    /**
     * The fields are stored before showInfoPopup because it places the popup from pointX and
     * pointY. SELECT then leaves the popup open, whereas INIT or ADD would dismiss it.
     */
    public void setupPoint(PartEntity part, double x, double y) {
        Log.d("view", "setupPoint");
        this.part = part;
        this.pointX = x;
        this.pointY = y;
        showInfoPopup(part);
        setState(OperatorState.SELECT);
    }

    /**
     * Each branch sets only the views it names, and the others keep their previous state. For
     * example, SELECT and EDIT leave the search bar alone, and EDIT does not dismiss the info
     * popup.
     */
    public void setState(OperatorState state) {
        this.state = state;
        if (state == OperatorState.INIT) {

            // Once the part is dropped here, cancel can no longer delete it.
            this.part = null;
            bottomLayout.setVisibility(VISIBLE);

            focusImage.setVisibility(INVISIBLE);

            chooseText.setVisibility(GONE);
            cancelText.setVisibility(GONE);

            searchView.setVisibility(VISIBLE);
            searchView.collapseSearch();
            tipsText.setVisibility(INVISIBLE);

            hLine.setVisibility(INVISIBLE);
            vLine.setVisibility(INVISIBLE);

            resetButtons();

            dismissInfoPopup();

            notifyOperatorEnabled(true);
        } else if (state == OperatorState.ADD) {
            // Centres the marker with int division before converting to float: width 1080 and
            // marker width 60 give 540 - 30 = 510. The sizes are 0 until the view is laid out.
            focusImage.setX(getWidth() / 2 - focusImage.getWidth() / 2);
            focusImage.setY(getHeight() / 2 - focusImage.getHeight() / 2);
            focusImage.setVisibility(VISIBLE);

            // The lines sit at the exact centre as floats, unlike the int-divided marker position.
            hLine.setY(getHeight() / 2F);
            hLine.setVisibility(VISIBLE);
            vLine.setX(getWidth() / 2F);
            vLine.setVisibility(VISIBLE);

            chooseText.setVisibility(VISIBLE);
            cancelText.setVisibility(VISIBLE);

            bottomLayout.setVisibility(GONE);
            searchView.setVisibility(GONE);
            tipsText.setVisibility(VISIBLE);
            setAddHighlight(true);

            dismissInfoPopup();

            notifyOperatorEnabled(false);

            Log.d("TAG", "add");
        } else if (state == OperatorState.EDIT) {

            // Turns the stored bottom-origin point back into a top-left marker position. With
            // height 1000, pointY 500 and marker height 40, y is 1000 - 500 - 20 = 480.
            focusImage.setX((float) (pointX - focusImage.getWidth() / 2));
            focusImage.setY((float) (getHeight() - pointY - focusImage.getHeight() / 2));
            focusImage.setVisibility(VISIBLE);

            chooseText.setVisibility(VISIBLE);
            cancelText.setVisibility(VISIBLE);

            bottomLayout.setVisibility(GONE);
            tipsText.setVisibility(INVISIBLE);

            hLine.setVisibility(INVISIBLE);
            vLine.setVisibility(INVISIBLE);

            notifyOperatorEnabled(false);
        } else if (state == OperatorState.SELECT) {
            focusImage.setVisibility(INVISIBLE);
            chooseText.setVisibility(GONE);
            cancelText.setVisibility(GONE);

            bottomLayout.setVisibility(GONE);
            tipsText.setVisibility(INVISIBLE);

            hLine.setVisibility(INVISIBLE);
            vLine.setVisibility(INVISIBLE);

            notifyOperatorEnabled(true);

            Log.d("TAG", "select");
        }
    }

    /**
     * Public entry that opens the layer popup with the given list; the layer button stays
     * highlighted until the popup is dismissed.
     */
    public void setLayers(List<McDbLayerTableRecord> layers) {
        showLayerPopup(layers);
    }

    public void setOperateor(PartView operator) {
        this.operator = operator;
    }

    /**
     * Setting the box text runs the search box's text watcher, so tips for the code are requested
     * as if it had been typed.
     */
    public void setSearchKeyWord(String code) {
        if (searchView != null) {
            searchView.setScanResult(code);
        }
    }

    /**
     * Takes a bottom-origin point and centres both lines and the marker on it. State is not
     * changed, so the buttons keep their current visibility.
     */
    public void showCrosshair(double x, double y) {
        hLine.setVisibility(VISIBLE);
        hLine.setY((float) (getHeight() - y - hLine.getHeight() / 2));
        vLine.setVisibility(VISIBLE);
        vLine.setX((float) (x - vLine.getWidth() / 2));

        focusImage.setX((float) (x - focusImage.getWidth() / 2));
        focusImage.setY((float) (getHeight() - y - focusImage.getHeight() / 2));
        focusImage.setVisibility(VISIBLE);
    }

    /**
     * The popup and its listener are built once. Later calls only rebind the entity, and they
     * place the popup again only when isShowing() returns false.
     */
    public void showInfoPopup(PartEntity partEntity) {
        if (infoPopup == null) {
            infoPopup = new InfoPopup(getContext());
            infoPopup.setOnActionListener(new InfoPopup.ActionListener() {
                @Override
                public void onChange(PartEntity entity) {
                    // With an operator set, starts a scan for the shown part with the handle
                    // request code, then closes the popup.
                    if (operator != null) {
                        operator.scan(entity, Constants.CODE_REQUEST_SCAN_HANDLE);
                        infoPopup.dismiss();
                    }
                }

                @Override
                public void onDelete(PartEntity part) {
                    // Deletion happens only in the dialog's confirm listener, which asks whether
                    // to delete the part and warns that its data will be cleared. The info popup
                    // stays open while the dialog is shown.
                    if (operator != null) {
                        CommonDialog dialog = new CommonDialog(operator.getActivity());
                        dialog.setTitle("确定删除部件吗？");
                        dialog.setContent("部件信息将被清空");
                        dialog.setConfirmListener((v) -> {
                            confirmDelete(part, v);
                        });
                        dialog.show();
                    }
                }

                private void confirmDelete(PartEntity part, View v) {
                    operator.deletePart(part);
                    infoPopup.dismiss();
                }

                @Override
                public void onEdit(PartEntity part) {
                    operator.addPart(part);
                    infoPopup.dismiss();
                }
            });
        }

        infoPopup.bindPartEntity(partEntity);

        if (!infoPopup.isShowing()) {
            // Turns the point to top-origin coordinates and picks a corner. In the right half,
            // showTopLeft is used below two thirds of the height; in the left half, showTopRight
            // is used below three fifths. Example: a 1080 x 1800 view with point (800, 300) gives
            // localY 1500 > 1200, so showTopLeft.
            double localY = getHeight() - pointY;
            double localX = pointX;
            if (localX > getWidth() / 2.0) {
                if (localY > 2.0 * getHeight() / 3.0) {
                    infoPopup.showTopLeft();
                } else {
                    infoPopup.showBottomLeft();
                }
            } else {
                if (localY > 3.0 * getHeight() / 5.0) {
                    infoPopup.showTopRight();
                } else {
                    infoPopup.showBottomRight();
                }
            }

            // Before showing, y is shifted down by 44 dp plus the status bar height.
            infoPopup.showPopupWindow((int) localX, (int) (localY + ConvertUtils.dp2px(44f) + BarUtils.getStatusBarHeight()));
        }
    }

    public OperatorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, so initViews runs once per instance.
     */
    public OperatorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }
}
