package pacs.app.galmenix.com.conslulation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

/**
 * Tab 2 of the main screen.
 */
public class HHConsulationFragment extends Fragment {

    public static HHConsulationFragment newInstance() {
        return new HHConsulationFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }
}
