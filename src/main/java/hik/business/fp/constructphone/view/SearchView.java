/*
 * Collapsible search bar. The search icon expands an input box, and each non-empty text typed is
 * reported to a SearchListener. The listener feeds matching parts back through setData, and
 * tapping a tip copies its factory id into the box. The submit text hides the keyboard and reports
 * the current text; the scan icon only notifies the listener, whose result comes back through
 * setScanResult. Expanding hides the search icon frame at once, while collapsing shows it again
 * only when the expandable layout reports COLLAPSED.
 */
package hik.business.fp.constructphone.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.KeyboardUtils;

import hik.business.fp.constructphone.R;
import hik.business.fp.constructphone.common.data.db.PartEntity;
import hik.business.fp.constructphone.common.rx.SimpleObserver;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class SearchView extends LinearLayout implements View.OnClickListener {

    private ImageView backImage;
    private ImageView searchImage;
    private TextView doSearchText;
    private EditText keywordEdit;
    private FrameLayout searchFrame;
    private ExpandableLayout expandLayout;
    private ImageView scanImage;
    private MaxHeightRecyclerView tipList;
    private SearchTipAdapter tipAdapter;

    /**
     * Read at each event, so while it is null, typing, scanning and submitting do nothing.
     */
    SearchListener listener;

    public SearchView(Context context) {
        this(context, null);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.fp_constrcutphone_view_search, this);

        backImage = findViewById(R.id.fp_constructphone_iv_search_back);
        searchImage = findViewById(R.id.fp_constructphone_iv_search);
        doSearchText = findViewById(R.id.fp_constructphone_tv_dosearch);
        keywordEdit = findViewById(R.id.fp_constructphone_et_search);
        searchFrame = findViewById(R.id.fp_constructphone_fl_search);
        expandLayout = findViewById(R.id.fp_constructphone_el_search);
        scanImage = findViewById(R.id.fp_constructphone_iv_search_scan);

        doSearchText.setOnClickListener(this);
        searchImage.setOnClickListener(this);
        backImage.setOnClickListener(this);
        scanImage.setOnClickListener(this);

        expandLayout.setOnExpansionUpdateListener((expansionFraction, state) -> onExpansionUpdate(expansionFraction, state));

        keywordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the box clears the tips but leaves the list's visibility unchanged; any
                // other text asks the listener for new tips.
                if (TextUtils.isEmpty(s.toString())) {
                    tipAdapter.setNewData(null);
                } else {
                    scheduleSearch(s.toString());
                }
            }
        });

        tipList = findViewById(R.id.fp_constructphone_rv_search);
        tipAdapter = new SearchTipAdapter();
        tipList.setLayoutManager(new LinearLayoutManager(getContext()));
        tipList.setAdapter(tipAdapter);

        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.fp_constructphone_color_1ADFE1E6)));

        tipList.addItemDecoration(decoration);
        tipAdapter.setOnItemClickListener((adapter, view, position) -> {
            onTipClicked(adapter, view, position);
        });
    }

    /**
     * The search icon frame returns only once the collapse has finished; fractions reported during
     * the animation are ignored.
     */
    private void onExpansionUpdate(float expansionFraction, int state) {
        if (state == ExpandableLayout.COLLAPSED) {
            searchFrame.setVisibility(VISIBLE);
        }
    }


    /**
     * setText runs the text watcher, which can call the listener and refill the tips at once.
     * Clearing the data after it leaves the list empty once a tip is picked.
     */
    private void onTipClicked(BaseQuickAdapter adapter, View view, int position) {
        keywordEdit.setText(tipAdapter.getItem(position).getPartFactoryId());
        tipAdapter.setNewData(null);
    }

    /**
     * Runs inside the Observable.create callback, so the listener is called on the subscribing
     * thread during subscribe, and the emitter then completes without emitting any item.
     */
    private void notifySearchTextChanged(String keyword, ObservableEmitter e) throws Exception {
        listener.onSearchTextChanged(keyword);
        e.onComplete();
    }

    /**
     * A new observable is built and subscribed on every text change, so the listener is called
     * once per change.
     */
    private void scheduleSearch(String keyword) {
        if (listener != null) {
            Observable
                    .create(e -> notifySearchTextChanged(keyword, e))
                    .debounce(500, TimeUnit.MILLISECONDS)
                    .subscribe(new SimpleObserver<Object>() {
                    });
        }
    }

    public SearchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Expanding also clears the box, which runs the watcher with empty text and clears the tips.
     * Collapsing hides the tip list, and setData shows it again.
     */
    private void setExpanded(boolean expanded) {
        if (expanded) {
            expandLayout.expand();
            searchFrame.setVisibility(GONE);
            keywordEdit.setText("");
        } else {
            expandLayout.collapse();
            tipList.setVisibility(GONE);
        }
    }

    public void collapseSearch() {
        setExpanded(false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fp_constructphone_iv_search) {
            setExpanded(true);
        } else if (v.getId() == R.id.fp_constructphone_iv_search_back) {
            setExpanded(false);
        } else if (v.getId() == R.id.fp_constructphone_iv_search_scan) {
            if (listener != null) {
                listener.onScanClicked();
            }
        } else if (v.getId() == R.id.fp_constructphone_tv_dosearch) {
            if (listener != null) {
                KeyboardUtils.hideSoftInput(keywordEdit);
                listener.onSearchSubmitted(keywordEdit.getText().toString());
            }
        }
    }

    /**
     * Makes the list visible before loading it, since collapsing hides it; an empty result still
     * leaves the list visible.
     */
    public void setData(List<PartEntity> results) {
        tipList.setVisibility(VISIBLE);
        tipAdapter.setNewData(results);
        tipAdapter.notifyDataSetChanged();
    }

    public void setListener(SearchListener listener) {
        this.listener = listener;
    }

    /**
     * Setting the text runs the watcher, so a scanned code also requests tips.
     */
    public void setScanResult(String code) {
        keywordEdit.setText(code);
    }

    public interface SearchListener {
        void onScanClicked();
        void onSearchTextChanged(String keyword);
        void onSearchSubmitted(String keyword);
    }
}
