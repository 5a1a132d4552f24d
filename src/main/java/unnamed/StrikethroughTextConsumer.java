/*
 * Implements two text observers chosen by constructor argument order: owner first gives kind 0,
 * flag first gives kind 1. Both read the strikethrough flag fixed at construction, write into the
 * paywall binding and call refreshUi whenever they change anything.
 */
package unnamed;

import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The paywall's one-time price observers: kind 0 takes the price (the one-time row's text; on a
 * discount also the struck-through old price), kind 1 the discounted price, shown in the title note
 * on a discount.
 */
public final class StrikethroughTextConsumer implements Function1 {
    public final boolean strikethrough;
    public final byte kind;
    public final PaywallFragment owner;

    @Override
    public final Object invoke(Object object) {
        if (this.kind != 0) {
            boolean bl = this.strikethrough;
            String priceText = (String) object;
            PaywallFragment paywall = this.owner;
            Unit unit = Unit.INSTANCE;
            // Nothing happens, not even refreshUi, unless the flag is set and the text is
            // non-empty.
            if (!bl || priceText.length() <= 0) {
                return unit;
            }
            PaywallBinding paywallBinding = paywall.binding;
            paywallBinding.titleNoteText.setText(priceText);
            paywall.refreshUi();
            return unit;
        }
        // The one-time price text is set in every case before the flag is considered.
        PaywallFragment paywall = this.owner;
        Unit unit = Unit.INSTANCE;
        boolean bl = this.strikethrough;
        String price = (String) object;
        paywall.binding.onetimePriceText.setText(price);
        // With the flag, the same price is struck through in the price note and shown; without it
        // the note is hidden and the title note gets the plain price instead.
        if (bl) {
            SpannableString spannableString = new SpannableString(price);
            // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, and the span covers the whole string.
            spannableString.setSpan(new StrikethroughSpan(), 0, spannableString.length(), 33);
            paywall.binding.priceNoteText.setText(spannableString);
            PaywallBinding paywallBinding3 = paywall.binding;
            paywallBinding3.priceNoteText.setVisibility(View.VISIBLE);
        } else {
            paywall.binding.priceNoteText.setVisibility(View.GONE);
            PaywallBinding paywallBinding3 = paywall.binding;
            paywallBinding3.titleNoteText.setText(price);
        }
        paywall.refreshUi();
        return unit;
    }

    public StrikethroughTextConsumer(PaywallFragment owner, boolean strikethrough) {
        this.kind = (byte) 0;
        this.owner = owner;
        this.strikethrough = strikethrough;
    }

    public StrikethroughTextConsumer(boolean strikethrough, PaywallFragment owner) {
        this.kind = (byte) 1;
        this.strikethrough = strikethrough;
        this.owner = owner;
    }
}
