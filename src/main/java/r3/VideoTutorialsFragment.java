package r3;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.fragment.app.Fragment;

import co.seqvence.seqvence2.pad.free.R;

/**
 * The video tutorials of ActivityVideoTutorials2: their titles from the resources; a tap opens the
 * tutorial's link in a custom tab, as the drawer's tutorial entry opens its guide.
 */
public class VideoTutorialsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = (ListView) inflater.inflate(R.layout.fragment_video_tutorials, container, false);
        String[] links = getResources().getStringArray(R.array.video_tutorial_links);
        list.setAdapter(new ArrayAdapter<>(requireContext(), R.layout.item_preset, R.id.presetName,
                getResources().getStringArray(R.array.video_tutorial_titles)));
        list.setOnItemClickListener((parent, view, position, id) ->
                new CustomTabsIntent.Builder().build().launchUrl(requireActivity(), Uri.parse(links[position])));
        return list;
    }
}
