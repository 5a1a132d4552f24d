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

import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;

import java.time.Period;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;

/**
 * Paywall screen. It shows the plan options and their prices, and starts the billing flow for the
 * chosen plan. The binding is non-null only between onCreateView and onDestroyView.
 */
public final class PaywallFragment extends Fragment {
   public PaywallBinding binding;
   public final ViewModelLazy viewModel;

   public PaywallFragment() {
      // Nothing is built here. The view model is created on the first getViewModel call.
      OwnerProducer ownerProducer = new OwnerProducer(this, (byte) 18);
      OwnerProducer ownerInitializer = new OwnerProducer(ownerProducer, (byte) 19);
      LazyValue owner = Lazies.create(LazyMode.NONE, ownerInitializer);
      ClassRef viewModelClass = ClassRefs.of(PaywallViewModel.class);
      OwnerAccessor storeProducer = new OwnerAccessor(owner, (byte) 22);
      OwnerAccessor extrasProducer = new OwnerAccessor(owner, (byte) 23);
      FactoryProducer factoryProducer = new FactoryProducer(this, owner, (byte) 23);
      viewModel = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
   }

   public final PaywallViewModel getViewModel() {
      return (PaywallViewModel) this.viewModel.getValue();
   }

   /**
    * Every failure path becomes a BillingFailure, and all of them show the same generic dialog
    * whatever the code. Success needs no further work here.
    */
   public final void launchBillingFlow(SubscriptionType type, boolean discounted) {
      String productId = getViewModel().getProductId(type, discounted);
      BillingManager billingManager = AppContainer.getInstance().billingManager;
      FragmentActivity activity = requireActivity();
      "launchBillingFlow: productId=".concat(productId);
      Object[] logArgs = new Object[0];
      Logger.debug(logArgs);
      StoreClient client = billingManager.storeClient;
      Object outcome;
      resolve: {
         // A client that is missing or not ready triggers a reconnect. This attempt still fails
         // with code -1, so the user has to tap again.
         if (client != null && client.isReady()) {
            ProductInfo details;
            // The details map is shared with BillingManager, so the lookup holds the map's own
            // lock.
            synchronized (billingManager.productDetailsById) {
               details = (ProductInfo) billingManager.productDetailsById.get(productId);
            }
            if (details == null) {
               Objects.toString(billingManager.productDetailsById.keySet());
               Logger.warn();
               outcome = new BillingFailure(4, StringUtil.concat("Product details are not available for ", productId, "."));
            } else {
               ParamsBuilder paramsBuilder = new ParamsBuilder((byte) 5, false);
               paramsBuilder.productDetails = details;
               // The one-time offer token is set first. For subscription products, the
               // subscription offer token below overwrites it.
               if (details.getOneTimeOffer() != null) {
                  String oneTimeToken = details.getOneTimeOffer().offerToken;
                  if (oneTimeToken != null) {
                     paramsBuilder.offerToken = oneTimeToken;
                  }
               }
               if (billingManager.subscriptionProductIds.contains(productId)) {
                  SubscriptionOffer offer = BillingManager.findSubscriptionOffer(details);
                  if (offer == null) {
                     outcome = new BillingFailure(4, StringUtil.concat("No subscription offer is available for ", productId, "."));
                     break resolve;
                  }
                  String offerToken = offer.offerToken;
                  // An empty token leaves without showing the failure dialog.
                  if (TextUtils.isEmpty(offerToken)) {
                     Errors.illegalArgument("offerToken can not be empty");
                     return;
                  }
                  paramsBuilder.offerToken = offerToken;
               }
               // The list always holds exactly one entry, so these checks only guard the builder's
               // own rules.
               List productParams = Lists.single(new ProductParams(paramsBuilder));
               ArrayList paramsCopy = new ArrayList<>(productParams);
               if (paramsCopy.isEmpty()) {
                  Errors.illegalArgument("Details of the products must be provided.");
                  return;
               }
               int size = paramsCopy.size();
               int index = 0;
               while (index < size) {
                  Object entry = paramsCopy.get(index);
                  index++;
                  if (entry == null) {
                     Errors.illegalArgument("ProductDetailsParams cannot be null.");
                     return;
                  }
               }
               FlowParams flowParams = new FlowParams();
               // optString returns "" for a missing key, so absent details JSON yields false here.
               flowParams.hasPackageName = !((ProductParams) paramsCopy.get(0)).productDetails.json.optString("packageName").isEmpty();
               flowParams.updateParams = new UpdateParams((byte) 27);
               flowParams.extraParams = new ArrayList<>();
               flowParams.productParams = ImmutableSeq.copyOf(paramsCopy);
               Map eventParams = Collections.singletonMap("product_id", productId);
               Analytics.logEvent("billing_flow_launching", eventParams);
               FlowResult result = client.launchFlow(activity, flowParams);
               int responseCode = result.responseCode;
               // Only code 0 counts as success. Any other code is logged with its message and
               // turned into a failure.
               if (responseCode == 0) {
                  outcome = BillingOutcome.SUCCESS;
               } else {
                  GridCell[] eventPairs = new GridCell[3];
                  eventPairs[0] = new GridCell("product_id", productId);
                  eventPairs[1] = new GridCell("code", Integer.valueOf(responseCode));
                  eventPairs[2] = new GridCell("message", result.debugMessage);
                  Analytics.logEvent("billing_flow_error", Maps.ofPairs(eventPairs));
                  // This throws if the debug message is null, after the error event has already
                  // been logged.
                  outcome = new BillingFailure(result.responseCode, Objects.requireNonNull(result.debugMessage));
               }
            }
         } else {
            Logger.error();
            billingManager.connect();
            outcome = new BillingFailure(-1, "Billing service is not ready.");
         }
      }
      if (outcome instanceof BillingFailure) {
         AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(requireContext());
         String title = getString(2131886513);
         AlertParams params = (AlertParams) dialogBuilder.params;
         params.title = title;
         params.message = getString(2131886514);
         dialogBuilder.setPositiveButton(getString(2131886490), new DismissDialogListener((byte) 17));
         dialogBuilder.create().show();
         return;
      }
      if (outcome.equals(BillingOutcome.SUCCESS)) {
         return;
      }
      // outcome is always either a BillingFailure or SUCCESS, so this line is never reached.
      Unreachable.fail();
   }

