/*
 * Checks that scheduling the push job twice leaves a single pending job with a fixed id, the
 * PushJobService component, a three-hour minimum latency and persistence. It also checks that
 * running the service's onStartJob after every job was cancelled puts the same job back.
 */
package com.elbebex.push.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;

import com.elbebex.push.service.PushJobService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushJobSchedulerTest {

    @Test
    public void keepsOnePersistedJobThreeHoursOutAndEachRunSchedulesTheNext() {
        Application app = RuntimeEnvironment.getApplication();
        JobScheduler scheduler = app.getSystemService(JobScheduler.class);
        PushJobScheduler.scheduleJobService(app);
        // The second call must replace the job, not add one; the size check below fails if
        // scheduling the same id twice leaves two jobs.
        PushJobScheduler.scheduleJobService(app);

        assertEquals(1, scheduler.getAllPendingJobs().size());
        JobInfo job = scheduler.getAllPendingJobs().get(0);
        assertEquals(428282369, job.getId());
        assertEquals(PushJobService.class.getName(), job.getService().getClassName());
        assertEquals(3 * 60 * 60 * 1000L, job.getMinLatencyMillis());
        assertTrue(job.isPersisted());

        scheduler.cancelAll();
        // cancelAll empties the queue first, so any pending job found afterwards was scheduled by
        // onStartJob itself, which is called with null parameters and must return false.
        assertFalse(Robolectric.buildService(PushJobService.class).create().get().onStartJob(null));
        assertEquals(428282369, scheduler.getAllPendingJobs().get(0).getId());
    }
}
