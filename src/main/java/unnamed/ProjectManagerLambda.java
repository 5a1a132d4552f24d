package unnamed;

import java.io.File;
import java.util.ArrayList;

public final class ProjectManagerLambda extends w53 implements ec1 {

    public final byte kind;
    public final ProjectManager projectManager;

    public ProjectManagerLambda(ProjectManager projectManager, c50 continuation, byte b) {
        super(2, continuation);
        this.kind = b;
        this.projectManager = projectManager;
    }

    @Override
    public final c50 create(Object obj, c50 continuation) {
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
        u60 coroutineScope = (u60) obj;
        c50 continuation = (c50) obj2;
        switch (kind) {
            case 0:
                return ((ProjectManagerLambda) create(coroutineScope, continuation)).invokeSuspend(pf3.a);
            case 1:
                return ((ProjectManagerLambda) create(coroutineScope, continuation)).invokeSuspend(pf3.a);
            case 2:
                return ((ProjectManagerLambda) create(coroutineScope, continuation)).invokeSuspend(pf3.a);
            case 3:
                return ((ProjectManagerLambda) create(coroutineScope, continuation)).invokeSuspend(pf3.a);
            case 4:
                return ((ProjectManagerLambda) create(coroutineScope, continuation)).invokeSuspend(pf3.a);
            default:
                return ((ProjectManagerLambda) create(coroutineScope, continuation)).invokeSuspend(pf3.a);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            switch (kind) {
                case 0: {
                    uj7.o(obj);
                    ProjectManager settings = projectManager;
                    ProjectInfo loadProjectSettings = settings.loadProjectSettings();
                    boolean deleteSuccess;
                    if (loadProjectSettings == null) {
                        deleteSuccess = false;
                    } else {
                        File projectDir = new File(settings.getProjectsDirectory() + "/" + loadProjectSettings.a + "_autosave");
                        boolean deleteSuccess2 = true;
                        if (projectDir.exists()) {
                            if (projectDir.isDirectory()) {
                                deleteSuccess2 = FileUtils.B(projectDir);
                            } else {
                                projectDir.delete();
                            }
                        }
                        settings.hasUnsavedChangesFlow.b0(null, Boolean.FALSE);
                        settings.isReadyFlow.b0(null, Boolean.FALSE);
                        deleteSuccess = deleteSuccess2;
                    }
                    return deleteSuccess;
                }
                case 1: {
                    uj7.o(obj);
                    ProjectInfo loadProjectSettings2 = projectManager.loadProjectSettings();
                    return loadProjectSettings2 == null ? "Unknown" : loadProjectSettings2.a;
                }
                case 2: {
                    uj7.o(obj);
                    String[] list = projectManager.context.getAssets().list("files7cffee04b571/Presets/v2/Project Templates");
                    return list != null ? ArrayUtils.d0(list) : ArrayUtilsKt.u("Blank");
                }
                case 3: {
                    uj7.o(obj);
                    String[] list2 = projectManager.context.getAssets().list("files7cffee04b571/Presets/v2/Project Demos");
                    return list2 != null ? ArrayUtils.d0(list2) : rm0.s;
                }
                case 4: {
                    uj7.o(obj);
                    Object result = rm0.s;
                    File projectsDirFile = new File(projectManager.getProjectsDirectory());
                    if (projectsDirFile.exists() && projectsDirFile.isDirectory()) {
                        Iterable sortedFiles = CollectionsUtil.m0(projectManager.listProjectFiles(), new SortComparator((byte) 23));
                        ArrayList projects = new ArrayList<>(qx.P(sortedFiles, 10));
                        result = projects;
                        for (File file : (Iterable<File>) sortedFiles) {
                            final String fileName = file.getName();
                            projects.add(new UserProject(file.lastModified(), fileName));
                        }
                    }
                    return result;
                }
                default:
                    uj7.o(obj);
                    return projectManager.ioScope.h("manual_backup");
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
