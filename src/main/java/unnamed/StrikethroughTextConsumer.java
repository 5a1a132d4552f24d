package unnamed;

import android.text.SpannableString;
import android.text.style.StrikethroughSpan;

public final class StrikethroughTextConsumer implements ResultFunction {
    public final boolean strikethrough;
    public final byte kind;
    public final PaywallFragment owner;

    @Override
    public final Object invoke(Object object) {
        if (this.kind != 0) {
            boolean bl = this.strikethrough;
            String priceText = (String) object;
            PaywallFragment paywall = this.owner;
            NoResult unit = NoResult.INSTANCE;
            if (!bl || priceText.length() <= 0) {
                return unit;
            }
            PaywallBinding paywallBinding = paywall.binding;
            paywallBinding.secondaryLabel.setText(priceText);
            paywall.refreshUi();
            return unit;
        }
        PaywallFragment paywall = this.owner;
        NoResult unit = NoResult.INSTANCE;
        boolean bl = this.strikethrough;
        String price = (String) object;
        paywall.binding.primaryLabel.setText(price);
        if (bl) {
            SpannableString spannableString = new SpannableString(price);
            spannableString.setSpan(new StrikethroughSpan(), 0, spannableString.length(), 33);
            paywall.binding.strikethroughLabel.setText(spannableString);
            PaywallBinding paywallBinding3 = paywall.binding;
            paywallBinding3.strikethroughLabel.setVisibility(0);
        } else {
            paywall.binding.strikethroughLabel.setVisibility(8);
            PaywallBinding paywallBinding3 = paywall.binding;
            paywallBinding3.secondaryLabel.setText(price);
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