   public final void refreshUi() {
      BaseBundle args = this.arguments;
      String mode;
      // A missing bundle or key falls back to STANDARD_ALL. This default must match the one in
      // onViewCreated.
      if (args == null || (mode = args.getString("arg_paywall_mode")) == null) {
         mode = "STANDARD_ALL";
      }
      boolean lifetimeOnly = mode.equals("LIFETIME_ONLY_PROMO");
      this.binding.purchaseButton.setText(2131886515);
      // Lifetime-only mode hides the subtitle and skips plan highlighting entirely.
      if (lifetimeOnly) {
         this.binding.subtitleText.setVisibility(8);
         return;
      }
      this.binding.subtitleText.setVisibility(0);
      SubscriptionType selected = (SubscriptionType) getViewModel().selectedPlan.getValue();
      // With no plan selected yet, the subtitle stays visible with its previous text.
      if (selected == null) {
         return;
      }
      GridCell[] options = new GridCell[3];
      options[0] = new GridCell(this.binding.yearlyOption, SubscriptionType.YEARLY_SUBSCRIPTION);
      options[1] = new GridCell(this.binding.monthlyOption, SubscriptionType.MONTHLY_SUBSCRIPTION);
      options[2] = new GridCell(this.binding.onetimeOption, SubscriptionType.ONETIME_PAYMENT);
      Iterator iterator = Lists.of(options).iterator();
      while (iterator.hasNext()) {
         GridCell option = (GridCell) iterator.next();
         View optionView = (LinearLayout) option.first;
         boolean isSelected = selected == (SubscriptionType) option.second;
         optionView.setSelected(isSelected);
         optionView.setBackgroundResource(isSelected ? 2131231166 : 2131231165);
         String description = getString(isSelected ? 2131886526 : 2131886524);
         WeakHashMap viewMap = ViewSupport.viewMap;
         // Each option's accessibility text follows its selection state, so screen readers
         // announce the change.
         new AccessibilityProperty(2131297292, CharSequence.class, 64, 30, (byte) 2).set(optionView, description);
      }
      boolean lifetimeSelected = selected == SubscriptionType.ONETIME_PAYMENT;
      PaywallViewModel model = getViewModel();
      BillingManager billingManager = AppContainer.getInstance().billingManager;
      SubscriptionType current = (SubscriptionType) model.selectedPlan.getValue();
      // The trial lookup uses the non-discounted product of the current plan. It falls back to
      // defaultProductId when none is selected.
      String trialText = formatSubscriptionPeriod(billingManager.getTrialPeriod(current == null ? model.defaultProductId : model.getProductId(current, false)));
      boolean showTrial = !lifetimeSelected && trialText != null;
      // The ordinals 0, 1 and 2 map to yearly, monthly and one-time by the enum's declaration
      // order. Reordering SubscriptionType would show the wrong price.
      int ordinal = selected.ordinal();
      CharSequence priceText;
      if (ordinal != 0) {
         if (ordinal != 1) {
            if (ordinal != 2) {
               Unreachable.fail();
               return;
            }
            // Prices are read from the already-rendered price views, so the subtitle is only as
            // current as those views.
            priceText = this.binding.onetimePriceText.getText();
         } else {
            priceText = this.binding.monthlyPriceText.getText();
         }
      } else {
         priceText = this.binding.yearlyPriceText.getText();
      }
      // There are three forms: a lifetime text, a trial plus price, or a price alone. A trial is
      // shown only for non-lifetime plans with a parsable, non-zero period.
      this.binding.subtitleText.setText(lifetimeSelected ? getString(2131886492)
            : showTrial ? getString(2131886529, trialText, priceText)
            : getString(2131886525, priceText));
   }

