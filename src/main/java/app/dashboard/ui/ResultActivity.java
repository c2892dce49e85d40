/*
 * Puts BoostResultFragment in fl_result_content on a fresh start. showResult later removes that
 * fragment and reveals tv_result with text from a bundle. While the fragment is present, back
 * presses go through it first, so it can hold the activity open by returning false from canFinish.
 */
package app.dashboard.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import android.wifi.manager.app.R;
import app.feature.wifi.boost.ui.BoostResultFragment;
import callback.BackPressHandler;

/** Hosts the boost, then shows its result. */
public class ResultActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        // On recreation the fragment manager restores the fragment itself, so it is only added on
        // a fresh start.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_result_content, new BoostResultFragment()).commit();
        }
    }

    /** Shows the result text that the boost put in the bundle in place of the boost. */
    public void showResult(Bundle bundle) {
        Fragment boost = getSupportFragmentManager().findFragmentById(R.id.fl_result_content);
        // commit schedules the removal rather than running it at once, so findFragmentById can
        // still return the fragment until the transaction runs.
        if (boost != null) getSupportFragmentManager().beginTransaction().remove(boost).commit();
        TextView result = findViewById(R.id.tv_result);
        // A null bundle sets null text, which the TextView shows as empty.
        result.setText(bundle == null ? null : bundle.getString(""));
        result.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        Fragment boost = getSupportFragmentManager().findFragmentById(R.id.fl_result_content);
        // Once the fragment is gone, or when it does not implement BackPressHandler, back behaves
        // as usual.
        if (boost instanceof BackPressHandler && !((BackPressHandler) boost).canFinish()) return;
        super.onBackPressed();
    }
}
