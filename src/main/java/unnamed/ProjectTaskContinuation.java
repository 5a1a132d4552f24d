/*
 * Continues an f83 task in one of two modes chosen by kind. In both modes, when the task's o() is
 * false, ViewModelLazy.e of the task is wrapped by wf1.p and returned. Otherwise kind 0 builds an
 * ol2 request from the app's options, its sender id and the task's string pair and sends it
 * through the client. Any other kind passes the task's value to a call on viewModel.v. Each
 * success path then continues on the stored executor with a FidMatchTask.
 */
package unnamed;

import androidx.lifecycle.ViewModelLazy;
import android.util.Pair;

import java.util.concurrent.ExecutorService;

public final class ProjectTaskContinuation implements FieldEncoder {

    public final byte kind;
    public final ViewModelLazy viewModel;

    public ProjectTaskContinuation(ViewModelLazy viewModel, ExecutorService executorService, byte b) {
        this.kind = b;
        this.viewModel = viewModel;
        this.executorService = executorService;
    }

    /**
     * Executor on which both modes run their follow-up FidMatchTask.
     */
    public final ExecutorService executorService;

    @Override
    public final Object u(f83 task) {
        switch (kind) {
            case 0: {
                um7 s;
                f83 task2 = task;
                if (!task2.o()) {
                    s = wf1.p(ViewModelLazy.e(task2));
                } else {
                    String first = (String) ((Pair) task2.k()).first;
                    String second = (String) ((Pair) task2.k()).second;
                    au0 app = (au0) viewModel.u;
                    app.b();
                    su0 options = app.c;
                    String apiKey = options.a;
                    app.b();
                    String appId = options.b;
                    String senderId = j22.b(app);
                    // The argument order is sender id, app id, API key, then the pair's first and
                    // second strings.
                    ol2 request = new ol2(senderId, appId, apiKey, first, second);
                    rg1 client = (xr3) viewModel.t;
                    // The call builder gets one feature array, a RenderConfig body built from the
                    // client and request, and a fixed char code before a() builds the call.
                    g83 taskApiCall = g83.b();
                    taskApiCall.a = new ds0[]{ex3.i};
                    taskApiCall.d = new RenderConfig(client, request);
                    taskApiCall.c = '\u9859';
                    // The client's result is continued on the given executor with a FidMatchTask
                    // that carries the pair's first string.
                    s = client.c(0, taskApiCall.a()).h(this.executorService, new FidMatchTask(first));
                }
                return s;
            }
            default: {
                um7 s;
                f83 task3 = task;
                if (!task3.o()) {
                    s = wf1.p(ViewModelLazy.e(task3));
                } else {
                    // The success value is read as a bj, and its field a is passed with the view
                    // model to FidMatchTask.
                    String value = ((bj) task3.k()).a;
                    s = ((lu0) (mu0) viewModel.v).c().i(this.executorService, new FidMatchTask(viewModel, value));
                }
                return s;
            }
        }
    }
}
