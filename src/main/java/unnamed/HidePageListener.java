/*
 * Wraps an optional delegate listener for a page host: it forwards the resume, show, hide and
 * state-change callbacks when a delegate is set, and on a state change also runs a script call in
 * the controller's web view and sends an "onhide" event carrying the page version. The remaining
 * callbacks do nothing and are not forwarded.
 */
package unnamed;

import java.util.HashMap;

public final class HidePageListener implements Listener3 {
    public final PageHost owner;
    public final Listener3 delegate;

    @Override
    public void onReady() {
    }

    @Override
    public void onError() {
    }

    @Override
    public void onStateChanged(int state) {
        Listener3 listener3 = this.delegate;
        if (listener3 != null) {
            listener3.onStateChanged(state);
        }
        // The delegate is notified first, then the page work runs for every state value; the state
        // itself is not checked here.
        PageController pageController = this.owner.controller;
        PageWebView webView = (PageWebView) pageController.webHolder.webView;
        String[] strArray = new String[]{""};
        PageScripts.evaluate(webView, pageController.bridgeName, strArray);
        HashMap<Object, Object> hashMap = new HashMap<Object, Object>(1);
        hashMap.put("version", pageController.pageInfo.version);
        pageController.sendEvent("onhide", hashMap);
    }

    @Override
    public void onDetach() {
    }

    @Override
    public void onLoad() {
    }

    @Override
    public void onResume() {
        Listener3 listener3 = this.delegate;
        if (listener3 != null) {
            listener3.onResume();
        }
    }

    @Override
    public void onShow() {
        Listener3 listener3 = this.delegate;
        if (listener3 != null) {
            listener3.onShow();
        }
    }

    @Override
    public void onHide() {
        Listener3 listener3 = this.delegate;
        if (listener3 != null) {
            listener3.onHide();
        }
        // Runs after the delegate's onHide, so the delegate is called before the owner is reset.
        this.owner.reset();
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void onCancel() {
    }

    public HidePageListener(PageHost pageHost, Listener3 listener3) {
        this.owner = pageHost;
        this.delegate = listener3;
    }
}
