/*
 * Renames a user project folder on disk as a coroutine body: create copies the captured manager
 * and names into a new task, invoke starts it, and invokeSuspend does the work. It reads the
 * current project settings, takes another name from uniqueProjectName when the requested one is
 * already a folder name, moves the folder and its "_autosave" sibling, and stores the settings
 * under the new name when the renamed project is the open one.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Renames a user project folder (and its autosave) for ProjectManager.renameProject; returns a
 * Boolean. Moved from SuspendFileTask (kind 6), where R8 had merged it.
 */
public final class ProjectRenameTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Object owner;
    /**
     * Holds the old name, while firstArg holds the new one.
     */
    public final Object secondArg;
    public final Object firstArg;

    public ProjectRenameTask(ProjectManager owner, String oldName, String newName, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
        this.secondArg = oldName;
        this.firstArg = newName;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The scope argument is unused; the copy carries this task's manager and both names.
        return new ProjectRenameTask((ProjectManager) this.owner, (String) this.secondArg, (String) this.firstArg, continuation);
    }

    @Override
    public final Object invoke(Object a, Object b) {
        return ((ProjectRenameTask) create((CoroutineScope) a, (Continuation) b)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        String oldName = (String) this.secondArg;
        String newName = (String) this.firstArg;
        // Rethrows if the coroutine resumed with a failure, before any file is touched.
        ResultKt.throwOnFailure(result);
        ProjectManager projectManager = (ProjectManager) this.owner;
        ProjectInfo projectInfo = projectManager.loadProjectSettings();
        if (projectInfo == null) {
            return Boolean.FALSE;
        }
        // The project counts as current when the stored name equals oldName; a
        // null on either side is handled by Objects.equals.
        boolean isCurrentProject = Objects.equals(projectInfo.name, oldName);
        Iterable projectFiles = projectManager.listProjectFiles();
        Collection fileNames = new ArrayList();
        Iterator it = projectFiles.iterator();
        while (it.hasNext()) {
            fileNames.add(((File) it.next()).getName());
        }
        // Only an exact folder-name match counts as a clash, so renaming "a" to "b" while "b"
        // exists hands "b" to uniqueProjectName.
        if (fileNames.contains(newName)) {
            newName = projectManager.uniqueProjectName(newName);
        }
        String oldPath = projectManager.getProjectsDirectory() + "/" + oldName;
        String newPath = projectManager.getProjectsDirectory() + "/" + newName;
        File oldDir = new File(oldPath);
        File newDir = new File(newPath);
        File oldAutosave = new File(oldPath.concat("_autosave"));
        File newAutosave = new File(newPath.concat("_autosave"));
        // Taken unless the project is the open one and its folder is missing; that case only moves
        // the autosave and renames the settings.
        if (!isCurrentProject || oldDir.exists()) {
            if (!oldDir.exists() || !oldDir.isDirectory()) {
                return Boolean.FALSE;
            }
            // Never overwrites an existing folder.
            if (newDir.exists()) {
                return Boolean.FALSE;
            }
            boolean renamed = oldDir.renameTo(newDir);
            // The autosave moves only after the folder has moved, and its own result is not
            // checked.
            if (renamed && oldAutosave.exists()) {
                oldAutosave.renameTo(newAutosave);
            }
            // Settings change only on success, so the stored name keeps matching the folder on
            // disk.
            if (isCurrentProject && renamed) {
                projectManager.storeCurrentProject(projectInfo.copy(newName, projectInfo.kind, projectInfo.path, projectInfo.isUserProject));
            }
            return Boolean.valueOf(renamed);
        }
        if (oldAutosave.exists()) {
            oldAutosave.renameTo(newAutosave);
        }
        projectManager.storeCurrentProject(projectInfo.copy(newName, projectInfo.kind, projectInfo.path, projectInfo.isUserProject));
        return Boolean.TRUE;
    }
}
