/*
 * Robolectric tests of the boost result screen and the click throttle. startBoost makes WiFi look
 * connected at 72 Mbps and clicks the home action through ClickRouter to get the intent the home
 * builds. It then launches ResultActivity with that intent. Lottie loads are held in a list
 * instead of being run on a thread, so stopsAtHiddenAnimation can run them when needed and expect
 * the parse failure. The tests then check step icons, animations, back handling and the result
 * text.
 */
package app.feature.wifi.boost.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieTask;

import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import android.boost.tool.app.R;
import app.dashboard.ui.ClickRouter;
import app.dashboard.ui.ResultActivity;
import app.util.net.ClickThrottler;
import app.util.net.SettingsHelper;

@RunWith(RobolectricTestRunner.class)
public class BoostTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Lottie load tasks captured from LottieTask.EXECUTOR, which stopsAtHiddenAnimation later runs
     * in order.
     */
    private final List<Runnable> animationLoads = new ArrayList<>();

    /** Starts ResultActivity with the intent that the home's action builds, up to the hidden animation's stop. */
    private ResultActivity startBoost() {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setLinkSpeed(72);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The static dispatch is called with no router and a bare view. The assertion below shows
        // this is enough to start the boost activity with the link speed.
        ClickRouter.dispatchClick(null, new View(Robolectric.buildActivity(Activity.class).create().get()));
        Intent boost = shadowOf(app).getNextStartedActivity();
        assertEquals(72, boost.getIntExtra("", 0));
        // Clearing the cache makes each test load the composition again, so the load reaches the
        // captured executor instead of returning a cached result.
        LottieCompositionFactory.clearCache(app);
        // Tasks are only queued here, and nothing loads until the list is drained.
        LottieTask.EXECUTOR = animationLoads::add;
        ActivityController<ResultActivity> controller = Robolectric.buildActivity(ResultActivity.class, boost).create();
        // create succeeds, and the load started by start and visible is where the activity stops.
        stopsAtHiddenAnimation(() -> controller.start().visible());
        return controller.get();
    }

    /** The action, then the animation loads it started: one with a hidden asset name throws on the main looper. */
    private void stopsAtHiddenAnimation(ThrowingRunnable action) {
        IllegalStateException stop = assertThrows(IllegalStateException.class, () -> {
            // The action may queue new loads. Draining with remove(0) runs them first in, first
            // out, and also picks up loads queued during a run.
            action.run();
            while (!animationLoads.isEmpty()) animationLoads.remove(0).run();
            shadowOf(Looper.getMainLooper()).idle();
        });
        assertEquals("Unable to parse composition", stop.getMessage());
        // Runs the main-looper work due within the next 50 ms, after the failure.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static int image(View root, int id) {
        // The shadow records which resource id the drawable came from, so icons can be compared by
        // id.
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void stepsArmInTurnAndBackIsRefusedUntilDone() {
        ResultActivity activity = startBoost();
        BoostResultFragment boost = (BoostResultFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_result_content);
        View view = boost.getView();
        // On a first boost, the again animation stays hidden.
        assertEquals(View.GONE, view.findViewById(R.id.again_animation).getVisibility());
        int[] steps = {R.id.step_one_icon, R.id.step_two_icon, R.id.step_three_icon, R.id.step_four_icon};
        // Tapping each step icon in turn arms that step, and all four must end on the done icon.
        for (int step : steps) view.findViewById(step).performClick();
        for (int step : steps) assertEquals(R.drawable.ic_boost_done, image(view, step));
        // the boost finishes, then stops again at the complete animation's hidden asset
        stopsAtHiddenAnimation(() -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)));
        // The complete animation is shown once all steps are done and the clock has moved on.
        assertEquals(View.VISIBLE, view.findViewById(R.id.complete_animation).getVisibility());

        // Both the header's left button and system back are refused after the steps. A hint toast
        // is shown instead of the activity finishing.
        view.findViewById(R.id.header_left).performClick();
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(app.getString(R.string.wifi_boost_back_hint),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString());

        Bundle result = new Bundle();
        result.putString("", app.getString(R.string.result_boost_result, 72));
        // Passing the result text makes the screen show the outcome, and only after that does back
        // finish the activity.
        activity.showResult(result);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.result_boost_result, 72), ((TextView) activity.findViewById(R.id.tv_result)).getText().toString());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void secondBoostShowsAgainAnimation() {
        // Setting this flag beforehand makes the screen treat the run as a repeat boost.
        SettingsHelper.putFlag(app, "");
        View view = startBoost().getSupportFragmentManager().findFragmentById(R.id.fl_result_content).getView();
        assertEquals(View.VISIBLE, view.findViewById(R.id.again_animation).getVisibility());
        view.findViewById(R.id.step_one_icon).performClick();
        // In the repeat run, tapping a step does not arm it.
        assertNotEquals(R.drawable.ic_boost_done, image(view, R.id.step_one_icon));
    }

    @Test
    public void throttleIgnoresClickWithinInterval() {
        int[] clicks = {0};
        View view = new View(app);
        // Uses a 1500 ms throttle interval.
        ClickThrottler.throttle(view, 1500, v -> clicks[0]++);
        view.performClick();
        view.performClick();
        // The second click comes at the same instant as the first and is dropped.
        assertEquals(1, clicks[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // After exactly 1500 ms the click counts again, so a gap equal to the interval is not
        // treated as within it.
        view.performClick();
        assertEquals(2, clicks[0]);
    }
}
