/*
 * Adds left and bottom spacing to every item except the left of each sixth.
 */
package hik.business.fp.constructphone.page.parts.add;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public SpaceItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = spacing;
        outRect.bottom = spacing;
        // Positions 0, 6, 12 and so on get no left offset, while position 7 (7 % 6 = 1) keeps it.
        // In a six-per-row grid this puts the first column flush.
        if (parent.getChildLayoutPosition(view) % 6 == 0) {
            outRect.left = 0;
        }
    }
}
