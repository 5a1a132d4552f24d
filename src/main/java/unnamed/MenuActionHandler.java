/*
 * Handles taps in the main screen's navigation drawer by switching on the item id. Most entries
 * start a screen: through one of ActivityMain's result launchers where the main screen handles the
 * answer, and through plain startActivity otherwise. Other entries open a support email, a custom
 * tab, the about dialog, or reset and restart the tutorials. Every entry then closes the drawer,
 * and the tutorial entry closes it first. Each entry reads the activity's drawerLayout, toolbar
 * and helperChromeTab when the tap happens; an unset one throws
 * UninitializedPropertyAccessException. The method returns true for every known id.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.navigation.NavigationView;
import com.sellavo.seqvence.R;
import com.sellavo.seqvence.editors.activities.ActivityAppSettings;
import com.sellavo.seqvence.editors.activities.ActivityMain;
import com.sellavo.seqvence.editors.activities.ActivityNewProject;
import com.sellavo.seqvence.editors.activities.ActivityProjectSettings;
import com.sellavo.seqvence.editors.activities.ActivitySongs;
import com.sellavo.seqvence.editors.activities.ActivityUserProjects;
import com.sellavo.seqvence.editors.feature_super_editors.arranger.ActivityArrangerEditor;
import com.sellavo.seqvence.editors.fragment_aurora.ActivityPerformance;
import com.sellavo.seqvence.editors.fragment_guitar.ActivityGuitarLab;
import com.sellavo.seqvence.editors.fragment_guitar.ActivityGuitarPerformance;
import com.sellavo.seqvence.editors.fragment_simplicity.ActivitySimplicity;
import com.sellavo.seqvence.ui.store.expansion.ActivityExpansionStore;
import com.sellavo.seqvence.ui.store.project.ActivityProjectStore;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * ActivityMain's drawer listener: each entry opens its screen (through the activity's result
 * launchers where the main screen wants the answer), a dialog or a web page, then closes the
 * drawer.
 */
