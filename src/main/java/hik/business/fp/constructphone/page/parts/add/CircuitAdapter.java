/*
 * Grid adapter of numbered items with at most one selected at a time. Selection is stored as a
 * value, with 0 meaning none.
 */
package hik.business.fp.constructphone.page.parts.add;

import hik.business.fp.constructphone.R;
import hik.business.fp.constructphone.view.SelectContainer;
import hik.common.fp.util.Logger;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.baseadapter.BaseViewHolder;

public class CircuitAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    /**
     * Holds an item value, not an adapter position; 0 means nothing is selected.
     */
    private int selectedIndex;

    public CircuitAdapter() {
        super(R.layout.fp_constrcutphone_item_circuit);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Integer index) {
        baseViewHolder.setText(R.id.fp_constructphone_txt_index, formatIndex(index));

        SelectContainer selectContainer = (SelectContainer) baseViewHolder.getView(R.id.fp_constructphone_fl_container);
        if (selectedIndex == index) {
            selectContainer.setSelected(true);
        } else {
            selectContainer.setSelected(false);
        }
        baseViewHolder.addOnClickListener(R.id.fp_constructphone_txt_index);
    }

    /**
     * Pads values below 10 to two digits: 7 becomes "07" and 12 stays "12".
     */
    private String formatIndex(int index) {
        if (index < 10) {
            return "0" + index;
        }

        return String.valueOf(index);
    }

    /**
     * Maps the tapped position to value position+1 and toggles it. For example, tapping position 2
     * selects 3, and tapping it again resets to 0. The highlight lands on the tapped row only when
     * the item at position p holds p+1.
     */
    public void selectItem(int position) {
        Logger.debug("index:" + position);
        int target = position + 1;
        if (selectedIndex == target) {
            selectedIndex = 0;
        } else {
            selectedIndex = target;
        }

        notifyDataSetChanged();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }
}
