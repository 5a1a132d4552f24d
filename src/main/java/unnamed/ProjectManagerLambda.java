/*
 * Runs one of six coroutine bodies over a ProjectManager, chosen by kind. The bodies delete the
 * current project's autosave and reset its flags, read the project name, list template or demo
 * asset names, list saved projects newest first, or start a manual backup. invoke uses create to
 * make a fresh copy with the same kind and runs its invokeSuspend with Unit. Each body first
 * passes its resume value to throwOnFailure and, since none hands its continuation on, returns its
 * result directly.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import java.io.File;
import java.util.ArrayList;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.io.FilesKt;

public final class ProjectManagerLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Fixed per instance; create copies values 0 to 4 exactly and turns any other value into 5,
     * which still takes the default branch.
     */
    public final byte kind;
    public final ProjectManager projectManager;

    public ProjectManagerLambda(ProjectManager projectManager, Continuation continuation, byte b) {
        super(2, continuation);
        this.kind = b;
        this.projectManager = projectManager;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (kind) {
            case 0: {
                return new ProjectManagerLambda(projectManager, continuation, (byte) 0);
            }
            case 1: {
                return new ProjectManagerLambda(projectManager, continuation, (byte) 1);
            }
            case 2: {
                return new ProjectManagerLambda(projectManager, continuation, (byte) 2);
            }
            case 3: {
                return new ProjectManagerLambda(projectManager, continuation, (byte) 3);
            }
            case 4: {
                return new ProjectManagerLambda(projectManager, continuation, (byte) 4);
            }
            default: {
                return new ProjectManagerLambda(projectManager, continuation, (byte) 5);
            }
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (kind) {
            case 0:
                // Every branch does the same thing: invoke always runs a fresh copy made by create
                // rather than this instance.
                return ((ProjectManagerLambda) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((ProjectManagerLambda) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((ProjectManagerLambda) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            case 3:
                return ((ProjectManagerLambda) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            case 4:
                return ((ProjectManagerLambda) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((ProjectManagerLambda) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            switch (kind) {
                case 0: {
                    // throwOnFailure rethrows the exception carried by a failed Result, so the
                    // body runs only on a successful resume.
                    ResultKt.throwOnFailure(obj);
                    ProjectManager settings = projectManager;
                    ProjectInfo loadProjectSettings = settings.loadProjectSettings();
                    boolean deleteSuccess;
                    // With no loaded settings, nothing is deleted, the flows are left alone and
                    // the result is false.
                    if (loadProjectSettings == null) {
                        deleteSuccess = false;
                    } else {
                        // The autosave path is the projects directory plus "/" plus the project
                        // name and "_autosave", so project "Song" under /p gives /p/Song_autosave.
                        File projectDir = new File(settings.getProjectsDirectory() + "/" + loadProjectSettings.name + "_autosave");
                        boolean deleteSuccess2 = true;
                        // A missing path counts as success; a directory reports
                        // deleteRecursively's result, while a plain file's delete result is not
                        // read, so that case also reports true.
                        if (projectDir.exists()) {
                            if (projectDir.isDirectory()) {
                                deleteSuccess2 = FilesKt.deleteRecursively(projectDir);
                            } else {
                                projectDir.delete();
                            }
                        }
                        // Both flows are reset whether or not the deletion succeeded.
                        settings.hasUnsavedChangesFlow.setValue(Boolean.FALSE);
                        settings.isReadyFlow.setValue(Boolean.FALSE);
                        deleteSuccess = deleteSuccess2;
                    }
                    return deleteSuccess;
                }
                case 1: {
                    ResultKt.throwOnFailure(obj);
                    ProjectInfo loadProjectSettings2 = projectManager.loadProjectSettings();
                    // Falls back to "Unknown" when no settings load.
                    return loadProjectSettings2 == null ? "Unknown" : loadProjectSettings2.name;
                }
                case 2: {
                    ResultKt.throwOnFailure(obj);
                    String[] list = projectManager.context.getAssets().list("files7cffee04b571/Presets/v2/Project Templates");
                    // A null array falls back to the single name "Blank"; a non-null, possibly
                    // empty array is returned as a list.
                    return list != null ? ArraysKt.toList(list) : CollectionsKt.listOf("Blank");
                }
                case 3: {
                    ResultKt.throwOnFailure(obj);
                    String[] list2 = projectManager.context.getAssets().list("files7cffee04b571/Presets/v2/Project Demos");
                    // Unlike templates, a null array here yields an empty list.
                    return list2 != null ? ArraysKt.toList(list2) : CollectionsKt.emptyList();
                }
                case 4: {
                    ResultKt.throwOnFailure(obj);
                    // Stays empty when the projects directory is missing or is not a directory.
                    Object result = CollectionsKt.emptyList();
                    File projectsDirFile = new File(projectManager.getProjectsDirectory());
                    if (projectsDirFile.exists() && projectsDirFile.isDirectory()) {
                        // newest first
                        Iterable sortedFiles = CollectionsKt.sortedWith(projectManager.listProjectFiles(), (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
                        // Comparing b's time to a's sorts by descending modification time, so
                        // files changed at 300 and 100 come out 300 first. The list becomes the
                        // result before it is filled.
                        ArrayList projects = new ArrayList<>();
                        result = projects;
                        for (File file : (Iterable<File>) sortedFiles) {
                            final String fileName = file.getName();
                            // Each entry keeps the file's full name, extension included, and its
                            // lastModified time in milliseconds.
                            projects.add(new UserProject(file.lastModified(), fileName));
                        }
                    }
                    return result;
                }
                default:
                    ResultKt.throwOnFailure(obj);
                    // Passes the "manual_backup" label and returns whatever runBackup returns.
                    return projectManager.ioScope.runBackup("manual_backup");
            }
        } catch (Throwable undeclared$) {
            // Any throwable, checked or not, leaves through rethrow$ unchanged, since
            // invokeSuspend declares no checked exceptions.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown as it is; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
