/*
 * Runs the Wi-Fi boost screen. On bind, a stored flag chooses between two paths. On the repeat
 * path, a one-shot animation runs and then the host's result screen opens. On the first-run path,
 * a looping animation plays while step icons are armed one after another behind a 1500 ms click
 * throttle. After the final step, a 1000 ms delay stops the loop, notifies the view model and
 * plays a completion animation. That animation's end unlocks leaving the screen, stores the flag
 * and opens the result. Public static helpers expose private steps and state to the step callback
 * objects.
 */
package app.feature.wifi.boost.ui;

import android.boost.tool.app.R;
import android.animation.Animator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.blankj.utilcode.util.ToastUtils;
import com.basekit.framework.mvvm.base.BaseMvvmFragment;
import com.frame.base.ui.activity.BaseViewModel;

import app.dashboard.ui.ResultActivity;

import androidx.annotation.NonNull;
import org.jetbrains.annotations.NotNull;

import app.util.net.ClickThrottler;
import app.util.net.SettingsHelper;

import app.security.crypto.strings.StringDecryptor;

import binding.FragmentWifiBoostBinding;

import callback.BackPressHandler;
import callback.ViewCallback;

public class BoostResultFragment extends BaseMvvmFragment<FragmentWifiBoostBinding, WifiBoostViewModel> implements BackPressHandler {

    /**
     * Keeps the looping animation set in onBindView so the delayed final step can cancel it if it
     * is still running.
     */
    private LottieAnimationView animationView;
    /**
     * Stays false until the completion animation ends, and canFinish reads it to block leaving
     * early. The loop and completion animations reset it to false when they start.
     */
    private boolean animationDone;

    public String getClassLabel() {
        String cls = getClass().getSimpleName();
        return cls.isEmpty() ? cls : cls + cls;
    }

    public void resetLabel() {
        for (int i = 0; i < 79; i++) {
        }
        computeLabel();
    }

    private String computeLabel() {
        getTagFallback();
        String cls = getClass().getSimpleName();
        return cls.isEmpty() ? cls : cls + cls;
    }

    @NotNull
    public config.BindingConfig getLayoutConfig() {
        return new config.BindingConfig(R.layout.fragment_wifi_boost, 7);
    }

    @Override
    public void onBindView(@NonNull @NotNull FragmentWifiBoostBinding binding) {
        super.onBindView(binding);
        binding.titleBar.setup(R.string.wifi_boost_title, new BackClickListener(this));

        animationView = binding.loadingAnimation;

        // The flag tested here is the one the completion animation stores when it ends. If the
        // flag is set, only the repeat animation runs. Otherwise the loop plays and only the first
        // step icon is armed.
        if (SettingsHelper.hasFlag(getActivity(), StringDecryptor.decrypt(""))) {
            getViewModel().againVisibility.set(View.VISIBLE);
            setupAgainAnimation(binding.againAnimation);
        } else {
            setupLoopAnimation(animationView);
            bindStopButton(binding);
        }
    }

    private void idleWait() {
        for (int i = 0; i < 67; i++) {
        }
    }

    private void setupLoopAnimation(LottieAnimationView lottie) {
        lottie.setAnimation(StringDecryptor.decrypt(""));
        lottie.setImageAssetsFolder(StringDecryptor.decrypt(""));
        // With INFINITE repeats this animation never ends on its own, and its listener only clears
        // animationDone on start. The final step cancels it instead.
        lottie.setRepeatCount(LottieDrawable.INFINITE);
        lottie.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                animationDone = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        lottie.playAnimation();
    }

    private void setupAgainAnimation(LottieAnimationView lottie) {
        lottie.setAnimation(StringDecryptor.decrypt(""));
        lottie.setImageAssetsFolder(StringDecryptor.decrypt(""));
        lottie.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // getExtras can return null. In that case no message is added and showResult
                // receives the null bundle. The cast requires the host activity to be a
                // ResultActivity.
                Bundle bundle = getActivity().getIntent().getExtras();
                if (bundle != null) {
                    bundle.putString("", getResources().getString(R.string.result_again_result));
                }
                ((ResultActivity) getActivity()).showResult(bundle);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        lottie.playAnimation();
    }

    private void bindStopButton(FragmentWifiBoostBinding binding) {
        bindClickDelayed(binding.stepOneIcon, new FirstStepCallback(this, binding));
    }

    private void bindClickDelayed(ImageView view, ViewCallback callback) {
        // All step icons share this 1500 ms throttle interval.
        ClickThrottler.throttle(view, 1500, callback);
    }

