/*
 * Static helpers that move, fade, hide or resize views. translateYAnimation, translateXAnimation
 * and alphaAnimation animate from a given start value to an end value. On API 16 and above they
 * use View.animate() with a hardware layer held for the run; below that they use an ObjectAnimator
 * and switch the layer type by hand. hideViewAnim fades a view and a layout in posted steps before
 * hiding both. UpdateHeight animates a layout's height by rewriting its layout params on every
 * frame.
 */
package com.mobile.serotonin.Helpers;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

public class AnimationHelper {
    /**
     * A null view returns without doing anything. The Integer arguments are unboxed, so a null
     * duration, delay or position throws NullPointerException.
     */
    public static void translateYAnimation(final View view, final Integer duration, final Integer startDelay, final Integer startY, final Integer endY){
        if(view==null) return;
        if (Build.VERSION.SDK_INT >= 16) {
            // Setting the start value before the delay keeps the view at startY while it waits.
            // Without it, the animation would begin from wherever the view currently sits.
            view.setTranslationY(startY);
            view.animate()
                    .translationY(endY)
                    .setDuration(duration)
                    .setStartDelay(startDelay)
                    .withLayer()
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {
                            // These callbacks switch the hardware layer on and off around the run
                            // in addition to withLayer.
                            view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            view.setLayerType(View.LAYER_TYPE_NONE, null);
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    }).start();
        } else {
            // The layer is switched on before start, so it is also active during the start delay.
            view.setLayerType(View.LAYER_TYPE_HARDWARE, null);

            ObjectAnimator animator = ObjectAnimator.ofFloat(view,
                    View.TRANSLATION_Y, startY, endY);

            animator.setDuration(duration);
            animator.setStartDelay(startDelay);
            // Motion here is linear. The X fallback below sets no interpolator, so it runs with
            // ObjectAnimator's default instead.
            animator.setInterpolator(new LinearInterpolator());
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {

                    // Posting defers the layer reset until after the current animation callback
                    // has returned.
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            view.setLayerType(View.LAYER_TYPE_NONE, null);
                        }
                    });
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    // A cancelled run drops the layer at once rather than posting the reset.
                    view.setLayerType(View.LAYER_TYPE_NONE, null);
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }
            });

            animator.start();
        }
    }

    /**
     * Horizontal counterpart of translateYAnimation, with the same null rules and the same split
     * by API level.
     */
    public static void translateXAnimation(final View view,
                                           final Integer duration,
                                           final Integer startDelay,
                                           final Integer startX,
                                           final Integer endX){
        if(view==null) return;
        if (Build.VERSION.SDK_INT >= 16) {
            // The start value is placed before the delay, as in the vertical version.
            view.setTranslationX(startX);
            view.animate()
                    .translationX(endX)
                    .setDuration(duration)
                    .setStartDelay(startDelay)
                    .withLayer()
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {
                            view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            view.setLayerType(View.LAYER_TYPE_NONE, null);
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {}

                        @Override
                        public void onAnimationRepeat(Animator animator) {}
                    }).start();
        } else {
            // The layer is set here and again in onAnimationStart, so it is on both during the
            // delay and when the run begins.
            view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            ObjectAnimator animator = ObjectAnimator.ofFloat(view,
                    View.TRANSLATION_X, startX, endX);
            // No interpolator is set on this animator, unlike the vertical fallback.
            animator.setDuration(duration);
            animator.setStartDelay(startDelay);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                }

                @Override
                public void onAnimationEnd(Animator animator) {

                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            view.setLayerType(View.LAYER_TYPE_NONE, null);
                        }
                    });
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    view.setLayerType(View.LAYER_TYPE_NONE, null);
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }
            });

            animator.start();
        }
    }

    /**
     * Fades from fromAlpha to toAlpha. animationListener is the only listener attached. Below API
     * 16 the hardware layer set here is not reset by this method, so any reset is left to
     * animationListener.
     */
    public static void alphaAnimation(final View view,
                                      final Integer duration,
                                      final Integer startDelay,
                                      final Float fromAlpha,
                                      final Float toAlpha,
                                      final Animator.AnimatorListener animationListener){
        if(view==null) return;
        if (Build.VERSION.SDK_INT >= 16) {
            // Applying fromAlpha before the delay makes the view show that alpha while it waits to
            // start.
            view.setAlpha(fromAlpha);
            view.animate()
                    .alpha(toAlpha)
                    .setDuration(duration)
                    .setStartDelay(startDelay)
                    .withLayer()
                    .setListener(animationListener)
                    .start();
        } else {
            view.setLayerType(View.LAYER_TYPE_HARDWARE, null);

            ObjectAnimator animator = ObjectAnimator.ofFloat(view,
                    View.ALPHA, fromAlpha, toAlpha);

            animator.setDuration(duration);
            animator.setStartDelay(startDelay);
            animator.addListener(animationListener);
            animator.start();
        }
    }

    /**
     * Fades both views out in equal steps, one step every 100 ms posted on the view, then
     * hides them and stops lyt taking clicks. step must be above 0, because 100 / step is used.
     * With step 4 the alphas are 0.75, 0.5, 0.25, 0. With step 3 the last alpha is 0.01.
     */
    public static void hideViewAnim(final View view,final RelativeLayout lyt,int step){
        // Integer division: any step above 100 gives 0, so every posted alpha is 1.0 and the views
        // are hidden without a visible fade.
        int incrementPer = 100 / step;
        int currentPer = incrementPer;
        for (int i = 0; i < step; i++) {
            final float alpha = (float) (100-currentPer)/100;
            // Step i is posted at i * 100 ms, so with step 4 the alpha changes run at 0, 100, 200
            // and 300 ms. All runnables are posted on view, and lyt is updated inside them.
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.setAlpha(alpha);
                    lyt.setAlpha(alpha);
                    Log.v("hideViewAnim",alpha+"--");
                }
            }, i * 100);
            currentPer = currentPer + incrementPer;
        }
        // The hide runs at step * 100 ms, which is 400 ms for step 4, one interval after the last
        // alpha change.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.GONE);
                lyt.setVisibility(View.GONE);
                lyt.setClickable(false);
            }
        }, step * 100);
    }
    /**
     * Only changes visibility. Any alpha left by hideViewAnim stays as it is.
     */
    public static void showViewAnim(View view){
        view.setVisibility(View.VISIBLE);
    }


    /**
     * Prints 1 to 4, sleeping 500 ms before each number, so it blocks the calling thread for about
     * two seconds.
     */
    public void run(){
        for(int i=1;i<5;i++){
            try {
                Thread.sleep(500);
            } catch(InterruptedException e) {
                System.out.println(e);
            }
            System.out.println(i);
        }
    }


    /**
     * Animates the layout's height from startHeight to endHeight; for example, 0 to 300 over 200
     * ms grows it through whole-pixel steps. duration is unboxed, so it must not be null. The
     * layout must already have layout params.
     */
    public static void UpdateHeight(final RelativeLayout layout,Long duration,int startHeight,int endHeight)
    {
        ValueAnimator slideAnimator = ValueAnimator
                .ofInt(startHeight, endHeight)
                .setDuration(duration);

        slideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer value = (Integer) animation.getAnimatedValue();
                // Changing the height field alone does not re-measure the view; requestLayout is
                // needed to apply each new value.
                layout.getLayoutParams().height = value.intValue();
                layout.requestLayout();
            }
        });


        slideAnimator.start();
    }
}
