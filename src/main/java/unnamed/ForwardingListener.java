/*
 * Relays ad lifecycle callbacks to two swappable targets. Most events go to the delegate installed
 * by setDelegate, while onAdFailed, onAdFailedToShow and onLoadFailure go to the listener
 * installed by setAdListener, and a click goes to both. Every method holds this object's lock, so
 * swapping a target never interleaves with a forward, and an event whose target is null is
 * dropped. onAdFailedToShow and onLoadFailure also lock the listener and check its reported flag,
 * so only the first of them reaches it. Nested locking always takes this object first, then the
 * listener.
 */
package unnamed;

public final class ForwardingListener extends BaseAdListener implements AdListenerInterface {
    /**
     * Target for most events, read and written only under this object's lock; while null, those
     * events are dropped without error.
     */
    public AdEventListener delegate;
    /**
     * Target for failure reports and the click signal; its reported flag and callback are touched
     * here only while holding the listener's own lock as well.
     */
    public AdListenerWrapper listener;

    /**
     * Takes the lock but forwards nothing, so this event reaches neither target.
     */
    @Override
    public final void onAdEventPrepared(AdEventInfo adEventInfo, String str) {
        synchronized (this) {
        }
    }

    @Override
    public final void onAdMetadata(RewardItemInterface rewardItemInterface) {
        synchronized (this) {
            if (this.delegate != null) {
                this.delegate.onAdMetadata(rewardItemInterface);
            }
        }
    }

    @Override
    public final void onAdLeftApplication() {
        synchronized (this) {
            if (this.delegate != null) {
                this.delegate.onAdLeftApplication();
            }
        }
    }

    @Override
    public final void onRewardCompleted() {
        synchronized (this) {
            if (this.delegate != null) {
                this.delegate.onRewardCompleted();
            }
        }
    }

    /**
     * Swapping the listener also swaps the reported flag in effect, because that flag lives on the
     * listener object, so a fresh listener can receive one more failure.
     */
    @Override
    public final void setAdListener(AdListenerWrapper adListener) {
        synchronized (this) {
            this.listener = adListener;
        }
    }

    /**
     * Passes the raw code to reportError without taking the listener's lock and without reading or
     * setting reported, so it runs whether or not a failure was already reported.
     */
    @Override
    public final void onAdFailed(int errorCode) {
        synchronized (this) {
            if (this.listener != null) {
                this.listener.reportError(errorCode);
            }
        }
    }

    @Override
    public final void onRewarded(Params rewardItemInterface) {
        synchronized (this) {
            if (this.delegate != null) {
                this.delegate.onRewarded(rewardItemInterface);
            }
        }
    }

    @Override
    public final void onAdFailedToLoad(AdErrorInfo adErrorInfo) {
        synchronized (this) {
            if (this.delegate != null) {
                this.delegate.onAdFailedToLoad(adErrorInfo);
            }
        }
    }

    @Override
    public final void onAdFailedToLoadCode(int errorCodeValue) {
        synchronized (this) {
            if (this.delegate != null) {
                this.delegate.onAdFailedToLoadCode(errorCodeValue);
            }
        }
    }

    @Override
    public final void onAdFailedToShow(int errorCode, String message) {
        synchronized (this) {
            if (this.listener != null) {
                AdListenerWrapper adListenerWrapper = this.listener;
                synchronized (adListenerWrapper) {
                    // The reported flag makes this method and onLoadFailure a one-shot pair:
                    // whichever runs first reports, and later calls on the same listener do
                    // nothing.
                    if (!adListenerWrapper.reported) {
                        adListenerWrapper.reported = true;
                        // A null message is built by ErrorFormatter from the code and the default
                        // message of errorSource, which must be an ErrorInfo or the cast throws.
                        if (message == null) {
                            message = ErrorFormatter.format(errorCode, ((ErrorInfo) adListenerWrapper.errorSource).defaultMessage);
                        }
                        // The code and message are wrapped with the literal "undefined" and two
                        // null trailing arguments.
                        adListenerWrapper.reportFailure(new AdErrorInfo(errorCode, message, "undefined", null, null));
                    }
                }
            }
        }
    }

    /**
     * Takes the same lock as the forwarders, so an event already being forwarded finishes with the
     * old delegate and the next one sees the new value.
     */
    public final void setDelegate(AdEventListener adEventListener) {
        synchronized (this) {
            this.delegate = adEventListener;
        }
    }

    @Override
    public final void onAdOpened() {
        synchronized (this) {
            if (this.delegate != null) {
                this.delegate.onAdOpened();
            }
        }
    }

    @Override
    public final void onAdClosed() {
        synchronized (this) {
            if (this.delegate != null) {
                this.delegate.onAdClosed();
            }
        }
    }

    @Override
    public final void onAdImpression() {
        synchronized (this) {
            if (this.delegate != null) {
                this.delegate.onAdImpression();
            }
        }
    }

    @Override
    public final void onAdClicked() {
        synchronized (this) {
            if (this.delegate != null) {
                this.delegate.onAdClicked();
            }
            // After the delegate is told, the listener's callback is completed with null under the
            // listener's lock; the cast means callback must be a ResultBox.
            if (this.listener != null) {
                AdListenerWrapper adListenerWrapper = this.listener;
                synchronized (adListenerWrapper) {
                    ((ResultBox) adListenerWrapper.callback).set(null);
                }
            }
        }
    }

    @Override
    public final void onAdLoadedEvent() {
        synchronized (this) {
            if (this.delegate != null) {
                this.delegate.onAdLoadedEvent();
            }
        }
    }

    @Override
    public final void onAdCompleted() {
        synchronized (this) {
            if (this.delegate != null) {
                this.delegate.onAdCompleted();
            }
        }
    }

    @Override
    public final void onVideoEnd() {
        synchronized (this) {
            if (this.delegate != null) {
                this.delegate.onVideoEnd();
            }
        }
    }

    @Override
    public final void onVideoPlay() {
        synchronized (this) {
            if (this.delegate != null) {
                this.delegate.onVideoPlay();
            }
        }
    }

    @Override
    public final void onCustomEvent(String eventName, String eventValue) {
        synchronized (this) {
            if (this.delegate != null) {
                this.delegate.onCustomEvent(eventName, eventValue);
            }
        }
    }

    @Override
    public final void onLoadFailure(AdErrorInfo adErrorInfo) {
        synchronized (this) {
            if (this.listener != null) {
                AdListenerWrapper adListenerWrapper = this.listener;
                synchronized (adListenerWrapper) {
                    // Same one-shot guard as onAdFailedToShow, but the given error is passed on
                    // unchanged and no message is built.
                    if (!adListenerWrapper.reported) {
                        adListenerWrapper.reported = true;
                        adListenerWrapper.reportFailure(adErrorInfo);
                    }
                }
            }
        }
    }

    @Override
    public final void onVideoStart() {
        synchronized (this) {
            if (this.delegate != null) {
                this.delegate.onVideoStart();
            }
        }
    }

    @Override
    public final void onAdPreloaded() {
        synchronized (this) {
            if (this.delegate != null) {
                this.delegate.onAdPreloaded();
            }
        }
    }

    @Override
    public final void onPublisherEvent(String eventName) {
        synchronized (this) {
            if (this.delegate != null) {
                this.delegate.onPublisherEvent(eventName);
            }
        }
    }
}
