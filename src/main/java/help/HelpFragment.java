package help;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import co.seqvence.seqvence2.pad.free.R;

/**
 * The help of ActivityHelp: a page of the help folder in the assets (argument "page", the index
 * by default) in the webViewHelp WebView. Its links open in the same view, so the activity's back
 * steps back through them.
 */
public class HelpFragment extends Fragment {

    public static final String HELP_FOLDER = "file:///android_asset/help/";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_help, container, false);
        WebView webView = root.findViewById(R.id.webViewHelp);
        webView.setWebViewClient(new WebViewClient());
        Bundle args = getArguments();
        webView.loadUrl(HELP_FOLDER + (args != null ? args.getString("page", "index.html") : "index.html"));
        return root;
    }
}
