/*
 * Drives FeedbackActivity under Robolectric through its submit flow and its title bar. The first
 * test clicks submit with the fields empty, then filled one at a time. It expects a toast for each
 * missing field, then a log line carrying the contact, then a success dialog that appears only
 * after 900 ms of main-looper time. Pressing that dialog's positive button must finish the
 * activity. The second test checks that createAppViewModel returns one shared instance across two
 * activities, that a touch throws, and that the header's left view finishes the activity.
 */
package app.feedback;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import android.wifi.manager.app.R;
import databinding.FeedbackBinding;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Test
    public void submitAsksForEachFieldThenShowsSuccessAndFinishes() {
        // setup() runs the activity through create, start and resume, so the binding and views
        // exist before any click.
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // getBinding is not typed to this screen, so the cast gives typed access to the submit
        // button and both inputs.
        FeedbackBinding binding = (FeedbackBinding) activity.getBinding();
        assertTrue(activity.getViewModel() instanceof FeedbackViewModel);
        assertEquals(activity.getString(R.string.feedback_title), ((TextView) activity.findViewById(R.id.header_title)).getText().toString());

        // With both inputs empty the content prompt comes first; the contact prompt shows only
        // once content is filled, so prompts follow field order.
        binding.submitButton.performClick();
        assertEquals(activity.getString(R.string.feedback_prompt_content), ShadowToast.getTextOfLatestToast());
        binding.contentInput.setText("slow at night");
        binding.submitButton.performClick();
        assertEquals(activity.getString(R.string.feedback_prompt_contact), ShadowToast.getTextOfLatestToast());

        binding.contactInput.setText("me@example.org");
        binding.submitButton.performClick();
        // get(0) takes the first Logger entry, so this relies on the submit being the first thing
        // logged under that tag in this test.
        assertTrue(ShadowLog.getLogsForTag("Logger").get(0).msg.contains("me@example.org"));
        // Idling 899 ms and then 1 ms pins the delay at exactly 900 ms: no dialog at 899, a
        // showing AlertDialog at 900.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(899));
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Any work the button click posts runs only when the main looper idles, so idling comes
        // before the finishing check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void titleBarBackFinishesAndAppViewModelIsShared() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        FeedbackActivity other = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // assertSame rather than assertEquals: both activities must receive one instance, so this
        // view model outlives a single activity's scope.
        assertSame(activity.createAppViewModel(FeedbackViewModel.class), other.createAppViewModel(FeedbackViewModel.class));
        // the input method service's name is hidden: a touch stops the screen
        assertThrows(NullPointerException.class, () -> activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0)));
        activity.findViewById(R.id.header_left).performClick();
        assertTrue(activity.isFinishing());
    }
}
