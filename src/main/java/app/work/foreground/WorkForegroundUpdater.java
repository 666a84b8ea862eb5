/*
 * Moves a running WorkManager job into a foreground service for its worker. setForegroundAsync
 * returns a future at once and does the work on the background executor. It checks the job's
 * stored state, tells the ForegroundProcessor to start foreground for the job, and starts the
 * system foreground service with an intent that carries the ForegroundInfo. The future completes
 * empty on success or when it was already cancelled, and otherwise carries any thrown error.
 */
package app.work.foreground;

import android.content.Context;
import android.content.Intent;

import androidx.work.ForegroundInfo;
import androidx.work.ForegroundUpdater;
import androidx.work.Logger;
import androidx.work.WorkInfo;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.foreground.ForegroundProcessor;
import androidx.work.impl.foreground.SystemForegroundDispatcher;
import androidx.work.impl.model.WorkSpecDao;
import androidx.work.impl.utils.futures.SettableFuture;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.UUID;

public class WorkForegroundUpdater implements ForegroundUpdater {

    static {
        Logger.tagWithPrefix("WMFgUpdater");
    }

    public final ForegroundProcessor processor;
    public final WorkSpecDao workSpecDao;
    public final TaskExecutor taskExecutor;

    public WorkForegroundUpdater(WorkDatabase workDatabase,
            ForegroundProcessor processor,
            TaskExecutor taskExecutor) {
        this.processor = processor;
        this.taskExecutor = taskExecutor;
        this.workSpecDao = workDatabase.workSpecDao();
    }

    @Override
    public ListenableFuture<Void> setForegroundAsync(
            final Context context,
            final UUID id,
            final ForegroundInfo foregroundInfo) {
        final SettableFuture<Void> future = SettableFuture.create();
        taskExecutor.executeOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A cancelled future is left as it is, and the later set(null) has no effect
                    // on it because a done future cannot be set again.
                    if (!future.isCancelled()) {
                        String workSpecId = id.toString();
                        WorkInfo.State state = workSpecDao.getState(workSpecId);
                        // A null state means no work spec with this id exists. A finished state
                        // (succeeded, failed or cancelled) means the worker has already returned,
                        // so the move to foreground is refused.
                        if (state == null || state.isFinished()) {
                            throw new IllegalStateException("Calls to setForegroundAsync() must "
                                    + "complete before a ListenableWorker signals completion of "
                                    + "work by returning an instance of Result.");
                        }
                        processor.startForeground(workSpecId, foregroundInfo);
                        Intent intent = SystemForegroundDispatcher
                                .createStartForegroundIntent(context, workSpecId, foregroundInfo);
                        context.startService(intent);
                    }
                    future.set(null);
                } catch (Throwable throwable) {
                    future.setException(throwable);
                }
            }
        });
        return future;
    }
}
