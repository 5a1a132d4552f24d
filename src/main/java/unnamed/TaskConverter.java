/*
 * Turns an object into a Task; callers must handle interruption, execution and JSON failures.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.ExecutionException;

import org.json.JSONException;

public interface TaskConverter {
    Task convert(Object obj) throws InterruptedException, ExecutionException, JSONException;
}
