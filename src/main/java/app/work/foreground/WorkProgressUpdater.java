package app.work.foreground;

import android.content.Context;

import androidx.work.Data;
import androidx.work.Logger;
import androidx.work.ProgressUpdater;
import androidx.work.WorkInfo;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkProgress;
import androidx.work.impl.utils.futures.SettableFuture;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.UUID;

/**
 * Holds the work database and task executor. Both are fixed at construction.
 */
public class WorkProgressUpdater implements ProgressUpdater {

    public static final String TAG = Logger.tagWithPrefix("WorkProgressUpdater");

    public final WorkDatabase workDatabase;
    public final TaskExecutor taskExecutor;

    public WorkProgressUpdater(
            WorkDatabase workDatabase,
            TaskExecutor taskExecutor) {
        this.workDatabase = workDatabase;
        this.taskExecutor = taskExecutor;
    }

    @Override
    public ListenableFuture<Void> updateProgress(
            final Context context,
            final UUID id,
            final Data data) {
        // The state check and the write use the database, so both run on the background executor.
        // The returned future carries the outcome.
        final SettableFuture<Void> future = SettableFuture.create();
        taskExecutor.executeOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                String workSpecId = id.toString();
                workDatabase.beginTransaction();
                try {
                    WorkInfo.State state = workDatabase.workSpecDao().getState(workSpecId);
                    // A null state means no such work spec exists.
                    if (state == null) {
                        throw new IllegalStateException("Calls to setProgressAsync() must complete "
                                + "before a ListenableWorker signals completion of work by "
                                + "returning an instance of Result.");
                    }
                    // Only a running work spec stores progress; in any other state the call is
                    // ignored.
                    if (state == WorkInfo.State.RUNNING) {
                        workDatabase.workProgressDao().insert(new WorkProgress(workSpecId, data));
                    }
                    workDatabase.setTransactionSuccessful();
                    future.set(null);
                } catch (Throwable throwable) {
                    // Every failure is reported through the future instead of escaping on the
                    // executor thread.
                    future.setException(throwable);
                } finally {
                    workDatabase.endTransaction();
                }
            }
        });
        return future;
    }
}
