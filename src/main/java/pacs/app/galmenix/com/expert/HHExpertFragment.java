package pacs.app.galmenix.com.expert;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

/**
 * Tab 1 of the main screen.
 */
public class HHExpertFragment extends Fragment {

    public static HHExpertFragment newInstance() {
        return new HHExpertFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }
}
