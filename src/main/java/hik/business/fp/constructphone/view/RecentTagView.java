/*
 * Shows the part types from TypeRepository's history as clickable tags and reports the tapped type
 * to a PartTypeSelectListener. The list is read once, when the view is built. With no history, the
 * whole view is set to GONE and no adapter is attached.
 */
package hik.business.fp.constructphone.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import hik.business.fp.constructphone.R;
import hik.business.fp.constructphone.common.data.Respository.type.TypeRepository;
import hik.business.fp.constructphone.common.data.entity.PartTypeBean;

import java.util.List;

public class RecentTagView extends LinearLayout {
    private TagFlowLayout tagLayout;
    private LayoutInflater inflater;
    private List<PartTypeBean> types;
    private PartTypeSelectListener listener;

    /**
     * types holds the same list the adapter shows, so onTagClicked can index it directly by tag
     * position.
     */
    private void loadHistoryTypes() {
        types = TypeRepository.getInstance().getHisTypes();
        if (types == null || types.size() == 0) {
            setVisibility(GONE);
            return;
        }

        tagLayout.setAdapter(new TagAdapter<PartTypeBean>(types) {
            @Override
            public View getView(FlowLayout parent, int position, PartTypeBean item) {
                TextView tag = (TextView) inflater.inflate(R.layout.fp_constructphone_view_text_tag, tagLayout, false);
                tag.setText(item.getPartTypeName());
                return tag;
            }
        });

        tagLayout.setOnTagClickListener((view, position, parent) -> onTagClicked(view, position, parent));
    }

    /**
     * Returns true in every case, so the flow layout treats the click as handled even when no
     * listener is set.
     */
    private boolean onTagClicked(View view, int position, FlowLayout parent) {
        if (listener != null) {
            listener.onPartTypeSelected(types.get(position));
        }
        return true;
    }

    public RecentTagView(Context context) {
        this(context, null);
    }

    public void initViews(Context context) {
        inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.fp_constructphone_view_recent_tag, this);

        tagLayout = findViewById(R.id.fp_constrcutphone_flowlayout);
        loadHistoryTypes();
    }

    /**
     * The listener can be set after construction because clicks read the field when a tag is
     * tapped.
     */
    public void setOnPartTypeSetListener(PartTypeSelectListener listener) {
        this.listener = listener;
    }

    /**
     * The one-argument constructor also reaches this one, which loads the tags immediately.
     */
    public RecentTagView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public interface PartTypeSelectListener {
        void onPartTypeSelected(PartTypeBean type);
    }


}
