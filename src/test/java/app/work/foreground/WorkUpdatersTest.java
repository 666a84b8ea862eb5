/*
 * Checks WorkProgressUpdater and WorkForegroundUpdater against a real WorkDatabase. Progress is
 * stored only for running work, and foreground info starts the foreground service only for
 * unfinished work. Unknown or finished work fails the returned future.
 */
package app.work.foreground;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;

import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.ForegroundInfo;
import androidx.work.WorkInfo;
import androidx.work.impl.Processor;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.SynchronousExecutor;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

@RunWith(RobolectricTestRunner.class)
public class WorkUpdatersTest {

    private final Application context = RuntimeEnvironment.getApplication();
    /**
     * Synchronous executors run each task inline, so the futures are done by the time get is
     * called.
     */
    private final TaskExecutor executor = new WorkManagerTaskExecutor(new SynchronousExecutor());
    /**
     * JUnit builds a new instance per test, so each test gets its own database and a fresh random
     * work id.
     */
    private final WorkDatabase db = WorkDatabase.create(context, new SynchronousExecutor(), true);
    private final UUID id = UUID.randomUUID();

    private void work(WorkInfo.State state) {
        db.workSpecDao().insertWorkSpec(new WorkSpec(id.toString(), "app.Worker"));
        db.workSpecDao().setState(state, id.toString());
    }

    private static Throwable failure(java.util.concurrent.Future<Void> future) {
        // get wraps the task's exception in ExecutionException; the cause is what the updater
        // threw.
        return assertThrows(ExecutionException.class, future::get).getCause();
    }

    @Test
    public void progressIsStoredForRunningWork() throws Exception {
        work(WorkInfo.State.RUNNING);
        new WorkProgressUpdater(db, executor).updateProgress(context, id, new Data.Builder().putInt("p", 50).build()).get();
        // The stored Data is read back by work spec id; 0 is only the fallback if "p" is missing.
        assertEquals(50, db.workProgressDao().getProgressForWorkSpecId(id.toString()).getInt("p", 0));
    }

    @Test
    public void progressIsIgnoredWhenNotRunningAndFailsForUnknownWork() throws Exception {
        work(WorkInfo.State.ENQUEUED);
        WorkProgressUpdater updater = new WorkProgressUpdater(db, executor);
        updater.updateProgress(context, id, Data.EMPTY).get();
        // ENQUEUED work is skipped without error, and no progress row is written.
        assertNull(db.workProgressDao().getProgressForWorkSpecId(id.toString()));
        // An id with no spec fails with IllegalStateException.
        assertTrue(failure(updater.updateProgress(context, UUID.randomUUID(), Data.EMPTY)) instanceof IllegalStateException);
    }

    @Test
    public void foregroundStartsTheServiceOnlyForUnfinishedWork() throws Exception {
        work(WorkInfo.State.RUNNING);
        // An empty scheduler list is enough for this processor.
        Processor processor = new Processor(context, new Configuration.Builder().build(), executor, db, Collections.emptyList());
        WorkForegroundUpdater updater = new WorkForegroundUpdater(db, processor, executor);
        ForegroundInfo info = new ForegroundInfo(7, new Notification());
        updater.setForegroundAsync(context, id, info).get();
        Intent started = shadowOf(context).getNextStartedService();
        // The service intent carries the work id under KEY_WORKSPEC_ID.
        assertEquals(id.toString(), started.getStringExtra("KEY_WORKSPEC_ID"));

        db.workSpecDao().setState(WorkInfo.State.SUCCEEDED, id.toString());
        // Once the work has SUCCEEDED, the same request fails with IllegalStateException instead
        // of starting the service.
        assertTrue(failure(updater.setForegroundAsync(context, id, info)) instanceof IllegalStateException);
    }
}
