/*
 * Routes ActivityMain's observer and result callbacks through one Function1, with the kind byte
 * fixed at construction choosing the branch in invoke. Each branch casts its argument to the type
 * it expects: a DataSnapshot, an Event wrapper, a Boolean, a LoadState inside an Event, or a
 * String. Event branches act only when getContent() returns non-null. Branches update the
 * activity's views, start a coroutine in its lifecycle scope, open a dialog or the paywall, or
 * pass work to the activity's NotificationOptInViewModel, and most return Unit.INSTANCE.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewbinding.ViewBindings;

import com.sellavo.seqvence.R;
import com.sellavo.seqvence.editors.activities.ActivityMain;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.database.DataSnapshot;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;

/**
 * ActivityMain's callbacks (observers and results), kind selecting which one.
 */
public final class ActivityCallback implements Function1 {
    /**
     * Activity that every branch reads from or acts on, held for the callback's whole lifetime.
     */
    public final ActivityMain activity;
    /**
     * Branch selector for invoke: 0 to 7 pick a case, and any other value falls to the
     * toolbar-title branch.
     */
    public final byte kind;

    public ActivityCallback(ActivityMain activityMain, byte kind) {
        this.kind = kind;
        this.activity = activityMain;
    }

    @Override
    public final Object invoke(Object object) {
        // The argument's runtime type must match the branch, or the cast in that branch throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                // Kind 0: the argument is a database snapshot, and its child count goes into a
                // long toast, e.g. 3 children shows "Success: Found 3 expansions".
                DataSnapshot dataSnapshot = (DataSnapshot) object;
                long childrenCount = dataSnapshot.getChildrenCount();
                Logger.debug(new Object[0]);
                Toast.makeText(this.activity, "Success: Found " + childrenCount + " expansions", Toast.LENGTH_LONG).show();
                Iterable<DataSnapshot> children = dataSnapshot.getChildren();
                children.getClass();
                // Visits each child, reading its key and value before each debug call.
                for (DataSnapshot snapshot : children) {
                    snapshot.getKey();
                    Objects.toString(snapshot.getValue());
                    Logger.debug(new Object[0]);
                }
                return Unit.INSTANCE;
            case 1:
                // Kind 1: any non-null content launches MainStartupTask in the activity's
                // lifecycle scope with default start, so the task is tied to that lifecycle.
                Event event = (Event) object;
                if (event.getContent() != null) {
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new MainStartupTask(this.activity, 0));
                }
                return Unit.INSTANCE;
            case 2:
                Event event2 = (Event) object;
                // Kind 2: the content is a string that goes to the permission service first, and
                // only then is the view model's observer launched.
                String str = (String) event2.getContent();
                if (str != null) {
                    NotificationOptInViewModel viewModel = this.activity.getViewModel();
                    viewModel.getPermissionService().accept(str);
                    viewModel.launchObserver();
                }
                return Unit.INSTANCE;
            case 3:
                // Kind 3: true hides the in-app pass menu item and the content frame (8 is
                // View.GONE), and false shows them (0 is View.VISIBLE).
                Boolean bool = (Boolean) object;
                // getClass() on a null Boolean throws NullPointerException, so this acts as a null
                // check before unboxing.
                bool.getClass();
                boolean booleanValue = bool.booleanValue();
                NavigationView navigationView = this.activity.navView;
                // navView is set late, and reading it before it is set throws
                // UninitializedPropertyAccessException instead of going on with null.
                if (navigationView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navView");
                    throw null;
                } else if (navigationView.getHeaderCount() > 0) {
                    NavigationView navigationView2 = this.activity.navView;
                    if (navigationView2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("navView");
                        throw null;
                    } else {
                        View inflate = navigationView2.getHeaderView(0);
                        View findViewById = inflate.findViewById(R.id.menuItemInAppPass);
                        if (findViewById != null) {
                            findViewById.setVisibility(booleanValue ? 8 : 0);
                        }
                        TextView textView = (TextView) inflate.findViewById(R.id.appPassTitle);
                        // The title follows the same flag, showing the active label for true and
                        // the expired label for false.
                        int i = booleanValue ? R.string.lbl_menu_in_app_pass_active : R.string.lbl_menu_in_app_pass_expired;
                        if (textView != null) {
                            textView.setText(i);
                        }
                    }
                }
                // When contentFrame is null, only the drawer header is updated.
                View view = this.activity.contentFrame;
                if (view != null) {
                    view.setVisibility(booleanValue ? 8 : 0);
                }
                return Unit.INSTANCE;
            case 4:
                // Kind 4: any non-null content opens the paywall.
                Event event3 = (Event) object;
                if (event3.getContent() != null) {
                    this.activity.openPaywall();
                }
                return Unit.INSTANCE;
            case 5:
                Event event4 = (Event) object;
                if (event4.getContent() != null) {
                    // Kind 5: inflates the agreement layout and checks each required child by id,
                    // failing with that id's resource name when one is missing, the way generated
                    // view binding does.
                    View inflate2 = this.activity.getLayoutInflater().inflate(R.layout.dialog_introly, null, false);
                    int i2 = R.id.agreeIconDialogView;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate2, R.id.agreeIconDialogView);
                    if (imageView == null) {
                        TaggedDispatcher.throwNullPointer("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(i2)));
                        return null;
                    }
                    int i3 = R.id.body_text;
                    if (((TextView) ViewBindings.findChildViewById(inflate2, R.id.body_text)) == null) {
                        TaggedDispatcher.throwNullPointer("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(i3)));
                        return null;
                    }
                    int i4 = R.id.title_text;
                    if (((TextView) ViewBindings.findChildViewById(inflate2, R.id.title_text)) == null) {
                        TaggedDispatcher.throwNullPointer("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(i4)));
                        return null;
                    }
                    // The layout's root must be a LinearLayout for this cast to hold.
                    LinearLayout linearLayout = (LinearLayout) inflate2;
                    AlertDialog.Builder builder = new MaterialAlertDialogBuilder(this.activity);
                    builder.setView(linearLayout);
                    // All three buttons use DialogButtonHandler, told apart by its kind: 0 agree,
                    // 1 exit, 2 cancel.
                    builder.setPositiveButton(R.string.btn_agree, new DialogButtonHandler(this.activity, (byte) 0));
                    DialogButtonHandler exitHandler = new DialogButtonHandler(this.activity, (byte) 1);
                    builder.setNeutralButton(R.string.exit, exitHandler);
                    builder.setNegativeButton(R.string.common_btn_cancel, new DialogButtonHandler(this.activity, (byte) 2));
                    // The dialog cannot be cancelled, so it closes only through one of its three
                    // buttons.
                    builder.setCancelable(false);
                    builder.show();
                    // The icon starts at 70% scale and fully transparent, then grows to full size
                    // and fades in over 1000 ms after the dialog is shown.
                    imageView.setScaleX(0.7f);
                    imageView.setScaleY(0.7f);
                    imageView.setAlpha(0.0f);
                    imageView.animate().scaleX(1.0f).scaleY(1.0f).alpha(1.0f).setDuration(1000).start();
                }
                return Unit.INSTANCE;
            case 6:
                Event event5 = (Event) object;
                // Kind 6: a null content, Idle and Loading do nothing, Empty shows the empty-list
                // toast, and any other state throws NoWhenBranchMatchedException.
                LoadState state = (LoadState) event5.getContent();
                if (state != null && !state.equals(IdleState.INSTANCE) && !state.equals(LoadingState.INSTANCE)) {
                    if (!(state instanceof EmptyState)) {
                        throw new kotlin.NoWhenBranchMatchedException();
                    }
                    Toast.makeText(this.activity, R.string.admin_empty_list, Toast.LENGTH_LONG).show();
                }
                return Unit.INSTANCE;
            case 7:
                // Kind 7: the string is the new name for the currently selected project, and with
                // no selection nothing is renamed.
                String str2 = (String) object;
                str2.getClass();
                NotificationOptInViewModel viewModel2 = this.activity.getViewModel();
                String str3 = viewModel2.getSelection().getValue();
                if (str3 != null) {
                    viewModel2.renameProject(str3, str2);
                }
                return Unit.INSTANCE;
            default:
                // Any other kind: the string becomes the toolbar title, and an unset toolbarTitle
                // throws UninitializedPropertyAccessException.
                String str4 = (String) object;
                str4.getClass();
                TextView textView2 = this.activity.toolbarTitle;
                if (textView2 != null) {
                    textView2.setText(str4);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("toolbarTitle");
                throw null;
        }
    }
}
