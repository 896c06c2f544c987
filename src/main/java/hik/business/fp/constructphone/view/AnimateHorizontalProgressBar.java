package hik.business.fp.constructphone.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

/**
 * Horizontal ProgressBar that can move to a new progress with an animation. A new animated
 * progress is ignored while an animation runs; cancelAnimation stops it where it is.
 */
public class AnimateHorizontalProgressBar extends ProgressBar {

    private ValueAnimator progressAnimator;
    private long animDuration = 1000;
    private boolean isAnimating = false;
    private AnimateProgressListener animateProgressListener;

    public AnimateHorizontalProgressBar(Context context) {
        this(context, null);
    }

    public AnimateHorizontalProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    /**
     * Animates from the current progress to the given one over the anim duration. The listener
     * gets the start and the end (a cancel ends it too), each with the progress at that moment
     * and the max.
     */
    public void setProgressWithAnim(int progress) {
        if (isAnimating) {
            return;
        }
        if (progressAnimator == null) {
            progressAnimator = new ValueAnimator();
            progressAnimator.addUpdateListener(animation -> setProgress((int) animation.getAnimatedValue()));
            progressAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    isAnimating = true;
                    if (animateProgressListener != null) {
                        animateProgressListener.onAnimationStart(getProgress(), getMax());
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    isAnimating = false;
                    if (animateProgressListener != null) {
                        animateProgressListener.onAnimationEnd(getProgress(), getMax());
                    }
                }
            });
        }
        progressAnimator.setIntValues(getProgress(), progress);
        progressAnimator.setDuration(animDuration);
        progressAnimator.start();
    }

    public void cancelAnimation() {
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        isAnimating = false;
    }

    public void setAnimDuration(long animDuration) {
        this.animDuration = animDuration;
    }

    public void setAnimateProgressListener(AnimateProgressListener animateProgressListener) {
        this.animateProgressListener = animateProgressListener;
    }

    public interface AnimateProgressListener {
        void onAnimationStart(int progress, int maxProgress);

        void onAnimationEnd(int progress, int maxProgress);
    }
}
