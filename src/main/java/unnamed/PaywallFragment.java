/*
 * Shows a paywall where the user picks a monthly, yearly or one-time plan, or only a lifetime plan
 * in promo mode, and starts the purchase. onCreateView looks up the views into binding.
 * onViewCreated reads the fragment arguments (mode, discount flag, badge text), sets which option
 * rows show, wires the click listeners and observes the SubscriptionPricing view model; price and
 * selection changes call refreshUi to redraw the rows and the subtitle. The purchase button calls
 * launchBillingFlow, which builds flow parameters from BillingManager's cached product details,
 * launches the billing flow and shows an error dialog on failure. binding is set in onCreateView
 * and cleared in onDestroyView, so it is only usable between them.
 */
package unnamed;

import androidx.lifecycle.ViewModelLazy;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.Annotation;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.viewbinding.ViewBindings;

import com.sellavo.seqvence.R;

import com.google.android.material.button.MaterialButton;

import java.time.Period;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Reflection;

public class PaywallFragment extends Fragment {
   /**
    * Non-null only from onCreateView until onDestroyView; every listener and observer below
    * dereferences it, so they must not run outside that window.
    */
   public PaywallBinding binding;
   public final ViewModelLazy viewModel;

   public PaywallFragment() {
      // Resolves SubscriptionPricing lazily from this fragment's own ViewModelStore and default
      // factory, so the model is scoped to this fragment rather than to the activity.
      viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(SubscriptionPricing.class), () -> getViewModelStore(),
            () -> getDefaultViewModelProviderFactory(), () -> getDefaultViewModelCreationExtras());
   }

   public final SubscriptionPricing getViewModel() {
      // getValue creates or fetches the model on first use and returns the same instance
      // afterwards.
      return (SubscriptionPricing) this.viewModel.getValue();
   }

   /**
    * Buys a plan by first computing outcome inside the resolve block, as either
    * BillingOutcome.SUCCESS or a BillingFailure with a code and message, and then showing a fixed
    * error dialog for any failure. The codes used are -1 when the client is missing or not ready,
    * 4 when product details or a subscription offer are missing, and the billing response code
    * otherwise. discounted only changes which product id the view model returns.
    */
   public final void launchBillingFlow(SubscriptionType type, boolean discounted) {
      String productId = getViewModel().getProductId(type, discounted);
      BillingManager billingManager = GrooveboxController.get().billing;
      FragmentActivity activity = requireActivity();
      Object[] logArgs = new Object[0];
      Logger.debug(logArgs);
      BillingConnection client = billingManager.billingClient;
      Object outcome;
      resolve: {
         // A null or not-ready client goes to the else branch, which asks the manager to reconnect
         // and reports failure -1.
         if (client != null && client.isReady()) {
            ProductInfo details;
            // Reads the cached details while holding the map's monitor.
            synchronized (billingManager.productDetailsMap) {
               details = (ProductInfo) billingManager.productDetailsMap.get(productId);
            }
            if (details == null) {
               Objects.toString(billingManager.productDetailsMap.keySet());
               Logger.warn();
               outcome = new BillingFailure(4, "Product details are not available for " + productId + ".");
            } else {
               ParamsBuilder paramsBuilder = new ParamsBuilder();
               paramsBuilder.productDetails = details;
               // A product's one-time offer token is applied first; for a subscription product it
               // is replaced below by the token of the offer that BillingManager.selectOffer
               // picks.
               if (details.getOneTimeOffer() != null) {
                  String oneTimeToken = details.getOneTimeOffer().offerToken;
                  if (oneTimeToken != null) {
                     paramsBuilder.offerToken = oneTimeToken;
                  }
               }
               if (billingManager.subscriptionIds.contains(productId)) {
                  SubscriptionOffer offer = BillingManager.selectOffer(details);
                  if (offer == null) {
                     outcome = new BillingFailure(4, "No subscription offer is available for " + productId + ".");
                     // Leaves resolve with this failure and skips the launch.
                     break resolve;
                  }
                  String offerToken = offer.offerToken;
                  // An empty token throws out of this method instead of producing a
                  // BillingFailure, so no dialog is shown for it.
                  if (TextUtils.isEmpty(offerToken)) {
                     throw new IllegalArgumentException("offerToken can not be empty");
                  }
                  paramsBuilder.offerToken = offerToken;
               }
               // The list always holds exactly one non-null ProductParams, so the empty and null
               // checks below pass; they check the shape the flow parameters take.
               List productParams = Collections.singletonList(new ProductParams(paramsBuilder));
               ArrayList paramsCopy = new ArrayList<>(productParams);
               if (paramsCopy.isEmpty()) {
                  throw new IllegalArgumentException("Details of the products must be provided.");
               }
               int size = paramsCopy.size();
               int index = 0;
               while (index < size) {
                  Object entry = paramsCopy.get(index);
                  index++;
                  if (entry == null) {
                     throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                  }
               }
               FlowParams flowParams = new FlowParams();
               // True only when the first product's JSON carries a non-empty packageName value.
               flowParams.hasPackageName = !((ProductParams) paramsCopy.get(0)).productDetails.json.optString("packageName").isEmpty();
               flowParams.updateParams = new UpdateParams();
               flowParams.extraParams = new ArrayList<>();
               // List.copyOf gives an unmodifiable list and throws on null elements, which the
               // loop above has already ruled out.
               flowParams.productParams = List.copyOf(paramsCopy);
               Map eventParams = Collections.singletonMap("product_id", productId);
               // The launching event is logged before the call, so it is recorded even when the
               // launch then fails.
               Analytics.logAnalyticsEvent("billing_flow_launching", eventParams);
               BillingResponse result = client.launchBillingFlow(activity, flowParams);
               int responseCode = result.responseCode;
               // Only response code 0 counts as success; any other code logs billing_flow_error
               // with the code and message and becomes a failure that carries them.
               if (responseCode == 0) {
                  outcome = BillingOutcome.SUCCESS;
               } else {
                  Pair[] eventPairs = new Pair[3];
                  eventPairs[0] = new Pair("product_id", productId);
                  eventPairs[1] = new Pair("code", Integer.valueOf(responseCode));
                  eventPairs[2] = new Pair("message", result.debugMessage);
                  Analytics.logAnalyticsEvent("billing_flow_error", MapsKt.mapOf(eventPairs));
                  // requireNonNull throws if the response has no debug message, after the error
                  // event has been logged.
                  outcome = new BillingFailure(result.responseCode, Objects.requireNonNull(result.debugMessage));
               }
            }
         } else {
            Logger.error();
            // The reconnect request lets a later tap find the client ready; this call still fails.
            billingManager.connect();
            outcome = new BillingFailure(-1, "Billing service is not ready.");
         }
      }
      // The dialog text comes from fixed string resources, so the failure's code and message are
      // not shown to the user.
      if (outcome instanceof BillingFailure) {
         AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(requireContext());
         String title = getString(2131886513);
         dialogBuilder.setTitle(title);
         dialogBuilder.setMessage(getString(2131886514));
         dialogBuilder.setPositiveButton(getString(2131886490), new DismissDialogListener((byte) 17));
         dialogBuilder.create().show();
         return;
      }
      // On success nothing else happens here.
      if (outcome.equals(BillingOutcome.SUCCESS)) {
         return;
      }
      // Any outcome that is neither a failure nor SUCCESS ends in this exception.
      throw new kotlin.NoWhenBranchMatchedException();
   }

   /**
    * Redraws the plan rows and the subtitle from the mode argument and the selected plan. It reads
    * the price from the price text views, so the price observers set that text before calling it.
    * Mode is compared as a raw string, so any value other than LIFETIME_ONLY_PROMO, including a
    * missing one, takes the standard path.
    */
   public final void refreshUi() {
      BaseBundle args = getArguments();
      String mode;
      if (args == null || (mode = args.getString("arg_paywall_mode")) == null) {
         mode = "STANDARD_ALL";
      }
      boolean lifetimeOnly = mode.equals("LIFETIME_ONLY_PROMO");
      this.binding.purchaseButton.setText(2131886515);
      if (lifetimeOnly) {
         // In lifetime-only mode the subtitle is hidden and the rows are left as they are.
         this.binding.subtitleText.setVisibility(View.GONE);
         return;
      }
      this.binding.subtitleText.setVisibility(View.VISIBLE);
      SubscriptionType selected = (SubscriptionType) getViewModel().selectedPlan.getValue();
      // With no plan selected, the subtitle becomes visible but the rows and the subtitle text
      // keep their previous state.
      if (selected == null) {
         return;
      }
      Pair[] options = new Pair[3];
      options[0] = new Pair(this.binding.yearlyOption, SubscriptionType.YEARLY_SUBSCRIPTION);
      options[1] = new Pair(this.binding.monthlyOption, SubscriptionType.MONTHLY_SUBSCRIPTION);
      options[2] = new Pair(this.binding.onetimeOption, SubscriptionType.ONETIME_PAYMENT);
      // The row whose plan equals the selection gets the selected background and accessibility
      // state description; every other row gets the unselected ones.
      Iterator iterator = CollectionsKt.listOf(options).iterator();
      while (iterator.hasNext()) {
         Pair option = (Pair) iterator.next();
         View optionView = (LinearLayout) option.getFirst();
         boolean isSelected = selected == (SubscriptionType) option.getSecond();
         optionView.setSelected(isSelected);
         optionView.setBackgroundResource(isSelected ? 2131231166 : 2131231165);
         String description = getString(isSelected ? 2131886526 : 2131886524);
         ViewCompat.setStateDescription(optionView, description);
      }
      boolean lifetimeSelected = selected == SubscriptionType.ONETIME_PAYMENT;
      SubscriptionPricing model = getViewModel();
      BillingManager billingManager = GrooveboxController.get().billing;
      SubscriptionType current = (SubscriptionType) model.selectedPlan.getValue();
      // The trial period is looked up for the non-discounted product of the current plan, or for
      // the yearly product when no plan is set, and turned into text by formatSubscriptionPeriod;
      // null means no trial.
      String trialText = formatSubscriptionPeriod(billingManager.getTrialPeriod(current == null ? model.yearlyProductId : model.getProductId(current, false)));
      // A trial line is never shown for the one-time plan.
      boolean showTrial = !lifetimeSelected && trialText != null;
      // The ordinals 0, 1 and 2 map to monthly, yearly and one-time by the enum's declaration
      // order. Reordering SubscriptionType would show the wrong price.
      int ordinal = selected.ordinal();
      CharSequence priceText;
      if (ordinal != 0) {
         if (ordinal != 1) {
            // Any ordinal above 2 throws.
            if (ordinal != 2) {
               throw new kotlin.NoWhenBranchMatchedException();
            }
            priceText = this.binding.onetimePriceText.getText();
         } else {
            priceText = this.binding.yearlyPriceText.getText();
         }
      } else {
         priceText = this.binding.monthlyPriceText.getText();
      }
      // Three subtitle forms: a fixed one-time message, a trial message filled with the trial text
      // and the price, or a price-only message.
      this.binding.subtitleText.setText(lifetimeSelected ? getString(2131886492)
            : showTrial ? getString(2131886529, trialText, priceText)
            : getString(2131886525, priceText));
   }

   /**
    * Turns an ISO-8601 period into readable text. It returns null when the input is null, cannot
    * be parsed, or has no positive year, month or day. For example "P1Y2M" gives the year plural
    * for 1 and the month plural for 2 joined by ", "; "P2W" parses to 14 days; "P0D" leaves no
    * parts and yields null.
    */
   public final String formatSubscriptionPeriod(String isoPeriod) {
      String formatted = null;
      if (isoPeriod != null) {
         Object result;
         try {
            Pair[] parts = new Pair[3];
            // Period.parse throws on bad text; the catch turns that, and any failure from the
            // resource lookups, into a failure result that ends as null.
            Period period = Period.parse(isoPeriod);
            parts[0] = new Pair(Integer.valueOf(period.getYears()), Integer.valueOf(2131755011));
            parts[1] = new Pair(Integer.valueOf(period.getMonths()), Integer.valueOf(2131755010));
            parts[2] = new Pair(Integer.valueOf(period.getDays()), Integer.valueOf(2131755009));
            Iterable allParts = CollectionsKt.listOf(parts);
            ArrayList nonZeroParts = new ArrayList<>();
            for (Object part : allParts) {
               // Only counts above zero are kept, so negative parts such as the one in "P-1D" are
               // dropped as well.
               if (((Number) ((Pair) part).getFirst()).intValue() > 0) {
                  nonZeroParts.add(part);
               }
            }
            // Each part reads as its count in its plural, e.g. "3 days".
            String joined = CollectionsKt.joinToString(nonZeroParts, ", ", "", "", -1, "...", part -> {
               int count = ((Number) ((Pair) part).getFirst()).intValue();
               return getResources().getQuantityString(((Number) ((Pair) part).getSecond()).intValue(), count, count);
            });
            result = joined;
            // An empty join, when every count was zero or negative, becomes null, so callers treat
            // it as no trial.
            if (joined.length() <= 0) {
               result = null;
            }
         } catch (Throwable e) {
            result = kotlin.ResultKt.createFailure(e);
         }
         Object value = null;
         // A failure result gives null; otherwise the joined text, or the null set above, is
         // returned.
         if (!(result instanceof kotlin.Result.Failure)) {
            value = result;
         }
         formatted = (String) value;
      }
      return formatted;
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Inflates the layout without attaching it to container, then looks up each required child
      // in turn. missingId always holds the id being checked, so the exception below names the
      // first view that was not found. Four of the checked views are only tested for presence and
      // are not kept in the binding.
      View root = inflater.inflate(2131492985, container, false);
      int missingId = 2131296400;
      TextView badgeText = (TextView) ViewBindings.findChildViewById(root, 2131296400);
      if (badgeText != null) {
         missingId = 2131296401;
         if ((TextView) ViewBindings.findChildViewById(root, 2131296401) != null) {
            missingId = 2131296471;
            MaterialButton purchaseButton = (MaterialButton) ViewBindings.findChildViewById(root, 2131296471);
            if (purchaseButton != null) {
               missingId = 2131296474;
               ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(root, 2131296474);
               if (closeButton != null) {
                  missingId = 2131296655;
                  LinearLayout lifetimeOption = (LinearLayout) ViewBindings.findChildViewById(root, 2131296655);
                  if (lifetimeOption != null) {
                     missingId = 2131296786;
                     LinearLayout onetimeOption = (LinearLayout) ViewBindings.findChildViewById(root, 2131296786);
                     if (onetimeOption != null) {
                        missingId = 2131296787;
                        LinearLayout monthlyOption = (LinearLayout) ViewBindings.findChildViewById(root, 2131296787);
                        if (monthlyOption != null) {
                           missingId = 2131296789;
                           LinearLayout yearlyOption = (LinearLayout) ViewBindings.findChildViewById(root, 2131296789);
                           if (yearlyOption != null) {
                              missingId = 2131297150;
                              if ((LinearLayout) ViewBindings.findChildViewById(root, 2131297150) != null) {
                                 missingId = 2131297190;
                                 if ((NestedScrollView) ViewBindings.findChildViewById(root, 2131297190) != null) {
                                    missingId = 2131297316;
                                    TextView legalText = (TextView) ViewBindings.findChildViewById(root, 2131297316);
                                    if (legalText != null) {
                                       missingId = 2131297321;
                                       TextView trialText = (TextView) ViewBindings.findChildViewById(root, 2131297321);
                                       if (trialText != null) {
                                          missingId = 2131297329;
                                          if ((TextView) ViewBindings.findChildViewById(root, 2131297329) != null) {
                                             missingId = 2131297330;
                                             TextView benefitsText = (TextView) ViewBindings.findChildViewById(root, 2131297330);
                                             if (benefitsText != null) {
                                                missingId = 2131297333;
                                                TextView onetimePriceText = (TextView) ViewBindings.findChildViewById(root, 2131297333);
                                                if (onetimePriceText != null) {
                                                   missingId = 2131297334;
                                                   TextView priceNoteText = (TextView) ViewBindings.findChildViewById(root, 2131297334);
                                                   if (priceNoteText != null) {
                                                      missingId = 2131297335;
                                                      TextView yearlyPriceText = (TextView) ViewBindings.findChildViewById(root, 2131297335);
                                                      if (yearlyPriceText != null) {
                                                         missingId = 2131297336;
                                                         TextView monthlyPriceText = (TextView) ViewBindings.findChildViewById(root, 2131297336);
                                                         if (monthlyPriceText != null) {
                                                            missingId = 2131297338;
                                                            TextView savingsText = (TextView) ViewBindings.findChildViewById(root, 2131297338);
                                                            if (savingsText != null) {
                                                               missingId = 2131297345;
                                                               TextView subtitleText = (TextView) ViewBindings.findChildViewById(root, 2131297345);
                                                               if (subtitleText != null) {
                                                                  missingId = 2131297357;
                                                                  TextView titleText = (TextView) ViewBindings.findChildViewById(root, 2131297357);
                                                                  if (titleText != null) {
                                                                     missingId = 2131297358;
                                                                     TextView titleNoteText = (TextView) ViewBindings.findChildViewById(root, 2131297358);
                                                                     if (titleNoteText != null) {
                                                                        // The root must be a FrameLayout; it becomes
                                                                        // binding.rootLayout and is the view returned.
                                                                        FrameLayout rootLayout = (FrameLayout) root;
                                                                        this.binding = new PaywallBinding(rootLayout, badgeText, purchaseButton, closeButton, lifetimeOption, onetimeOption, monthlyOption, yearlyOption, legalText, trialText, benefitsText, onetimePriceText, priceNoteText, yearlyPriceText, monthlyPriceText, savingsText, subtitleText, titleText, titleNoteText);
                                                                        return rootLayout;
                                                                     }
                                                                  }
                                                               }
                                                            }
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      // Reached when any lookup returns null; the message carries that view's resource name.
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
   }

   @Override
   public final void onDestroyView() {
      super.onDestroyView();
      // binding is cleared so the fragment keeps no reference to the destroyed views; anything
      // that reads it after this sees null.
      this.binding = null;
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      BaseBundle args = getArguments();
      String modeName;
      if (args == null || (modeName = args.getString("arg_paywall_mode")) == null) {
         modeName = "STANDARD_ALL";
      }
      Object parsedMode;
      try {
         // valueOf throws for a name that is not a PaywallMode constant; that failure falls back
         // to STANDARD_ALL, so for example "PROMO" shows the standard plans.
         parsedMode = PaywallMode.valueOf(modeName);
      } catch (Throwable e) {
         parsedMode = kotlin.ResultKt.createFailure(e);
      }
      boolean lifetimeOnly = (PaywallMode) (parsedMode instanceof kotlin.Result.Failure ? PaywallMode.STANDARD_ALL : parsedMode) == PaywallMode.LIFETIME_ONLY_PROMO;
      BaseBundle discountArgs = getArguments();
      boolean hasDiscount = discountArgs != null ? discountArgs.getBoolean("arg_paywall_has_discount") : false;
      // The discount shows only when all three hold: lifetime-only mode, the has-discount
      // argument, and the view model reporting a discount.
      boolean showDiscount = lifetimeOnly && hasDiscount && getViewModel().hasDiscount();
      BaseBundle badgeArgs = getArguments();
      String promoBadgeText;
      if (badgeArgs != null) {
         promoBadgeText = badgeArgs.getString("arg_paywall_promo_badge_text");
      } else {
         promoBadgeText = null;
      }
      if (lifetimeOnly) {
         this.binding.monthlyOption.setVisibility(View.GONE);
         this.binding.yearlyOption.setVisibility(View.GONE);
         this.binding.onetimeOption.setVisibility(View.GONE);
         this.binding.lifetimeOption.setVisibility(View.VISIBLE);
         // Lifetime-only mode forces the one-time plan. setValue is skipped when that plan is
         // already selected, because LiveData notifies observers on every setValue, even with an
         // equal value.
         MutableLiveData selectedPlan = getViewModel().selectedPlan;
         Object currentPlan = selectedPlan.getValue();
         SubscriptionType onetime = SubscriptionType.ONETIME_PAYMENT;
         if (onetime != currentPlan) {
            selectedPlan.setValue(onetime);
         }
      } else {
         this.binding.monthlyOption.setVisibility(View.VISIBLE);
         this.binding.yearlyOption.setVisibility(View.VISIBLE);
         this.binding.onetimeOption.setVisibility(View.VISIBLE);
         this.binding.lifetimeOption.setVisibility(View.GONE);
      }
      if (showDiscount) {
         this.binding.badgeText.setVisibility(View.VISIBLE);
         // A missing or empty badge argument keeps the badge's existing text.
         if (promoBadgeText != null && promoBadgeText.length() != 0) {
            this.binding.badgeText.setText(promoBadgeText);
         }
      } else {
         this.binding.badgeText.setVisibility(View.GONE);
      }
      // Color only the parts of the text annotated with color="premium"
      CharSequence benefits = getResources().getText(2131886522);
      // The cast requires the string resource to carry markup; plain text comes back as a String
      // and the cast fails.
      Spanned spanned = (Spanned) benefits;
      TextView benefitsText = this.binding.benefitsText;
      SpannableString styled = new SpannableString(spanned);
      // Span positions are read from the original text and applied to the copy, which has the same
      // characters, so the ranges line up.
      Object[] spans = spanned.getSpans(0, spanned.length(), Annotation.class);
      ArrayList premiumSpans = new ArrayList<>();
      for (Object span : spans) {
         Annotation annotation = (Annotation) span;
         if (Objects.equals(annotation.getKey(), "color") && Objects.equals(annotation.getValue(), "premium")) {
            premiumSpans.add(span);
         }
      }
      int size = premiumSpans.size();
      int index = 0;
      while (index < size) {
         Object span = premiumSpans.get(index);
         index++;
         Annotation annotation = (Annotation) span;
         // Each annotated range gets a color span from a color resource; other annotations are
         // left unstyled.
         styled.setSpan(new ForegroundColorSpan(requireContext().getColor(2131099723)), spanned.getSpanStart(annotation),
               spanned.getSpanEnd(annotation), 33);
      }
      benefitsText.setText(styled);
      FrameLayout rootLayout = this.binding.rootLayout;
      // The content keeps clear of the system bars.
      ViewCompat.setOnApplyWindowInsetsListener(rootLayout, (v, insets) -> {
         androidx.core.graphics.Insets bars = insets.getInsets(androidx.core.view.WindowInsetsCompat.Type.systemBars());
         v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
         return insets;
      });
      // Requests an insets pass so the padding is applied now instead of waiting for the next
      // insets change.
      this.binding.rootLayout.requestApplyInsets();
      // Close finishes the whole host activity, not only this fragment.
      this.binding.closeButton.setOnClickListener(v -> requireActivity().finish());
      // showDiscount is captured when the view is created. These listeners do not see later
      // changes to the arguments or the view model. The purchase button buys the selected plan;
      // an option row selects its plan.
      this.binding.purchaseButton.setOnClickListener(v -> {
         SubscriptionType plan = (SubscriptionType) getViewModel().selectedPlan.getValue();
         // With no plan selected, a tap buys the one-time plan.
         launchBillingFlow(plan != null ? plan : SubscriptionType.ONETIME_PAYMENT, showDiscount);
      });
      this.binding.monthlyOption.setOnClickListener(v -> getViewModel().selectedPlan.setValue(SubscriptionType.MONTHLY_SUBSCRIPTION));
      this.binding.yearlyOption.setOnClickListener(v -> getViewModel().selectedPlan.setValue(SubscriptionType.YEARLY_SUBSCRIPTION));
      this.binding.onetimeOption.setOnClickListener(v -> getViewModel().selectedPlan.setValue(SubscriptionType.ONETIME_PAYMENT));
      // The coroutine runs in the view lifecycle's scope, so it is cancelled when the view is
      // destroyed.
      kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
            kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new FlowCollectCoroutine(this).run(continuation));
      // The trial line uses one string when the monthly trial period is exactly "P3D" and the
      // other string for any other value, null included.
      this.binding.trialText.setText(Objects.equals(getViewModel().getTrialPeriod(SubscriptionType.MONTHLY_SUBSCRIPTION), "P3D") ? 2131886367 : 2131886366);
      this.binding.legalText.setText(2131886308);
      // All observers use the view lifecycle owner. They stop before onDestroyView nulls the
      // binding their callbacks touch. Each price shows in its text; a lifetime (one-time) price
      // on discount shows the discounted price, with the undiscounted one struck through. The two
      // StrikethroughTextConsumer constructors differ only by parameter order. Swapping the
      // arguments selects the other constructor.
      LifecycleOwner owner = getViewLifecycleOwner();
      // Each price observer writes its text first, because refreshUi reads the selected plan's
      // price from these views.
      getViewModel().yearlyPriceValue.observe(owner, price -> {
         this.binding.yearlyPriceText.setText((CharSequence) price);
         refreshUi();
      });
      getViewModel().monthlyPriceValue.observe(owner, price -> {
         this.binding.monthlyPriceText.setText((CharSequence) price);
         refreshUi();
      });
      getViewModel().onetimePriceValue.observe(owner, new StrikethroughTextConsumer(this, showDiscount)::invoke);
      getViewModel().discountLabel.observe(owner, new StrikethroughTextConsumer(showDiscount, this)::invoke);
      // The savings line formats the latest percent into the paywall_savings string.
      getViewModel().discountPercent.observe(owner, percent -> this.binding.savingsText.setText(getString(com.sellavo.seqvence.R.string.paywall_savings, percent)));
      // The purchase button is enabled only when offersLoaded is TRUE; null or false disables it.
      getViewModel().offersLoaded.observe(owner, loaded -> this.binding.purchaseButton.setEnabled(Boolean.TRUE.equals(loaded)));
      // Any selection change, including the forced one-time selection above, redraws the rows and
      // the subtitle.
      getViewModel().selectedPlan.observe(owner, plan -> refreshUi());
   }
}
