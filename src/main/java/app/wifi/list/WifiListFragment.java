/*
 * Owns a WifiScanViewModel scoped to this fragment and observes its scan results for the lifetime
 * of the view, and each result replaces the whole list. items and the adapter's rows are kept in
 * the same order, so a clicked position indexes the WifiItem directly. The listener given to
 * setListener is handed unchanged to every connect dialog opened from the list.
 */
package app.wifi.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.List;

import android.wifi.manager.app.R;
import app.widget.dialog.wifi.WifiConnectDialog;
import app.wifi.WifiScanViewModel;
import listener.WifiActionListener;
import model.WifiItem;

/** The networks of the last scan; picking one opens the connect dialog. */
public class WifiListFragment extends Fragment {
    /**
     * Parallel to the adapter: entry i is the item shown in row i.
     */
    private final List<WifiItem> items = new ArrayList<>();
    private WifiActionListener listener;
    private WifiScanViewModel viewModel;
    private ArrayAdapter<String> adapter;

    public static WifiListFragment newInstance() {
        return new WifiListFragment();
    }

    public void setListener(WifiActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate so it survives view recreation, and so refresh works once the
        // fragment is created, even before it has a view.
        viewModel = new ViewModelProvider(this).get(WifiScanViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ListView list = new ListView(requireContext());
        adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        // Always opened with connected set to false, so the dialog offers to connect even for the
        // network the device is on.
        list.setOnItemClickListener((parent, view, position, id) ->
                new WifiConnectDialog(requireActivity(), items.get(position), false, listener).show());
        // Tied to the view's lifecycle, so observation stops when the view is destroyed and a
        // recreated view does not stack a second observer.
        viewModel.getScanResults().observe(getViewLifecycleOwner(), this::show);
        return list;
    }

    /** Scans again; the list shows the result. */
    public void refresh() {
        // Before onCreate there is no view model, so the call does nothing.
        if (viewModel != null) viewModel.scanWifi();
    }

    private void show(List<WifiItem> scan) {
        items.clear();
        adapter.clear();
        for (WifiItem item : scan) {
            // Null entries are skipped in both lists alike, which keeps the positions aligned.
            if (item == null) continue;
            items.add(item);
            // Saved networks use a different format string; both take the SSID, the capabilities
            // and the level.
            adapter.add(getString(item.isSaved() ? R.string.wifi_item_saved : R.string.wifi_item,
                    item.getSsid(), item.getCapabilities(), item.getLevel()));
        }
    }
}
