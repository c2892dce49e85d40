/*
 * Launches DashboardActivity with the app's launcher intent and checks that the resolved view
 * model is a DashboardViewModel. It then checks that the binding copies the model's visibilities
 * onto the two panes and expects startup to stop at resume.
 */
package app;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;



import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.dashboard.ui.DashboardActivity;
import app.dashboard.ui.DashboardViewModel;
import databinding.ActivityDashboardBinding;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherBindsDashboardAndHomeStopsAtHiddenColour() {
        // The package manager supplies the same launcher intent the system would use to start the
        // app.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("android.wifi.manager.app");
        ActivityController<DashboardActivity> controller = Robolectric.buildActivity(DashboardActivity.class, launch).create();
        DashboardActivity activity = controller.get();
        assertTrue(activity.getViewModel() instanceof DashboardViewModel);
        ActivityDashboardBinding binding = (ActivityDashboardBinding) activity.getBinding();

        // Hides the primary pane and shows the secondary pane, so the asserts below can tell the
        // two apart.
        activity.getViewModel().setPrimaryVisible(false);
        activity.getViewModel().setSecondaryVisible(true);
        // The setters only schedule a rebind. Forcing it here applies the visibilities before the
        // asserts run.
        binding.executePendingBindings();
        assertEquals(View.GONE, binding.flPrimary.getVisibility());
        assertEquals(View.VISIBLE, binding.flSecondary.getVisibility());

        controller.start();
        // start completes, and resume is expected to throw StringIndexOutOfBoundsException.
        assertThrows(StringIndexOutOfBoundsException.class, controller::resume);
    }
}