public final class MenuActionHandler implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * The activity whose launchers, views and helpers every entry uses; it is read on each tap,
     * not cached.
     */
    public final ActivityMain target;

    public MenuActionHandler(ActivityMain target) {
        this.target = target;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        ActivityMain main = this.target;
        // settingsLauncher is shared by the app settings and project settings entries, so both
        // screens' results come back through the one callback it was registered with.
        ActivityResultLauncher register = main.settingsLauncher;
        int id = menuItem.getItemId();
        // The result starts as true, so each handled entry reports the click as
        // consumed. Unknown ids reset it to false.
        boolean flag = true;
        switch (id) {
            default:
                // Returning false for an unknown id tells NavigationView not to show that item as
                // selected.
                flag = false;
                break;
            case R.id.nav_super_editors:
                // Logger.debug has an empty body, so this and the other debug calls do nothing.
                Logger.debug(new Object[0]);
                android.content.Intent intent = new Intent(main, ActivityArrangerEditor.class);
                // A plain startActivity: ActivityMain gets no result back from the arranger
                // editor.
                main.startActivity(intent);
                // Every drawer entry closes the drawer after starting its screen. A
                // missing drawer layout throws through throwUninitialized.
                DrawerLayout drawerLayout = main.drawerLayout;
                if (drawerLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("drawerLayout");
                    // Never reached, because the call above always throws; the throw only marks
                    // the branch as ending for the compiler.
                    throw null;
                }
                drawerLayout.closeDrawers();
                break;
            case R.id.nav_song:
                Logger.debug(new Object[0]);
                intent = new Intent(main, ActivitySongs.class);
                // Through songsLauncher, so ActivityMain is handed the songs screen's result when
                // it closes.
                main.songsLauncher.launch(intent);
                drawerLayout = main.drawerLayout;
                if (drawerLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("drawerLayout");
                    throw null;
                }
                drawerLayout.closeDrawers();
                break;
            case R.id.nav_send_feedback:
                Logger.debug(new Object[0]);
                // SENDTO with a bare mailto: URI limits the chooser to email apps.
                intent = new Intent("android.intent.action.SENDTO");
                intent.setData(Uri.parse("mailto:"));
                // EXTRA_EMAIL must be a String array, even for a single recipient.
                intent.putExtra("android.intent.extra.EMAIL", new String[]{"support@app.example"});
                intent.putExtra("android.intent.extra.SUBJECT", main.getString(R.string.support_feedback_subject));
                // This value stays "Unknown" if the package lookup fails, so the email
                // is still sent.
                String appVersion = "Unknown";
                try {
                    // versionName may be null, in which case StringBuilder writes the text null
                    // into the body.
                    appVersion = main.getPackageManager().getPackageInfo(main.getPackageName(), 0).versionName;
                }
                catch (Exception ignored) {
                }
                // The pieces are joined in order into a block of lines: App Version, Device
                // (manufacturer, a space, then model) and Android Version, between two --- lines,
                // with a prompt to write below.
                String line1 = "\n        Hello Support Team,\n        \n        I would like to contact you regarding:\n        \n        ---\n        App Version: ";
                String line2 = "\n        Device: ";
                String manufacturer = Build.MANUFACTURER;
                String separator = " ";
                String model = Build.MODEL;
                StringBuilder text = new StringBuilder();
                text.append(line1);
                text.append(appVersion);
                text.append(line2);
                text.append(manufacturer);
                text.append(separator);
                text.append(model);
                text.append("\n        Android Version: ");
                String androidVersion = Build.VERSION.RELEASE;
                text.append(androidVersion);
                // The template's first line is empty and its last holds only spaces; trimIndent
                // drops both, so the body starts at the greeting.
                text.append("\n        ---\n        \n        Please enter your message below:\n        \n        \n    ");
                String message = text.toString();
                // trimIndent strips the common leading indentation of the template
                // before it goes into the email body.
                intent.putExtra("android.intent.extra.TEXT", StringsKt.trimIndent(message));
                try {
                    String intentTitle = main.getString(R.string.support_intent_title);
                    // The chooser lets the user pick an email app each time; with no app to take
                    // the intent, startActivity throws ActivityNotFoundException, which the catch
                    // turns into a dialog.
                    Intent chooserIntent = Intent.createChooser(intent, intentTitle);
                    main.startActivity(chooserIntent);
                } catch (ActivityNotFoundException e) {
                    AlertDialog.Builder alertDialogBuilder = new MaterialAlertDialogBuilder(main);

                    alertDialogBuilder.setTitle(main.getString(R.string.support_no_email_title));
                    alertDialogBuilder.setMessage(main.getString(R.string.support_no_email_message));

                    String okText = main.getString(R.string.ok);
                    DismissDialogListener dismissDialogListener = new DismissDialogListener((byte) 1);
                    alertDialogBuilder.setPositiveButton(okText, dismissDialogListener);
                    // The drawer is closed after this dialog is shown, because the close step
                    // follows the try.
                    alertDialogBuilder.show();
                }
                drawerLayout = main.drawerLayout;
                if (drawerLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("drawerLayout");
                    throw null;
                }
                drawerLayout.closeDrawers();
                break;
            case R.id.nav_settings:
                Logger.debug(new Object[0]);
                // The app settings screen reports its result through settingsLauncher.
                register.launch(new android.content.Intent(main, ActivityAppSettings.class));
                drawerLayout = main.drawerLayout;
                if (drawerLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("drawerLayout");
                    throw null;
                }
                drawerLayout.closeDrawers();
                break;
            case R.id.nav_scale_patch:
                Logger.debug(new Object[0]);
                // nav_scale_patch opens the user projects screen, whose result comes back through
                // userProjectsLauncher.
                intent = new Intent(main, ActivityUserProjects.class);
                main.userProjectsLauncher.launch(intent);
                drawerLayout = main.drawerLayout;
                if (drawerLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("drawerLayout");
                    throw null;
                }
                drawerLayout.closeDrawers();
                break;
            case R.id.nav_projects_store:
                Logger.debug(new Object[0]);
                intent = new Intent(main, ActivityProjectStore.class);
                // The project store's result is handled by ActivityMain through
                // projectStoreLauncher.
                main.projectStoreLauncher.launch(intent);
                drawerLayout = main.drawerLayout;
                if (drawerLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("drawerLayout");
                    throw null;
                }
                drawerLayout.closeDrawers();
                break;
            case R.id.nav_project_settings:
                Logger.debug(new Object[0]);
                // Project settings reuse settingsLauncher, so their result arrives where the app
                // settings result does.
                register.launch(new android.content.Intent(main, ActivityProjectSettings.class));
                drawerLayout = main.drawerLayout;
                if (drawerLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("drawerLayout");
                    throw null;
                }
                drawerLayout.closeDrawers();
                break;
            // Unlike most entries, this one sends no navigation notification; the same
            // holds for guitar lab, atelier and about.
            case R.id.nav_performance:
                Intent intent2 = new Intent(main, ActivityPerformance.class);
                main.startActivity(intent2);
                drawerLayout = main.drawerLayout;
                if (drawerLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("drawerLayout");
                    throw null;
                }
                drawerLayout.closeDrawers();
                break;
            case R.id.nav_new_project:
                Logger.debug(new Object[0]);
                intent = new Intent(main, ActivityNewProject.class);
                // The new project screen's result is returned to ActivityMain through
                // newProjectLauncher.
                main.newProjectLauncher.launch(intent);
                drawerLayout = main.drawerLayout;
                if (drawerLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("drawerLayout");
                    throw null;
                }
                drawerLayout.closeDrawers();
                break;
            case R.id.nav_main_tutorial:
                // Here the drawer is closed before the tutorial keys are reset and the
                // tutorial is restarted.
                drawerLayout = main.drawerLayout;
                if (drawerLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("drawerLayout");
                    throw null;
                }
                drawerLayout.closeDrawers();
                // Resetting these three single-use keys lets the main, mini editor and editor
                // tutorials all show again.
                TutorialStepView.resetSingleUse(main, "main_tutorial_default_v1");
                TutorialStepView.resetSingleUse(main, "mini_editor_tutorial_v1");
                TutorialStepView.resetSingleUse(main, "editor_tutorial_v1");
                // The tutorial needs the edit project button in the current layout as one of its
                // views.
                View view = main.findViewById(R.id.btn_edit_project);
                // The tutorial only starts when the edit button is present. A missing
                // toolbar at that point throws.
                if (view != null) {
                    MaterialToolbar materialToolbar = main.toolbar;
                    if (materialToolbar != null) {
                        // The tutorial is given the activity, the toolbar and the edit button.
                        ScriptUtils.showMainTutorial(main, materialToolbar, view);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("toolbar");
                        throw null;
                    }
                }
                // With no edit button the tutorial does not start, yet the entry still reports the
                // click as handled.
                break;
            case R.id.nav_guitar_chord_lab:
                intent = new Intent(main, ActivityGuitarLab.class);
                main.startActivity(intent);
                drawerLayout = main.drawerLayout;
                if (drawerLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("drawerLayout");
                    throw null;
                }
                drawerLayout.closeDrawers();
                break;
            case R.id.nav_expansion:
                Logger.debug(new Object[0]);
                intent = new Intent(main, ActivityExpansionStore.class);
                // The expansion store opens with instrument_type set to drums.
                intent.putExtra("instrument_type", "drums");
                main.startActivity(intent);
                drawerLayout = main.drawerLayout;
                if (drawerLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("drawerLayout");
                    throw null;
                }
                drawerLayout.closeDrawers();
                break;
            case R.id.nav_drum_tutorial:
                Logger.debug(new Object[0]);
                // The custom tab uses this helper's session and launches from the helper's
                // activity, so an unset helper throws before any tab opens.
                TabsConnectionCallback applicationContext = main.helperChromeTab;
                if (applicationContext == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("helperChromeTab");
                    throw null;
                }
                CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder(applicationContext.session);
                // The default scheme params apply whenever no params are set for the scheme in
                // use.
                intentBuilder.setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder()
                        .setToolbarColor(-13816531)
                        .setSecondaryToolbarColor(-8719153)
                        .setNavigationBarColor(-15592942)
                        .build());
                // This forces the dark scheme whatever the system setting is, so the dark params
                // below are the ones applied.
                intentBuilder.setColorScheme(CustomTabsIntent.COLOR_SCHEME_DARK);
                // The dark scheme repeats the colours above and adds the navigation bar divider.
                intentBuilder.setColorSchemeParams(CustomTabsIntent.COLOR_SCHEME_DARK, new CustomTabColorSchemeParams.Builder()
                        .setToolbarColor(-13816531)
                        .setSecondaryToolbarColor(-8719153)
                        .setNavigationBarColor(-15592942)
                        .setNavigationBarDividerColor(-13816531)
                        .build());
                CustomTabsIntent tabIntent = intentBuilder.build();
                Context context = applicationContext.activity;
                String URL_TUTORIAL = "https://docs.example/users_guide.html";
                Uri parse = Uri.parse(URL_TUTORIAL);
                // The guide opens in a custom tab and not in the app's own views.
                tabIntent.launchUrl(context, parse);
                drawerLayout = main.drawerLayout;
                if (drawerLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("drawerLayout");
                    throw null;
                }
                drawerLayout.closeDrawers();
                break;
            case R.id.nav_atelier:
                intent = new Intent(main, ActivityGuitarPerformance.class);
                // A plain startActivity, as for the guitar lab: no result comes back.
                main.startActivity(intent);
                drawerLayout = main.drawerLayout;
                if (drawerLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("drawerLayout");
                    throw null;
                }
                drawerLayout.closeDrawers();
                break;
            case R.id.nav_about:
                // postValue delivers on the main thread later, so the drawer starts closing before
                // the about dialog request reaches its observer.
                main.getViewModel().getDialogRequests().postValue(new Event(new Object()));
                drawerLayout = main.drawerLayout;
                if (drawerLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("drawerLayout");
                    throw null;
                }
                drawerLayout.closeDrawers();
                break;
            case R.id.nav_new_song:
                Logger.debug(new Object[0]);
                intent = new Intent(main, ActivitySimplicity.class);
                // nav_new_song starts the simplicity screen with startActivity, so no result is
                // returned.
                main.startActivity(intent);
                drawerLayout = main.drawerLayout;
                if (drawerLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("drawerLayout");
                    throw null;
                }
                drawerLayout.closeDrawers();
                break;
        }
        // true for every case listed above and false only for the default branch.
        return flag;
    }
}
