/*
 * Builds one pager page from the int argument "page", which indexes three parallel resource
 * arrays: the images, titles and texts. newInstance is the way to create a page, because
 * onCreateView requires that argument.
 */
package s3;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import co.seqvence.seqvence2.pad.free.R;

/**
 * One page of ActivityWelcome's pager: the page's picture, title and text from the resources,
 * picked by the argument "page".
 */
public class WelcomePageFragment extends Fragment {

    /**
     * The index goes into the arguments Bundle, which the framework restores when it recreates the
     * fragment; constructor fields would not survive that.
     */
    public static WelcomePageFragment newInstance(int page) {
        WelcomePageFragment fragment = new WelcomePageFragment();
        Bundle args = new Bundle();
        args.putInt("page", page);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_welcome_page, container, false);
        // The page must fit all three arrays. Page 2 takes the third image, title and text. A page
        // past the end of a string array throws.
        int page = requireArguments().getInt("page");
        TypedArray images = getResources().obtainTypedArray(R.array.welcome_images);
        ((ImageView) root.findViewById(R.id.imageWelcome)).setImageResource(images.getResourceId(page, 0));
        // The resource id is read before recycle, because a TypedArray can't be used after it is
        // recycled.
        images.recycle();
        ((TextView) root.findViewById(R.id.textWelcomeTitle)).setText(getResources().getStringArray(R.array.welcome_titles)[page]);
        ((TextView) root.findViewById(R.id.textWelcome)).setText(getResources().getStringArray(R.array.welcome_texts)[page]);
        return root;
    }
}
