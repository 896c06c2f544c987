/*
 * A covering overlay that shows download progress for a drawing file and reports the file's local
 * path once it exists. If the file data source already has a path recorded, setFileEntity reports
 * it at once. Otherwise it starts a priority download and polls progress every 500 ms while the
 * view is visible. Polled progress is capped just below 100, so the bar reaches full only through
 * showComplete, and the end of that animation hides the view.
 */
package hik.business.fp.constructphone.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import hik.business.fp.constructphone.R;
import hik.business.fp.constructphone.common.data.Respository.file.FileDataSource;
import hik.business.fp.constructphone.common.data.db.FileEntity;

public class LoadView extends FrameLayout {

    private TextView progressText;
    private AnimateHorizontalProgressBar progressBar;
    private FileEntity fileEntity;

    public LoadView(@NonNull Context context) {
        this(context, null);
    }

    public LoadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private FinishListener finishListener;

    private void initView(Context context) {

        View view = LayoutInflater.from(context).inflate(R.layout.fp_constrcutphone_view_load, this);
        progressText = view.findViewById(R.id.fp_constructphone_tv_progress);
        progressBar = view.findViewById(R.id.fp_constructphone_pb);
        progressBar.setMax(100);
        progressBar.setAnimDuration(400);
        progressBar.setAnimateProgressListener(new AnimateHorizontalProgressBar.AnimateProgressListener() {
            @Override
            public void onAnimationStart(int progress, int maxProgress) {
            }

            @Override
            public void onAnimationEnd(int progress, int maxProgress) {
                if (progress == maxProgress) {
                    // Hides the overlay only when an animation ends at full, and only showComplete
                    // sets full.
                    setVisibility(GONE);
                }
            }
        });
        // An empty click listener plus a touch listener that consumes every event keep taps from
        // reaching views underneath while the overlay is shown.
        view.setOnClickListener(v -> {
        });
        view.setOnTouchListener((v, event) -> true);
    }

    public void showComplete() {
        progressBar.cancelAnimation();
        // Any running animation is cancelled first, so the bar animates straight to 100.
        progressBar.setProgressWithAnim(100);
        progressText.setText(String.format("%d%%", 100));
    }

    public void stopPolling() {
        // Removed from progressBar because that is the view the poller is posted on.
        progressBar.removeCallbacks(progressPoller);
    }

    public void setFileEntity(FileEntity fileEntity) {
        this.fileEntity = fileEntity;
        progressBar.setProgress(0);
        progressText.setText(String.format("%d%%", 0));
        // finishListener must be set before this is called, because it is invoked without a null
        // check.
        setVisibility(VISIBLE);

        FileEntity dataFile = FileDataSource.getInstance().getFileEntityById(this.fileEntity.getId());

        // 如果有缓存
        if (dataFile != null && !TextUtils.isEmpty(dataFile.getPath())) {
            // A recorded path means the file is already available, so no download or polling
            // starts.
            finishListener.onFinish(dataFile.getPath());
        } else {
            // 如果没有缓存
            FileDataSource.getInstance().vipDownload(fileEntity);
            progressBar.post(progressPoller);
        }
    }

    private final Runnable progressPoller = new Runnable() {
        @Override
        public void run() {
            int progress = FileDataSource.getInstance().getProgress(fileEntity.getId());
            // Scales to 99% and truncates, e.g. 50 becomes 49 and 100 becomes 99, so polling never
            // shows 100.
            progress = progress * 99 / 100;
            // Skips restarting the animation when the value has not changed.
            if (progress != progressBar.getProgress()) {
                progressBar.setProgressWithAnim(progress);
                progressText.setText(String.format("%d%%", progress));
            }


            FileEntity dataFile = FileDataSource.getInstance().getFileEntityById(fileEntity.getId());
            if (dataFile != null && !TextUtils.isEmpty(dataFile.getPath())) {
                // Once the path exists, the poller reports it and does not post itself again.
                finishListener.onFinish(dataFile.getPath());
            } else {
                // Polling stops once the view is hidden or gone.
                if (getVisibility() == View.VISIBLE) {
                    progressBar.postDelayed(progressPoller, 500);
                }
            }
        }
    };

    public void setOnFinishListener(FinishListener finishListener) {
        this.finishListener = finishListener;
    }

    public interface FinishListener {
        void onFinish(String path);
    }
}