    /**
     * Plays once and ends the flow. On its end it sets animationDone first so canFinish allows
     * leaving. It then stores the flag that sends the next onBindView down the repeat path, and
     * passes a formatted message in the extras to the result screen.
     */
    private void setupCompleteAnimation(LottieAnimationView lottie) {
        lottie.setAnimation(StringDecryptor.decrypt(""));
        lottie.setImageAssetsFolder(StringDecryptor.decrypt(""));
        lottie.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                animationDone = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animationDone = true;
                SettingsHelper.putFlag(getContext(), StringDecryptor.decrypt(""));
                Bundle bundle = getActivity().getIntent().getExtras();
                if (bundle != null) {
                    // Bundle.getInt returns 0 when the key is absent, so in that case the
                    // formatted result shows 0.
                    bundle.putString("", getResources().getString(R.string.result_boost_result, bundle.getInt(StringDecryptor.decrypt(""))));
                }
                ((ResultActivity) getActivity()).showResult(bundle);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        lottie.playAnimation();
    }

    private void bindFourthAction(FragmentWifiBoostBinding binding, ImageView view) {
        view.setImageResource(R.drawable.ic_boost_done);
        bindClickDelayed(binding.stepFourIcon, new FourthStepCallback(this, binding));
    }

    /**
     * Each step binder replaces the passed icon with the done image. It then arms the next step's
     * icon with its callback, handing that callback this fragment and the binding.
     */
    private void bindThirdAction(FragmentWifiBoostBinding binding, ImageView view) {
        view.setImageResource(R.drawable.ic_boost_done);
        bindClickDelayed(binding.stepThreeIcon, new ThirdStepCallback(this, binding));
    }

    private void bindSecondAction(FragmentWifiBoostBinding binding, ImageView view) {
        view.setImageResource(R.drawable.ic_boost_done);
        bindClickDelayed(binding.stepTwoIcon, new SecondStepCallback(this, binding));
    }

    /**
     * Final step: marks the icon done, then posts to the main looper for 1000 ms later. At that
     * point the loop animation is stopped if it is still playing, the view model's onBoostFinished
     * runs, and the completion animation starts.
     */
    private void showDelayedReset(FragmentWifiBoostBinding binding, ImageView view) {
        view.setImageResource(R.drawable.ic_boost_done);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (animationView != null && animationView.isAnimating()) {
                    animationView.cancelAnimation();
                }
                getViewModel().onBoostFinished();
                setupCompleteAnimation(binding.completeAnimation);
            }
        }, 1000);
    }

    public String getTagFallback() {
        String cls = getClass().getSimpleName();
        return cls.isEmpty() ? cls : cls + cls;
    }

    public void clearLabel() {
        for (int i = 0; i < 83; i++) {
        }
        computeLabel();
    }

    public String getSimpleNameDoubled() {
        getClassLabel();
        String cls = getClass().getSimpleName();
        return cls.isEmpty() ? cls : cls + cls;
    }

    public void refreshLabel() {
        for (int i = 0; i < 64; i++) {
        }
        getSimpleNameDoubled();
    }

    // Static entry points for the step and click callback classes
    public static void callShowDelayedReset(BoostResultFragment fragment, FragmentWifiBoostBinding binding, ImageView view) {
        fragment.showDelayedReset(binding, view);
    }

    public static void callBindSecondAction(BoostResultFragment fragment, FragmentWifiBoostBinding binding, ImageView view) {
        fragment.bindSecondAction(binding, view);
    }

    public static void callBindFourthAction(BoostResultFragment fragment, FragmentWifiBoostBinding binding, ImageView view) {
        fragment.bindFourthAction(binding, view);
    }

    public static void callFinishIfReady(BoostResultFragment fragment, View view) {
        fragment.finishIfReady(view);
    }

    public static void callBindThirdAction(BoostResultFragment fragment, FragmentWifiBoostBinding binding, ImageView view) {
        fragment.bindThirdAction(binding, view);
    }

    /**
     * Returns the stored value so a caller can use the assignment as an expression.
     */
    public static boolean setAnimationDone(BoostResultFragment fragment, boolean done) {
        fragment.animationDone = done;
        return done;
    }

    public static LottieAnimationView getAnimationView(BoostResultFragment fragment) {
        return fragment.animationView;
    }

    public static BaseViewModel getViewModelOf(BoostResultFragment fragment) {
        return fragment.getViewModel();
    }

    public static void callSetupCompleteAnimation(BoostResultFragment fragment, LottieAnimationView view) {
        fragment.setupCompleteAnimation(view);
    }

    /**
     * Finishes the host activity only when canFinish agrees.
     */
    private void finishIfReady(View view) {
        if (canFinish()) {
            getHostActivity().finish();
        }
    }

    /**
     * Returns true once the completion animation has ended. Before that it shows the back hint
     * toast and returns false.
     */
    public boolean canFinish() {
        if (!animationDone) {
            ToastUtils.showShort(getResources().getString(R.string.wifi_boost_back_hint));
            return false;
        }
        return true;
    }

}