   /**
    * Turns an ISO-8601 period into readable parts, each paired with a resource id that
    * PaywallCallback formats. Example: "P1Y2M" gives years 1, months 2, days 0, so two parts
    * joined by ", ". "P1W" parses to 7 days. Returns null for null input, for an all-zero period
    * such as "P0D", or for text that Period.parse rejects.
    */
   public final String formatSubscriptionPeriod(String isoPeriod) {
      String formatted = null;
      if (isoPeriod != null) {
         Object result;
         try {
            GridCell[] parts = new GridCell[3];
            Period period = Period.parse(isoPeriod);
            parts[0] = new GridCell(Integer.valueOf(period.getYears()), Integer.valueOf(2131755011));
            parts[1] = new GridCell(Integer.valueOf(period.getMonths()), Integer.valueOf(2131755010));
            parts[2] = new GridCell(Integer.valueOf(period.getDays()), Integer.valueOf(2131755009));
            Iterable allParts = Lists.of(parts);
            ArrayList nonZeroParts = new ArrayList<>();
            for (Object part : allParts) {
               // Zero and negative components are dropped.
               if (((Number) ((GridCell) part).first).intValue() > 0) {
                  nonZeroParts.add(part);
               }
            }
            String joined = CollectionsUtil.joinToString(nonZeroParts, ", ", null, null, new PaywallCallback(this, (byte) 3), 30);
            result = joined;
            if (joined.length() <= 0) {
               result = null;
            }
         } catch (Throwable e) {
            // Parse errors are captured instead of thrown, so a malformed period simply yields
            // null.
            result = new Failure(e);
         }
         Object value = null;
         if (!(result instanceof Failure)) {
            value = result;
         }
         formatted = (String) value;
      }
      return formatted;
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View root = inflater.inflate(2131492985, container, false);
      // missingId always holds the id currently being looked up. The exception message therefore
      // names the first view that is absent.
      int missingId = 2131296400;
      TextView badgeText = (TextView) ViewFinder.findById(root, 2131296400);
      if (badgeText != null) {
         missingId = 2131296401;
         // Some views are only checked for presence and are not kept in the binding.
         if ((TextView) ViewFinder.findById(root, 2131296401) != null) {
            missingId = 2131296471;
            MaterialButton purchaseButton = (MaterialButton) ViewFinder.findById(root, 2131296471);
            if (purchaseButton != null) {
               missingId = 2131296474;
               ImageButton closeButton = (ImageButton) ViewFinder.findById(root, 2131296474);
               if (closeButton != null) {
                  missingId = 2131296655;
                  LinearLayout lifetimeOption = (LinearLayout) ViewFinder.findById(root, 2131296655);
                  if (lifetimeOption != null) {
                     missingId = 2131296786;
                     LinearLayout onetimeOption = (LinearLayout) ViewFinder.findById(root, 2131296786);
                     if (onetimeOption != null) {
                        missingId = 2131296787;
                        LinearLayout monthlyOption = (LinearLayout) ViewFinder.findById(root, 2131296787);
                        if (monthlyOption != null) {
                           missingId = 2131296789;
                           LinearLayout yearlyOption = (LinearLayout) ViewFinder.findById(root, 2131296789);
                           if (yearlyOption != null) {
                              missingId = 2131297150;
                              if ((LinearLayout) ViewFinder.findById(root, 2131297150) != null) {
                                 missingId = 2131297190;
                                 if ((NestedScrollView) ViewFinder.findById(root, 2131297190) != null) {
                                    missingId = 2131297316;
                                    TextView legalText = (TextView) ViewFinder.findById(root, 2131297316);
                                    if (legalText != null) {
                                       missingId = 2131297321;
                                       TextView trialText = (TextView) ViewFinder.findById(root, 2131297321);
                                       if (trialText != null) {
                                          missingId = 2131297329;
                                          if ((TextView) ViewFinder.findById(root, 2131297329) != null) {
                                             missingId = 2131297330;
                                             TextView benefitsText = (TextView) ViewFinder.findById(root, 2131297330);
                                             if (benefitsText != null) {
                                                missingId = 2131297333;
                                                TextView onetimePriceText = (TextView) ViewFinder.findById(root, 2131297333);
                                                if (onetimePriceText != null) {
                                                   missingId = 2131297334;
                                                   TextView priceNoteText = (TextView) ViewFinder.findById(root, 2131297334);
                                                   if (priceNoteText != null) {
                                                      missingId = 2131297335;
                                                      TextView yearlyPriceText = (TextView) ViewFinder.findById(root, 2131297335);
                                                      if (yearlyPriceText != null) {
                                                         missingId = 2131297336;
                                                         TextView monthlyPriceText = (TextView) ViewFinder.findById(root, 2131297336);
                                                         if (monthlyPriceText != null) {
                                                            missingId = 2131297338;
                                                            TextView savingsText = (TextView) ViewFinder.findById(root, 2131297338);
                                                            if (savingsText != null) {
                                                               missingId = 2131297345;
                                                               TextView subtitleText = (TextView) ViewFinder.findById(root, 2131297345);
                                                               if (subtitleText != null) {
                                                                  missingId = 2131297357;
                                                                  TextView titleText = (TextView) ViewFinder.findById(root, 2131297357);
                                                                  if (titleText != null) {
                                                                     missingId = 2131297358;
                                                                     TextView titleNoteText = (TextView) ViewFinder.findById(root, 2131297358);
                                                                     if (titleNoteText != null) {
                                                                        // The layout root must be a FrameLayout, or this
                                                                        // cast throws.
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
      Errors.nullPointer("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
      return null;
   }

   @Override
   public final void onDestroyView() {
      super.onDestroyView();
      // Cleared so the destroyed view hierarchy is not retained. Any binding access after this
      // point throws.
      this.binding = null;
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      BaseBundle args = this.arguments;
      String modeName;
      if (args == null || (modeName = args.getString("arg_paywall_mode")) == null) {
         modeName = "STANDARD_ALL";
      }
      Object parsedMode;
      try {
         // valueOf throws for unknown names, and that is caught below. An unrecognised mode
         // therefore behaves like STANDARD_ALL.
         parsedMode = PaywallMode.valueOf(modeName);
      } catch (Throwable e) {
         parsedMode = new Failure(e);
      }
      boolean lifetimeOnly = (PaywallMode) (parsedMode instanceof Failure ? PaywallMode.STANDARD_ALL : parsedMode) == PaywallMode.LIFETIME_ONLY_PROMO;
      BaseBundle discountArgs = this.arguments;
      boolean hasDiscount = discountArgs != null ? discountArgs.getBoolean("arg_paywall_has_discount") : false;
      // The discount requires all three: lifetime-only mode, the argument flag, and availability
      // reported by the view model.
      boolean showDiscount = lifetimeOnly && hasDiscount && getViewModel().isDiscountAvailable();
      BaseBundle badgeArgs = this.arguments;
      String promoBadgeText;
      if (badgeArgs != null) {
         promoBadgeText = badgeArgs.getString("arg_paywall_promo_badge_text");
      } else {
         promoBadgeText = null;
      }
      if (lifetimeOnly) {
         this.binding.monthlyOption.setVisibility(8);
         this.binding.yearlyOption.setVisibility(8);
         this.binding.onetimeOption.setVisibility(8);
         this.binding.lifetimeOption.setVisibility(0);
         EventChannel selectedPlan = getViewModel().selectedPlan;
         Object currentPlan = selectedPlan.getValue();
         SubscriptionType onetime = SubscriptionType.ONETIME_PAYMENT;
         // The value is set only when it differs, to avoid a redundant notification to
         // selectedPlan observers.
         if (onetime != currentPlan) {
            selectedPlan.setValue(onetime);
         }
      } else {
         this.binding.monthlyOption.setVisibility(0);
         this.binding.yearlyOption.setVisibility(0);
         this.binding.onetimeOption.setVisibility(0);
         this.binding.lifetimeOption.setVisibility(8);
      }
      if (showDiscount) {
         this.binding.badgeText.setVisibility(0);
         // A null or empty badge argument keeps the badge's existing text.
         if (promoBadgeText != null && promoBadgeText.length() != 0) {
            this.binding.badgeText.setText(promoBadgeText);
         }
      } else {
         this.binding.badgeText.setVisibility(8);
      }
      // Color only the parts of the text annotated with color="premium"
      CharSequence benefits = getResources().getText(2131886522);
      // The resource must contain markup. A plain string would not be Spanned, and this cast would
      // throw.
      Spanned spanned = (Spanned) benefits;
      TextView benefitsText = this.binding.benefitsText;
      SpannableString styled = new SpannableString(spanned);
      Object[] spans = spanned.getSpans(0, spanned.length(), Annotation.class);
      ArrayList premiumSpans = new ArrayList<>();
      for (Object span : spans) {
         Annotation annotation = (Annotation) span;
         if (MiscUtils2.equalsNullSafe(annotation.getKey(), "color") && MiscUtils2.equalsNullSafe(annotation.getValue(), "premium")) {
            premiumSpans.add(span);
         }
      }
      int size = premiumSpans.size();
      int index = 0;
      while (index < size) {
         Object span = premiumSpans.get(index);
         index++;
         Annotation annotation = (Annotation) span;
         // Start and end come from the source text, which is valid because the copy keeps the same
         // character positions. Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
         styled.setSpan(new ForegroundColorSpan(requireContext().getColor(2131099723)), spanned.getSpanStart(annotation),
               spanned.getSpanEnd(annotation), 33);
      }
      benefitsText.setText(styled);
      FrameLayout rootLayout = this.binding.rootLayout;
      ComponentDispatcher insetsListener = new ComponentDispatcher((byte) 29);
      WeakHashMap viewMap = ViewSupport.viewMap;
      ViewInsets.setInsetsListener(rootLayout, insetsListener);
      // Requests a fresh dispatch so the new listener runs even if insets were already applied.
      this.binding.rootLayout.requestApplyInsets();
      this.binding.closeButton.setOnClickListener(new ClickHandler(this, (byte) 13));
      // showDiscount is captured when the view is created. These listeners do not see later
      // changes to the arguments or the view model.
      this.binding.purchaseButton.setOnClickListener(new OptionClickListener(this, showDiscount, (byte) 0));
      this.binding.monthlyOption.setOnClickListener(new OptionClickListener(this, showDiscount, (byte) 1));
      this.binding.yearlyOption.setOnClickListener(new OptionClickListener(this, showDiscount, (byte) 2));
      this.binding.onetimeOption.setOnClickListener(new OptionClickListener(this, showDiscount, (byte) 3));
      // Tied to the view lifecycle, so collection stops when the view is destroyed.
      Coroutines.launch(LifecycleScopes.of(getViewLifecycleOwner()), null, new FlowCollectCoroutine(this, null, (byte) 1), 3);
      // Only a monthly trial of exactly "P3D" (three days) picks the first string. Any other
      // value, including null, picks the second.
      this.binding.trialText.setText(MiscUtils2.equalsNullSafe(getViewModel().getTrialPeriod(SubscriptionType.MONTHLY_SUBSCRIPTION), "P3D") ? 2131886367 : 2131886366);
      this.binding.legalText.setText(2131886308);
      EventChannel yearlyPrice = getViewModel().yearlyPrice;
      // All observers use the view lifecycle owner. They stop before onDestroyView nulls the
      // binding their callbacks touch.
      LifecycleHost owner = getViewLifecycleOwner();
      PaywallCallback yearlyCallback = new PaywallCallback(this, (byte) 0);
      yearlyPrice.observe(owner, new ObserverAdapter(yearlyCallback, (byte) 28));
      EventChannel monthlyPrice = getViewModel().monthlyPrice;
      LifecycleHost owner1 = getViewLifecycleOwner();
      PaywallCallback monthlyCallback = new PaywallCallback(this, (byte) 1);
      monthlyPrice.observe(owner1, new ObserverAdapter(monthlyCallback, (byte) 28));
      EventChannel onetimePrice = getViewModel().onetimePrice;
      LifecycleHost owner2 = getViewLifecycleOwner();
      PaywallCallback onetimeCallback = new PaywallCallback(this, (byte) 2);
      onetimePrice.observe(owner2, new ObserverAdapter(onetimeCallback, (byte) 28));
      EventChannel lifetimePrice = getViewModel().lifetimePrice;
      LifecycleHost owner3 = getViewLifecycleOwner();
      StrikethroughTextConsumer lifetimeCallback = new StrikethroughTextConsumer(this, showDiscount);
      lifetimePrice.observe(owner3, new ObserverAdapter(lifetimeCallback, (byte) 28));
      EventChannel lifetimeOriginalPrice = getViewModel().lifetimeOriginalPrice;
      LifecycleHost owner4 = getViewLifecycleOwner();
      // The two StrikethroughTextConsumer constructors differ only by parameter order. Swapping
      // the arguments selects the other constructor.
      StrikethroughTextConsumer originalCallback = new StrikethroughTextConsumer(showDiscount, this);
      lifetimeOriginalPrice.observe(owner4, new ObserverAdapter(originalCallback, (byte) 28));
      EventChannel loadingState = getViewModel().loadingState;
      LifecycleHost owner5 = getViewLifecycleOwner();
      PaywallCallback loadingCallback = new PaywallCallback(this, (byte) 4);
      loadingState.observe(owner5, new ObserverAdapter(loadingCallback, (byte) 28));
      EventChannel purchaseEvent = getViewModel().purchaseEvent;
      LifecycleHost owner6 = getViewLifecycleOwner();
      PaywallCallback purchaseCallback = new PaywallCallback(this, (byte) 5);
      purchaseEvent.observe(owner6, new ObserverAdapter(purchaseCallback, (byte) 28));
      EventChannel selectedPlan = getViewModel().selectedPlan;
      LifecycleHost owner7 = getViewLifecycleOwner();
      PaywallCallback planCallback = new PaywallCallback(this, (byte) 6);
      selectedPlan.observe(owner7, new ObserverAdapter(planCallback, (byte) 28));
   }
}
